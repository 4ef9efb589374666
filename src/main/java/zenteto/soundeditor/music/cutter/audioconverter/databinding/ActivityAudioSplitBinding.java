/*
 * Connects the audio-split screen's inflated layout to typed, final view references, so screen
 * code can reach each widget without doing its own lookups. Creation runs one way: inflate builds
 * the view tree from R.layout.activity_audio_split, then hands its root to bind. bind looks up
 * each child by ID, casts it to its declared widget class and passes them all to the private
 * constructor. bind can also be called directly on a tree inflated elsewhere, as long as that
 * tree's root is a ConstraintLayout and contains every looked-up ID. Once built, the object holds
 * no state beyond these references and exposes the root through getRoot.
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
 * Implements ViewBinding so callers get the root through getRoot. Every field is final and
 * assigned once in the constructor, so a binding stays tied to the single view tree it was built
 * from.
 */
public final class ActivityAudioSplitBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and returned by getRoot. bind produces it by casting the
   * view it was given, so it is the same object as the public field main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first in bind, so when it is missing the exception names it even if other IDs are
   * missing too.
   */
  @NonNull
  public final RelativeLayout bannerContainer;

  @NonNull
  public final AppCompatImageView buttonAudioSplitBackward;

  @NonNull
  public final AppCompatImageView buttonAudioSplitDecreaseSplitTime;

  @NonNull
  public final AppCompatImageView buttonAudioSplitForward;

  @NonNull
  public final AppCompatImageView buttonAudioSplitIncreaseSplitTime;

  /**
   * The lookup in bind is typed, so the layout must declare an AppCompatButton or a subclass at
   * this ID; a view of another class makes bind throw ClassCastException rather than the
   * missing-view exception.
   */
  @NonNull
  public final AppCompatButton buttonAudioSplitSave;

  /**
   * Lottie animation views that bind stores exactly as inflated, without starting, stopping or
   * configuring any animation; the layout must place a LottieAnimationView or subclass at each of
   * these IDs.
   */
  @NonNull
  public final LottieAnimationView buttonLottieAudioSplitPartOnePlayPause;

  @NonNull
  public final LottieAnimationView buttonLottieAudioSplitPartTwoPlayPause;

  @NonNull
  public final LottieAnimationView buttonLottieAudioSplitPlayPause;

  @NonNull
  public final CardView cardViewAudioSplitPartOnePlayPause;

  @NonNull
  public final CardView cardViewAudioSplitPartTwoPlayPause;

  @NonNull
  public final CardView cardViewAudioSplitPlayPause;

  @NonNull
  public final CardView cardViewAudioSplitTime;

  @NonNull
  public final ConstraintLayout constraintLayoutAudioSplitPartOne;

  @NonNull
  public final ConstraintLayout constraintLayoutAudioSplitPartTwo;

  @NonNull
  public final ConstraintLayout constraintLayoutAudioSplitPlayControls;

  @NonNull
  public final ConstraintLayout constraintLayoutAudioSplitRangeContainer;

  @NonNull
  public final ConstraintLayout constraintLayoutPlayerSeekBar;

  @NonNull
  public final ConstraintLayout constraintLayoutPlayerSeekBarPartOne;

  @NonNull
  public final ConstraintLayout constraintLayoutPlayerSeekBarPartTwo;

  @NonNull
  public final AppCompatImageView imageViewCircleLeft;

  @NonNull
  public final AppCompatImageView imageViewCircleRight;

  /**
   * main is not looked up by ID: bind fills it with the root view itself cast to ConstraintLayout,
   * so main and getRoot() return the same instance.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MaterialToolbar materialToolbarAudioSplit;

  /**
   * bind reads none of these seek bars' values, so their ranges and progress are whatever the
   * layout declares until other code changes them.
   */
  @NonNull
  public final AppCompatSeekBar seekBarAudioSplitPreview;

  @NonNull
  public final AppCompatSeekBar seekBarPlayer;

  @NonNull
  public final AppCompatSeekBar seekBarPlayerPartOne;

  @NonNull
  public final AppCompatSeekBar seekBarPlayerPartTwo;

  /**
   * bind looks up the text views in the same order as these fields, and that order decides which
   * one is named in the exception when several are missing.
   */
  @NonNull
  public final AppCompatTextView textViewAudioSplitEndTime;

  @NonNull
  public final AppCompatTextView textViewAudioSplitPartOneTitle;

  @NonNull
  public final AppCompatTextView textViewAudioSplitPartTwoTitle;

  @NonNull
  public final AppCompatTextView textViewAudioSplitStartTime;

  @NonNull
  public final AppCompatTextView textViewAudioSplitTime;

  @NonNull
  public final AppCompatTextView textViewPlayerEndTime;

  @NonNull
  public final AppCompatTextView textViewPlayerEndTimePartOne;

  @NonNull
  public final AppCompatTextView textViewPlayerEndTimePartTwo;

  @NonNull
  public final AppCompatTextView textViewPlayerStartTime;

  @NonNull
  public final AppCompatTextView textViewPlayerStartTimePartOne;

  @NonNull
  public final AppCompatTextView textViewPlayerStartTimePartTwo;

  /**
   * Declared as FrameLayout, so the layout must put a FrameLayout or subclass at this ID; bind
   * stores it without adding listeners or changing any of its properties.
   */
  @NonNull
  public final FrameLayout touchAreaConverter;

  /**
   * Declared with the base View type, so the lookup accepts any widget class the layout places at
   * these IDs, and only a missing ID makes bind fail.
   */
  @NonNull
  public final View viewAudioSplitPartOne;

  @NonNull
  public final View viewAudioSplitPartTwo;

  /**
   * WaveformSeekBar comes from the com.masoudss.lib library. It is the last view bind looks up, so
   * reaching its check means every earlier ID was found.
   */
  @NonNull
  public final WaveformSeekBar waveFormAudioSplit;

  private ActivityAudioSplitBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bannerContainer, @NonNull AppCompatImageView buttonAudioSplitBackward,
      @NonNull AppCompatImageView buttonAudioSplitDecreaseSplitTime,
      @NonNull AppCompatImageView buttonAudioSplitForward,
      @NonNull AppCompatImageView buttonAudioSplitIncreaseSplitTime,
      @NonNull AppCompatButton buttonAudioSplitSave,
      @NonNull LottieAnimationView buttonLottieAudioSplitPartOnePlayPause,
      @NonNull LottieAnimationView buttonLottieAudioSplitPartTwoPlayPause,
      @NonNull LottieAnimationView buttonLottieAudioSplitPlayPause,
      @NonNull CardView cardViewAudioSplitPartOnePlayPause,
      @NonNull CardView cardViewAudioSplitPartTwoPlayPause,
      @NonNull CardView cardViewAudioSplitPlayPause, @NonNull CardView cardViewAudioSplitTime,
      @NonNull ConstraintLayout constraintLayoutAudioSplitPartOne,
      @NonNull ConstraintLayout constraintLayoutAudioSplitPartTwo,
      @NonNull ConstraintLayout constraintLayoutAudioSplitPlayControls,
      @NonNull ConstraintLayout constraintLayoutAudioSplitRangeContainer,
      @NonNull ConstraintLayout constraintLayoutPlayerSeekBar,
      @NonNull ConstraintLayout constraintLayoutPlayerSeekBarPartOne,
      @NonNull ConstraintLayout constraintLayoutPlayerSeekBarPartTwo,
      @NonNull AppCompatImageView imageViewCircleLeft,
      @NonNull AppCompatImageView imageViewCircleRight, @NonNull ConstraintLayout main,
      @NonNull MaterialToolbar materialToolbarAudioSplit,
      @NonNull AppCompatSeekBar seekBarAudioSplitPreview, @NonNull AppCompatSeekBar seekBarPlayer,
      @NonNull AppCompatSeekBar seekBarPlayerPartOne,
      @NonNull AppCompatSeekBar seekBarPlayerPartTwo,
      @NonNull AppCompatTextView textViewAudioSplitEndTime,
      @NonNull AppCompatTextView textViewAudioSplitPartOneTitle,
      @NonNull AppCompatTextView textViewAudioSplitPartTwoTitle,
      @NonNull AppCompatTextView textViewAudioSplitStartTime,
      @NonNull AppCompatTextView textViewAudioSplitTime,
      @NonNull AppCompatTextView textViewPlayerEndTime,
      @NonNull AppCompatTextView textViewPlayerEndTimePartOne,
      @NonNull AppCompatTextView textViewPlayerEndTimePartTwo,
      @NonNull AppCompatTextView textViewPlayerStartTime,
      @NonNull AppCompatTextView textViewPlayerStartTimePartOne,
      @NonNull AppCompatTextView textViewPlayerStartTimePartTwo,
      @NonNull FrameLayout touchAreaConverter, @NonNull View viewAudioSplitPartOne,
      @NonNull View viewAudioSplitPartTwo, @NonNull WaveformSeekBar waveFormAudioSplit) {
    // Each field takes the argument of the same name. The parameter order must match the argument
    // order in bind's return statement, because many parameters share a type and a swapped pair
    // would still compile.
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.buttonAudioSplitBackward = buttonAudioSplitBackward;
    this.buttonAudioSplitDecreaseSplitTime = buttonAudioSplitDecreaseSplitTime;
    this.buttonAudioSplitForward = buttonAudioSplitForward;
    this.buttonAudioSplitIncreaseSplitTime = buttonAudioSplitIncreaseSplitTime;
    this.buttonAudioSplitSave = buttonAudioSplitSave;
    this.buttonLottieAudioSplitPartOnePlayPause = buttonLottieAudioSplitPartOnePlayPause;
    this.buttonLottieAudioSplitPartTwoPlayPause = buttonLottieAudioSplitPartTwoPlayPause;
    this.buttonLottieAudioSplitPlayPause = buttonLottieAudioSplitPlayPause;
    this.cardViewAudioSplitPartOnePlayPause = cardViewAudioSplitPartOnePlayPause;
    this.cardViewAudioSplitPartTwoPlayPause = cardViewAudioSplitPartTwoPlayPause;
    this.cardViewAudioSplitPlayPause = cardViewAudioSplitPlayPause;
    this.cardViewAudioSplitTime = cardViewAudioSplitTime;
    this.constraintLayoutAudioSplitPartOne = constraintLayoutAudioSplitPartOne;
    this.constraintLayoutAudioSplitPartTwo = constraintLayoutAudioSplitPartTwo;
    this.constraintLayoutAudioSplitPlayControls = constraintLayoutAudioSplitPlayControls;
    this.constraintLayoutAudioSplitRangeContainer = constraintLayoutAudioSplitRangeContainer;
    this.constraintLayoutPlayerSeekBar = constraintLayoutPlayerSeekBar;
    this.constraintLayoutPlayerSeekBarPartOne = constraintLayoutPlayerSeekBarPartOne;
    this.constraintLayoutPlayerSeekBarPartTwo = constraintLayoutPlayerSeekBarPartTwo;
    this.imageViewCircleLeft = imageViewCircleLeft;
    this.imageViewCircleRight = imageViewCircleRight;
    this.main = main;
    this.materialToolbarAudioSplit = materialToolbarAudioSplit;
    this.seekBarAudioSplitPreview = seekBarAudioSplitPreview;
    this.seekBarPlayer = seekBarPlayer;
    this.seekBarPlayerPartOne = seekBarPlayerPartOne;
    this.seekBarPlayerPartTwo = seekBarPlayerPartTwo;
    this.textViewAudioSplitEndTime = textViewAudioSplitEndTime;
    this.textViewAudioSplitPartOneTitle = textViewAudioSplitPartOneTitle;
    this.textViewAudioSplitPartTwoTitle = textViewAudioSplitPartTwoTitle;
    this.textViewAudioSplitStartTime = textViewAudioSplitStartTime;
    this.textViewAudioSplitTime = textViewAudioSplitTime;
    this.textViewPlayerEndTime = textViewPlayerEndTime;
    this.textViewPlayerEndTimePartOne = textViewPlayerEndTimePartOne;
    this.textViewPlayerEndTimePartTwo = textViewPlayerEndTimePartTwo;
    this.textViewPlayerStartTime = textViewPlayerStartTime;
    this.textViewPlayerStartTimePartOne = textViewPlayerStartTimePartOne;
    this.textViewPlayerStartTimePartTwo = textViewPlayerStartTimePartTwo;
    this.touchAreaConverter = touchAreaConverter;
    this.viewAudioSplitPartOne = viewAudioSplitPartOne;
    this.viewAudioSplitPartTwo = viewAudioSplitPartTwo;
    this.waveFormAudioSplit = waveFormAudioSplit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload for when no parent is known: it passes a null parent and false, so the returned tree
   * is detached and its root gets no layout params from a parent container.
   */
  @NonNull
  public static ActivityAudioSplitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step. Passing attachToParent as true requires a
   * non-null parent, because the method then calls parent.addView on it.
   */
  @NonNull
  public static ActivityAudioSplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is requested. parent is still
    // passed so the inflater can build layout params for the root from it, and attaching is done
    // by hand below. This keeps root pointing at the layout's own root rather than at parent,
    // which is the view bind expects.
    View root = inflater.inflate(R.layout.activity_audio_split, parent, false);
    if (attachToParent) {
      // Adding after inflation places the root after any children parent already holds.
      parent.addView(root);
    }
    // bind runs after any attaching, so when an ID is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAudioSplitBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the code after
    // the block, with id still holding the ID that failed; the return is the only normal way out
    // of the block.
    missingId: {
      // Each step stores the ID in id before the lookup, so a break leaves id set to the failing
      // ID; reversing the two statements would report the previous, already found ID instead.
      id = R.id.bannerContainer;
      RelativeLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.buttonAudioSplitBackward;
      // findChildViewById returns a generic type inferred from the variable, so the cast to
      // AppCompatImageView happens on this assignment.
      AppCompatImageView buttonAudioSplitBackward = ViewBindings.findChildViewById(rootView, id);
      if (buttonAudioSplitBackward == null) {
        break missingId;
      }

      id = R.id.buttonAudioSplitDecreaseSplitTime;
      AppCompatImageView buttonAudioSplitDecreaseSplitTime = ViewBindings.findChildViewById(rootView, id);
      if (buttonAudioSplitDecreaseSplitTime == null) {
        break missingId;
      }

      id = R.id.buttonAudioSplitForward;
      AppCompatImageView buttonAudioSplitForward = ViewBindings.findChildViewById(rootView, id);
      if (buttonAudioSplitForward == null) {
        break missingId;
      }

      id = R.id.buttonAudioSplitIncreaseSplitTime;
      AppCompatImageView buttonAudioSplitIncreaseSplitTime = ViewBindings.findChildViewById(rootView, id);
      if (buttonAudioSplitIncreaseSplitTime == null) {
        break missingId;
      }

      id = R.id.buttonAudioSplitSave;
      AppCompatButton buttonAudioSplitSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonAudioSplitSave == null) {
        break missingId;
      }

      id = R.id.buttonLottieAudioSplitPartOnePlayPause;
      LottieAnimationView buttonLottieAudioSplitPartOnePlayPause = ViewBindings.findChildViewById(rootView, id);
      if (buttonLottieAudioSplitPartOnePlayPause == null) {
        break missingId;
      }

      id = R.id.buttonLottieAudioSplitPartTwoPlayPause;
      LottieAnimationView buttonLottieAudioSplitPartTwoPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (buttonLottieAudioSplitPartTwoPlayPause == null) {
        break missingId;
      }

      id = R.id.buttonLottieAudioSplitPlayPause;
      LottieAnimationView buttonLottieAudioSplitPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (buttonLottieAudioSplitPlayPause == null) {
        break missingId;
      }

      id = R.id.cardViewAudioSplitPartOnePlayPause;
      CardView cardViewAudioSplitPartOnePlayPause = ViewBindings.findChildViewById(rootView, id);
      if (cardViewAudioSplitPartOnePlayPause == null) {
        break missingId;
      }

      id = R.id.cardViewAudioSplitPartTwoPlayPause;
      CardView cardViewAudioSplitPartTwoPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (cardViewAudioSplitPartTwoPlayPause == null) {
        break missingId;
      }

      id = R.id.cardViewAudioSplitPlayPause;
      CardView cardViewAudioSplitPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (cardViewAudioSplitPlayPause == null) {
        break missingId;
      }

      id = R.id.cardViewAudioSplitTime;
      CardView cardViewAudioSplitTime = ViewBindings.findChildViewById(rootView, id);
      if (cardViewAudioSplitTime == null) {
        break missingId;
      }

      id = R.id.constraintLayoutAudioSplitPartOne;
      ConstraintLayout constraintLayoutAudioSplitPartOne = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutAudioSplitPartOne == null) {
        break missingId;
      }

      id = R.id.constraintLayoutAudioSplitPartTwo;
      ConstraintLayout constraintLayoutAudioSplitPartTwo = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutAudioSplitPartTwo == null) {
        break missingId;
      }

      id = R.id.constraintLayoutAudioSplitPlayControls;
      ConstraintLayout constraintLayoutAudioSplitPlayControls = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutAudioSplitPlayControls == null) {
        break missingId;
      }

      id = R.id.constraintLayoutAudioSplitRangeContainer;
      ConstraintLayout constraintLayoutAudioSplitRangeContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutAudioSplitRangeContainer == null) {
        break missingId;
      }

      id = R.id.constraintLayoutPlayerSeekBar;
      ConstraintLayout constraintLayoutPlayerSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutPlayerSeekBar == null) {
        break missingId;
      }

      id = R.id.constraintLayoutPlayerSeekBarPartOne;
      ConstraintLayout constraintLayoutPlayerSeekBarPartOne = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutPlayerSeekBarPartOne == null) {
        break missingId;
      }

      id = R.id.constraintLayoutPlayerSeekBarPartTwo;
      ConstraintLayout constraintLayoutPlayerSeekBarPartTwo = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutPlayerSeekBarPartTwo == null) {
        break missingId;
      }

      id = R.id.imageViewCircleLeft;
      AppCompatImageView imageViewCircleLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCircleLeft == null) {
        break missingId;
      }

      id = R.id.imageViewCircleRight;
      AppCompatImageView imageViewCircleRight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCircleRight == null) {
        break missingId;
      }

      // The root itself is reused for main without a lookup, so no ID check applies. If the root
      // is not a ConstraintLayout, this cast throws ClassCastException, but only after all the
      // lookups above have succeeded, since a missing earlier ID breaks out first.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.materialToolbarAudioSplit;
      MaterialToolbar materialToolbarAudioSplit = ViewBindings.findChildViewById(rootView, id);
      if (materialToolbarAudioSplit == null) {
        break missingId;
      }

      id = R.id.seekBarAudioSplitPreview;
      AppCompatSeekBar seekBarAudioSplitPreview = ViewBindings.findChildViewById(rootView, id);
      if (seekBarAudioSplitPreview == null) {
        break missingId;
      }

      // Worked example: if the layout lacks seekBarPlayer, every lookup above succeeds, id becomes
      // R.id.seekBarPlayer and the null check breaks out. The code after the block then throws
      // with a message naming seekBarPlayer, and no later lookup runs.
      id = R.id.seekBarPlayer;
      AppCompatSeekBar seekBarPlayer = ViewBindings.findChildViewById(rootView, id);
      if (seekBarPlayer == null) {
        break missingId;
      }

      id = R.id.seekBarPlayerPartOne;
      AppCompatSeekBar seekBarPlayerPartOne = ViewBindings.findChildViewById(rootView, id);
      if (seekBarPlayerPartOne == null) {
        break missingId;
      }

      id = R.id.seekBarPlayerPartTwo;
      AppCompatSeekBar seekBarPlayerPartTwo = ViewBindings.findChildViewById(rootView, id);
      if (seekBarPlayerPartTwo == null) {
        break missingId;
      }

      id = R.id.textViewAudioSplitEndTime;
      AppCompatTextView textViewAudioSplitEndTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewAudioSplitEndTime == null) {
        break missingId;
      }

      id = R.id.textViewAudioSplitPartOneTitle;
      AppCompatTextView textViewAudioSplitPartOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewAudioSplitPartOneTitle == null) {
        break missingId;
      }

      id = R.id.textViewAudioSplitPartTwoTitle;
      AppCompatTextView textViewAudioSplitPartTwoTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewAudioSplitPartTwoTitle == null) {
        break missingId;
      }

      id = R.id.textViewAudioSplitStartTime;
      AppCompatTextView textViewAudioSplitStartTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewAudioSplitStartTime == null) {
        break missingId;
      }

      id = R.id.textViewAudioSplitTime;
      AppCompatTextView textViewAudioSplitTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewAudioSplitTime == null) {
        break missingId;
      }

      id = R.id.textViewPlayerEndTime;
      AppCompatTextView textViewPlayerEndTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlayerEndTime == null) {
        break missingId;
      }

      id = R.id.textViewPlayerEndTimePartOne;
      AppCompatTextView textViewPlayerEndTimePartOne = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlayerEndTimePartOne == null) {
        break missingId;
      }

      id = R.id.textViewPlayerEndTimePartTwo;
      AppCompatTextView textViewPlayerEndTimePartTwo = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlayerEndTimePartTwo == null) {
        break missingId;
      }

      id = R.id.textViewPlayerStartTime;
      AppCompatTextView textViewPlayerStartTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlayerStartTime == null) {
        break missingId;
      }

      id = R.id.textViewPlayerStartTimePartOne;
      AppCompatTextView textViewPlayerStartTimePartOne = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlayerStartTimePartOne == null) {
        break missingId;
      }

      id = R.id.textViewPlayerStartTimePartTwo;
      AppCompatTextView textViewPlayerStartTimePartTwo = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlayerStartTimePartTwo == null) {
        break missingId;
      }

      // Ordering across all lookups matters only for reporting: with several IDs absent, the
      // earliest one in this sequence is the one named.
      id = R.id.touchAreaConverter;
      FrameLayout touchAreaConverter = ViewBindings.findChildViewById(rootView, id);
      if (touchAreaConverter == null) {
        break missingId;
      }

      id = R.id.viewAudioSplitPartOne;
      View viewAudioSplitPartOne = ViewBindings.findChildViewById(rootView, id);
      if (viewAudioSplitPartOne == null) {
        break missingId;
      }

      id = R.id.viewAudioSplitPartTwo;
      View viewAudioSplitPartTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewAudioSplitPartTwo == null) {
        break missingId;
      }

      // This is the last lookup; passing its check means all references are non-null.
      id = R.id.waveFormAudioSplit;
      WaveformSeekBar waveFormAudioSplit = ViewBindings.findChildViewById(rootView, id);
      if (waveFormAudioSplit == null) {
        break missingId;
      }

      // The cast here repeats the one made for main, so rootView and main receive the same object.
      // The arguments must keep the constructor's parameter order.
      return new ActivityAudioSplitBinding((ConstraintLayout) rootView, bannerContainer,
          buttonAudioSplitBackward, buttonAudioSplitDecreaseSplitTime, buttonAudioSplitForward,
          buttonAudioSplitIncreaseSplitTime, buttonAudioSplitSave,
          buttonLottieAudioSplitPartOnePlayPause, buttonLottieAudioSplitPartTwoPlayPause,
          buttonLottieAudioSplitPlayPause, cardViewAudioSplitPartOnePlayPause,
          cardViewAudioSplitPartTwoPlayPause, cardViewAudioSplitPlayPause, cardViewAudioSplitTime,
          constraintLayoutAudioSplitPartOne, constraintLayoutAudioSplitPartTwo,
          constraintLayoutAudioSplitPlayControls, constraintLayoutAudioSplitRangeContainer,
          constraintLayoutPlayerSeekBar, constraintLayoutPlayerSeekBarPartOne,
          constraintLayoutPlayerSeekBarPartTwo, imageViewCircleLeft, imageViewCircleRight, main,
          materialToolbarAudioSplit, seekBarAudioSplitPreview, seekBarPlayer, seekBarPlayerPartOne,
          seekBarPlayerPartTwo, textViewAudioSplitEndTime, textViewAudioSplitPartOneTitle,
          textViewAudioSplitPartTwoTitle, textViewAudioSplitStartTime, textViewAudioSplitTime,
          textViewPlayerEndTime, textViewPlayerEndTimePartOne, textViewPlayerEndTimePartTwo,
          textViewPlayerStartTime, textViewPlayerStartTimePartOne, textViewPlayerStartTimePartTwo,
          touchAreaConverter, viewAudioSplitPartOne, viewAudioSplitPartTwo, waveFormAudioSplit);
    }
    // Reached only through a break. getResourceName turns the numeric ID back into its full
    // resource name, in the form package:id/entry, so the message is readable instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers of bind and inflate never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
