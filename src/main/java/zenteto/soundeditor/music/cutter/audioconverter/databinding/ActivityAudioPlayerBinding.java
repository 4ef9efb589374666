/*
 * Inflates the audio-player screen layout and gives callers typed, non-null references to its
 * views: toolbar, artwork image, title and time labels, seek bar, playback buttons and banner
 * container. Control runs from either inflate overload into bind, or straight into bind on an
 * already-inflated root. bind checks fifteen ids in a fixed order and throws for the first one it
 * cannot find, naming it by resource name. Only when all are present does it call the private
 * constructor, so the fields it fills are never null.
 */
package zenteto.soundeditor.music.cutter.audioconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;

import zenteto.soundeditor.music.cutter.audioconverter.R;

/**
 * All fields are final and set once by the constructor, so a binding describes one inflated view
 * tree and a new inflation needs a new binding.
 */
public final class ActivityAudioPlayerBinding implements ViewBinding {
  /**
   * Private and read through getRoot(); unlike the merger screen, there is no separate public
   * field for the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bannerContainer;

  @NonNull
  public final AppCompatImageView buttonAudioPlayerBackward;

  @NonNull
  public final AppCompatImageView buttonAudioPlayerForward;

  @NonNull
  public final AppCompatImageView buttonAudioPlayerSkipNext;

  @NonNull
  public final AppCompatImageView buttonAudioPlayerSkipPrevious;

  @NonNull
  public final LottieAnimationView buttonLottieAudioPlayerPlayPause;

  @NonNull
  public final CardView cardViewAudioPlayerPlayPause;

  @NonNull
  public final ConstraintLayout constraintLayoutAudioPlayerPlayControls;

  @NonNull
  public final ConstraintLayout constraintLayoutAudioPlayerSeekBar;

  @NonNull
  public final AppCompatImageView imageViewAudioPlayerMusicRecord;

  @NonNull
  public final MaterialToolbar materialToolbarAudioPlayer;

  @NonNull
  public final AppCompatSeekBar seekBarAudioPlayer;

  @NonNull
  public final AppCompatTextView textViewAudioPlayerEndTime;

  @NonNull
  public final AppCompatTextView textViewAudioPlayerStartTime;

  @NonNull
  public final AppCompatTextView textViewAudioPlayerTitle;

  /**
   * Only bind calls this, after checking each looked-up view against null; the root is passed
   * already cast to ConstraintLayout.
   */
  private ActivityAudioPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bannerContainer,
      @NonNull AppCompatImageView buttonAudioPlayerBackward,
      @NonNull AppCompatImageView buttonAudioPlayerForward,
      @NonNull AppCompatImageView buttonAudioPlayerSkipNext,
      @NonNull AppCompatImageView buttonAudioPlayerSkipPrevious,
      @NonNull LottieAnimationView buttonLottieAudioPlayerPlayPause,
      @NonNull CardView cardViewAudioPlayerPlayPause,
      @NonNull ConstraintLayout constraintLayoutAudioPlayerPlayControls,
      @NonNull ConstraintLayout constraintLayoutAudioPlayerSeekBar,
      @NonNull AppCompatImageView imageViewAudioPlayerMusicRecord,
      @NonNull MaterialToolbar materialToolbarAudioPlayer,
      @NonNull AppCompatSeekBar seekBarAudioPlayer,
      @NonNull AppCompatTextView textViewAudioPlayerEndTime,
      @NonNull AppCompatTextView textViewAudioPlayerStartTime,
      @NonNull AppCompatTextView textViewAudioPlayerTitle) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.buttonAudioPlayerBackward = buttonAudioPlayerBackward;
    this.buttonAudioPlayerForward = buttonAudioPlayerForward;
    this.buttonAudioPlayerSkipNext = buttonAudioPlayerSkipNext;
    this.buttonAudioPlayerSkipPrevious = buttonAudioPlayerSkipPrevious;
    this.buttonLottieAudioPlayerPlayPause = buttonLottieAudioPlayerPlayPause;
    this.cardViewAudioPlayerPlayPause = cardViewAudioPlayerPlayPause;
    this.constraintLayoutAudioPlayerPlayControls = constraintLayoutAudioPlayerPlayControls;
    this.constraintLayoutAudioPlayerSeekBar = constraintLayoutAudioPlayerSeekBar;
    this.imageViewAudioPlayerMusicRecord = imageViewAudioPlayerMusicRecord;
    this.materialToolbarAudioPlayer = materialToolbarAudioPlayer;
    this.seekBarAudioPlayer = seekBarAudioPlayer;
    this.textViewAudioPlayerEndTime = textViewAudioPlayerEndTime;
    this.textViewAudioPlayerStartTime = textViewAudioPlayerStartTime;
    this.textViewAudioPlayerTitle = textViewAudioPlayerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the top-level view of the inflated layout, the one to show or add to a container.
    return rootView;
  }

  @NonNull
  public static ActivityAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater has no container to build the root's layout parameters
    // from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater: with false it returns the layout's own root, which
    // is what bind needs, while the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_audio_player, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attaching, so a missing view throws with the root already inside the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAudioPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each break jumps past the return to the error below; leaving the block normally is only
    // possible through that return.
    missingId: {
      id = R.id.bannerContainer;
      RelativeLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.buttonAudioPlayerBackward;
      AppCompatImageView buttonAudioPlayerBackward = ViewBindings.findChildViewById(rootView, id);
      if (buttonAudioPlayerBackward == null) {
        break missingId;
      }

      id = R.id.buttonAudioPlayerForward;
      AppCompatImageView buttonAudioPlayerForward = ViewBindings.findChildViewById(rootView, id);
      if (buttonAudioPlayerForward == null) {
        break missingId;
      }

      id = R.id.buttonAudioPlayerSkipNext;
      AppCompatImageView buttonAudioPlayerSkipNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonAudioPlayerSkipNext == null) {
        break missingId;
      }

      id = R.id.buttonAudioPlayerSkipPrevious;
      AppCompatImageView buttonAudioPlayerSkipPrevious = ViewBindings.findChildViewById(rootView, id);
      if (buttonAudioPlayerSkipPrevious == null) {
        break missingId;
      }

      id = R.id.buttonLottieAudioPlayerPlayPause;
      LottieAnimationView buttonLottieAudioPlayerPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (buttonLottieAudioPlayerPlayPause == null) {
        break missingId;
      }

      id = R.id.cardViewAudioPlayerPlayPause;
      CardView cardViewAudioPlayerPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (cardViewAudioPlayerPlayPause == null) {
        break missingId;
      }

      id = R.id.constraintLayoutAudioPlayerPlayControls;
      ConstraintLayout constraintLayoutAudioPlayerPlayControls = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutAudioPlayerPlayControls == null) {
        break missingId;
      }

      id = R.id.constraintLayoutAudioPlayerSeekBar;
      ConstraintLayout constraintLayoutAudioPlayerSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutAudioPlayerSeekBar == null) {
        break missingId;
      }

      id = R.id.imageViewAudioPlayerMusicRecord;
      AppCompatImageView imageViewAudioPlayerMusicRecord = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAudioPlayerMusicRecord == null) {
        break missingId;
      }

      id = R.id.materialToolbarAudioPlayer;
      MaterialToolbar materialToolbarAudioPlayer = ViewBindings.findChildViewById(rootView, id);
      if (materialToolbarAudioPlayer == null) {
        break missingId;
      }

      id = R.id.seekBarAudioPlayer;
      AppCompatSeekBar seekBarAudioPlayer = ViewBindings.findChildViewById(rootView, id);
      if (seekBarAudioPlayer == null) {
        break missingId;
      }

      id = R.id.textViewAudioPlayerEndTime;
      AppCompatTextView textViewAudioPlayerEndTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewAudioPlayerEndTime == null) {
        break missingId;
      }

      id = R.id.textViewAudioPlayerStartTime;
      AppCompatTextView textViewAudioPlayerStartTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewAudioPlayerStartTime == null) {
        break missingId;
      }

      // Last of fifteen lookups; reaching the return below means every one found a view.
      id = R.id.textViewAudioPlayerTitle;
      AppCompatTextView textViewAudioPlayerTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewAudioPlayerTitle == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only when no required view is missing.
      return new ActivityAudioPlayerBinding((ConstraintLayout) rootView, bannerContainer,
          buttonAudioPlayerBackward, buttonAudioPlayerForward, buttonAudioPlayerSkipNext,
          buttonAudioPlayerSkipPrevious, buttonLottieAudioPlayerPlayPause, cardViewAudioPlayerPlayPause,
          constraintLayoutAudioPlayerPlayControls, constraintLayoutAudioPlayerSeekBar,
          imageViewAudioPlayerMusicRecord, materialToolbarAudioPlayer, seekBarAudioPlayer,
          textViewAudioPlayerEndTime, textViewAudioPlayerStartTime, textViewAudioPlayerTitle);
    }
    // id holds the id of the first missing view; for example, with only seekBarAudioPlayer absent,
    // eleven lookups pass and the name has the form package:id/seekBarAudioPlayer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException naming the view; views after the missing one are never
    // checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
