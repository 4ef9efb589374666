/*
 * Wraps the list_item_drag_drop layout, a RelativeLayout row with two action icons, two cards, a
 * cover and icon images, an equalizer animation view and three text views, so callers use typed
 * fields instead of id lookups. Either inflate overload builds the layout detached, optionally
 * adds it to a parent, then passes the root to bind. bind looks up each of the twelve children in
 * a fixed order and either returns a holder with all of them or throws for the first one it cannot
 * find. Nothing here changes the views; the holder only keeps references to them.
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
import zenteto.soundeditor.music.cutter.audioconverter.ui.custom_views.EqualizerAnimView;

/**
 * All fields are final and set once by the private constructor, and the constructor is only called
 * from bind, so any instance refers to twelve views that were found under one root.
 */
public final class ListItemDragDropBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView buttonDragDrop;

  @NonNull
  public final AppCompatImageView buttonDragDropItemRemove;

  @NonNull
  public final CardView cardViewDragDropCover;

  @NonNull
  public final CardView cardViewDragDropDuration;

  @NonNull
  public final ConstraintLayout constraintLayoutDragDropItem;

  /**
   * The value from findChildViewById is cast to this custom view type on assignment, so the layout
   * must declare that class for this id or bind fails with ClassCastException.
   */
  @NonNull
  public final EqualizerAnimView equalizerAnimationViewDragDropListItem;

  @NonNull
  public final AppCompatImageView imageViewDragDropCover;

  @NonNull
  public final AppCompatImageView imageViewDragDropIcon;

  @NonNull
  public final AppCompatImageView imageViewDragDropTypeIcon;

  @NonNull
  public final AppCompatTextView textViewDragDropAltDuration;

  @NonNull
  public final AppCompatTextView textViewDragDropSecond;

  @NonNull
  public final AppCompatTextView textViewDragDropTitle;

  /**
   * Arguments come in the same order as the lookups in bind; several share a type, so swapping two
   * image views or two cards would still compile, and this list and the call in bind must be kept
   * in step.
   */
  private ListItemDragDropBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView buttonDragDrop,
      @NonNull AppCompatImageView buttonDragDropItemRemove,
      @NonNull CardView cardViewDragDropCover, @NonNull CardView cardViewDragDropDuration,
      @NonNull ConstraintLayout constraintLayoutDragDropItem,
      @NonNull EqualizerAnimView equalizerAnimationViewDragDropListItem,
      @NonNull AppCompatImageView imageViewDragDropCover,
      @NonNull AppCompatImageView imageViewDragDropIcon,
      @NonNull AppCompatImageView imageViewDragDropTypeIcon,
      @NonNull AppCompatTextView textViewDragDropAltDuration,
      @NonNull AppCompatTextView textViewDragDropSecond,
      @NonNull AppCompatTextView textViewDragDropTitle) {
    this.rootView = rootView;
    this.buttonDragDrop = buttonDragDrop;
    this.buttonDragDropItemRemove = buttonDragDropItemRemove;
    this.cardViewDragDropCover = cardViewDragDropCover;
    this.cardViewDragDropDuration = cardViewDragDropDuration;
    this.constraintLayoutDragDropItem = constraintLayoutDragDropItem;
    this.equalizerAnimationViewDragDropListItem = equalizerAnimationViewDragDropListItem;
    this.imageViewDragDropCover = imageViewDragDropCover;
    this.imageViewDragDropIcon = imageViewDragDropIcon;
    this.imageViewDragDropTypeIcon = imageViewDragDropTypeIcon;
    this.textViewDragDropAltDuration = textViewDragDropAltDuration;
    this.textViewDragDropSecond = textViewDragDropSecond;
    this.textViewDragDropTitle = textViewDragDropTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDragDropBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes no parent and false, so it never reaches addView and cannot
    // hit the null-parent case below.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDragDropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off here so that root is the layout's own root element, which bind
    // needs for its cast and search.
    View root = inflater.inflate(R.layout.list_item_drag_drop, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDragDropBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // The lookup order decides which id is reported: if buttonDragDropItemRemove and
    // textViewDragDropTitle are both absent, the block is left at the second lookup and the
    // message names only buttonDragDropItemRemove.
    missingId: {
      id = R.id.buttonDragDrop;
      // findChildViewById searches the descendants of rootView, not rootView itself, so an id set
      // on the root element would count as missing.
      AppCompatImageView buttonDragDrop = ViewBindings.findChildViewById(rootView, id);
      if (buttonDragDrop == null) {
        break missingId;
      }

      id = R.id.buttonDragDropItemRemove;
      AppCompatImageView buttonDragDropItemRemove = ViewBindings.findChildViewById(rootView, id);
      if (buttonDragDropItemRemove == null) {
        break missingId;
      }

      id = R.id.cardViewDragDropCover;
      CardView cardViewDragDropCover = ViewBindings.findChildViewById(rootView, id);
      if (cardViewDragDropCover == null) {
        break missingId;
      }

      id = R.id.cardViewDragDropDuration;
      CardView cardViewDragDropDuration = ViewBindings.findChildViewById(rootView, id);
      if (cardViewDragDropDuration == null) {
        break missingId;
      }

      id = R.id.constraintLayoutDragDropItem;
      ConstraintLayout constraintLayoutDragDropItem = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutDragDropItem == null) {
        break missingId;
      }

      id = R.id.equalizerAnimationViewDragDropListItem;
      EqualizerAnimView equalizerAnimationViewDragDropListItem = ViewBindings.findChildViewById(rootView, id);
      if (equalizerAnimationViewDragDropListItem == null) {
        break missingId;
      }

      id = R.id.imageViewDragDropCover;
      AppCompatImageView imageViewDragDropCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDragDropCover == null) {
        break missingId;
      }

      id = R.id.imageViewDragDropIcon;
      AppCompatImageView imageViewDragDropIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDragDropIcon == null) {
        break missingId;
      }

      id = R.id.imageViewDragDropTypeIcon;
      AppCompatImageView imageViewDragDropTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDragDropTypeIcon == null) {
        break missingId;
      }

      id = R.id.textViewDragDropAltDuration;
      AppCompatTextView textViewDragDropAltDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewDragDropAltDuration == null) {
        break missingId;
      }

      id = R.id.textViewDragDropSecond;
      AppCompatTextView textViewDragDropSecond = ViewBindings.findChildViewById(rootView, id);
      if (textViewDragDropSecond == null) {
        break missingId;
      }

      id = R.id.textViewDragDropTitle;
      AppCompatTextView textViewDragDropTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewDragDropTitle == null) {
        break missingId;
      }

      // The cast only runs after all twelve lookups succeed, so a layout whose root is no longer a
      // RelativeLayout passes the lookups and then fails with ClassCastException.
      return new ListItemDragDropBinding((RelativeLayout) rootView, buttonDragDrop,
          buttonDragDropItemRemove, cardViewDragDropCover, cardViewDragDropDuration,
          constraintLayoutDragDropItem, equalizerAnimationViewDragDropListItem,
          imageViewDragDropCover, imageViewDragDropIcon, imageViewDragDropTypeIcon,
          textViewDragDropAltDuration, textViewDragDropSecond, textViewDragDropTitle);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into the full resource name so the message says which child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
