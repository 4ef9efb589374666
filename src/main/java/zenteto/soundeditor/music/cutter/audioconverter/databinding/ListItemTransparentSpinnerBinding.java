/*
 * Binds a layout made of one text view that is both the root and the only named view, exposed
 * through getRoot and as textViewSpinner. The inflate overloads build the layout under an optional
 * parent, and bind wraps it after a null check, without searching for children.
 */
package zenteto.soundeditor.music.cutter.audioconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import zenteto.soundeditor.music.cutter.audioconverter.R;

public final class ListItemTransparentSpinnerBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView textViewSpinner;

  private ListItemTransparentSpinnerBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView textViewSpinner) {
    this.rootView = rootView;
    this.textViewSpinner = textViewSpinner;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTransparentSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTransparentSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false so the inflated text view comes back rather than the parent.
    // Attaching, when requested, is done by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_transparent_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTransparentSpinnerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the spinner text, so textViewSpinner and rootView refer to the same
    // object. A root of another type fails here with ClassCastException.
    AppCompatTextView textViewSpinner = (AppCompatTextView) rootView;

    return new ListItemTransparentSpinnerBinding((AppCompatTextView) rootView, textViewSpinner);
  }
}
