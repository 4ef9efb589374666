/*
 * Wraps the list_item_converter_title layout, a RelativeLayout holding one text view, so callers
 * get that view as a typed field instead of looking it up by id. Both inflate overloads create the
 * layout and hand its root to bind, which finds the child, checks it is present and builds the
 * holder; bind can also wrap a view inflated elsewhere.
 */
package zenteto.soundeditor.music.cutter.audioconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zenteto.soundeditor.music.cutter.audioconverter.R;

public final class ListItemConverterTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView textViewProcessTypeTitle;

  private ListItemConverterTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView textViewProcessTypeTitle) {
    this.rootView = rootView;
    this.textViewProcessTypeTitle = textViewProcessTypeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemConverterTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's own
    // layout attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemConverterTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off returns the layout's own root; with attachment on it would
    // return the parent, and bind would cast and search the wrong view.
    View root = inflater.inflate(R.layout.list_item_converter_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemConverterTitleBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.textViewProcessTypeTitle;
      AppCompatTextView textViewProcessTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewProcessTypeTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to stay a RelativeLayout, otherwise bind
      // throws ClassCastException after the lookup succeeds.
      return new ListItemConverterTitleBinding((RelativeLayout) rootView, textViewProcessTypeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
