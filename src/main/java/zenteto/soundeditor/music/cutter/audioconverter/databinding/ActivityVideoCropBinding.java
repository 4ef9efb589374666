/*
 * Binds the views of the video crop screen to final typed fields, including a CropImageView from
 * the project, a Lottie play/pause control, a seek bar, a progress bar and an aspect-ratio list.
 * inflate creates R.layout.activity_video_crop and hands the root to bind, and bind may also be
 * called directly on a root that is already inflated. bind checks thirteen required ids in a fixed
 * order and throws with the resource name of the first id that is missing, so a returned instance
 * never holds a null field. main and the private root field refer to the same ConstraintLayout.
 */
package zenteto.soundeditor.music.cutter.audioconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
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
import zenteto.soundeditor.music.cutter.audioconverter.ui.custom_views.crop_view.CropImageView;

public final class ActivityVideoCropBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind checks this view first, so if the layout lacks it, the exception names this id even when
   * other views are missing too.
   */
  @NonNull
  public final LinearLayoutCompat LinearLayoutVideoCrop;

  @NonNull
  public final RelativeLayout bannerContainer;

  /**
   * The LottieAnimationView is looked up and required like any other view; bind fails if the
   * layout lacks it under this id.
   */
  @NonNull
  public final LottieAnimationView buttonLottieVideoCropPlayPause;

  @NonNull
  public final AppCompatButton buttonVideoCropSave;

  @NonNull
  public final CardView cardViewVideoCropPlayPause;

  /**
   * A ConstraintLayout nested inside the root and found by id; unlike main, it is not the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutVideoCropPlaybackBar;

  /**
   * The CropImageView class comes from the project's crop_view package; bind assigns the view
   * under this id to that type, so any other class there throws ClassCastException.
   */
  @NonNull
  public final CropImageView cropImageViewVideoCrop;

  /**
   * Same object as rootView: bind assigns the root here rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MaterialToolbar materialToolbarVideoCrop;

  @NonNull
  public final ProgressBar progressBarVideoCropLoading;

  @NonNull
  public final RecyclerView recyclerViewVideoCropAspectRatios;

  @NonNull
  public final AppCompatSeekBar seekbarVideoCrop;

  @NonNull
  public final AppCompatTextView textViewVideoCropPlayerTime;

  @NonNull
  public final FrameLayout touchAreaConverter;

  /**
   * Private, so instances exist only through bind, after each view has been checked for null; the
   * constructor just stores references.
   */
  private ActivityVideoCropBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat LinearLayoutVideoCrop, @NonNull RelativeLayout bannerContainer,
      @NonNull LottieAnimationView buttonLottieVideoCropPlayPause,
      @NonNull AppCompatButton buttonVideoCropSave, @NonNull CardView cardViewVideoCropPlayPause,
      @NonNull ConstraintLayout constraintLayoutVideoCropPlaybackBar,
      @NonNull CropImageView cropImageViewVideoCrop, @NonNull ConstraintLayout main,
      @NonNull MaterialToolbar materialToolbarVideoCrop,
      @NonNull ProgressBar progressBarVideoCropLoading,
      @NonNull RecyclerView recyclerViewVideoCropAspectRatios,
      @NonNull AppCompatSeekBar seekbarVideoCrop, @NonNull AppCompatTextView textViewVideoCropPlayerTime,
      @NonNull FrameLayout touchAreaConverter) {
    this.rootView = rootView;
    this.LinearLayoutVideoCrop = LinearLayoutVideoCrop;
    this.bannerContainer = bannerContainer;
    this.buttonLottieVideoCropPlayPause = buttonLottieVideoCropPlayPause;
    this.buttonVideoCropSave = buttonVideoCropSave;
    this.cardViewVideoCropPlayPause = cardViewVideoCropPlayPause;
    this.constraintLayoutVideoCropPlaybackBar = constraintLayoutVideoCropPlaybackBar;
    this.cropImageViewVideoCrop = cropImageViewVideoCrop;
    this.main = main;
    this.materialToolbarVideoCrop = materialToolbarVideoCrop;
    this.progressBarVideoCropLoading = progressBarVideoCropLoading;
    this.recyclerViewVideoCropAspectRatios = recyclerViewVideoCropAspectRatios;
    this.seekbarVideoCrop = seekbarVideoCrop;
    this.textViewVideoCropPlayerTime = textViewVideoCropPlayerTime;
    this.touchAreaConverter = touchAreaConverter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root is detached, and no parent is available to build
    // its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; a non-null parent only lets the inflater derive layout
    // params for the root.
    View root = inflater.inflate(R.layout.activity_video_crop, parent, false);
    // Attaching is manual, so attachToParent true requires a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already attached when bind runs, so a missing id throws while the view stays in
    // parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout, since both main and the rootView argument
   * are cast from it.
   */
  @NonNull
  public static ActivityVideoCropBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      // Each lookup sets id before searching, so after a break, id names the view that failed. For
      // example, if LinearLayoutVideoCrop and bannerContainer are found but
      // buttonLottieVideoCropPlayPause is not, the message names
      // R.id.buttonLottieVideoCropPlayPause.
      id = R.id.LinearLayoutVideoCrop;
      LinearLayoutCompat LinearLayoutVideoCrop = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayoutVideoCrop == null) {
        break missingId;
      }

      id = R.id.bannerContainer;
      RelativeLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.buttonLottieVideoCropPlayPause;
      LottieAnimationView buttonLottieVideoCropPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (buttonLottieVideoCropPlayPause == null) {
        break missingId;
      }

      id = R.id.buttonVideoCropSave;
      AppCompatButton buttonVideoCropSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonVideoCropSave == null) {
        break missingId;
      }

      id = R.id.cardViewVideoCropPlayPause;
      CardView cardViewVideoCropPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (cardViewVideoCropPlayPause == null) {
        break missingId;
      }

      id = R.id.constraintLayoutVideoCropPlaybackBar;
      ConstraintLayout constraintLayoutVideoCropPlaybackBar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutVideoCropPlaybackBar == null) {
        break missingId;
      }

      id = R.id.cropImageViewVideoCrop;
      // The cast to CropImageView happens at this assignment because findChildViewById is generic;
      // a view of the wrong class fails here with ClassCastException, not through the missing-id
      // path.
      CropImageView cropImageViewVideoCrop = ViewBindings.findChildViewById(rootView, id);
      if (cropImageViewVideoCrop == null) {
        break missingId;
      }

      // The root is reused for main, so there is no lookup or break here; this cast runs only
      // after the seven lookups before it succeed.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.materialToolbarVideoCrop;
      MaterialToolbar materialToolbarVideoCrop = ViewBindings.findChildViewById(rootView, id);
      if (materialToolbarVideoCrop == null) {
        break missingId;
      }

      id = R.id.progressBarVideoCropLoading;
      ProgressBar progressBarVideoCropLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarVideoCropLoading == null) {
        break missingId;
      }

      id = R.id.recyclerViewVideoCropAspectRatios;
      RecyclerView recyclerViewVideoCropAspectRatios = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewVideoCropAspectRatios == null) {
        break missingId;
      }

      id = R.id.seekbarVideoCrop;
      AppCompatSeekBar seekbarVideoCrop = ViewBindings.findChildViewById(rootView, id);
      if (seekbarVideoCrop == null) {
        break missingId;
      }

      id = R.id.textViewVideoCropPlayerTime;
      AppCompatTextView textViewVideoCropPlayerTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewVideoCropPlayerTime == null) {
        break missingId;
      }

      id = R.id.touchAreaConverter;
      FrameLayout touchAreaConverter = ViewBindings.findChildViewById(rootView, id);
      if (touchAreaConverter == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the root is cast again for rootView, so
      // rootView and main are the same object.
      return new ActivityVideoCropBinding((ConstraintLayout) rootView, LinearLayoutVideoCrop,
          bannerContainer, buttonLottieVideoCropPlayPause, buttonVideoCropSave,
          cardViewVideoCropPlayPause, constraintLayoutVideoCropPlaybackBar, cropImageViewVideoCrop,
          main, materialToolbarVideoCrop, progressBarVideoCropLoading,
          recyclerViewVideoCropAspectRatios, seekbarVideoCrop, textViewVideoCropPlayerTime,
          touchAreaConverter);
    }
    // getResourceName turns the id left in id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in an exception, never a null return, so callers can use every field
    // without null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
