/*
 * Holds typed references to the child views of a selected-item row: a remove image, two cards, two
 * images and a duration text. The inflate overloads create the layout and hand its root to bind.
 * bind looks up the children in a fixed order and throws on the first one missing; otherwise it
 * returns a binding whose final fields stay fixed for the row's life. getRoot and
 * constraintLayoutSelectedItem both refer to the root layout.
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

public final class ListItemSelectedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView buttonRemoveItem;

  @NonNull
  public final CardView cardViewSelectedItem;

  @NonNull
  public final CardView cardViewSelectedItemDuration;

  /**
   * This is the root layout itself rather than a child, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutSelectedItem;

  @NonNull
  public final AppCompatImageView imageViewSelectedItemIcon;

  @NonNull
  public final AppCompatImageView imageviewSelectedItem;

  @NonNull
  public final AppCompatTextView textViewSelectedItemDuration;

  private ListItemSelectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView buttonRemoveItem, @NonNull CardView cardViewSelectedItem,
      @NonNull CardView cardViewSelectedItemDuration,
      @NonNull ConstraintLayout constraintLayoutSelectedItem,
      @NonNull AppCompatImageView imageViewSelectedItemIcon,
      @NonNull AppCompatImageView imageviewSelectedItem,
      @NonNull AppCompatTextView textViewSelectedItemDuration) {
    this.rootView = rootView;
    this.buttonRemoveItem = buttonRemoveItem;
    this.cardViewSelectedItem = cardViewSelectedItem;
    this.cardViewSelectedItemDuration = cardViewSelectedItemDuration;
    this.constraintLayoutSelectedItem = constraintLayoutSelectedItem;
    this.imageViewSelectedItemIcon = imageViewSelectedItemIcon;
    this.imageviewSelectedItem = imageviewSelectedItem;
    this.textViewSelectedItemDuration = textViewSelectedItemDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the row's root, which bind needs. Attaching, when
    // requested, is done separately by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSelectedBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and each one sets id first. If, for example, both cards
    // were absent, the break happens at cardViewSelectedItem, and only that name appears in the
    // exception.
    missingId: {
      id = R.id.buttonRemoveItem;
      AppCompatImageView buttonRemoveItem = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemoveItem == null) {
        break missingId;
      }

      id = R.id.cardViewSelectedItem;
      CardView cardViewSelectedItem = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSelectedItem == null) {
        break missingId;
      }

      id = R.id.cardViewSelectedItemDuration;
      CardView cardViewSelectedItemDuration = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSelectedItemDuration == null) {
        break missingId;
      }

      // No lookup is done here: the root is cast directly, so this step never breaks out, and id
      // keeps the previous value. A root of another type fails with ClassCastException instead of
      // the missing-view message.
      ConstraintLayout constraintLayoutSelectedItem = (ConstraintLayout) rootView;

      id = R.id.imageViewSelectedItemIcon;
      AppCompatImageView imageViewSelectedItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSelectedItemIcon == null) {
        break missingId;
      }

      id = R.id.imageviewSelectedItem;
      AppCompatImageView imageviewSelectedItem = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSelectedItem == null) {
        break missingId;
      }

      id = R.id.textViewSelectedItemDuration;
      AppCompatTextView textViewSelectedItemDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelectedItemDuration == null) {
        break missingId;
      }

      return new ListItemSelectedBinding((ConstraintLayout) rootView, buttonRemoveItem,
          cardViewSelectedItem, cardViewSelectedItemDuration, constraintLayoutSelectedItem,
          imageViewSelectedItemIcon, imageviewSelectedItem, textViewSelectedItemDuration);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // absent view. The throw is a NullPointerException, the same type a caller gets for a null
    // argument.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
