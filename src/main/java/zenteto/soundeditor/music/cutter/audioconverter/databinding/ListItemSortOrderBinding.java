/*
 * Binds a sort-order row: a name text and an icon group holding up and down images, all inside a
 * root constraint layout. That root is exposed both by getRoot and as buttonSortItem. The inflate
 * overloads build the layout and pass it to bind, which checks for each child in turn and throws
 * with the resource name of the first one missing. The resulting views sit in final fields for
 * callers to update.
 */
package zenteto.soundeditor.music.cutter.audioconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zenteto.soundeditor.music.cutter.audioconverter.R;

public final class ListItemSortOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView; bind takes it from the root cast, not from a child
   * lookup, so it can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout buttonSortItem;

  @NonNull
  public final ConstraintLayout constraintLayoutSortingIcon;

  @NonNull
  public final AppCompatImageView imageViewSortDown;

  @NonNull
  public final AppCompatImageView imageViewSortUp;

  @NonNull
  public final AppCompatTextView textViewSortName;

  private ListItemSortOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonSortItem,
      @NonNull ConstraintLayout constraintLayoutSortingIcon,
      @NonNull AppCompatImageView imageViewSortDown,
      @NonNull AppCompatImageView imageViewSortUp,
      @NonNull AppCompatTextView textViewSortName) {
    this.rootView = rootView;
    this.buttonSortItem = buttonSortItem;
    this.constraintLayoutSortingIcon = constraintLayoutSortingIcon;
    this.imageViewSortDown = imageViewSortDown;
    this.imageViewSortUp = imageViewSortUp;
    this.textViewSortName = textViewSortName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSortOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSortOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false, so the row's own root comes back for bind.
    // Attaching, when requested, is done by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_sort_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSortOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id gets no value at this step. That is allowed because every break below comes after an
      // assignment to id, so id is always set when the throw after the block runs.
      ConstraintLayout buttonSortItem = (ConstraintLayout) rootView;

      id = R.id.constraintLayoutSortingIcon;
      ConstraintLayout constraintLayoutSortingIcon = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutSortingIcon == null) {
        break missingId;
      }

      id = R.id.imageViewSortDown;
      AppCompatImageView imageViewSortDown = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSortDown == null) {
        break missingId;
      }

      id = R.id.imageViewSortUp;
      AppCompatImageView imageViewSortUp = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSortUp == null) {
        break missingId;
      }

      // This is the last lookup. If it succeeds, every required child was found and the
      // constructor runs with the cast root passed in for both rootView and buttonSortItem.
      id = R.id.textViewSortName;
      AppCompatTextView textViewSortName = ViewBindings.findChildViewById(rootView, id);
      if (textViewSortName == null) {
        break missingId;
      }

      return new ListItemSortOrderBinding((ConstraintLayout) rootView, buttonSortItem,
          constraintLayoutSortingIcon, imageViewSortDown, imageViewSortUp, textViewSortName);
    }
    // Reached only through a break, with id holding the id whose lookup returned null; the
    // exception message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
