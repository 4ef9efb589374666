/*
 * Holds typed references to the views of the aspect-ratio list item so callers skip repeated
 * lookups. Either inflate overload builds the view tree and hands it to bind. bind looks up each
 * required child by id in a fixed order and builds the holder only when all of them are found.
 * Otherwise it throws with the resource name of the first missing id.
 */
package zenteto.soundeditor.music.cutter.audioconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zenteto.soundeditor.music.cutter.audioconverter.R;

public final class ListItemAspectRatioBinding implements ViewBinding {
  /**
   * Private and handed out only through getRoot, typed as ConstraintLayout to match the casts made
   * in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewAspectRatioItem;

  /**
   * Same object as the root, because bind assigns the cast root here instead of searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutAspectRatioItem;

  @NonNull
  public final ConstraintLayout constraintLayoutAspectRatioItemRatio;

  @NonNull
  public final AppCompatImageView imageViewAspectRatioItemIcon;

  @NonNull
  public final AppCompatTextView textViewAspectRatioItem;

  private ListItemAspectRatioBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewAspectRatioItem,
      @NonNull ConstraintLayout constraintLayoutAspectRatioItem,
      @NonNull ConstraintLayout constraintLayoutAspectRatioItemRatio,
      @NonNull AppCompatImageView imageViewAspectRatioItemIcon,
      @NonNull AppCompatTextView textViewAspectRatioItem) {
    this.rootView = rootView;
    this.cardViewAspectRatioItem = cardViewAspectRatioItem;
    this.constraintLayoutAspectRatioItem = constraintLayoutAspectRatioItem;
    this.constraintLayoutAspectRatioItemRatio = constraintLayoutAspectRatioItemRatio;
    this.imageViewAspectRatioItemIcon = imageViewAspectRatioItemIcon;
    this.textViewAspectRatioItem = textViewAspectRatioItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAspectRatioBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAspectRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given even when not attaching so the inflater can build the root's layout
    // params from it. Attaching is then done by hand, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_aspect_ratio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAspectRatioBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.cardViewAspectRatioItem;
      CardView cardViewAspectRatioItem = ViewBindings.findChildViewById(rootView, id);
      if (cardViewAspectRatioItem == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because the child search only looks below the
      // root. A root of another type fails here with ClassCastException before the remaining ids
      // are checked.
      ConstraintLayout constraintLayoutAspectRatioItem = (ConstraintLayout) rootView;

      id = R.id.constraintLayoutAspectRatioItemRatio;
      ConstraintLayout constraintLayoutAspectRatioItemRatio = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutAspectRatioItemRatio == null) {
        break missingId;
      }

      id = R.id.imageViewAspectRatioItemIcon;
      AppCompatImageView imageViewAspectRatioItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAspectRatioItemIcon == null) {
        break missingId;
      }

      id = R.id.textViewAspectRatioItem;
      AppCompatTextView textViewAspectRatioItem = ViewBindings.findChildViewById(rootView, id);
      if (textViewAspectRatioItem == null) {
        break missingId;
      }

      return new ListItemAspectRatioBinding((ConstraintLayout) rootView, cardViewAspectRatioItem,
          constraintLayoutAspectRatioItem, constraintLayoutAspectRatioItemRatio,
          imageViewAspectRatioItemIcon, textViewAspectRatioItem);
    }
    // Reached only through break, with id holding the first missing id in check order. For
    // example, if both the icon and the text view are absent, the icon's name is reported because
    // it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
