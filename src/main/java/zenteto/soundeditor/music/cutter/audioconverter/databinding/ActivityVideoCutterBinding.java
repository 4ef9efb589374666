/*
 * Binds the views of the video cutter screen's layout to typed final fields, so callers reach each
 * widget without repeated lookups. Callers either use inflate, which inflates the layout resource
 * and passes the new root to bind, or call bind directly on a root they already have. bind looks
 * up each required child by resource ID in a fixed order, and the first one not found stops the
 * process with a NullPointerException that names its ID. The resulting object holds references
 * only, captured from the view tree at the moment of binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import zenteto.soundeditor.music.cutter.audioconverter.R;
import zenteto.soundeditor.music.cutter.audioconverter.ui.custom_views.range_view.RangeView;

/**
 * Holds one reference per bound view. It implements ViewBinding so that code written against that
 * interface can reach the root through getRoot.
 */
public final class ActivityVideoCutterBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object as the public field main,
   * because bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bannerContainer;

  @NonNull
  public final AppCompatButton buttonCutterSave;

  @NonNull
  public final AppCompatImageView buttonVideoCutterDecreaseEndTime;

  @NonNull
  public final AppCompatImageView buttonVideoCutterDecreaseStartTime;

  @NonNull
  public final AppCompatImageView buttonVideoCutterIncreaseEndTime;

  @NonNull
  public final AppCompatImageView buttonVideoCutterIncreaseStartTime;

  @NonNull
  public final ConstraintLayout constrainLayoutRangeContainer;

  @NonNull
  public final ConstraintLayout constraintLayoutTimeSelectedBar;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat4;

  @NonNull
  public final LinearLayout linearLayoutImages;

  /**
   * Refers to the layout's root view itself, not to a child. bind assigns it by casting the root,
   * so it never goes through an ID lookup or a null check.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MaterialToolbar materialToolbarVideoCutter;

  @NonNull
  public final RangeView rangeViewVideoCutter;

  @NonNull
  public final AppCompatSeekBar seekBarVideoCutter;

  @NonNull
  public final AppCompatSeekBar seekBarVideoCutterPreview;

  @NonNull
  public final AppCompatTextView textViewCutterSelectedRangeTime;

  @NonNull
  public final AppCompatTextView textViewVideoCutterCurrentTime;

  @NonNull
  public final AppCompatTextView textViewVideoCutterEndTime;

  @NonNull
  public final AppCompatTextView textViewVideoCutterStartTime;

  @NonNull
  public final FrameLayout touchAreaConverter;

  @NonNull
  public final PlayerView videoCutterPlayerView;

  /**
   * The seven videoImage fields are bound one by one in bind. If any one of them is absent from
   * the layout, the whole bind fails, not just that field.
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

  private ActivityVideoCutterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bannerContainer, @NonNull AppCompatButton buttonCutterSave,
      @NonNull AppCompatImageView buttonVideoCutterDecreaseEndTime,
      @NonNull AppCompatImageView buttonVideoCutterDecreaseStartTime,
      @NonNull AppCompatImageView buttonVideoCutterIncreaseEndTime,
      @NonNull AppCompatImageView buttonVideoCutterIncreaseStartTime,
      @NonNull ConstraintLayout constrainLayoutRangeContainer,
      @NonNull ConstraintLayout constraintLayoutTimeSelectedBar,
      @NonNull LinearLayoutCompat linearLayoutCompat4, @NonNull LinearLayout linearLayoutImages,
      @NonNull ConstraintLayout main, @NonNull MaterialToolbar materialToolbarVideoCutter,
      @NonNull RangeView rangeViewVideoCutter, @NonNull AppCompatSeekBar seekBarVideoCutter,
      @NonNull AppCompatSeekBar seekBarVideoCutterPreview,
      @NonNull AppCompatTextView textViewCutterSelectedRangeTime,
      @NonNull AppCompatTextView textViewVideoCutterCurrentTime,
      @NonNull AppCompatTextView textViewVideoCutterEndTime,
      @NonNull AppCompatTextView textViewVideoCutterStartTime, @NonNull FrameLayout touchAreaConverter,
      @NonNull PlayerView videoCutterPlayerView, @NonNull AppCompatImageView videoImage1,
      @NonNull AppCompatImageView videoImage2, @NonNull AppCompatImageView videoImage3,
      @NonNull AppCompatImageView videoImage4, @NonNull AppCompatImageView videoImage5,
      @NonNull AppCompatImageView videoImage6, @NonNull AppCompatImageView videoImage7) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.buttonCutterSave = buttonCutterSave;
    this.buttonVideoCutterDecreaseEndTime = buttonVideoCutterDecreaseEndTime;
    this.buttonVideoCutterDecreaseStartTime = buttonVideoCutterDecreaseStartTime;
    this.buttonVideoCutterIncreaseEndTime = buttonVideoCutterIncreaseEndTime;
    this.buttonVideoCutterIncreaseStartTime = buttonVideoCutterIncreaseStartTime;
    this.constrainLayoutRangeContainer = constrainLayoutRangeContainer;
    this.constraintLayoutTimeSelectedBar = constraintLayoutTimeSelectedBar;
    this.linearLayoutCompat4 = linearLayoutCompat4;
    this.linearLayoutImages = linearLayoutImages;
    this.main = main;
    this.materialToolbarVideoCutter = materialToolbarVideoCutter;
    this.rangeViewVideoCutter = rangeViewVideoCutter;
    this.seekBarVideoCutter = seekBarVideoCutter;
    this.seekBarVideoCutterPreview = seekBarVideoCutterPreview;
    this.textViewCutterSelectedRangeTime = textViewCutterSelectedRangeTime;
    this.textViewVideoCutterCurrentTime = textViewVideoCutterCurrentTime;
    this.textViewVideoCutterEndTime = textViewVideoCutterEndTime;
    this.textViewVideoCutterStartTime = textViewVideoCutterStartTime;
    this.touchAreaConverter = touchAreaConverter;
    this.videoCutterPlayerView = videoCutterPlayerView;
    this.videoImage1 = videoImage1;
    this.videoImage2 = videoImage2;
    this.videoImage3 = videoImage3;
    this.videoImage4 = videoImage4;
    this.videoImage5 = videoImage5;
    this.videoImage6 = videoImage6;
    this.videoImage7 = videoImage7;
  }

  /**
   * Returns the ConstraintLayout that bind got by casting the view it was given.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent and without attaching. With a null parent, LayoutInflater
   * does not create layout params for the root from any container.
   */
  @NonNull
  public static ActivityVideoCutterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCutterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the attach is done by hand below. With true,
    // LayoutInflater returns the parent instead of the layout's root, and bind would then search
    // and cast the wrong view. A non-null parent still supplies layout params to the root.
    View root = inflater.inflate(R.layout.activity_video_cutter, parent, false);
    // Passing true together with a null parent ends in a NullPointerException at addView.
    // Attaching therefore needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the casts below throw ClassCastException. That can
   * only happen once the earlier lookups have all succeeded, because a missing view breaks out
   * before the first cast is reached.
   */
  @NonNull
  public static ActivityVideoCutterBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed, for use in the exception message.
    int id;
    // Each failed lookup breaks out of this block to the throw at its end. Only the path on which
    // every lookup succeeds returns from inside.
    missingId: {
      id = R.id.bannerContainer;
      // findChildViewById is generic, and its type comes from the local variable. A view that has
      // the right ID but a different class fails with ClassCastException at this assignment rather
      // than returning null.
      RelativeLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.buttonCutterSave;
      AppCompatButton buttonCutterSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonCutterSave == null) {
        break missingId;
      }

      id = R.id.buttonVideoCutterDecreaseEndTime;
      AppCompatImageView buttonVideoCutterDecreaseEndTime = ViewBindings.findChildViewById(rootView, id);
      if (buttonVideoCutterDecreaseEndTime == null) {
        break missingId;
      }

      id = R.id.buttonVideoCutterDecreaseStartTime;
      AppCompatImageView buttonVideoCutterDecreaseStartTime = ViewBindings.findChildViewById(rootView, id);
      if (buttonVideoCutterDecreaseStartTime == null) {
        break missingId;
      }

      id = R.id.buttonVideoCutterIncreaseEndTime;
      AppCompatImageView buttonVideoCutterIncreaseEndTime = ViewBindings.findChildViewById(rootView, id);
      if (buttonVideoCutterIncreaseEndTime == null) {
        break missingId;
      }

      id = R.id.buttonVideoCutterIncreaseStartTime;
      AppCompatImageView buttonVideoCutterIncreaseStartTime = ViewBindings.findChildViewById(rootView, id);
      if (buttonVideoCutterIncreaseStartTime == null) {
        break missingId;
      }

      id = R.id.constrainLayoutRangeContainer;
      ConstraintLayout constrainLayoutRangeContainer = ViewBindings.findChildViewById(rootView, id);
      if (constrainLayoutRangeContainer == null) {
        break missingId;
      }

      id = R.id.constraintLayoutTimeSelectedBar;
      ConstraintLayout constraintLayoutTimeSelectedBar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutTimeSelectedBar == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat4;
      LinearLayoutCompat linearLayoutCompat4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat4 == null) {
        break missingId;
      }

      id = R.id.linearLayoutImages;
      LinearLayout linearLayoutImages = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutImages == null) {
        break missingId;
      }

      // No lookup is needed for the root, since it is the view passed in. This is why the root
      // gets no ID check between the lookups around it.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.materialToolbarVideoCutter;
      MaterialToolbar materialToolbarVideoCutter = ViewBindings.findChildViewById(rootView, id);
      if (materialToolbarVideoCutter == null) {
        break missingId;
      }

      id = R.id.rangeViewVideoCutter;
      RangeView rangeViewVideoCutter = ViewBindings.findChildViewById(rootView, id);
      if (rangeViewVideoCutter == null) {
        break missingId;
      }

      id = R.id.seekBarVideoCutter;
      AppCompatSeekBar seekBarVideoCutter = ViewBindings.findChildViewById(rootView, id);
      if (seekBarVideoCutter == null) {
        break missingId;
      }

      id = R.id.seekBarVideoCutterPreview;
      AppCompatSeekBar seekBarVideoCutterPreview = ViewBindings.findChildViewById(rootView, id);
      if (seekBarVideoCutterPreview == null) {
        break missingId;
      }

      id = R.id.textViewCutterSelectedRangeTime;
      AppCompatTextView textViewCutterSelectedRangeTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewCutterSelectedRangeTime == null) {
        break missingId;
      }

      id = R.id.textViewVideoCutterCurrentTime;
      AppCompatTextView textViewVideoCutterCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewVideoCutterCurrentTime == null) {
        break missingId;
      }

      id = R.id.textViewVideoCutterEndTime;
      AppCompatTextView textViewVideoCutterEndTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewVideoCutterEndTime == null) {
        break missingId;
      }

      id = R.id.textViewVideoCutterStartTime;
      AppCompatTextView textViewVideoCutterStartTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewVideoCutterStartTime == null) {
        break missingId;
      }

      id = R.id.touchAreaConverter;
      FrameLayout touchAreaConverter = ViewBindings.findChildViewById(rootView, id);
      if (touchAreaConverter == null) {
        break missingId;
      }

      id = R.id.videoCutterPlayerView;
      PlayerView videoCutterPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (videoCutterPlayerView == null) {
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

      // Example: if the layout has no videoImage3, id holds R.id.videoImage3 when the break
      // happens. The lookups for videoImage4 to videoImage7 are skipped, and the message names
      // videoImage3.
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

      // The root is cast again here and passed twice, once as rootView and once as main, so
      // getRoot() and main refer to the same view.
      return new ActivityVideoCutterBinding((ConstraintLayout) rootView, bannerContainer,
          buttonCutterSave, buttonVideoCutterDecreaseEndTime, buttonVideoCutterDecreaseStartTime,
          buttonVideoCutterIncreaseEndTime, buttonVideoCutterIncreaseStartTime,
          constrainLayoutRangeContainer, constraintLayoutTimeSelectedBar, linearLayoutCompat4,
          linearLayoutImages, main, materialToolbarVideoCutter, rangeViewVideoCutter,
          seekBarVideoCutter, seekBarVideoCutterPreview, textViewCutterSelectedRangeTime,
          textViewVideoCutterCurrentTime, textViewVideoCutterEndTime, textViewVideoCutterStartTime,
          touchAreaConverter, videoCutterPlayerView, videoImage1, videoImage2, videoImage3,
          videoImage4, videoImage5, videoImage6, videoImage7);
    }
    // getResourceName gives the full resource name, in the form package:type/entry. For a missing
    // touchAreaConverter, the message ends in "id/touchAreaConverter" after the package part. This
    // call itself throws Resources.NotFoundException if the ID cannot be resolved in the root's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of returning null means callers never receive a binding with only some
    // of its fields set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
