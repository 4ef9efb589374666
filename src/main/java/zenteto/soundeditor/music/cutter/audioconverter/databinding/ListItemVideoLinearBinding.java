/*
 * Ties the list_item_video_linear layout to typed, non-null references to its root RelativeLayout
 * and its seventeen named children. Both inflate overloads create the view tree and pass it to
 * bind. bind resolves every child by resource ID and calls the private constructor only after all
 * of them are found, so an instance never holds a missing view. A single absent child stops
 * binding with a NullPointerException that names that child's ID, rather than returning a partial
 * binding.
 */
package zenteto.soundeditor.music.cutter.audioconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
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

/**
 * Every field is final and set once in the constructor, so a binding keeps pointing at the same
 * views for its whole lifetime.
 */
public final class ListItemVideoLinearBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView buttonVideoLinearOptions;

  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardViewVideoLinearCover;

  @NonNull
  public final CardView cardViewVideoLinearDuration;

  @NonNull
  public final ConstraintLayout constraintLayoutVideoInfo;

  @NonNull
  public final ConstraintLayout constraintLayoutVideoLinearInfoBar;

  @NonNull
  public final ConstraintLayout constraintLayoutVideoLinearItem;

  @NonNull
  public final AppCompatImageView imageViewVideoLinearCover;

  @NonNull
  public final AppCompatImageView imageViewVideoLinearDot;

  @NonNull
  public final AppCompatImageView imageViewVideoLinearDotTwo;

  @NonNull
  public final AppCompatImageView imageViewVideoLinearIcon;

  @NonNull
  public final AppCompatImageView imageViewVideoLinearSelected;

  @NonNull
  public final ProgressBar progressBarVideoLinear;

  @NonNull
  public final AppCompatTextView textViewVideoLinearDuration;

  @NonNull
  public final AppCompatTextView textViewVideoLinearFirstInfo;

  @NonNull
  public final AppCompatTextView textViewVideoLinearSecondInfo;

  @NonNull
  public final AppCompatTextView textViewVideoLinearThirdInfo;

  @NonNull
  public final AppCompatTextView textViewVideoLinearTitle;

  /**
   * Only bind calls this constructor. Its argument order must match the call in bind exactly: five
   * parameters are AppCompatTextView and five are AppCompatImageView, so swapping two of them
   * would still compile and wire the wrong views.
   */
  private ListItemVideoLinearBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView buttonVideoLinearOptions,
      @NonNull CardView cardViewVideoLinearCover, @NonNull CardView cardViewVideoLinearDuration,
      @NonNull ConstraintLayout constraintLayoutVideoInfo,
      @NonNull ConstraintLayout constraintLayoutVideoLinearInfoBar,
      @NonNull ConstraintLayout constraintLayoutVideoLinearItem,
      @NonNull AppCompatImageView imageViewVideoLinearCover,
      @NonNull AppCompatImageView imageViewVideoLinearDot,
      @NonNull AppCompatImageView imageViewVideoLinearDotTwo,
      @NonNull AppCompatImageView imageViewVideoLinearIcon,
      @NonNull AppCompatImageView imageViewVideoLinearSelected,
      @NonNull ProgressBar progressBarVideoLinear,
      @NonNull AppCompatTextView textViewVideoLinearDuration,
      @NonNull AppCompatTextView textViewVideoLinearFirstInfo,
      @NonNull AppCompatTextView textViewVideoLinearSecondInfo,
      @NonNull AppCompatTextView textViewVideoLinearThirdInfo,
      @NonNull AppCompatTextView textViewVideoLinearTitle) {
    this.rootView = rootView;
    this.buttonVideoLinearOptions = buttonVideoLinearOptions;
    this.cardViewVideoLinearCover = cardViewVideoLinearCover;
    this.cardViewVideoLinearDuration = cardViewVideoLinearDuration;
    this.constraintLayoutVideoInfo = constraintLayoutVideoInfo;
    this.constraintLayoutVideoLinearInfoBar = constraintLayoutVideoLinearInfoBar;
    this.constraintLayoutVideoLinearItem = constraintLayoutVideoLinearItem;
    this.imageViewVideoLinearCover = imageViewVideoLinearCover;
    this.imageViewVideoLinearDot = imageViewVideoLinearDot;
    this.imageViewVideoLinearDotTwo = imageViewVideoLinearDotTwo;
    this.imageViewVideoLinearIcon = imageViewVideoLinearIcon;
    this.imageViewVideoLinearSelected = imageViewVideoLinearSelected;
    this.progressBarVideoLinear = progressBarVideoLinear;
    this.textViewVideoLinearDuration = textViewVideoLinearDuration;
    this.textViewVideoLinearFirstInfo = textViewVideoLinearFirstInfo;
    this.textViewVideoLinearSecondInfo = textViewVideoLinearSecondInfo;
    this.textViewVideoLinearThirdInfo = textViewVideoLinearThirdInfo;
    this.textViewVideoLinearTitle = textViewVideoLinearTitle;
  }

  /**
   * The override returns RelativeLayout instead of View, which Java allows because return types
   * are covariant. Callers get the concrete type without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent. The inflated root therefore gets no layout
   * params from any container.
   */
  @NonNull
  public static ListItemVideoLinearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemVideoLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attachment is always refused here. When LayoutInflater attaches a view it returns the parent
    // instead, so this keeps root as the layout's own RelativeLayout.
    View root = inflater.inflate(R.layout.list_item_video_linear, parent, false);
    // Attachment is done by hand after inflating. When attachToParent is true, parent must be
    // non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same checks as any view passed to bind directly.
    return bind(root);
  }

  /**
   * Requires rootView to be a RelativeLayout that contains all seventeen IDs below. It fails with
   * an exception otherwise and never returns null.
   */
  @NonNull
  public static ListItemVideoLinearBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id holds the missing view's ID.
    int id;
    missingId: {
      // The lookup order decides which ID gets reported. For example, if both
      // cardViewVideoLinearCover and textViewVideoLinearTitle are missing, the break at the cover
      // card leaves id as R.id.cardViewVideoLinearCover, and the title is never checked.
      id = R.id.buttonVideoLinearOptions;
      AppCompatImageView buttonVideoLinearOptions = ViewBindings.findChildViewById(rootView, id);
      if (buttonVideoLinearOptions == null) {
        break missingId;
      }

      id = R.id.cardViewVideoLinearCover;
      CardView cardViewVideoLinearCover = ViewBindings.findChildViewById(rootView, id);
      if (cardViewVideoLinearCover == null) {
        break missingId;
      }

      id = R.id.cardViewVideoLinearDuration;
      CardView cardViewVideoLinearDuration = ViewBindings.findChildViewById(rootView, id);
      if (cardViewVideoLinearDuration == null) {
        break missingId;
      }

      id = R.id.constraintLayoutVideoInfo;
      ConstraintLayout constraintLayoutVideoInfo = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutVideoInfo == null) {
        break missingId;
      }

      id = R.id.constraintLayoutVideoLinearInfoBar;
      ConstraintLayout constraintLayoutVideoLinearInfoBar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutVideoLinearInfoBar == null) {
        break missingId;
      }

      id = R.id.constraintLayoutVideoLinearItem;
      ConstraintLayout constraintLayoutVideoLinearItem = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutVideoLinearItem == null) {
        break missingId;
      }

      id = R.id.imageViewVideoLinearCover;
      AppCompatImageView imageViewVideoLinearCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVideoLinearCover == null) {
        break missingId;
      }

      id = R.id.imageViewVideoLinearDot;
      AppCompatImageView imageViewVideoLinearDot = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVideoLinearDot == null) {
        break missingId;
      }

      id = R.id.imageViewVideoLinearDotTwo;
      AppCompatImageView imageViewVideoLinearDotTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVideoLinearDotTwo == null) {
        break missingId;
      }

      id = R.id.imageViewVideoLinearIcon;
      AppCompatImageView imageViewVideoLinearIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVideoLinearIcon == null) {
        break missingId;
      }

      id = R.id.imageViewVideoLinearSelected;
      AppCompatImageView imageViewVideoLinearSelected = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVideoLinearSelected == null) {
        break missingId;
      }

      id = R.id.progressBarVideoLinear;
      ProgressBar progressBarVideoLinear = ViewBindings.findChildViewById(rootView, id);
      if (progressBarVideoLinear == null) {
        break missingId;
      }

      id = R.id.textViewVideoLinearDuration;
      AppCompatTextView textViewVideoLinearDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewVideoLinearDuration == null) {
        break missingId;
      }

      id = R.id.textViewVideoLinearFirstInfo;
      AppCompatTextView textViewVideoLinearFirstInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewVideoLinearFirstInfo == null) {
        break missingId;
      }

      id = R.id.textViewVideoLinearSecondInfo;
      AppCompatTextView textViewVideoLinearSecondInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewVideoLinearSecondInfo == null) {
        break missingId;
      }

      id = R.id.textViewVideoLinearThirdInfo;
      AppCompatTextView textViewVideoLinearThirdInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewVideoLinearThirdInfo == null) {
        break missingId;
      }

      id = R.id.textViewVideoLinearTitle;
      AppCompatTextView textViewVideoLinearTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewVideoLinearTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null. The cast throws
      // ClassCastException if the root is some other view type.
      return new ListItemVideoLinearBinding((RelativeLayout) rootView, buttonVideoLinearOptions,
          cardViewVideoLinearCover, cardViewVideoLinearDuration, constraintLayoutVideoInfo,
          constraintLayoutVideoLinearInfoBar, constraintLayoutVideoLinearItem,
          imageViewVideoLinearCover, imageViewVideoLinearDot, imageViewVideoLinearDotTwo,
          imageViewVideoLinearIcon, imageViewVideoLinearSelected, progressBarVideoLinear,
          textViewVideoLinearDuration, textViewVideoLinearFirstInfo, textViewVideoLinearSecondInfo,
          textViewVideoLinearThirdInfo, textViewVideoLinearTitle);
    }
    // Reached only through a break, since the success path returns inside the block.
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException. Callers that catch it will also catch
    // null dereferences from other causes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
