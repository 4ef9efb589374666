/*
 * Holds typed references to the five required child views of the converter list item, whose root
 * is a RelativeLayout. inflate creates the tree and passes it to bind, which looks each child up
 * by id in field order. bind returns a holder only if all five are present. Otherwise the first
 * absent id is turned into its resource name and thrown in a NullPointerException.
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

public final class ListItemConverterBinding implements ViewBinding {
  /**
   * Set once from the cast root in bind and exposed only through getRoot, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * Both constraint layouts are found as children by id here, unlike the grid item, whose layout
   * field is the root itself.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutProcessItem;

  @NonNull
  public final ConstraintLayout constraintLayoutProcessItemBg;

  @NonNull
  public final AppCompatImageView imageViewProcessIcon;

  @NonNull
  public final AppCompatTextView textViewProcessTitle;

  /**
   * Arguments are positional, and the two ConstraintLayout parameters share a type. Swapping them
   * in the call inside bind would still compile but bind each field to the other view.
   */
  private ListItemConverterBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout constraintLayoutProcessItem,
      @NonNull ConstraintLayout constraintLayoutProcessItemBg,
      @NonNull AppCompatImageView imageViewProcessIcon,
      @NonNull AppCompatTextView textViewProcessTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.constraintLayoutProcessItem = constraintLayoutProcessItem;
    this.constraintLayoutProcessItemBg = constraintLayoutProcessItemBg;
    this.imageViewProcessIcon = imageViewProcessIcon;
    this.textViewProcessTitle = textViewProcessTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemConverterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so nothing is attached and the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemConverterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater create layout params while the root stays detached. The addView
    // below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_converter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemConverterBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it naming exactly the view that was not
      // found. For example, a missing background layout reports that id, not the card's.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.constraintLayoutProcessItem;
      ConstraintLayout constraintLayoutProcessItem = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutProcessItem == null) {
        break missingId;
      }

      id = R.id.constraintLayoutProcessItemBg;
      ConstraintLayout constraintLayoutProcessItemBg = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutProcessItemBg == null) {
        break missingId;
      }

      id = R.id.imageViewProcessIcon;
      AppCompatImageView imageViewProcessIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProcessIcon == null) {
        break missingId;
      }

      id = R.id.textViewProcessTitle;
      AppCompatTextView textViewProcessTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewProcessTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all five lookups, so a root of another type throws
      // ClassCastException rather than the missing-id error.
      return new ListItemConverterBinding((RelativeLayout) rootView, cardView,
          constraintLayoutProcessItem, constraintLayoutProcessItemBg, imageViewProcessIcon,
          textViewProcessTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
