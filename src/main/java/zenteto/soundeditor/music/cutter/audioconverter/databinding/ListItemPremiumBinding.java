/*
 * Wraps the list_item_premium layout, whose ConstraintLayout root contains a card, a background
 * ConstraintLayout and title and price text views, as typed fields. The inflate overloads inflate
 * the layout without attaching, optionally add it to a parent, and pass the root to bind. bind
 * looks up four children by id, takes the fifth field directly from the root, and either returns a
 * holder or throws naming the first absent child.
 */
package zenteto.soundeditor.music.cutter.audioconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zenteto.soundeditor.music.cutter.audioconverter.R;

public final class ListItemPremiumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewPremiumItem;

  /**
   * This field and rootView are the same object, so getRoot and constraintLayoutPremiumItem can be
   * used interchangeably.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutPremiumItem;

  @NonNull
  public final ConstraintLayout constraintLayoutPremiumItemBg;

  @NonNull
  public final AppCompatTextView textViewPremiumItemPrice;

  @NonNull
  public final AppCompatTextView textViewPremiumItemTitle;

  private ListItemPremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewPremiumItem, @NonNull ConstraintLayout constraintLayoutPremiumItem,
      @NonNull ConstraintLayout constraintLayoutPremiumItemBg,
      @NonNull AppCompatTextView textViewPremiumItemPrice,
      @NonNull AppCompatTextView textViewPremiumItemTitle) {
    this.rootView = rootView;
    this.cardViewPremiumItem = cardViewPremiumItem;
    this.constraintLayoutPremiumItem = constraintLayoutPremiumItem;
    this.constraintLayoutPremiumItemBg = constraintLayoutPremiumItemBg;
    this.textViewPremiumItemPrice = textViewPremiumItemPrice;
    this.textViewPremiumItemTitle = textViewPremiumItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off so root is the ConstraintLayout root itself; bind casts it twice and
    // would fail if handed the parent.
    View root = inflater.inflate(R.layout.list_item_premium, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPremiumBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cardViewPremiumItem;
      // Only descendants of rootView are searched, which is why the root's own view is not looked
      // up this way and is taken by cast a few lines below.
      CardView cardViewPremiumItem = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPremiumItem == null) {
        break missingId;
      }

      // The root layout itself is the constraintLayoutPremiumItem view.
      ConstraintLayout constraintLayoutPremiumItem = (ConstraintLayout) rootView;

      id = R.id.constraintLayoutPremiumItemBg;
      ConstraintLayout constraintLayoutPremiumItemBg = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutPremiumItemBg == null) {
        break missingId;
      }

      id = R.id.textViewPremiumItemPrice;
      AppCompatTextView textViewPremiumItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPremiumItemPrice == null) {
        break missingId;
      }

      id = R.id.textViewPremiumItemTitle;
      AppCompatTextView textViewPremiumItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewPremiumItemTitle == null) {
        break missingId;
      }

      // Lookups run card, background, price, title; if the price and title views are both missing,
      // the message names the price view only.
      return new ListItemPremiumBinding((ConstraintLayout) rootView, cardViewPremiumItem,
          constraintLayoutPremiumItem, constraintLayoutPremiumItemBg, textViewPremiumItemPrice,
          textViewPremiumItemTitle);
    }
    // getResourceName expands id into its full resource name, giving the message a readable child
    // name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
