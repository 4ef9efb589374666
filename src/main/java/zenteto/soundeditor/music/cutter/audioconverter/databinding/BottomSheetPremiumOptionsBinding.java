/*
 * Binds the bottom_sheet_premium_options layout, rooted at a LinearLayoutCompat, to typed
 * references for three CardView containers, a ConstraintLayout, four text views including
 * appCompatTextView2, and two plain separator views. Both inflate overloads create the tree and
 * hand it to bind, which looks up each of the ten children in turn and throws with the first
 * missing view's resource name. The resulting fields are final and non-null, so callers use them
 * directly without further lookups.
 */
package zenteto.soundeditor.music.cutter.audioconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zenteto.soundeditor.music.cutter.audioconverter.R;

/**
 * Instances come only from bind, whose lookups must all succeed before the private constructor
 * runs.
 */
public final class BottomSheetPremiumOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView appCompatTextView2;

  /**
   * Typed as CardView, so the view under this id must be a CardView or subclass or bind fails with
   * a ClassCastException; the other two card fields share this rule.
   */
  @NonNull
  public final CardView buttonPremiumOptionsGoPremium;

  @NonNull
  public final CardView buttonPremiumOptionsUnlockFree;

  @NonNull
  public final CardView cardViewPremiumLifetime;

  @NonNull
  public final ConstraintLayout constraintLayoutPremiumOptionsOr;

  @NonNull
  public final AppCompatTextView textViewPremiumOptionsTitle;

  @NonNull
  public final AppCompatTextView textViewPremiumOptionsUnlockForFree;

  @NonNull
  public final AppCompatTextView textViewPremiumOptionsWatchAdTitle;

  /**
   * Declared as plain View, so any widget type may carry this id, unlike the more specific fields
   * above.
   */
  @NonNull
  public final View viewSeparatorOrOne;

  @NonNull
  public final View viewSeparatorOrTwo;

  private BottomSheetPremiumOptionsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView appCompatTextView2,
      @NonNull CardView buttonPremiumOptionsGoPremium,
      @NonNull CardView buttonPremiumOptionsUnlockFree, @NonNull CardView cardViewPremiumLifetime,
      @NonNull ConstraintLayout constraintLayoutPremiumOptionsOr,
      @NonNull AppCompatTextView textViewPremiumOptionsTitle,
      @NonNull AppCompatTextView textViewPremiumOptionsUnlockForFree,
      @NonNull AppCompatTextView textViewPremiumOptionsWatchAdTitle,
      @NonNull View viewSeparatorOrOne, @NonNull View viewSeparatorOrTwo) {
    this.rootView = rootView;
    this.appCompatTextView2 = appCompatTextView2;
    this.buttonPremiumOptionsGoPremium = buttonPremiumOptionsGoPremium;
    this.buttonPremiumOptionsUnlockFree = buttonPremiumOptionsUnlockFree;
    this.cardViewPremiumLifetime = cardViewPremiumLifetime;
    this.constraintLayoutPremiumOptionsOr = constraintLayoutPremiumOptionsOr;
    this.textViewPremiumOptionsTitle = textViewPremiumOptionsTitle;
    this.textViewPremiumOptionsUnlockForFree = textViewPremiumOptionsUnlockForFree;
    this.textViewPremiumOptionsWatchAdTitle = textViewPremiumOptionsWatchAdTitle;
    this.viewSeparatorOrOne = viewSeparatorOrOne;
    this.viewSeparatorOrTwo = viewSeparatorOrTwo;
  }

  /**
   * Returns the LinearLayoutCompat itself, typed narrowly so callers reach its layout methods
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment, so the root keeps no container LayoutParams until the
   * caller adds it somewhere.
   */
  @NonNull
  public static BottomSheetPremiumOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPremiumOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, so the inflater returns the layout root
    // instead of the parent and bind always receives the right view.
    View root = inflater.inflate(R.layout.bottom_sheet_premium_options, parent, false);
    // No null check precedes parent.addView, so callers must supply a parent whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated tree of this layout; rootView must be a LinearLayoutCompat,
   * because it is cast when the binding is built.
   */
  @NonNull
  public static BottomSheetPremiumOptionsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Breaking out of this block skips the return and leaves id naming the lookup that failed;
    // with lookups in field order, a tree lacking both viewSeparatorOrOne and viewSeparatorOrTwo
    // reports only viewSeparatorOrOne.
    missingId: {
      id = R.id.appCompatTextView2;
      AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView2 == null) {
        break missingId;
      }

      id = R.id.buttonPremiumOptionsGoPremium;
      CardView buttonPremiumOptionsGoPremium = ViewBindings.findChildViewById(rootView, id);
      if (buttonPremiumOptionsGoPremium == null) {
        break missingId;
      }

      id = R.id.buttonPremiumOptionsUnlockFree;
      CardView buttonPremiumOptionsUnlockFree = ViewBindings.findChildViewById(rootView, id);
      if (buttonPremiumOptionsUnlockFree == null) {
        break missingId;
      }

      id = R.id.cardViewPremiumLifetime;
      CardView cardViewPremiumLifetime = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPremiumLifetime == null) {
        break missingId;
      }

      id = R.id.constraintLayoutPremiumOptionsOr;
      ConstraintLayout constraintLayoutPremiumOptionsOr = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutPremiumOptionsOr == null) {
        break missingId;
      }

      id = R.id.textViewPremiumOptionsTitle;
      AppCompatTextView textViewPremiumOptionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewPremiumOptionsTitle == null) {
        break missingId;
      }

      id = R.id.textViewPremiumOptionsUnlockForFree;
      AppCompatTextView textViewPremiumOptionsUnlockForFree = ViewBindings.findChildViewById(rootView, id);
      if (textViewPremiumOptionsUnlockForFree == null) {
        break missingId;
      }

      id = R.id.textViewPremiumOptionsWatchAdTitle;
      AppCompatTextView textViewPremiumOptionsWatchAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewPremiumOptionsWatchAdTitle == null) {
        break missingId;
      }

      id = R.id.viewSeparatorOrOne;
      View viewSeparatorOrOne = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorOrOne == null) {
        break missingId;
      }

      id = R.id.viewSeparatorOrTwo;
      View viewSeparatorOrTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorOrTwo == null) {
        break missingId;
      }

      return new BottomSheetPremiumOptionsBinding((LinearLayoutCompat) rootView, appCompatTextView2,
          buttonPremiumOptionsGoPremium, buttonPremiumOptionsUnlockFree, cardViewPremiumLifetime,
          constraintLayoutPremiumOptionsOr, textViewPremiumOptionsTitle,
          textViewPremiumOptionsUnlockForFree, textViewPremiumOptionsWatchAdTitle,
          viewSeparatorOrOne, viewSeparatorOrTwo);
    }
    // getResourceName yields the package:type/entry form of the id, which makes the error message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time so no field is ever left null for a later caller to trip over.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
