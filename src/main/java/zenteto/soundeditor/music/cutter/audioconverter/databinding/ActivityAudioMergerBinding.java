/*
 * Inflates the audio-merger screen layout and gives callers typed, non-null references to its
 * views: toolbar, list, seek bar, time labels, playback buttons, title field, save button and
 * banner container. Callers start with either inflate overload, which inflates the layout and
 * passes the root to bind, or call bind directly on a root inflated elsewhere. bind looks up each
 * required view by id in a fixed order and stops at the first one it cannot find, throwing with
 * that view's resource name. Only when every lookup succeeds does it call the private constructor,
 * so a binding never holds a null view.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;

import zenteto.soundeditor.music.cutter.audioconverter.R;

/**
 * Every public field is final and set once by the constructor, so a binding describes one inflated
 * view tree; views from a later inflation need a new binding made through inflate or bind.
 */
public final class ActivityAudioMergerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(); for this layout it is the same object as main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bannerContainer;

  @NonNull
  public final AppCompatImageView buttonAddMedia;

  @NonNull
  public final AppCompatButton buttonAudioMergerSave;

  @NonNull
  public final AppCompatImageView buttonAudioMergerSkipNext;

  @NonNull
  public final AppCompatImageView buttonAudioMergerSkipPrevious;

  @NonNull
  public final LottieAnimationView buttonLottieAudioMergerPlayPause;

  @NonNull
  public final CardView cardViewAudioMergerPlayPause;

  @NonNull
  public final ConstraintLayout constraintLayoutAudioMergerPlayControls;

  @NonNull
  public final ConstraintLayout constraintLayoutAudioMergerPositionSection;

  @NonNull
  public final AppCompatEditText editTextAudioMergerTitle;

  @NonNull
  public final LinearLayoutCompat linearLayoutEditSection;

  /**
   * Not found by id like the other fields: bind casts the root itself into it, so main and
   * getRoot() return one object.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MaterialToolbar materialToolbarAudioMerger;

  @NonNull
  public final RecyclerView recyclerViewAudioMerger;

  @NonNull
  public final AppCompatSeekBar seekBarAudioMerger;

  @NonNull
  public final AppCompatTextView textViewAudioMergerPlayerEndTime;

  @NonNull
  public final AppCompatTextView textViewAudioMergerPlayerStartTime;

  @NonNull
  public final FrameLayout touchAreaConverter;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View view;

  private ActivityAudioMergerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bannerContainer, @NonNull AppCompatImageView buttonAddMedia,
      @NonNull AppCompatButton buttonAudioMergerSave,
      @NonNull AppCompatImageView buttonAudioMergerSkipNext,
      @NonNull AppCompatImageView buttonAudioMergerSkipPrevious,
      @NonNull LottieAnimationView buttonLottieAudioMergerPlayPause,
      @NonNull CardView cardViewAudioMergerPlayPause,
      @NonNull ConstraintLayout constraintLayoutAudioMergerPlayControls,
      @NonNull ConstraintLayout constraintLayoutAudioMergerPositionSection,
      @NonNull AppCompatEditText editTextAudioMergerTitle,
      @NonNull LinearLayoutCompat linearLayoutEditSection, @NonNull ConstraintLayout main,
      @NonNull MaterialToolbar materialToolbarAudioMerger,
      @NonNull RecyclerView recyclerViewAudioMerger, @NonNull AppCompatSeekBar seekBarAudioMerger,
      @NonNull AppCompatTextView textViewAudioMergerPlayerEndTime,
      @NonNull AppCompatTextView textViewAudioMergerPlayerStartTime,
      @NonNull FrameLayout touchAreaConverter, @NonNull View view) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.buttonAddMedia = buttonAddMedia;
    this.buttonAudioMergerSave = buttonAudioMergerSave;
    this.buttonAudioMergerSkipNext = buttonAudioMergerSkipNext;
    this.buttonAudioMergerSkipPrevious = buttonAudioMergerSkipPrevious;
    this.buttonLottieAudioMergerPlayPause = buttonLottieAudioMergerPlayPause;
    this.cardViewAudioMergerPlayPause = cardViewAudioMergerPlayPause;
    this.constraintLayoutAudioMergerPlayControls = constraintLayoutAudioMergerPlayControls;
    this.constraintLayoutAudioMergerPositionSection = constraintLayoutAudioMergerPositionSection;
    this.editTextAudioMergerTitle = editTextAudioMergerTitle;
    this.linearLayoutEditSection = linearLayoutEditSection;
    this.main = main;
    this.materialToolbarAudioMerger = materialToolbarAudioMerger;
    this.recyclerViewAudioMerger = recyclerViewAudioMerger;
    this.seekBarAudioMerger = seekBarAudioMerger;
    this.textViewAudioMergerPlayerEndTime = textViewAudioMergerPlayerEndTime;
    this.textViewAudioMergerPlayerStartTime = textViewAudioMergerPlayerStartTime;
    this.touchAreaConverter = touchAreaConverter;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the top-level view of the inflated layout, the one to show on screen or add to a
    // container.
    return rootView;
  }

  @NonNull
  public static ActivityAudioMergerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching; with no parent the inflater has no container to
    // build the root's layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioMergerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent but always false for attaching: the parent then only supplies layout
    // parameters, and the inflated root, not the parent, is returned and handed to bind, which
    // needs the root.
    View root = inflater.inflate(R.layout.activity_audio_merger, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing the exception is thrown with
    // the root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAudioMergerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any break leaves this block before the constructor call and falls through to the error
    // below; the only normal way out is the return at its end.
    missingId: {
      id = R.id.bannerContainer;
      RelativeLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.buttonAddMedia;
      AppCompatImageView buttonAddMedia = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddMedia == null) {
        break missingId;
      }

      id = R.id.buttonAudioMergerSave;
      AppCompatButton buttonAudioMergerSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonAudioMergerSave == null) {
        break missingId;
      }

      id = R.id.buttonAudioMergerSkipNext;
      AppCompatImageView buttonAudioMergerSkipNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonAudioMergerSkipNext == null) {
        break missingId;
      }

      id = R.id.buttonAudioMergerSkipPrevious;
      AppCompatImageView buttonAudioMergerSkipPrevious = ViewBindings.findChildViewById(rootView, id);
      if (buttonAudioMergerSkipPrevious == null) {
        break missingId;
      }

      id = R.id.buttonLottieAudioMergerPlayPause;
      LottieAnimationView buttonLottieAudioMergerPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (buttonLottieAudioMergerPlayPause == null) {
        break missingId;
      }

      id = R.id.cardViewAudioMergerPlayPause;
      CardView cardViewAudioMergerPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (cardViewAudioMergerPlayPause == null) {
        break missingId;
      }

      id = R.id.constraintLayoutAudioMergerPlayControls;
      ConstraintLayout constraintLayoutAudioMergerPlayControls = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutAudioMergerPlayControls == null) {
        break missingId;
      }

      id = R.id.constraintLayoutAudioMergerPositionSection;
      ConstraintLayout constraintLayoutAudioMergerPositionSection = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutAudioMergerPositionSection == null) {
        break missingId;
      }

      id = R.id.editTextAudioMergerTitle;
      AppCompatEditText editTextAudioMergerTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTextAudioMergerTitle == null) {
        break missingId;
      }

      id = R.id.linearLayoutEditSection;
      LinearLayoutCompat linearLayoutEditSection = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutEditSection == null) {
        break missingId;
      }

      // No lookup here; the root is cast, which throws ClassCastException if it is not a
      // ConstraintLayout, and because the cast comes after eleven lookups, a missing earlier view
      // is reported first.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.materialToolbarAudioMerger;
      MaterialToolbar materialToolbarAudioMerger = ViewBindings.findChildViewById(rootView, id);
      if (materialToolbarAudioMerger == null) {
        break missingId;
      }

      id = R.id.recyclerViewAudioMerger;
      RecyclerView recyclerViewAudioMerger = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAudioMerger == null) {
        break missingId;
      }

      id = R.id.seekBarAudioMerger;
      AppCompatSeekBar seekBarAudioMerger = ViewBindings.findChildViewById(rootView, id);
      if (seekBarAudioMerger == null) {
        break missingId;
      }

      id = R.id.textViewAudioMergerPlayerEndTime;
      AppCompatTextView textViewAudioMergerPlayerEndTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewAudioMergerPlayerEndTime == null) {
        break missingId;
      }

      id = R.id.textViewAudioMergerPlayerStartTime;
      AppCompatTextView textViewAudioMergerPlayerStartTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewAudioMergerPlayerStartTime == null) {
        break missingId;
      }

      id = R.id.touchAreaConverter;
      FrameLayout touchAreaConverter = ViewBindings.findChildViewById(rootView, id);
      if (touchAreaConverter == null) {
        break missingId;
      }

      // Last of eighteen lookups; any View subtype matches, since the field is typed as plain
      // View.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view, so every constructor argument is
      // non-null.
      return new ActivityAudioMergerBinding((ConstraintLayout) rootView, bannerContainer,
          buttonAddMedia, buttonAudioMergerSave, buttonAudioMergerSkipNext,
          buttonAudioMergerSkipPrevious, buttonLottieAudioMergerPlayPause, cardViewAudioMergerPlayPause,
          constraintLayoutAudioMergerPlayControls, constraintLayoutAudioMergerPositionSection,
          editTextAudioMergerTitle, linearLayoutEditSection, main, materialToolbarAudioMerger,
          recyclerViewAudioMerger, seekBarAudioMerger, textViewAudioMergerPlayerEndTime,
          textViewAudioMergerPlayerStartTime, touchAreaConverter, view);
    }
    // id still holds the id of the first view not found; for example, if only buttonAddMedia is
    // absent, the lookup stops there and the name returned has the form package:id/buttonAddMedia.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException naming the view, and every view after the missing one is
    // left unchecked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
