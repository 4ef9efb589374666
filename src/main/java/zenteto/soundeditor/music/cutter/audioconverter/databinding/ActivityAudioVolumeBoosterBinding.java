/*
 * Collects the views of the volume booster activity's layout into one object whose fields are
 * final and hold every looked-up view. Callers either inflate the layout through one of the two
 * inflate methods or pass an already inflated root to bind. Both paths end in bind, which finds
 * each required child by its resource ID in a fixed order and hands them all to the private
 * constructor. If any lookup comes back null, bind stops at that ID and throws a
 * NullPointerException naming the resource, so a constructed binding never holds a null view. The
 * root view must be a ConstraintLayout, because bind casts it.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;
import com.masoudss.lib.WaveformSeekBar;

import zenteto.soundeditor.music.cutter.audioconverter.R;

/**
 * Implements ViewBinding so generic code can reach the layout root through getRoot. Every other
 * view is exposed as a public final field and assigned once in the constructor.
 */
public final class ActivityAudioVolumeBoosterBinding implements ViewBinding {
  /**
   * Holds the same object as the public field main. It is private and is read only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bannerContainer;

  @NonNull
  public final AppCompatButton buttonAudioVolumeBoosterSave;

  @NonNull
  public final LottieAnimationView buttonLottieAudioVolumeBoosterPlayPause;

  @NonNull
  public final CardView cardViewAudioVolumeBooster;

  @NonNull
  public final CardView cardViewAudioVolumeBoosterCover;

  @NonNull
  public final CardView cardViewAudioVolumeBoosterPlayPause;

  @NonNull
  public final CardView cardViewAudioVolumeBoosterVolume;

  @NonNull
  public final ConstraintLayout constraintLayoutAudioVolumeBoosterInfo;

  @NonNull
  public final ConstraintLayout constraintLayoutAudioVolumeBoosterVolume;

  @NonNull
  public final ConstraintLayout constraintLayoutPlayerSeekBar;

  @NonNull
  public final AppCompatImageView imageViewAudioVolumeBoosterAudioCover;

  @NonNull
  public final AppCompatImageView imageViewAudioVolumeBoosterMusicNoteIcon;

  @NonNull
  public final AppCompatImageView imageViewAudioVolumeBoosterVolumeIcon;

  /**
   * Holds the root itself, cast to ConstraintLayout, rather than a child found by ID. It is
   * therefore the same reference that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MaterialToolbar materialToolbarAudioVolumeBooster;

  @NonNull
  public final AppCompatSeekBar seekBarPlayer;

  @NonNull
  public final AppCompatSeekBar seekbarAudioVolumeBoosterVolume;

  @NonNull
  public final AppCompatTextView textViewAudioVolumeBoosterInfo;

  @NonNull
  public final AppCompatTextView textViewAudioVolumeBoosterTitle;

  @NonNull
  public final AppCompatTextView textViewAudioVolumeBoosterVolumePercent;

  @NonNull
  public final AppCompatTextView textViewAudioVolumeBoosterVolumeTitle;

  @NonNull
  public final AppCompatTextView textViewPlayerEndTime;

  @NonNull
  public final AppCompatTextView textViewPlayerStartTime;

  @NonNull
  public final FrameLayout touchAreaConverter;

  /**
   * A waveform view from an outside library. Like the other fields, it is only located here, and
   * its data and listeners are set by whoever holds the binding.
   */
  @NonNull
  public final WaveformSeekBar waveformAudioVolumeBooster;

  /**
   * Stores its arguments and does nothing else. It is private, so instances come only from bind,
   * which has already rejected a null for every argument found by ID.
   */
  private ActivityAudioVolumeBoosterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bannerContainer, @NonNull AppCompatButton buttonAudioVolumeBoosterSave,
      @NonNull LottieAnimationView buttonLottieAudioVolumeBoosterPlayPause,
      @NonNull CardView cardViewAudioVolumeBooster, @NonNull CardView cardViewAudioVolumeBoosterCover,
      @NonNull CardView cardViewAudioVolumeBoosterPlayPause,
      @NonNull CardView cardViewAudioVolumeBoosterVolume,
      @NonNull ConstraintLayout constraintLayoutAudioVolumeBoosterInfo,
      @NonNull ConstraintLayout constraintLayoutAudioVolumeBoosterVolume,
      @NonNull ConstraintLayout constraintLayoutPlayerSeekBar,
      @NonNull AppCompatImageView imageViewAudioVolumeBoosterAudioCover,
      @NonNull AppCompatImageView imageViewAudioVolumeBoosterMusicNoteIcon,
      @NonNull AppCompatImageView imageViewAudioVolumeBoosterVolumeIcon,
      @NonNull ConstraintLayout main, @NonNull MaterialToolbar materialToolbarAudioVolumeBooster,
      @NonNull AppCompatSeekBar seekBarPlayer, @NonNull AppCompatSeekBar seekbarAudioVolumeBoosterVolume,
      @NonNull AppCompatTextView textViewAudioVolumeBoosterInfo,
      @NonNull AppCompatTextView textViewAudioVolumeBoosterTitle,
      @NonNull AppCompatTextView textViewAudioVolumeBoosterVolumePercent,
      @NonNull AppCompatTextView textViewAudioVolumeBoosterVolumeTitle,
      @NonNull AppCompatTextView textViewPlayerEndTime,
      @NonNull AppCompatTextView textViewPlayerStartTime,
      @NonNull FrameLayout touchAreaConverter,
      @NonNull WaveformSeekBar waveformAudioVolumeBooster) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.buttonAudioVolumeBoosterSave = buttonAudioVolumeBoosterSave;
    this.buttonLottieAudioVolumeBoosterPlayPause = buttonLottieAudioVolumeBoosterPlayPause;
    this.cardViewAudioVolumeBooster = cardViewAudioVolumeBooster;
    this.cardViewAudioVolumeBoosterCover = cardViewAudioVolumeBoosterCover;
    this.cardViewAudioVolumeBoosterPlayPause = cardViewAudioVolumeBoosterPlayPause;
    this.cardViewAudioVolumeBoosterVolume = cardViewAudioVolumeBoosterVolume;
    this.constraintLayoutAudioVolumeBoosterInfo = constraintLayoutAudioVolumeBoosterInfo;
    this.constraintLayoutAudioVolumeBoosterVolume = constraintLayoutAudioVolumeBoosterVolume;
    this.constraintLayoutPlayerSeekBar = constraintLayoutPlayerSeekBar;
    this.imageViewAudioVolumeBoosterAudioCover = imageViewAudioVolumeBoosterAudioCover;
    this.imageViewAudioVolumeBoosterMusicNoteIcon = imageViewAudioVolumeBoosterMusicNoteIcon;
    this.imageViewAudioVolumeBoosterVolumeIcon = imageViewAudioVolumeBoosterVolumeIcon;
    this.main = main;
    this.materialToolbarAudioVolumeBooster = materialToolbarAudioVolumeBooster;
    this.seekBarPlayer = seekBarPlayer;
    this.seekbarAudioVolumeBoosterVolume = seekbarAudioVolumeBoosterVolume;
    this.textViewAudioVolumeBoosterInfo = textViewAudioVolumeBoosterInfo;
    this.textViewAudioVolumeBoosterTitle = textViewAudioVolumeBoosterTitle;
    this.textViewAudioVolumeBoosterVolumePercent = textViewAudioVolumeBoosterVolumePercent;
    this.textViewAudioVolumeBoosterVolumeTitle = textViewAudioVolumeBoosterVolumeTitle;
    this.textViewPlayerEndTime = textViewPlayerEndTime;
    this.textViewPlayerStartTime = textViewPlayerStartTime;
    this.touchAreaConverter = touchAreaConverter;
    this.waveformAudioVolumeBooster = waveformAudioVolumeBooster;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that bind received, whether the caller supplied it or an inflate method
    // created it.
    return rootView;
  }

  @NonNull
  public static ActivityAudioVolumeBoosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. LayoutInflater then ignores the root's layout_
    // attributes, since there is no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioVolumeBoosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to LayoutInflater is always false, even when the caller asks to
    // attach. Passing parent still lets the root's layout params be generated for that parent
    // type, and the attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_audio_volume_booster, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true, because addView is called on
      // it directly. The view is added before binding, so it ends up in the parent even if bind
      // then throws for a missing child.
      parent.addView(root);
    }
    // Shares the lookup path with callers that inflated the layout themselves, so both routes
    // apply the same checks.
    return bind(root);
  }

  @NonNull
  public static ActivityAudioVolumeBoosterBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it still holds the ID that failed and can
    // name it in the exception.
    int id;
    // Labeled block used as an early exit. Any failed lookup breaks to the code after the block,
    // and only a run with every lookup succeeding reaches the return inside it.
    missingId: {
      id = R.id.bannerContainer;
      // findChildViewById searches the descendants of rootView for the ID. Its generic result is
      // cast to the declared local type on assignment, so a view of some other class under that ID
      // would raise a ClassCastException instead of taking the missing-ID path.
      RelativeLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      // The lookups run in the same order as the fields. Only the first missing view is reported,
      // even if several are absent.
      id = R.id.buttonAudioVolumeBoosterSave;
      AppCompatButton buttonAudioVolumeBoosterSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonAudioVolumeBoosterSave == null) {
        break missingId;
      }

      id = R.id.buttonLottieAudioVolumeBoosterPlayPause;
      LottieAnimationView buttonLottieAudioVolumeBoosterPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (buttonLottieAudioVolumeBoosterPlayPause == null) {
        break missingId;
      }

      id = R.id.cardViewAudioVolumeBooster;
      CardView cardViewAudioVolumeBooster = ViewBindings.findChildViewById(rootView, id);
      if (cardViewAudioVolumeBooster == null) {
        break missingId;
      }

      id = R.id.cardViewAudioVolumeBoosterCover;
      CardView cardViewAudioVolumeBoosterCover = ViewBindings.findChildViewById(rootView, id);
      if (cardViewAudioVolumeBoosterCover == null) {
        break missingId;
      }

      id = R.id.cardViewAudioVolumeBoosterPlayPause;
      CardView cardViewAudioVolumeBoosterPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (cardViewAudioVolumeBoosterPlayPause == null) {
        break missingId;
      }

      id = R.id.cardViewAudioVolumeBoosterVolume;
      CardView cardViewAudioVolumeBoosterVolume = ViewBindings.findChildViewById(rootView, id);
      if (cardViewAudioVolumeBoosterVolume == null) {
        break missingId;
      }

      id = R.id.constraintLayoutAudioVolumeBoosterInfo;
      ConstraintLayout constraintLayoutAudioVolumeBoosterInfo = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutAudioVolumeBoosterInfo == null) {
        break missingId;
      }

      id = R.id.constraintLayoutAudioVolumeBoosterVolume;
      ConstraintLayout constraintLayoutAudioVolumeBoosterVolume = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutAudioVolumeBoosterVolume == null) {
        break missingId;
      }

      id = R.id.constraintLayoutPlayerSeekBar;
      ConstraintLayout constraintLayoutPlayerSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutPlayerSeekBar == null) {
        break missingId;
      }

      id = R.id.imageViewAudioVolumeBoosterAudioCover;
      AppCompatImageView imageViewAudioVolumeBoosterAudioCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAudioVolumeBoosterAudioCover == null) {
        break missingId;
      }

      id = R.id.imageViewAudioVolumeBoosterMusicNoteIcon;
      AppCompatImageView imageViewAudioVolumeBoosterMusicNoteIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAudioVolumeBoosterMusicNoteIcon == null) {
        break missingId;
      }

      id = R.id.imageViewAudioVolumeBoosterVolumeIcon;
      AppCompatImageView imageViewAudioVolumeBoosterVolumeIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAudioVolumeBoosterVolumeIcon == null) {
        break missingId;
      }

      // No lookup happens here, so there is no null check and no break. If the root is not a
      // ConstraintLayout, the cast throws a ClassCastException before the remaining lookups run.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // The lookups after the root cast follow the same pattern. Each one records its ID first and
      // then breaks on null.
      id = R.id.materialToolbarAudioVolumeBooster;
      MaterialToolbar materialToolbarAudioVolumeBooster = ViewBindings.findChildViewById(rootView, id);
      if (materialToolbarAudioVolumeBooster == null) {
        break missingId;
      }

      id = R.id.seekBarPlayer;
      AppCompatSeekBar seekBarPlayer = ViewBindings.findChildViewById(rootView, id);
      if (seekBarPlayer == null) {
        break missingId;
      }

      id = R.id.seekbarAudioVolumeBoosterVolume;
      AppCompatSeekBar seekbarAudioVolumeBoosterVolume = ViewBindings.findChildViewById(rootView, id);
      if (seekbarAudioVolumeBoosterVolume == null) {
        break missingId;
      }

      id = R.id.textViewAudioVolumeBoosterInfo;
      AppCompatTextView textViewAudioVolumeBoosterInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewAudioVolumeBoosterInfo == null) {
        break missingId;
      }

      id = R.id.textViewAudioVolumeBoosterTitle;
      AppCompatTextView textViewAudioVolumeBoosterTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewAudioVolumeBoosterTitle == null) {
        break missingId;
      }

      id = R.id.textViewAudioVolumeBoosterVolumePercent;
      AppCompatTextView textViewAudioVolumeBoosterVolumePercent = ViewBindings.findChildViewById(rootView, id);
      if (textViewAudioVolumeBoosterVolumePercent == null) {
        break missingId;
      }

      id = R.id.textViewAudioVolumeBoosterVolumeTitle;
      AppCompatTextView textViewAudioVolumeBoosterVolumeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewAudioVolumeBoosterVolumeTitle == null) {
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

      // Found and null-checked like every other child. The binding does not attach any behaviour
      // to it.
      id = R.id.touchAreaConverter;
      FrameLayout touchAreaConverter = ViewBindings.findChildViewById(rootView, id);
      if (touchAreaConverter == null) {
        break missingId;
      }

      id = R.id.waveformAudioVolumeBooster;
      WaveformSeekBar waveformAudioVolumeBooster = ViewBindings.findChildViewById(rootView, id);
      if (waveformAudioVolumeBooster == null) {
        break missingId;
      }

      // Reached only when all 24 lookups returned a view. rootView is cast a second time here for
      // the private rootView field, while main carries the earlier cast. Both refer to the same
      // object.
      return new ActivityAudioVolumeBoosterBinding((ConstraintLayout) rootView, bannerContainer,
          buttonAudioVolumeBoosterSave, buttonLottieAudioVolumeBoosterPlayPause,
          cardViewAudioVolumeBooster, cardViewAudioVolumeBoosterCover,
          cardViewAudioVolumeBoosterPlayPause, cardViewAudioVolumeBoosterVolume,
          constraintLayoutAudioVolumeBoosterInfo, constraintLayoutAudioVolumeBoosterVolume,
          constraintLayoutPlayerSeekBar, imageViewAudioVolumeBoosterAudioCover,
          imageViewAudioVolumeBoosterMusicNoteIcon, imageViewAudioVolumeBoosterVolumeIcon, main,
          materialToolbarAudioVolumeBooster, seekBarPlayer, seekbarAudioVolumeBoosterVolume,
          textViewAudioVolumeBoosterInfo, textViewAudioVolumeBoosterTitle,
          textViewAudioVolumeBoosterVolumePercent, textViewAudioVolumeBoosterVolumeTitle,
          textViewPlayerEndTime, textViewPlayerStartTime, touchAreaConverter,
          waveformAudioVolumeBooster);
    }
    // getResourceName turns the numeric ID into a readable name in package:type/entry form. For
    // example, a layout lacking the waveform view would yield a name ending in
    // id/waveformAudioVolumeBooster.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as a NullPointerException whose message names the absent view. It is
    // thrown for the first missing ID, after every earlier lookup has succeeded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
