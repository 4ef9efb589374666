/*
 * Maps the activity_audio_speed layout to one object holding typed references to its views, so
 * callers reach them without their own id lookups. Callers either use an inflate overload, which
 * inflates the layout and hands the root to bind, or call bind directly on a view already inflated
 * from that layout. bind looks up every required child under the root in a fixed order and passes
 * them to the private constructor, which stores them in final fields. If an id is absent, bind
 * stops at the first missing one and throws a NullPointerException naming that resource, so no
 * partial binding is ever returned.
 */
package zenteto.soundeditor.music.cutter.audioconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.slider.Slider;

import zenteto.soundeditor.music.cutter.audioconverter.R;

/**
 * Implements ViewBinding so generic code can get the root through getRoot; an instance exists only
 * once every view it holds has been found.
 */
public final class ActivityAudioSpeedBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it, and the public field
   * main refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final, set once in the constructor, and holds the view bind found
   * under the id of the same name; none is null because bind throws before constructing if a
   * lookup fails.
   */
  @NonNull
  public final AppCompatTextView appCompatTextView3;

  @NonNull
  public final RelativeLayout bannerContainer;

  @NonNull
  public final AppCompatImageView buttonAudioSpeedBackward;

  @NonNull
  public final AppCompatImageView buttonAudioSpeedForward;

  @NonNull
  public final AppCompatButton buttonAudioSpeedSave;

  @NonNull
  public final LottieAnimationView buttonLottieAudioSpeedPlayPause;

  @NonNull
  public final CardView cardViewAudioSpeedCover;

  @NonNull
  public final CardView cardViewAudioSpeedPlayPause;

  @NonNull
  public final ConstraintLayout constraintLayoutAudioSpeedBar;

  @NonNull
  public final ConstraintLayout constraintLayoutAudioSpeedPlayControls;

  @NonNull
  public final ConstraintLayout constraintLayoutPlayerSeekBar;

  @NonNull
  public final AppCompatImageView imageViewAudioSpeedAudioCover;

  @NonNull
  public final AppCompatImageView imageViewAudioSpeedMusicNoteIcon;

  @NonNull
  public final LinearLayoutCompat linearLayoutAudioSpeedDuration;

  /**
   * Not looked up by id: bind fills this with the root itself, so main and getRoot() return the
   * same view.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MaterialToolbar materialToolbarAudioSpeed;

  @NonNull
  public final AppCompatSeekBar seekBarPlayer;

  @NonNull
  public final Slider sliderAudioSpeedPlaybackSpeed;

  @NonNull
  public final AppCompatTextView textViewAudioSpeedDuration;

  @NonNull
  public final AppCompatTextView textViewAudioSpeedOutputDuration;

  @NonNull
  public final AppCompatTextView textViewAudioSpeedTitle;

  @NonNull
  public final AppCompatTextView textViewPlaybackSpeed;

  @NonNull
  public final AppCompatTextView textViewPlayerEndTime;

  @NonNull
  public final AppCompatTextView textViewPlayerStartTime;

  @NonNull
  public final FrameLayout touchAreaConverter;

  /**
   * Private so bind is the only way to build an instance; arguments are stored without checks,
   * relying on bind having already rejected nulls.
   */
  private ActivityAudioSpeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView appCompatTextView3, @NonNull RelativeLayout bannerContainer,
      @NonNull AppCompatImageView buttonAudioSpeedBackward,
      @NonNull AppCompatImageView buttonAudioSpeedForward,
      @NonNull AppCompatButton buttonAudioSpeedSave,
      @NonNull LottieAnimationView buttonLottieAudioSpeedPlayPause,
      @NonNull CardView cardViewAudioSpeedCover, @NonNull CardView cardViewAudioSpeedPlayPause,
      @NonNull ConstraintLayout constraintLayoutAudioSpeedBar,
      @NonNull ConstraintLayout constraintLayoutAudioSpeedPlayControls,
      @NonNull ConstraintLayout constraintLayoutPlayerSeekBar,
      @NonNull AppCompatImageView imageViewAudioSpeedAudioCover,
      @NonNull AppCompatImageView imageViewAudioSpeedMusicNoteIcon,
      @NonNull LinearLayoutCompat linearLayoutAudioSpeedDuration, @NonNull ConstraintLayout main,
      @NonNull MaterialToolbar materialToolbarAudioSpeed, @NonNull AppCompatSeekBar seekBarPlayer,
      @NonNull Slider sliderAudioSpeedPlaybackSpeed,
      @NonNull AppCompatTextView textViewAudioSpeedDuration,
      @NonNull AppCompatTextView textViewAudioSpeedOutputDuration,
      @NonNull AppCompatTextView textViewAudioSpeedTitle,
      @NonNull AppCompatTextView textViewPlaybackSpeed,
      @NonNull AppCompatTextView textViewPlayerEndTime,
      @NonNull AppCompatTextView textViewPlayerStartTime,
      @NonNull FrameLayout touchAreaConverter) {
    // Plain assignments; several parameters share a type, such as the two CardViews, so a swapped
    // argument in bind's call would compile and bind the wrong view.
    this.rootView = rootView;
    this.appCompatTextView3 = appCompatTextView3;
    this.bannerContainer = bannerContainer;
    this.buttonAudioSpeedBackward = buttonAudioSpeedBackward;
    this.buttonAudioSpeedForward = buttonAudioSpeedForward;
    this.buttonAudioSpeedSave = buttonAudioSpeedSave;
    this.buttonLottieAudioSpeedPlayPause = buttonLottieAudioSpeedPlayPause;
    this.cardViewAudioSpeedCover = cardViewAudioSpeedCover;
    this.cardViewAudioSpeedPlayPause = cardViewAudioSpeedPlayPause;
    this.constraintLayoutAudioSpeedBar = constraintLayoutAudioSpeedBar;
    this.constraintLayoutAudioSpeedPlayControls = constraintLayoutAudioSpeedPlayControls;
    this.constraintLayoutPlayerSeekBar = constraintLayoutPlayerSeekBar;
    this.imageViewAudioSpeedAudioCover = imageViewAudioSpeedAudioCover;
    this.imageViewAudioSpeedMusicNoteIcon = imageViewAudioSpeedMusicNoteIcon;
    this.linearLayoutAudioSpeedDuration = linearLayoutAudioSpeedDuration;
    this.main = main;
    this.materialToolbarAudioSpeed = materialToolbarAudioSpeed;
    this.seekBarPlayer = seekBarPlayer;
    this.sliderAudioSpeedPlaybackSpeed = sliderAudioSpeedPlaybackSpeed;
    this.textViewAudioSpeedDuration = textViewAudioSpeedDuration;
    this.textViewAudioSpeedOutputDuration = textViewAudioSpeedOutputDuration;
    this.textViewAudioSpeedTitle = textViewAudioSpeedTitle;
    this.textViewPlaybackSpeed = textViewPlaybackSpeed;
    this.textViewPlayerEndTime = textViewPlayerEndTime;
    this.textViewPlayerStartTime = textViewPlayerStartTime;
    this.touchAreaConverter = touchAreaConverter;
  }

  /**
   * Returns the ConstraintLayout that bind received, the same object held in main.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment; the returned root is detached, and placing it in a
   * window or hierarchy is left to the caller.
   */
  @NonNull
  public static ActivityAudioSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls
   * parent.addView directly.
   */
  @NonNull
  public static ActivityAudioSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout's own root rather than parent; a
    // non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_audio_speed, parent, false);
    // Attaching by hand afterwards keeps root pointing at the inflated view, which bind needs in
    // order to search its children and cast it to ConstraintLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    // If the layout lacks a required id this throws, and when attaching, the view has already been
    // added to parent by then.
    return bind(root);
  }

  /**
   * Works on any view, not only one from inflate, but the view must be a ConstraintLayout
   * containing every id checked below, or the call throws.
   */
  @NonNull
  public static ActivityAudioSpeedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // Labeled block: each failed lookup breaks out of it, skipping the return and landing on the
    // throw with id still set to the view that was missing. For example, if every view before
    // seekBarPlayer is present but seekBarPlayer is not, id equals R.id.seekBarPlayer when control
    // reaches the error, and the later ids are never checked.
    missingId: {
      id = R.id.appCompatTextView3;
      // findChildViewById searches under the root and yields null when the id is not found; the
      // result is cast to the declared type, so a view of another class under this id fails with a
      // ClassCastException instead of the missing-view error.
      AppCompatTextView appCompatTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView3 == null) {
        break missingId;
      }

      id = R.id.bannerContainer;
      RelativeLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.buttonAudioSpeedBackward;
      AppCompatImageView buttonAudioSpeedBackward = ViewBindings.findChildViewById(rootView, id);
      if (buttonAudioSpeedBackward == null) {
        break missingId;
      }

      id = R.id.buttonAudioSpeedForward;
      AppCompatImageView buttonAudioSpeedForward = ViewBindings.findChildViewById(rootView, id);
      if (buttonAudioSpeedForward == null) {
        break missingId;
      }

      id = R.id.buttonAudioSpeedSave;
      AppCompatButton buttonAudioSpeedSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonAudioSpeedSave == null) {
        break missingId;
      }

      id = R.id.buttonLottieAudioSpeedPlayPause;
      LottieAnimationView buttonLottieAudioSpeedPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (buttonLottieAudioSpeedPlayPause == null) {
        break missingId;
      }

      id = R.id.cardViewAudioSpeedCover;
      CardView cardViewAudioSpeedCover = ViewBindings.findChildViewById(rootView, id);
      if (cardViewAudioSpeedCover == null) {
        break missingId;
      }

      id = R.id.cardViewAudioSpeedPlayPause;
      CardView cardViewAudioSpeedPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (cardViewAudioSpeedPlayPause == null) {
        break missingId;
      }

      id = R.id.constraintLayoutAudioSpeedBar;
      ConstraintLayout constraintLayoutAudioSpeedBar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutAudioSpeedBar == null) {
        break missingId;
      }

      id = R.id.constraintLayoutAudioSpeedPlayControls;
      ConstraintLayout constraintLayoutAudioSpeedPlayControls = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutAudioSpeedPlayControls == null) {
        break missingId;
      }

      id = R.id.constraintLayoutPlayerSeekBar;
      ConstraintLayout constraintLayoutPlayerSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutPlayerSeekBar == null) {
        break missingId;
      }

      id = R.id.imageViewAudioSpeedAudioCover;
      AppCompatImageView imageViewAudioSpeedAudioCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAudioSpeedAudioCover == null) {
        break missingId;
      }

      id = R.id.imageViewAudioSpeedMusicNoteIcon;
      AppCompatImageView imageViewAudioSpeedMusicNoteIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAudioSpeedMusicNoteIcon == null) {
        break missingId;
      }

      id = R.id.linearLayoutAudioSpeedDuration;
      LinearLayoutCompat linearLayoutAudioSpeedDuration = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutAudioSpeedDuration == null) {
        break missingId;
      }

      // Taken from the root without a lookup and without updating id, so a root that is not a
      // ConstraintLayout throws ClassCastException here, before the remaining ids are checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.materialToolbarAudioSpeed;
      MaterialToolbar materialToolbarAudioSpeed = ViewBindings.findChildViewById(rootView, id);
      if (materialToolbarAudioSpeed == null) {
        break missingId;
      }

      id = R.id.seekBarPlayer;
      AppCompatSeekBar seekBarPlayer = ViewBindings.findChildViewById(rootView, id);
      if (seekBarPlayer == null) {
        break missingId;
      }

      id = R.id.sliderAudioSpeedPlaybackSpeed;
      Slider sliderAudioSpeedPlaybackSpeed = ViewBindings.findChildViewById(rootView, id);
      if (sliderAudioSpeedPlaybackSpeed == null) {
        break missingId;
      }

      id = R.id.textViewAudioSpeedDuration;
      AppCompatTextView textViewAudioSpeedDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewAudioSpeedDuration == null) {
        break missingId;
      }

      id = R.id.textViewAudioSpeedOutputDuration;
      AppCompatTextView textViewAudioSpeedOutputDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewAudioSpeedOutputDuration == null) {
        break missingId;
      }

      id = R.id.textViewAudioSpeedTitle;
      AppCompatTextView textViewAudioSpeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewAudioSpeedTitle == null) {
        break missingId;
      }

      id = R.id.textViewPlaybackSpeed;
      AppCompatTextView textViewPlaybackSpeed = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlaybackSpeed == null) {
        break missingId;
      }

      id = R.id.textViewPlayerEndTime;
      AppCompatTextView textViewPlayerEndTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlayerEndTime == null) {
        break missingId;
      }

      id = R.id.textViewPlayerStartTime;
      AppCompatTextView textViewPlayerStartTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlayerStartTime == null) {
        break missingId;
      }

      id = R.id.touchAreaConverter;
      // Last required lookup; once it succeeds every local is non-null and the constructor can
      // run.
      FrameLayout touchAreaConverter = ViewBindings.findChildViewById(rootView, id);
      if (touchAreaConverter == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter; it and main are the same object, so
      // both fields end up identical.
      return new ActivityAudioSpeedBinding((ConstraintLayout) rootView, appCompatTextView3,
          bannerContainer, buttonAudioSpeedBackward, buttonAudioSpeedForward, buttonAudioSpeedSave,
          buttonLottieAudioSpeedPlayPause, cardViewAudioSpeedCover, cardViewAudioSpeedPlayPause,
          constraintLayoutAudioSpeedBar, constraintLayoutAudioSpeedPlayControls,
          constraintLayoutPlayerSeekBar, imageViewAudioSpeedAudioCover,
          imageViewAudioSpeedMusicNoteIcon, linearLayoutAudioSpeedDuration, main,
          materialToolbarAudioSpeed, seekBarPlayer, sliderAudioSpeedPlaybackSpeed,
          textViewAudioSpeedDuration, textViewAudioSpeedOutputDuration, textViewAudioSpeedTitle,
          textViewPlaybackSpeed, textViewPlayerEndTime, textViewPlayerStartTime, touchAreaConverter);
    }
    // getResourceName turns the recorded integer id into its full resource name, of the form
    // package:type/entry, so the message names the absent view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown although nothing was dereferenced; callers of bind or
    // inflate that want to recover must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
