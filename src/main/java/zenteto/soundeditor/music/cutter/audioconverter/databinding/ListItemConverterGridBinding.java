/*
 * Binds the grid variant of the converter item, whose root is a ConstraintLayout. inflate builds
 * the tree and hands it to bind. bind resolves the card, icon, background and title by id, reuses
 * the root as the item's layout field, and then constructs the holder. The first child not found
 * is reported by resource name in a NullPointerException.
 */
package zenteto.soundeditor.music.cutter.audioconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zenteto.soundeditor.music.cutter.audioconverter.R;

public final class ListItemConverterGridBinding implements ViewBinding {
  /**
   * Holds the same object as constraintLayoutGridProcessItem, since bind passes the cast root for
   * both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewItemProcessGrid;

  @NonNull
  public final ConstraintLayout constraintLayoutGridProcessItem;

  @NonNull
  public final AppCompatImageView imageViewGridProcessIcon;

  /**
   * Found as a child by id and typed RelativeLayout. A view with this id of another class fails
   * with ClassCastException at assignment, not with the missing-id error.
   */
  @NonNull
  public final RelativeLayout relativeLayoutProcessItemBg;

  @NonNull
  public final AppCompatTextView textViewGridProcessTitle;

  private ListItemConverterGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewItemProcessGrid,
      @NonNull ConstraintLayout constraintLayoutGridProcessItem,
      @NonNull AppCompatImageView imageViewGridProcessIcon,
      @NonNull RelativeLayout relativeLayoutProcessItemBg,
      @NonNull AppCompatTextView textViewGridProcessTitle) {
    this.rootView = rootView;
    this.cardViewItemProcessGrid = cardViewItemProcessGrid;
    this.constraintLayoutGridProcessItem = constraintLayoutGridProcessItem;
    this.imageViewGridProcessIcon = imageViewGridProcessIcon;
    this.relativeLayoutProcessItemBg = relativeLayoutProcessItemBg;
    this.textViewGridProcessTitle = textViewGridProcessTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemConverterGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the item is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemConverterGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attaching is left to the code below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_converter_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemConverterGridBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.cardViewItemProcessGrid;
      CardView cardViewItemProcessGrid = ViewBindings.findChildViewById(rootView, id);
      if (cardViewItemProcessGrid == null) {
        break missingId;
      }

      // The root is cast instead of searched for, because the child lookup only looks below the
      // root. A root of another type fails here with ClassCastException before the icon,
      // background and title are checked.
      ConstraintLayout constraintLayoutGridProcessItem = (ConstraintLayout) rootView;

      id = R.id.imageViewGridProcessIcon;
      AppCompatImageView imageViewGridProcessIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGridProcessIcon == null) {
        break missingId;
      }

      id = R.id.relativeLayoutProcessItemBg;
      RelativeLayout relativeLayoutProcessItemBg = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutProcessItemBg == null) {
        break missingId;
      }

      id = R.id.textViewGridProcessTitle;
      AppCompatTextView textViewGridProcessTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewGridProcessTitle == null) {
        break missingId;
      }

      // The same cast root fills both the root and the layout field, so getRoot and
      // constraintLayoutGridProcessItem return one object.
      return new ListItemConverterGridBinding((ConstraintLayout) rootView, cardViewItemProcessGrid,
          constraintLayoutGridProcessItem, imageViewGridProcessIcon, relativeLayoutProcessItemBg,
          textViewGridProcessTitle);
    }
    // Only reached by break. For example, if the icon and the title are both missing, the icon's
    // name is reported because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
