/*
 * Binds the audio cutter screen's layout to typed final fields. These include image views, card
 * views, seek bars, text views, a Lottie animation view, a RangeView and a WaveformSeekBar. The
 * inflate overloads build the layout and hand its root to bind, which resolves each child by id in
 * alphabetical order of field name. bind stops at the first absent view with an exception, so a
 * constructed instance never holds a null field. The root is reachable both through getRoot and
 * through the public main field.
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
import com.masoudss.lib.WaveformSeekBar;

import zenteto.soundeditor.music.cutter.audioconverter.R;
import zenteto.soundeditor.music.cutter.audioconverter.ui.custom_views.range_view.RangeView;

public final class ActivityAudioCutterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bannerContainer;

  @NonNull
  public final AppCompatImageView buttonAudioCutterBackward;

  @NonNull
  public final AppCompatImageView buttonAudioCutterDecreaseEndTime;

  @NonNull
  public final AppCompatImageView buttonAudioCutterDecreaseStartTime;

  @NonNull
  public final AppCompatImageView buttonAudioCutterForward;

  @NonNull
  public final AppCompatImageView buttonAudioCutterIncreaseEndTime;

  @NonNull
  public final AppCompatImageView buttonAudioCutterIncreaseStartTime;

  @NonNull
  public final LinearLayoutCompat buttonAudioCutterPlaybackSpeed;

  @NonNull
  public final AppCompatButton buttonAudioCutterSave;

  @NonNull
  public final CardView buttonAudioCutterTrim;

  @NonNull
  public final CardView buttonAudioCutterTrimMiddle;

  @NonNull
  public final LottieAnimationView buttonLottieAudioCutterPlayPause;

  @NonNull
  public final LinearLayoutCompat buttonVideoCutterFade;

  @NonNull
  public final CardView cardViewAudioCutterPlayPause;

  @NonNull
  public final ConstraintLayout constraintLayoutAudioCutterPlayControls;

  @NonNull
  public final ConstraintLayout constraintLayoutAudioCutterRangeContainer;

  @NonNull
  public final ConstraintLayout constraintLayoutAudioCutterTimeSelectedBar;

  @NonNull
  public final ConstraintLayout constraintLayoutAudioCutterTrimBar;

  @NonNull
  public final AppCompatImageView imageViewAudioCutterFadeIcon;

  @NonNull
  public final LinearLayoutCompat linearLayoutSeekBarAudioCutter;

  /**
   * Not found by id: bind fills it with the root view cast to ConstraintLayout, so it is the very
   * object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MaterialToolbar materialToolbarAudioCutter;

  @NonNull
  public final RangeView rangeViewAudioCutter;

  @NonNull
  public final AppCompatSeekBar seekBarAudioCutter;

  @NonNull
  public final AppCompatSeekBar seekBarAudioCutterPreview;

  @NonNull
  public final AppCompatTextView textViewAudioCutterCurrentTimeSeekBar;

  @NonNull
  public final AppCompatTextView textViewAudioCutterEndTime;

  @NonNull
  public final AppCompatTextView textViewAudioCutterPlaybackSpeed;

  @NonNull
  public final AppCompatTextView textViewAudioCutterSelectedRangeTime;

  @NonNull
  public final AppCompatTextView textViewAudioCutterStartTime;

  /**
   * ActivityAudioConverterBinding also looks up this same id constant, so the layouts of both
   * screens must each contain a FrameLayout that carries it.
   */
  @NonNull
  public final FrameLayout touchAreaConverter;

  @NonNull
  public final WaveformSeekBar waveFormAudioCutter;

  /**
   * Several parameters share a type: seven AppCompatImageView, a run of ConstraintLayout and
   * AppCompatTextView, and two AppCompatSeekBar. Passing two of them in the wrong order compiles
   * without complaint and silently binds a field to the wrong view. The order here must therefore
   * match the argument order in bind.
   */
  private ActivityAudioCutterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bannerContainer,
      @NonNull AppCompatImageView buttonAudioCutterBackward,
      @NonNull AppCompatImageView buttonAudioCutterDecreaseEndTime,
      @NonNull AppCompatImageView buttonAudioCutterDecreaseStartTime,
      @NonNull AppCompatImageView buttonAudioCutterForward,
      @NonNull AppCompatImageView buttonAudioCutterIncreaseEndTime,
      @NonNull AppCompatImageView buttonAudioCutterIncreaseStartTime,
      @NonNull LinearLayoutCompat buttonAudioCutterPlaybackSpeed,
      @NonNull AppCompatButton buttonAudioCutterSave, @NonNull CardView buttonAudioCutterTrim,
      @NonNull CardView buttonAudioCutterTrimMiddle,
      @NonNull LottieAnimationView buttonLottieAudioCutterPlayPause,
      @NonNull LinearLayoutCompat buttonVideoCutterFade,
      @NonNull CardView cardViewAudioCutterPlayPause,
      @NonNull ConstraintLayout constraintLayoutAudioCutterPlayControls,
      @NonNull ConstraintLayout constraintLayoutAudioCutterRangeContainer,
      @NonNull ConstraintLayout constraintLayoutAudioCutterTimeSelectedBar,
      @NonNull ConstraintLayout constraintLayoutAudioCutterTrimBar,
      @NonNull AppCompatImageView imageViewAudioCutterFadeIcon,
      @NonNull LinearLayoutCompat linearLayoutSeekBarAudioCutter, @NonNull ConstraintLayout main,
      @NonNull MaterialToolbar materialToolbarAudioCutter,
      @NonNull RangeView rangeViewAudioCutter, @NonNull AppCompatSeekBar seekBarAudioCutter,
      @NonNull AppCompatSeekBar seekBarAudioCutterPreview,
      @NonNull AppCompatTextView textViewAudioCutterCurrentTimeSeekBar,
      @NonNull AppCompatTextView textViewAudioCutterEndTime,
      @NonNull AppCompatTextView textViewAudioCutterPlaybackSpeed,
      @NonNull AppCompatTextView textViewAudioCutterSelectedRangeTime,
      @NonNull AppCompatTextView textViewAudioCutterStartTime,
      @NonNull FrameLayout touchAreaConverter, @NonNull WaveformSeekBar waveFormAudioCutter) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.buttonAudioCutterBackward = buttonAudioCutterBackward;
    this.buttonAudioCutterDecreaseEndTime = buttonAudioCutterDecreaseEndTime;
    this.buttonAudioCutterDecreaseStartTime = buttonAudioCutterDecreaseStartTime;
    this.buttonAudioCutterForward = buttonAudioCutterForward;
    this.buttonAudioCutterIncreaseEndTime = buttonAudioCutterIncreaseEndTime;
    this.buttonAudioCutterIncreaseStartTime = buttonAudioCutterIncreaseStartTime;
    this.buttonAudioCutterPlaybackSpeed = buttonAudioCutterPlaybackSpeed;
    this.buttonAudioCutterSave = buttonAudioCutterSave;
    this.buttonAudioCutterTrim = buttonAudioCutterTrim;
    this.buttonAudioCutterTrimMiddle = buttonAudioCutterTrimMiddle;
    this.buttonLottieAudioCutterPlayPause = buttonLottieAudioCutterPlayPause;
    this.buttonVideoCutterFade = buttonVideoCutterFade;
    this.cardViewAudioCutterPlayPause = cardViewAudioCutterPlayPause;
    this.constraintLayoutAudioCutterPlayControls = constraintLayoutAudioCutterPlayControls;
    this.constraintLayoutAudioCutterRangeContainer = constraintLayoutAudioCutterRangeContainer;
    this.constraintLayoutAudioCutterTimeSelectedBar = constraintLayoutAudioCutterTimeSelectedBar;
    this.constraintLayoutAudioCutterTrimBar = constraintLayoutAudioCutterTrimBar;
    this.imageViewAudioCutterFadeIcon = imageViewAudioCutterFadeIcon;
    this.linearLayoutSeekBarAudioCutter = linearLayoutSeekBarAudioCutter;
    this.main = main;
    this.materialToolbarAudioCutter = materialToolbarAudioCutter;
    this.rangeViewAudioCutter = rangeViewAudioCutter;
    this.seekBarAudioCutter = seekBarAudioCutter;
    this.seekBarAudioCutterPreview = seekBarAudioCutterPreview;
    this.textViewAudioCutterCurrentTimeSeekBar = textViewAudioCutterCurrentTimeSeekBar;
    this.textViewAudioCutterEndTime = textViewAudioCutterEndTime;
    this.textViewAudioCutterPlaybackSpeed = textViewAudioCutterPlaybackSpeed;
    this.textViewAudioCutterSelectedRangeTime = textViewAudioCutterSelectedRangeTime;
    this.textViewAudioCutterStartTime = textViewAudioCutterStartTime;
    this.touchAreaConverter = touchAreaConverter;
    this.waveFormAudioCutter = waveFormAudioCutter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioCutterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params are applied to the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioCutterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When attachToParent is true the root is added by the
    // next line, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_audio_cutter, parent, false);
    if (attachToParent) {
      // addView makes parent the owner of root, so a view that is already attached elsewhere
      // cannot be passed through this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioCutterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bannerContainer;
      // The variable's declared type decides the cast at the call site. A view with this id but of
      // another class throws ClassCastException here, and never reaches the missing-view message.
      RelativeLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.buttonAudioCutterBackward;
      AppCompatImageView buttonAudioCutterBackward = ViewBindings.findChildViewById(rootView, id);
      if (buttonAudioCutterBackward == null) {
        break missingId;
      }

      id = R.id.buttonAudioCutterDecreaseEndTime;
      AppCompatImageView buttonAudioCutterDecreaseEndTime = ViewBindings.findChildViewById(rootView, id);
      if (buttonAudioCutterDecreaseEndTime == null) {
        break missingId;
      }

      id = R.id.buttonAudioCutterDecreaseStartTime;
      // The lookup checks only that a view with this id exists, not its visibility. A child marked
      // gone in the layout still passes.
      AppCompatImageView buttonAudioCutterDecreaseStartTime = ViewBindings.findChildViewById(rootView, id);
      if (buttonAudioCutterDecreaseStartTime == null) {
        break missingId;
      }

      id = R.id.buttonAudioCutterForward;
      AppCompatImageView buttonAudioCutterForward = ViewBindings.findChildViewById(rootView, id);
      if (buttonAudioCutterForward == null) {
        break missingId;
      }

      id = R.id.buttonAudioCutterIncreaseEndTime;
      AppCompatImageView buttonAudioCutterIncreaseEndTime = ViewBindings.findChildViewById(rootView, id);
      if (buttonAudioCutterIncreaseEndTime == null) {
        break missingId;
      }

      id = R.id.buttonAudioCutterIncreaseStartTime;
      AppCompatImageView buttonAudioCutterIncreaseStartTime = ViewBindings.findChildViewById(rootView, id);
      if (buttonAudioCutterIncreaseStartTime == null) {
        break missingId;
      }

      id = R.id.buttonAudioCutterPlaybackSpeed;
      LinearLayoutCompat buttonAudioCutterPlaybackSpeed = ViewBindings.findChildViewById(rootView, id);
      if (buttonAudioCutterPlaybackSpeed == null) {
        break missingId;
      }

      id = R.id.buttonAudioCutterSave;
      // If this button and waveFormAudioCutter are both absent, the break happens here with id
      // still set to buttonAudioCutterSave. The message names only this view, and the later
      // lookups never run.
      AppCompatButton buttonAudioCutterSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonAudioCutterSave == null) {
        break missingId;
      }

      id = R.id.buttonAudioCutterTrim;
      CardView buttonAudioCutterTrim = ViewBindings.findChildViewById(rootView, id);
      if (buttonAudioCutterTrim == null) {
        break missingId;
      }

      id = R.id.buttonAudioCutterTrimMiddle;
      CardView buttonAudioCutterTrimMiddle = ViewBindings.findChildViewById(rootView, id);
      if (buttonAudioCutterTrimMiddle == null) {
        break missingId;
      }

      id = R.id.buttonLottieAudioCutterPlayPause;
      // LottieAnimationView is a third-party view type, but it is treated like the rest: found by
      // id and cast to the declared type, with nothing else checked.
      LottieAnimationView buttonLottieAudioCutterPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (buttonLottieAudioCutterPlayPause == null) {
        break missingId;
      }

      id = R.id.buttonVideoCutterFade;
      LinearLayoutCompat buttonVideoCutterFade = ViewBindings.findChildViewById(rootView, id);
      if (buttonVideoCutterFade == null) {
        break missingId;
      }

      id = R.id.cardViewAudioCutterPlayPause;
      CardView cardViewAudioCutterPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (cardViewAudioCutterPlayPause == null) {
        break missingId;
      }

      id = R.id.constraintLayoutAudioCutterPlayControls;
      ConstraintLayout constraintLayoutAudioCutterPlayControls = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutAudioCutterPlayControls == null) {
        break missingId;
      }

      id = R.id.constraintLayoutAudioCutterRangeContainer;
      ConstraintLayout constraintLayoutAudioCutterRangeContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutAudioCutterRangeContainer == null) {
        break missingId;
      }

      id = R.id.constraintLayoutAudioCutterTimeSelectedBar;
      ConstraintLayout constraintLayoutAudioCutterTimeSelectedBar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutAudioCutterTimeSelectedBar == null) {
        break missingId;
      }

      id = R.id.constraintLayoutAudioCutterTrimBar;
      ConstraintLayout constraintLayoutAudioCutterTrimBar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutAudioCutterTrimBar == null) {
        break missingId;
      }

      id = R.id.imageViewAudioCutterFadeIcon;
      AppCompatImageView imageViewAudioCutterFadeIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAudioCutterFadeIcon == null) {
        break missingId;
      }

      id = R.id.linearLayoutSeekBarAudioCutter;
      LinearLayoutCompat linearLayoutSeekBarAudioCutter = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSeekBarAudioCutter == null) {
        break missingId;
      }

      // main is the root cast, not a looked-up child. A root that is not a ConstraintLayout throws
      // ClassCastException at this point, but only once every earlier lookup has passed.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.materialToolbarAudioCutter;
      MaterialToolbar materialToolbarAudioCutter = ViewBindings.findChildViewById(rootView, id);
      if (materialToolbarAudioCutter == null) {
        break missingId;
      }

      id = R.id.rangeViewAudioCutter;
      // When the root came from inflate, this custom view was already constructed during
      // inflation. Any failure in its construction therefore surfaces from inflate, before bind
      // runs.
      RangeView rangeViewAudioCutter = ViewBindings.findChildViewById(rootView, id);
      if (rangeViewAudioCutter == null) {
        break missingId;
      }

      id = R.id.seekBarAudioCutter;
      AppCompatSeekBar seekBarAudioCutter = ViewBindings.findChildViewById(rootView, id);
      if (seekBarAudioCutter == null) {
        break missingId;
      }

      id = R.id.seekBarAudioCutterPreview;
      // This and seekBarAudioCutter share a type. If the two ids were swapped in code, both
      // lookups would still succeed and the fields would hold each other's views.
      AppCompatSeekBar seekBarAudioCutterPreview = ViewBindings.findChildViewById(rootView, id);
      if (seekBarAudioCutterPreview == null) {
        break missingId;
      }

      id = R.id.textViewAudioCutterCurrentTimeSeekBar;
      AppCompatTextView textViewAudioCutterCurrentTimeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (textViewAudioCutterCurrentTimeSeekBar == null) {
        break missingId;
      }

      id = R.id.textViewAudioCutterEndTime;
      AppCompatTextView textViewAudioCutterEndTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewAudioCutterEndTime == null) {
        break missingId;
      }

      id = R.id.textViewAudioCutterPlaybackSpeed;
      AppCompatTextView textViewAudioCutterPlaybackSpeed = ViewBindings.findChildViewById(rootView, id);
      if (textViewAudioCutterPlaybackSpeed == null) {
        break missingId;
      }

      id = R.id.textViewAudioCutterSelectedRangeTime;
      AppCompatTextView textViewAudioCutterSelectedRangeTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewAudioCutterSelectedRangeTime == null) {
        break missingId;
      }

      id = R.id.textViewAudioCutterStartTime;
      AppCompatTextView textViewAudioCutterStartTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewAudioCutterStartTime == null) {
        break missingId;
      }

      id = R.id.touchAreaConverter;
      FrameLayout touchAreaConverter = ViewBindings.findChildViewById(rootView, id);
      if (touchAreaConverter == null) {
        break missingId;
      }

      id = R.id.waveFormAudioCutter;
      // The last check; reaching the constructor call below proves every lookup above found its
      // view.
      WaveformSeekBar waveFormAudioCutter = ViewBindings.findChildViewById(rootView, id);
      if (waveFormAudioCutter == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, with the root passed both first and
      // again as main.
      return new ActivityAudioCutterBinding((ConstraintLayout) rootView, bannerContainer,
          buttonAudioCutterBackward, buttonAudioCutterDecreaseEndTime,
          buttonAudioCutterDecreaseStartTime, buttonAudioCutterForward,
          buttonAudioCutterIncreaseEndTime, buttonAudioCutterIncreaseStartTime,
          buttonAudioCutterPlaybackSpeed, buttonAudioCutterSave, buttonAudioCutterTrim,
          buttonAudioCutterTrimMiddle, buttonLottieAudioCutterPlayPause, buttonVideoCutterFade,
          cardViewAudioCutterPlayPause, constraintLayoutAudioCutterPlayControls,
          constraintLayoutAudioCutterRangeContainer, constraintLayoutAudioCutterTimeSelectedBar,
          constraintLayoutAudioCutterTrimBar, imageViewAudioCutterFadeIcon,
          linearLayoutSeekBarAudioCutter, main, materialToolbarAudioCutter, rangeViewAudioCutter,
          seekBarAudioCutter, seekBarAudioCutterPreview, textViewAudioCutterCurrentTimeSeekBar,
          textViewAudioCutterEndTime, textViewAudioCutterPlaybackSpeed,
          textViewAudioCutterSelectedRangeTime, textViewAudioCutterStartTime, touchAreaConverter,
          waveFormAudioCutter);
    }
    // Only a break from the block reaches this line, so id holds the failed lookup. For an absent
    // touchAreaConverter the message ends in package:id/touchAreaConverter.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so a caller that wants to handle a
    // layout lacking one of these views must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
