/*
 * Binds the color list item layout. inflate builds the tree, and bind resolves its three required
 * children by id. The holder is built only when every child is found; otherwise bind throws with
 * the first missing id's resource name.
 */
package zenteto.soundeditor.music.cutter.audioconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zenteto.soundeditor.music.cutter.audioconverter.R;

public final class ListItemColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewColor;

  @NonNull
  public final AppCompatImageView imageViewSelectedColor;

  /**
   * Typed as plain View, so a view of any class carrying this id satisfies bind without a cast
   * failure.
   */
  @NonNull
  public final View viewListItemColor;

  private ListItemColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewColor, @NonNull AppCompatImageView imageViewSelectedColor,
      @NonNull View viewListItemColor) {
    this.rootView = rootView;
    this.cardViewColor = cardViewColor;
    this.imageViewSelectedColor = imageViewSelectedColor;
    this.viewListItemColor = viewListItemColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to derive layout params. Attaching happens by hand below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemColorBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.cardViewColor;
      CardView cardViewColor = ViewBindings.findChildViewById(rootView, id);
      if (cardViewColor == null) {
        break missingId;
      }

      id = R.id.imageViewSelectedColor;
      AppCompatImageView imageViewSelectedColor = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSelectedColor == null) {
        break missingId;
      }

      id = R.id.viewListItemColor;
      View viewListItemColor = ViewBindings.findChildViewById(rootView, id);
      if (viewListItemColor == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root comes last, after the three lookups, so a root of
      // another type fails with ClassCastException only once all children are found.
      return new ListItemColorBinding((ConstraintLayout) rootView, cardViewColor,
          imageViewSelectedColor, viewListItemColor);
    }
    // Reached through break. For example, with the card present but the selection icon absent, id
    // is the icon's id and its name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
