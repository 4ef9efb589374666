/*
 * Holds the views of the exit bottom sheet layout: a ConstraintLayout root, a CardView, the
 * RelativeLayout inside it by name, and a text view. The inflate overloads inflate the layout and
 * pass its root to bind. bind finds the three children by id, fills the final fields, and throws
 * with the first missing id's resource name if any is absent.
 */
package zenteto.soundeditor.music.cutter.audioconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zenteto.soundeditor.music.cutter.audioconverter.R;

public final class BottomSheetExitAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewMrecContainer;

  @NonNull
  public final RelativeLayout mrecContainer;

  @NonNull
  public final AppCompatTextView textViewExit;

  private BottomSheetExitAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewMrecContainer, @NonNull RelativeLayout mrecContainer,
      @NonNull AppCompatTextView textViewExit) {
    this.rootView = rootView;
    this.cardViewMrecContainer = cardViewMrecContainer;
    this.mrecContainer = mrecContainer;
    this.textViewExit = textViewExit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetExitAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a root with no parent and no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetExitAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; with attachToParent true, a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.bottom_sheet_exit_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetExitAppBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cardViewMrecContainer;
      // Checked first, so if both containers are missing the message names cardViewMrecContainer.
      CardView cardViewMrecContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardViewMrecContainer == null) {
        break missingId;
      }

      id = R.id.mrecContainer;
      RelativeLayout mrecContainer = ViewBindings.findChildViewById(rootView, id);
      if (mrecContainer == null) {
        break missingId;
      }

      id = R.id.textViewExit;
      AppCompatTextView textViewExit = ViewBindings.findChildViewById(rootView, id);
      if (textViewExit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new BottomSheetExitAppBinding((ConstraintLayout) rootView, cardViewMrecContainer,
          mrecContainer, textViewExit);
    }
    // Turns the unresolved id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
