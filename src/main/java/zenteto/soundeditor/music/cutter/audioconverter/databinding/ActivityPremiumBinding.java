/*
 * Connects the premium screen's view tree to typed references, so callers can reach each child
 * without doing their own id lookups. A caller either inflates the layout through one of the two
 * inflate methods or passes an existing tree to bind. Both paths end in bind, which resolves every
 * child by id in a fixed order and then runs the private constructor, which stores them in final
 * fields. If any required child is absent, bind throws instead of returning a partly filled
 * object, so every public field is non-null once an instance exists.
 */
package zenteto.soundeditor.music.cutter.audioconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zenteto.soundeditor.music.cutter.audioconverter.R;

/**
 * Holds only final view references, so an instance describes one inflated tree and cannot be
 * re-pointed at another. Build a new binding for each new tree.
 */
public final class ActivityPremiumBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which satisfies the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView buttonPremiumClose;

  @NonNull
  public final CardView buttonPremiumGo;

  @NonNull
  public final AppCompatTextView buttonPremiumRestore;

  @NonNull
  public final CardView cardViewPremiumLifetime;

  @NonNull
  public final CardView cardViewPremiumLifetimeLimitedOffer;

  @NonNull
  public final CardView cardViewPremiumMonthly;

  @NonNull
  public final CardView cardViewPremiumYearly;

  @NonNull
  public final CardView cardViewPremiumYearlyLimitedOffer;

  @NonNull
  public final ConstraintLayout constraintLayoutPaymentDesc;

  @NonNull
  public final ConstraintLayout constraintLayoutPremiumItems;

  @NonNull
  public final ConstraintLayout constraintLayoutPremiumLifetimeBg;

  @NonNull
  public final ConstraintLayout constraintLayoutPremiumMonthlyBg;

  @NonNull
  public final ConstraintLayout constraintLayoutPremiumYearlyBg;

  @NonNull
  public final LinearLayoutCompat linearLayoutPremiumFeatures;

  /**
   * Refers to the same object as rootView, because bind takes it from the root itself rather than
   * from an id lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final AppCompatTextView textViewPremiumAppName;

  @NonNull
  public final AppCompatTextView textViewPremiumLifetimePrice;

  @NonNull
  public final AppCompatTextView textViewPremiumLifetimeTitle;

  @NonNull
  public final AppCompatTextView textViewPremiumLifetimeWithoutDiscountPrice;

  @NonNull
  public final AppCompatTextView textViewPremiumMonthlyPrice;

  @NonNull
  public final AppCompatTextView textViewPremiumMonthlyTitle;

  @NonNull
  public final AppCompatTextView textViewPremiumPaymentDesc;

  @NonNull
  public final AppCompatTextView textViewPremiumYearlyPrice;

  @NonNull
  public final AppCompatTextView textViewPremiumYearlyTitle;

  @NonNull
  public final AppCompatTextView textViewPremiumYearlyWithoutDiscountPrice;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling here.
   */
  private ActivityPremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView buttonPremiumClose, @NonNull CardView buttonPremiumGo,
      @NonNull AppCompatTextView buttonPremiumRestore, @NonNull CardView cardViewPremiumLifetime,
      @NonNull CardView cardViewPremiumLifetimeLimitedOffer,
      @NonNull CardView cardViewPremiumMonthly, @NonNull CardView cardViewPremiumYearly,
      @NonNull CardView cardViewPremiumYearlyLimitedOffer,
      @NonNull ConstraintLayout constraintLayoutPaymentDesc,
      @NonNull ConstraintLayout constraintLayoutPremiumItems,
      @NonNull ConstraintLayout constraintLayoutPremiumLifetimeBg,
      @NonNull ConstraintLayout constraintLayoutPremiumMonthlyBg,
      @NonNull ConstraintLayout constraintLayoutPremiumYearlyBg,
      @NonNull LinearLayoutCompat linearLayoutPremiumFeatures, @NonNull ConstraintLayout main,
      @NonNull AppCompatTextView textViewPremiumAppName,
      @NonNull AppCompatTextView textViewPremiumLifetimePrice,
      @NonNull AppCompatTextView textViewPremiumLifetimeTitle,
      @NonNull AppCompatTextView textViewPremiumLifetimeWithoutDiscountPrice,
      @NonNull AppCompatTextView textViewPremiumMonthlyPrice,
      @NonNull AppCompatTextView textViewPremiumMonthlyTitle,
      @NonNull AppCompatTextView textViewPremiumPaymentDesc,
      @NonNull AppCompatTextView textViewPremiumYearlyPrice,
      @NonNull AppCompatTextView textViewPremiumYearlyTitle,
      @NonNull AppCompatTextView textViewPremiumYearlyWithoutDiscountPrice) {
    this.rootView = rootView;
    this.buttonPremiumClose = buttonPremiumClose;
    this.buttonPremiumGo = buttonPremiumGo;
    this.buttonPremiumRestore = buttonPremiumRestore;
    this.cardViewPremiumLifetime = cardViewPremiumLifetime;
    this.cardViewPremiumLifetimeLimitedOffer = cardViewPremiumLifetimeLimitedOffer;
    this.cardViewPremiumMonthly = cardViewPremiumMonthly;
    this.cardViewPremiumYearly = cardViewPremiumYearly;
    this.cardViewPremiumYearlyLimitedOffer = cardViewPremiumYearlyLimitedOffer;
    this.constraintLayoutPaymentDesc = constraintLayoutPaymentDesc;
    this.constraintLayoutPremiumItems = constraintLayoutPremiumItems;
    this.constraintLayoutPremiumLifetimeBg = constraintLayoutPremiumLifetimeBg;
    this.constraintLayoutPremiumMonthlyBg = constraintLayoutPremiumMonthlyBg;
    this.constraintLayoutPremiumYearlyBg = constraintLayoutPremiumYearlyBg;
    this.linearLayoutPremiumFeatures = linearLayoutPremiumFeatures;
    this.main = main;
    this.textViewPremiumAppName = textViewPremiumAppName;
    this.textViewPremiumLifetimePrice = textViewPremiumLifetimePrice;
    this.textViewPremiumLifetimeTitle = textViewPremiumLifetimeTitle;
    this.textViewPremiumLifetimeWithoutDiscountPrice = textViewPremiumLifetimeWithoutDiscountPrice;
    this.textViewPremiumMonthlyPrice = textViewPremiumMonthlyPrice;
    this.textViewPremiumMonthlyTitle = textViewPremiumMonthlyTitle;
    this.textViewPremiumPaymentDesc = textViewPremiumPaymentDesc;
    this.textViewPremiumYearlyPrice = textViewPremiumYearlyPrice;
    this.textViewPremiumYearlyTitle = textViewPremiumYearlyTitle;
    this.textViewPremiumYearlyWithoutDiscountPrice = textViewPremiumYearlyWithoutDiscountPrice;
  }

  /**
   * Returns the top-level ConstraintLayout, which is the view an activity passes to
   * setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the root gets no layout params
   * from a parent.
   */
  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it
   * directly.
   */
  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout params are built from it, but always passes false for
    // attaching, so the attach step stays under this method's control below.
    View root = inflater.inflate(R.layout.activity_premium, parent, false);
    // Adds the root only after inflation has succeeded, and before bind runs, so bind sees the
    // same tree whether or not it was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns the binding from bind, so a layout missing a required view fails here instead of
    // later at the first field access.
    return bind(root);
  }

  /**
   * Accepts any already inflated view tree whose root is a ConstraintLayout. It returns a fully
   * populated binding or throws. It never returns null.
   */
  @NonNull
  public static ActivityPremiumBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // The labeled block turns each failed lookup into a single jump to the shared error code after
    // it, so the success path ends with the return inside the block.
    missingId: {
      // The lookups run in this fixed order, so when several views are missing, only the first one
      // in this sequence is reported.
      id = R.id.buttonPremiumClose;
      // findChildViewById searches the root's descendants for the id and returns null when no view
      // carries it.
      AppCompatImageView buttonPremiumClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonPremiumClose == null) {
        break missingId;
      }

      id = R.id.buttonPremiumGo;
      CardView buttonPremiumGo = ViewBindings.findChildViewById(rootView, id);
      if (buttonPremiumGo == null) {
        break missingId;
      }

      id = R.id.buttonPremiumRestore;
      AppCompatTextView buttonPremiumRestore = ViewBindings.findChildViewById(rootView, id);
      if (buttonPremiumRestore == null) {
        break missingId;
      }

      id = R.id.cardViewPremiumLifetime;
      CardView cardViewPremiumLifetime = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPremiumLifetime == null) {
        break missingId;
      }

      id = R.id.cardViewPremiumLifetimeLimitedOffer;
      CardView cardViewPremiumLifetimeLimitedOffer = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPremiumLifetimeLimitedOffer == null) {
        break missingId;
      }

      id = R.id.cardViewPremiumMonthly;
      CardView cardViewPremiumMonthly = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPremiumMonthly == null) {
        break missingId;
      }

      id = R.id.cardViewPremiumYearly;
      CardView cardViewPremiumYearly = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPremiumYearly == null) {
        break missingId;
      }

      id = R.id.cardViewPremiumYearlyLimitedOffer;
      CardView cardViewPremiumYearlyLimitedOffer = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPremiumYearlyLimitedOffer == null) {
        break missingId;
      }

      id = R.id.constraintLayoutPaymentDesc;
      ConstraintLayout constraintLayoutPaymentDesc = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutPaymentDesc == null) {
        break missingId;
      }

      id = R.id.constraintLayoutPremiumItems;
      ConstraintLayout constraintLayoutPremiumItems = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutPremiumItems == null) {
        break missingId;
      }

      id = R.id.constraintLayoutPremiumLifetimeBg;
      ConstraintLayout constraintLayoutPremiumLifetimeBg = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutPremiumLifetimeBg == null) {
        break missingId;
      }

      id = R.id.constraintLayoutPremiumMonthlyBg;
      ConstraintLayout constraintLayoutPremiumMonthlyBg = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutPremiumMonthlyBg == null) {
        break missingId;
      }

      id = R.id.constraintLayoutPremiumYearlyBg;
      ConstraintLayout constraintLayoutPremiumYearlyBg = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutPremiumYearlyBg == null) {
        break missingId;
      }

      id = R.id.linearLayoutPremiumFeatures;
      LinearLayoutCompat linearLayoutPremiumFeatures = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPremiumFeatures == null) {
        break missingId;
      }

      // Casts the root directly instead of searching for it. This throws ClassCastException if the
      // supplied root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.textViewPremiumAppName;
      AppCompatTextView textViewPremiumAppName = ViewBindings.findChildViewById(rootView, id);
      if (textViewPremiumAppName == null) {
        break missingId;
      }

      id = R.id.textViewPremiumLifetimePrice;
      AppCompatTextView textViewPremiumLifetimePrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPremiumLifetimePrice == null) {
        break missingId;
      }

      id = R.id.textViewPremiumLifetimeTitle;
      AppCompatTextView textViewPremiumLifetimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewPremiumLifetimeTitle == null) {
        break missingId;
      }

      id = R.id.textViewPremiumLifetimeWithoutDiscountPrice;
      AppCompatTextView textViewPremiumLifetimeWithoutDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPremiumLifetimeWithoutDiscountPrice == null) {
        break missingId;
      }

      id = R.id.textViewPremiumMonthlyPrice;
      AppCompatTextView textViewPremiumMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPremiumMonthlyPrice == null) {
        break missingId;
      }

      id = R.id.textViewPremiumMonthlyTitle;
      AppCompatTextView textViewPremiumMonthlyTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewPremiumMonthlyTitle == null) {
        break missingId;
      }

      id = R.id.textViewPremiumPaymentDesc;
      AppCompatTextView textViewPremiumPaymentDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewPremiumPaymentDesc == null) {
        break missingId;
      }

      id = R.id.textViewPremiumYearlyPrice;
      AppCompatTextView textViewPremiumYearlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPremiumYearlyPrice == null) {
        break missingId;
      }

      id = R.id.textViewPremiumYearlyTitle;
      AppCompatTextView textViewPremiumYearlyTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewPremiumYearlyTitle == null) {
        break missingId;
      }

      id = R.id.textViewPremiumYearlyWithoutDiscountPrice;
      AppCompatTextView textViewPremiumYearlyWithoutDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPremiumYearlyWithoutDiscountPrice == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view, so all the constructor arguments are
      // non-null.
      return new ActivityPremiumBinding((ConstraintLayout) rootView, buttonPremiumClose,
          buttonPremiumGo, buttonPremiumRestore, cardViewPremiumLifetime,
          cardViewPremiumLifetimeLimitedOffer, cardViewPremiumMonthly, cardViewPremiumYearly,
          cardViewPremiumYearlyLimitedOffer, constraintLayoutPaymentDesc,
          constraintLayoutPremiumItems, constraintLayoutPremiumLifetimeBg,
          constraintLayoutPremiumMonthlyBg, constraintLayoutPremiumYearlyBg,
          linearLayoutPremiumFeatures, main, textViewPremiumAppName, textViewPremiumLifetimePrice,
          textViewPremiumLifetimeTitle, textViewPremiumLifetimeWithoutDiscountPrice,
          textViewPremiumMonthlyPrice, textViewPremiumMonthlyTitle, textViewPremiumPaymentDesc,
          textViewPremiumYearlyPrice, textViewPremiumYearlyTitle,
          textViewPremiumYearlyWithoutDiscountPrice);
    }
    // Reached only through a break, with id holding the resource id of the first view that was not
    // found. getResourceName turns it into the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException, so a layout that lacks any required view fails at bind time
    // with the missing id named in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
