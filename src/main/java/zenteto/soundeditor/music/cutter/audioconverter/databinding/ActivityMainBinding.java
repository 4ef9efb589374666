/*
 * Gives typed access to the views of the activity_main layout. The inflate overloads build the
 * tree and pass its root to bind, which resolves 11 required child ids in a fixed order. It
 * constructs the binding only if every one of them is found, and otherwise throws with the name of
 * the first missing id.
 */
package zenteto.soundeditor.music.cutter.audioconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import zenteto.soundeditor.music.cutter.audioconverter.R;

/**
 * Holds each resolved view in a public final field set once by the private constructor; getRoot
 * returns the private root.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bannerContainer;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  /**
   * Held as a LottieAnimationView rather than an image or button type, so callers control its
   * animation through this field directly.
   */
  @NonNull
  public final LottieAnimationView buttonMainGoPremium;

  @NonNull
  public final AppCompatImageView buttonMainProcessFolder;

  @NonNull
  public final CardView cardViewProcessCount;

  @NonNull
  public final CardView cardViewProcessSuccessCount;

  @NonNull
  public final FrameLayout frameLayoutMain;

  @NonNull
  public final MaterialToolbar materialToolbar;

  @NonNull
  public final AppCompatTextView textViewProcessCount;

  @NonNull
  public final AppCompatTextView textViewProcessSuccessCount;

  @NonNull
  public final View viewNavigationBarSeparator;

  /**
   * Only bind calls this, after confirming every view exists, so all stored fields are non-null.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bannerContainer,
      @NonNull BottomNavigationView bottomNavigationView,
      @NonNull LottieAnimationView buttonMainGoPremium,
      @NonNull AppCompatImageView buttonMainProcessFolder,
      @NonNull CardView cardViewProcessCount, @NonNull CardView cardViewProcessSuccessCount,
      @NonNull FrameLayout frameLayoutMain, @NonNull MaterialToolbar materialToolbar,
      @NonNull AppCompatTextView textViewProcessCount,
      @NonNull AppCompatTextView textViewProcessSuccessCount,
      @NonNull View viewNavigationBarSeparator) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.bottomNavigationView = bottomNavigationView;
    this.buttonMainGoPremium = buttonMainGoPremium;
    this.buttonMainProcessFolder = buttonMainProcessFolder;
    this.cardViewProcessCount = cardViewProcessCount;
    this.cardViewProcessSuccessCount = cardViewProcessSuccessCount;
    this.frameLayoutMain = frameLayoutMain;
    this.materialToolbar = materialToolbar;
    this.textViewProcessCount = textViewProcessCount;
    this.textViewProcessSuccessCount = textViewProcessSuccessCount;
    this.viewNavigationBarSeparator = viewNavigationBarSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's XML layout params are not applied until the caller
   * places it in a container.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false, because the attach step calls addView
   * on it.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is requested, so inflate returns the layout
    // root itself, which bind needs, instead of the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout holding all listed ids; a missing id raises
   * NullPointerException and a wrong root type raises ClassCastException at the cast below.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Set before each lookup and read after the block, so a break leaves it naming the view that
    // was not found.
    int id;
    // Breaking out skips the return; for example, if frameLayoutMain is absent, the first six
    // lookups succeed, the seventh breaks, and the error names frameLayoutMain.
    missingId: {
      id = R.id.bannerContainer;
      RelativeLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.buttonMainGoPremium;
      LottieAnimationView buttonMainGoPremium = ViewBindings.findChildViewById(rootView, id);
      if (buttonMainGoPremium == null) {
        break missingId;
      }

      id = R.id.buttonMainProcessFolder;
      AppCompatImageView buttonMainProcessFolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonMainProcessFolder == null) {
        break missingId;
      }

      id = R.id.cardViewProcessCount;
      CardView cardViewProcessCount = ViewBindings.findChildViewById(rootView, id);
      if (cardViewProcessCount == null) {
        break missingId;
      }

      id = R.id.cardViewProcessSuccessCount;
      CardView cardViewProcessSuccessCount = ViewBindings.findChildViewById(rootView, id);
      if (cardViewProcessSuccessCount == null) {
        break missingId;
      }

      id = R.id.frameLayoutMain;
      FrameLayout frameLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutMain == null) {
        break missingId;
      }

      id = R.id.materialToolbar;
      MaterialToolbar materialToolbar = ViewBindings.findChildViewById(rootView, id);
      if (materialToolbar == null) {
        break missingId;
      }

      id = R.id.textViewProcessCount;
      AppCompatTextView textViewProcessCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewProcessCount == null) {
        break missingId;
      }

      id = R.id.textViewProcessSuccessCount;
      AppCompatTextView textViewProcessSuccessCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewProcessSuccessCount == null) {
        break missingId;
      }

      id = R.id.viewNavigationBarSeparator;
      View viewNavigationBarSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewNavigationBarSeparator == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, bannerContainer,
          bottomNavigationView, buttonMainGoPremium, buttonMainProcessFolder,
          cardViewProcessCount, cardViewProcessSuccessCount, frameLayoutMain, materialToolbar,
          textViewProcessCount, textViewProcessSuccessCount, viewNavigationBarSeparator);
    }
    // Resolves the failing id to its resource name so the exception message points at the layout
    // entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
