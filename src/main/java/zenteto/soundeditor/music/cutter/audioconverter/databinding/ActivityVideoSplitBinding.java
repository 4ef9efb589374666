/*
 * Wires the video split screen's layout to typed view references: inflate builds the view tree
 * from the activity_video_split layout, and bind finds each required child by id, checks it is
 * present, and hands all of them to a private constructor that stores them in final fields.
 * getRoot then returns the root layout to be set as the screen's content. Lookups run one after
 * another in a single labeled block, and a shared id variable records which one failed, so the
 * first absent view stops binding with an exception naming that id.
 */
package zenteto.soundeditor.music.cutter.audioconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;

import zenteto.soundeditor.music.cutter.audioconverter.R;

/**
 * Holds one final reference per id in the layout; instances come only from bind (directly or
 * through inflate), so a caller always gets either a fully populated object or an exception.
 */
public final class ActivityVideoSplitBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; bind casts the view it receives, so
   * the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field from here on holds the view whose id matches its name; bind rejects the
   * layout if any is absent, so none is null after construction and none can be reassigned.
   */
  @NonNull
  public final RelativeLayout bannerContainer;

  @NonNull
  public final LottieAnimationView buttonLottieVideoSplitPlayPause;

  @NonNull
  public final AppCompatButton buttonVideoSplitAddPoint;

  @NonNull
  public final AppCompatImageView buttonVideoSplitDecreaseSplitTime;

  @NonNull
  public final AppCompatImageView buttonVideoSplitIncreaseSplitTime;

  @NonNull
  public final AppCompatButton buttonVideoSplitSave;

  @NonNull
  public final AppCompatImageView buttonVideoSplitSkipNext;

  @NonNull
  public final AppCompatImageView buttonVideoSplitSkipPrevious;

  @NonNull
  public final CardView cardViewVideoSplitPlayPause;

  @NonNull
  public final CardView cardViewVideoSplitTime;

  @NonNull
  public final ConstraintLayout constrainLayoutVideoSplitRangeContainer;

  @NonNull
  public final ConstraintLayout constraintLayoutVideoSplitPlayControls;

  @NonNull
  public final AppCompatImageView imageViewCircleLeft;

  @NonNull
  public final AppCompatImageView imageViewCircleRight;

  @NonNull
  public final LinearLayout linearLayoutImages;

  @NonNull
  public final LinearLayoutCompat linearLayoutVideoSplitDropSeekbar;

  /**
   * Same object as rootView, exposed publicly because the root element carries this id; bind takes
   * it from the cast root rather than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MaterialToolbar materialToolbarVideoSplit;

  @NonNull
  public final RelativeLayout relativeLayoutVideoSplit;

  @NonNull
  public final RelativeLayout relativeLayoutVideoSplitForAdd;

  @NonNull
  public final AppCompatSeekBar seekBarDropVideoSplit;

  @NonNull
  public final AppCompatSeekBar seekBarVideoSplit;

  @NonNull
  public final AppCompatSeekBar seekBarVideoSplitPreview;

  @NonNull
  public final AppCompatTextView textViewVideoSplitCurrentTime;

  @NonNull
  public final AppCompatTextView textViewVideoSplitEndTime;

  @NonNull
  public final AppCompatTextView textViewVideoSplitStartTime;

  @NonNull
  public final AppCompatTextView textViewVideoSplitTime;

  @NonNull
  public final FrameLayout touchAreaConverter;

  /**
   * Seven image views are bound one by one, not as an array, so adding another slot means a new
   * field, constructor parameter, lookup block and argument at the return in bind.
   */
  @NonNull
  public final AppCompatImageView videoImage1;

  @NonNull
  public final AppCompatImageView videoImage2;

  @NonNull
  public final AppCompatImageView videoImage3;

  @NonNull
  public final AppCompatImageView videoImage4;

  @NonNull
  public final AppCompatImageView videoImage5;

  @NonNull
  public final AppCompatImageView videoImage6;

  @NonNull
  public final AppCompatImageView videoImage7;

  /**
   * Media3 player view for showing video; the binding only stores it and leaves attaching a player
   * to the caller.
   */
  @NonNull
  public final PlayerView videoSplitPlayerView;

  /**
   * Declared as plain View, so any view class at this id satisfies the lookup; typed fields
   * instead fail with ClassCastException if the layout holds a different class.
   */
  @NonNull
  public final View viewVideoSplitPartOne;

  @NonNull
  public final View viewVideoSplitPartTwo;

  /**
   * Private and called only from bind after every lookup succeeded; many parameters share a type,
   * so their order must match the argument list at the end of bind exactly, or views would compile
   * but land in the wrong fields.
   */
  private ActivityVideoSplitBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bannerContainer,
      @NonNull LottieAnimationView buttonLottieVideoSplitPlayPause,
      @NonNull AppCompatButton buttonVideoSplitAddPoint,
      @NonNull AppCompatImageView buttonVideoSplitDecreaseSplitTime,
      @NonNull AppCompatImageView buttonVideoSplitIncreaseSplitTime,
      @NonNull AppCompatButton buttonVideoSplitSave,
      @NonNull AppCompatImageView buttonVideoSplitSkipNext,
      @NonNull AppCompatImageView buttonVideoSplitSkipPrevious,
      @NonNull CardView cardViewVideoSplitPlayPause, @NonNull CardView cardViewVideoSplitTime,
      @NonNull ConstraintLayout constrainLayoutVideoSplitRangeContainer,
      @NonNull ConstraintLayout constraintLayoutVideoSplitPlayControls,
      @NonNull AppCompatImageView imageViewCircleLeft,
      @NonNull AppCompatImageView imageViewCircleRight, @NonNull LinearLayout linearLayoutImages,
      @NonNull LinearLayoutCompat linearLayoutVideoSplitDropSeekbar,
      @NonNull ConstraintLayout main, @NonNull MaterialToolbar materialToolbarVideoSplit,
      @NonNull RelativeLayout relativeLayoutVideoSplit,
      @NonNull RelativeLayout relativeLayoutVideoSplitForAdd,
      @NonNull AppCompatSeekBar seekBarDropVideoSplit,
      @NonNull AppCompatSeekBar seekBarVideoSplit,
      @NonNull AppCompatSeekBar seekBarVideoSplitPreview,
      @NonNull AppCompatTextView textViewVideoSplitCurrentTime,
      @NonNull AppCompatTextView textViewVideoSplitEndTime,
      @NonNull AppCompatTextView textViewVideoSplitStartTime,
      @NonNull AppCompatTextView textViewVideoSplitTime, @NonNull FrameLayout touchAreaConverter,
      @NonNull AppCompatImageView videoImage1, @NonNull AppCompatImageView videoImage2,
      @NonNull AppCompatImageView videoImage3, @NonNull AppCompatImageView videoImage4,
      @NonNull AppCompatImageView videoImage5, @NonNull AppCompatImageView videoImage6,
      @NonNull AppCompatImageView videoImage7, @NonNull PlayerView videoSplitPlayerView,
      @NonNull View viewVideoSplitPartOne, @NonNull View viewVideoSplitPartTwo) {
    // Plain field copies with no checks; the non-null guarantee comes entirely from bind's
    // lookups.
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.buttonLottieVideoSplitPlayPause = buttonLottieVideoSplitPlayPause;
    this.buttonVideoSplitAddPoint = buttonVideoSplitAddPoint;
    this.buttonVideoSplitDecreaseSplitTime = buttonVideoSplitDecreaseSplitTime;
    this.buttonVideoSplitIncreaseSplitTime = buttonVideoSplitIncreaseSplitTime;
    this.buttonVideoSplitSave = buttonVideoSplitSave;
    this.buttonVideoSplitSkipNext = buttonVideoSplitSkipNext;
    this.buttonVideoSplitSkipPrevious = buttonVideoSplitSkipPrevious;
    this.cardViewVideoSplitPlayPause = cardViewVideoSplitPlayPause;
    this.cardViewVideoSplitTime = cardViewVideoSplitTime;
    this.constrainLayoutVideoSplitRangeContainer = constrainLayoutVideoSplitRangeContainer;
    this.constraintLayoutVideoSplitPlayControls = constraintLayoutVideoSplitPlayControls;
    this.imageViewCircleLeft = imageViewCircleLeft;
    this.imageViewCircleRight = imageViewCircleRight;
    this.linearLayoutImages = linearLayoutImages;
    this.linearLayoutVideoSplitDropSeekbar = linearLayoutVideoSplitDropSeekbar;
    this.main = main;
    this.materialToolbarVideoSplit = materialToolbarVideoSplit;
    this.relativeLayoutVideoSplit = relativeLayoutVideoSplit;
    this.relativeLayoutVideoSplitForAdd = relativeLayoutVideoSplitForAdd;
    this.seekBarDropVideoSplit = seekBarDropVideoSplit;
    this.seekBarVideoSplit = seekBarVideoSplit;
    this.seekBarVideoSplitPreview = seekBarVideoSplitPreview;
    this.textViewVideoSplitCurrentTime = textViewVideoSplitCurrentTime;
    this.textViewVideoSplitEndTime = textViewVideoSplitEndTime;
    this.textViewVideoSplitStartTime = textViewVideoSplitStartTime;
    this.textViewVideoSplitTime = textViewVideoSplitTime;
    this.touchAreaConverter = touchAreaConverter;
    this.videoImage1 = videoImage1;
    this.videoImage2 = videoImage2;
    this.videoImage3 = videoImage3;
    this.videoImage4 = videoImage4;
    this.videoImage5 = videoImage5;
    this.videoImage6 = videoImage6;
    this.videoImage7 = videoImage7;
    this.videoSplitPlayerView = videoSplitPlayerView;
    this.viewVideoSplitPartOne = viewVideoSplitPartOne;
    this.viewVideoSplitPartTwo = viewVideoSplitPartTwo;
  }

  /**
   * Satisfies ViewBinding, letting generic code fetch the root without knowing this class; returns
   * the cached root, never a fresh inflation.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, suited to an activity that passes
   * getRoot to setContentView itself.
   */
  @NonNull
  public static ActivityVideoSplitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, then binds it; each call produces a new
   * view tree and a new binding.
   */
  @NonNull
  public static ActivityVideoSplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the inflater only borrows parent for layout parameters
    // and returns the layout's own root rather than parent, which is what bind needs to cast and
    // search.
    View root = inflater.inflate(R.layout.activity_video_split, parent, false);
    // Attaching is done manually after inflation; a null parent with attachToParent true throws
    // NullPointerException here, so callers that attach must pass a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a missing view throws only once the root may already
    // sit in parent.
    return bind(root);
  }

  /**
   * Looks up every required child of rootView and returns a binding holding all of them, or throws
   * NullPointerException for the first id that finds nothing; a root that is not a
   * ConstraintLayout fails with ClassCastException instead.
   */
  @NonNull
  public static ActivityVideoSplitBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives the break and can be turned
    // into the error message.
    int id;
    // Each failed check breaks out of this block, skipping the construction at its end and falling
    // through to the throw; only a run with every lookup non-null reaches the return.
    missingId: {
      // Pattern for every step: set id first, look it up, break on null; the id must be assigned
      // before the lookup, or a failure would report the previous view's name.
      id = R.id.bannerContainer;
      // The lookup's generic return type is inferred from this variable, so a view of another
      // class at this id throws ClassCastException here rather than producing the missing-view
      // error.
      RelativeLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.buttonLottieVideoSplitPlayPause;
      LottieAnimationView buttonLottieVideoSplitPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (buttonLottieVideoSplitPlayPause == null) {
        break missingId;
      }

      id = R.id.buttonVideoSplitAddPoint;
      AppCompatButton buttonVideoSplitAddPoint = ViewBindings.findChildViewById(rootView, id);
      if (buttonVideoSplitAddPoint == null) {
        break missingId;
      }

      id = R.id.buttonVideoSplitDecreaseSplitTime;
      AppCompatImageView buttonVideoSplitDecreaseSplitTime = ViewBindings.findChildViewById(rootView, id);
      if (buttonVideoSplitDecreaseSplitTime == null) {
        break missingId;
      }

      id = R.id.buttonVideoSplitIncreaseSplitTime;
      AppCompatImageView buttonVideoSplitIncreaseSplitTime = ViewBindings.findChildViewById(rootView, id);
      if (buttonVideoSplitIncreaseSplitTime == null) {
        break missingId;
      }

      id = R.id.buttonVideoSplitSave;
      AppCompatButton buttonVideoSplitSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonVideoSplitSave == null) {
        break missingId;
      }

      id = R.id.buttonVideoSplitSkipNext;
      AppCompatImageView buttonVideoSplitSkipNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonVideoSplitSkipNext == null) {
        break missingId;
      }

      id = R.id.buttonVideoSplitSkipPrevious;
      AppCompatImageView buttonVideoSplitSkipPrevious = ViewBindings.findChildViewById(rootView, id);
      if (buttonVideoSplitSkipPrevious == null) {
        break missingId;
      }

      id = R.id.cardViewVideoSplitPlayPause;
      CardView cardViewVideoSplitPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (cardViewVideoSplitPlayPause == null) {
        break missingId;
      }

      id = R.id.cardViewVideoSplitTime;
      CardView cardViewVideoSplitTime = ViewBindings.findChildViewById(rootView, id);
      if (cardViewVideoSplitTime == null) {
        break missingId;
      }

      id = R.id.constrainLayoutVideoSplitRangeContainer;
      ConstraintLayout constrainLayoutVideoSplitRangeContainer = ViewBindings.findChildViewById(rootView, id);
      if (constrainLayoutVideoSplitRangeContainer == null) {
        break missingId;
      }

      id = R.id.constraintLayoutVideoSplitPlayControls;
      ConstraintLayout constraintLayoutVideoSplitPlayControls = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutVideoSplitPlayControls == null) {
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

      id = R.id.linearLayoutImages;
      LinearLayout linearLayoutImages = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutImages == null) {
        break missingId;
      }

      id = R.id.linearLayoutVideoSplitDropSeekbar;
      LinearLayoutCompat linearLayoutVideoSplitDropSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutVideoSplitDropSeekbar == null) {
        break missingId;
      }

      // Taken from the cast root, not looked up, so it needs no null check and the root's own id
      // never reaches the failure path.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // Checks continue in the same order as the constructor's fields; the order only decides
      // which id is reported when several are absent, for example with both seekbars gone only
      // seekBarDropVideoSplit is named.
      id = R.id.materialToolbarVideoSplit;
      MaterialToolbar materialToolbarVideoSplit = ViewBindings.findChildViewById(rootView, id);
      if (materialToolbarVideoSplit == null) {
        break missingId;
      }

      id = R.id.relativeLayoutVideoSplit;
      RelativeLayout relativeLayoutVideoSplit = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutVideoSplit == null) {
        break missingId;
      }

      id = R.id.relativeLayoutVideoSplitForAdd;
      RelativeLayout relativeLayoutVideoSplitForAdd = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutVideoSplitForAdd == null) {
        break missingId;
      }

      id = R.id.seekBarDropVideoSplit;
      AppCompatSeekBar seekBarDropVideoSplit = ViewBindings.findChildViewById(rootView, id);
      if (seekBarDropVideoSplit == null) {
        break missingId;
      }

      id = R.id.seekBarVideoSplit;
      AppCompatSeekBar seekBarVideoSplit = ViewBindings.findChildViewById(rootView, id);
      if (seekBarVideoSplit == null) {
        break missingId;
      }

      id = R.id.seekBarVideoSplitPreview;
      AppCompatSeekBar seekBarVideoSplitPreview = ViewBindings.findChildViewById(rootView, id);
      if (seekBarVideoSplitPreview == null) {
        break missingId;
      }

      id = R.id.textViewVideoSplitCurrentTime;
      AppCompatTextView textViewVideoSplitCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewVideoSplitCurrentTime == null) {
        break missingId;
      }

      id = R.id.textViewVideoSplitEndTime;
      AppCompatTextView textViewVideoSplitEndTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewVideoSplitEndTime == null) {
        break missingId;
      }

      id = R.id.textViewVideoSplitStartTime;
      AppCompatTextView textViewVideoSplitStartTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewVideoSplitStartTime == null) {
        break missingId;
      }

      id = R.id.textViewVideoSplitTime;
      AppCompatTextView textViewVideoSplitTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewVideoSplitTime == null) {
        break missingId;
      }

      id = R.id.touchAreaConverter;
      FrameLayout touchAreaConverter = ViewBindings.findChildViewById(rootView, id);
      if (touchAreaConverter == null) {
        break missingId;
      }

      id = R.id.videoImage1;
      AppCompatImageView videoImage1 = ViewBindings.findChildViewById(rootView, id);
      if (videoImage1 == null) {
        break missingId;
      }

      id = R.id.videoImage2;
      AppCompatImageView videoImage2 = ViewBindings.findChildViewById(rootView, id);
      if (videoImage2 == null) {
        break missingId;
      }

      id = R.id.videoImage3;
      AppCompatImageView videoImage3 = ViewBindings.findChildViewById(rootView, id);
      if (videoImage3 == null) {
        break missingId;
      }

      id = R.id.videoImage4;
      AppCompatImageView videoImage4 = ViewBindings.findChildViewById(rootView, id);
      if (videoImage4 == null) {
        break missingId;
      }

      id = R.id.videoImage5;
      AppCompatImageView videoImage5 = ViewBindings.findChildViewById(rootView, id);
      if (videoImage5 == null) {
        break missingId;
      }

      id = R.id.videoImage6;
      AppCompatImageView videoImage6 = ViewBindings.findChildViewById(rootView, id);
      if (videoImage6 == null) {
        break missingId;
      }

      id = R.id.videoImage7;
      AppCompatImageView videoImage7 = ViewBindings.findChildViewById(rootView, id);
      if (videoImage7 == null) {
        break missingId;
      }

      // The player view is checked like any other required child; a layout variant without it
      // makes bind throw rather than leave the field empty.
      id = R.id.videoSplitPlayerView;
      PlayerView videoSplitPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (videoSplitPlayerView == null) {
        break missingId;
      }

      id = R.id.viewVideoSplitPartOne;
      View viewVideoSplitPartOne = ViewBindings.findChildViewById(rootView, id);
      if (viewVideoSplitPartOne == null) {
        break missingId;
      }

      // Last lookup; if it succeeds, every earlier check has already passed and the block reaches
      // the return below.
      id = R.id.viewVideoSplitPartTwo;
      View viewVideoSplitPartTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewVideoSplitPartTwo == null) {
        break missingId;
      }

      // Casting rootView again yields the same object passed as main, so the private root field
      // and the public main field always refer to one view.
      return new ActivityVideoSplitBinding((ConstraintLayout) rootView, bannerContainer,
          buttonLottieVideoSplitPlayPause, buttonVideoSplitAddPoint,
          buttonVideoSplitDecreaseSplitTime, buttonVideoSplitIncreaseSplitTime,
          buttonVideoSplitSave, buttonVideoSplitSkipNext, buttonVideoSplitSkipPrevious,
          cardViewVideoSplitPlayPause, cardViewVideoSplitTime,
          constrainLayoutVideoSplitRangeContainer, constraintLayoutVideoSplitPlayControls,
          imageViewCircleLeft, imageViewCircleRight, linearLayoutImages,
          linearLayoutVideoSplitDropSeekbar, main, materialToolbarVideoSplit, relativeLayoutVideoSplit,
          relativeLayoutVideoSplitForAdd, seekBarDropVideoSplit, seekBarVideoSplit,
          seekBarVideoSplitPreview, textViewVideoSplitCurrentTime, textViewVideoSplitEndTime,
          textViewVideoSplitStartTime, textViewVideoSplitTime, touchAreaConverter, videoImage1,
          videoImage2, videoImage3, videoImage4, videoImage5, videoImage6, videoImage7,
          videoSplitPlayerView, viewVideoSplitPartOne, viewVideoSplitPartTwo);
    }
    // Only reached after a break, so id holds the failed lookup's resource id; getResourceName
    // turns it into a package:type/entry string, for example one ending in id/buttonVideoSplitSave
    // when the first five lookups succeeded and the sixth found nothing.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException with the resolved name lets the caller see which view was absent; no
    // partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
