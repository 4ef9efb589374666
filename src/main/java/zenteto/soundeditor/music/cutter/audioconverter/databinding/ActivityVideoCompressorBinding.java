/*
 * Holds typed references to the views of the video compressor screen, so callers need not look
 * views up by id again. An instance comes from inflate, which builds
 * R.layout.activity_video_compressor and passes the root to bind, or from calling bind directly on
 * a root that is already inflated. The constructor is private, so bind is the only place an
 * instance is made. bind resolves eighteen required ids in a fixed order and either returns a
 * binding whose fields are all non-null or throws, naming the first id it could not find.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.slider.Slider;

import zenteto.soundeditor.music.cutter.audioconverter.R;

/**
 * Implementing ViewBinding lets generic code reach the layout's root through getRoot without
 * knowing the field names.
 */
public final class ActivityVideoCompressorBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the root it was given to
   * ConstraintLayout and passes that same object in for main as well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bannerContainer;

  @NonNull
  public final AppCompatButton buttonVideoCompressorCompress;

  /**
   * Typed LinearLayoutCompat; bind assigns whatever view carries this id to that type, so the
   * layout must use a LinearLayoutCompat (or a subclass) here.
   */
  @NonNull
  public final LinearLayoutCompat constraintLayoutVideoCompressorBitrate;

  @NonNull
  public final LinearLayoutCompat constraintLayoutVideoCompressorResolution;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat2;

  /**
   * Not found by id: bind assigns the root itself, so main and getRoot() return the same
   * ConstraintLayout object.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MaterialToolbar materialToolbarVideoCompressor;

  @NonNull
  public final Slider sliderVideoCompressorBitrate;

  @NonNull
  public final Slider sliderVideoCompressorResolution;

  @NonNull
  public final AppCompatTextView textViewVideoCompressorBitrate;

  @NonNull
  public final AppCompatTextView textViewVideoCompressorBitratePercent;

  @NonNull
  public final AppCompatTextView textViewVideoCompressorBitrateTitle;

  @NonNull
  public final AppCompatTextView textViewVideoCompressorFileSize;

  @NonNull
  public final AppCompatTextView textViewVideoCompressorOutputFileSize;

  @NonNull
  public final AppCompatTextView textViewVideoCompressorResolution;

  @NonNull
  public final AppCompatTextView textViewVideoCompressorResolutionPercent;

  @NonNull
  public final AppCompatTextView textViewVideoCompressorResolutionTitle;

  @NonNull
  public final FrameLayout touchAreaConverter;

  @NonNull
  public final PlayerView videoCompressorPlayerView;

  /**
   * Private, so only bind can create an instance, and only after it has checked every view
   * argument for null; the constructor itself only stores references.
   */
  private ActivityVideoCompressorBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bannerContainer,
      @NonNull AppCompatButton buttonVideoCompressorCompress,
      @NonNull LinearLayoutCompat constraintLayoutVideoCompressorBitrate,
      @NonNull LinearLayoutCompat constraintLayoutVideoCompressorResolution,
      @NonNull LinearLayoutCompat linearLayoutCompat2, @NonNull ConstraintLayout main,
      @NonNull MaterialToolbar materialToolbarVideoCompressor,
      @NonNull Slider sliderVideoCompressorBitrate,
      @NonNull Slider sliderVideoCompressorResolution,
      @NonNull AppCompatTextView textViewVideoCompressorBitrate,
      @NonNull AppCompatTextView textViewVideoCompressorBitratePercent,
      @NonNull AppCompatTextView textViewVideoCompressorBitrateTitle,
      @NonNull AppCompatTextView textViewVideoCompressorFileSize,
      @NonNull AppCompatTextView textViewVideoCompressorOutputFileSize,
      @NonNull AppCompatTextView textViewVideoCompressorResolution,
      @NonNull AppCompatTextView textViewVideoCompressorResolutionPercent,
      @NonNull AppCompatTextView textViewVideoCompressorResolutionTitle,
      @NonNull FrameLayout touchAreaConverter, @NonNull PlayerView videoCompressorPlayerView) {
    // Plain assignments with no lookups or checks; this relies on bind having rejected any missing
    // view before it gets here.
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.buttonVideoCompressorCompress = buttonVideoCompressorCompress;
    this.constraintLayoutVideoCompressorBitrate = constraintLayoutVideoCompressorBitrate;
    this.constraintLayoutVideoCompressorResolution = constraintLayoutVideoCompressorResolution;
    this.linearLayoutCompat2 = linearLayoutCompat2;
    this.main = main;
    this.materialToolbarVideoCompressor = materialToolbarVideoCompressor;
    this.sliderVideoCompressorBitrate = sliderVideoCompressorBitrate;
    this.sliderVideoCompressorResolution = sliderVideoCompressorResolution;
    this.textViewVideoCompressorBitrate = textViewVideoCompressorBitrate;
    this.textViewVideoCompressorBitratePercent = textViewVideoCompressorBitratePercent;
    this.textViewVideoCompressorBitrateTitle = textViewVideoCompressorBitrateTitle;
    this.textViewVideoCompressorFileSize = textViewVideoCompressorFileSize;
    this.textViewVideoCompressorOutputFileSize = textViewVideoCompressorOutputFileSize;
    this.textViewVideoCompressorResolution = textViewVideoCompressorResolution;
    this.textViewVideoCompressorResolutionPercent = textViewVideoCompressorResolutionPercent;
    this.textViewVideoCompressorResolutionTitle = textViewVideoCompressorResolutionTitle;
    this.touchAreaConverter = touchAreaConverter;
    this.videoCompressorPlayerView = videoCompressorPlayerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCompressorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is created detached, and its layout attributes get no
    // parent from which to build layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCompressorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true; a non-null parent still
    // lets the inflater build layout params for the root from that parent.
    View root = inflater.inflate(R.layout.activity_video_compressor, parent, false);
    // Attaching happens by hand after inflation, so with attachToParent true the parent must be
    // non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required id is missing the exception is thrown while
    // the root is already attached to parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout, or the casts for main and for the
   * constructor call throw ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static ActivityVideoCompressorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several views are missing, only the earliest is
      // reported. For example, if bannerContainer is found but buttonVideoCompressorCompress is
      // not, id still holds R.id.buttonVideoCompressorCompress when the break runs.
      id = R.id.bannerContainer;
      // findChildViewById is generic, so the cast to RelativeLayout happens at this assignment; a
      // view of another class under this id throws ClassCastException rather than being reported
      // as missing.
      RelativeLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.buttonVideoCompressorCompress;
      AppCompatButton buttonVideoCompressorCompress = ViewBindings.findChildViewById(rootView, id);
      if (buttonVideoCompressorCompress == null) {
        break missingId;
      }

      id = R.id.constraintLayoutVideoCompressorBitrate;
      LinearLayoutCompat constraintLayoutVideoCompressorBitrate = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutVideoCompressorBitrate == null) {
        break missingId;
      }

      id = R.id.constraintLayoutVideoCompressorResolution;
      LinearLayoutCompat constraintLayoutVideoCompressorResolution = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutVideoCompressorResolution == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat2;
      LinearLayoutCompat linearLayoutCompat2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat2 == null) {
        break missingId;
      }

      // The root is reused rather than searched for, so main has no id and no null check; this
      // cast is reached only after the first five lookups succeed.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.materialToolbarVideoCompressor;
      MaterialToolbar materialToolbarVideoCompressor = ViewBindings.findChildViewById(rootView, id);
      if (materialToolbarVideoCompressor == null) {
        break missingId;
      }

      id = R.id.sliderVideoCompressorBitrate;
      Slider sliderVideoCompressorBitrate = ViewBindings.findChildViewById(rootView, id);
      if (sliderVideoCompressorBitrate == null) {
        break missingId;
      }

      id = R.id.sliderVideoCompressorResolution;
      Slider sliderVideoCompressorResolution = ViewBindings.findChildViewById(rootView, id);
      if (sliderVideoCompressorResolution == null) {
        break missingId;
      }

      id = R.id.textViewVideoCompressorBitrate;
      AppCompatTextView textViewVideoCompressorBitrate = ViewBindings.findChildViewById(rootView, id);
      if (textViewVideoCompressorBitrate == null) {
        break missingId;
      }

      id = R.id.textViewVideoCompressorBitratePercent;
      AppCompatTextView textViewVideoCompressorBitratePercent = ViewBindings.findChildViewById(rootView, id);
      if (textViewVideoCompressorBitratePercent == null) {
        break missingId;
      }

      id = R.id.textViewVideoCompressorBitrateTitle;
      AppCompatTextView textViewVideoCompressorBitrateTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewVideoCompressorBitrateTitle == null) {
        break missingId;
      }

      id = R.id.textViewVideoCompressorFileSize;
      AppCompatTextView textViewVideoCompressorFileSize = ViewBindings.findChildViewById(rootView, id);
      if (textViewVideoCompressorFileSize == null) {
        break missingId;
      }

      id = R.id.textViewVideoCompressorOutputFileSize;
      AppCompatTextView textViewVideoCompressorOutputFileSize = ViewBindings.findChildViewById(rootView, id);
      if (textViewVideoCompressorOutputFileSize == null) {
        break missingId;
      }

      id = R.id.textViewVideoCompressorResolution;
      AppCompatTextView textViewVideoCompressorResolution = ViewBindings.findChildViewById(rootView, id);
      if (textViewVideoCompressorResolution == null) {
        break missingId;
      }

      id = R.id.textViewVideoCompressorResolutionPercent;
      AppCompatTextView textViewVideoCompressorResolutionPercent = ViewBindings.findChildViewById(rootView, id);
      if (textViewVideoCompressorResolutionPercent == null) {
        break missingId;
      }

      id = R.id.textViewVideoCompressorResolutionTitle;
      AppCompatTextView textViewVideoCompressorResolutionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewVideoCompressorResolutionTitle == null) {
        break missingId;
      }

      id = R.id.touchAreaConverter;
      FrameLayout touchAreaConverter = ViewBindings.findChildViewById(rootView, id);
      if (touchAreaConverter == null) {
        break missingId;
      }

      id = R.id.videoCompressorPlayerView;
      PlayerView videoCompressorPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (videoCompressorPlayerView == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null; the root is cast again for the
      // rootView argument, so rootView and main refer to the same object.
      return new ActivityVideoCompressorBinding((ConstraintLayout) rootView, bannerContainer,
          buttonVideoCompressorCompress, constraintLayoutVideoCompressorBitrate,
          constraintLayoutVideoCompressorResolution, linearLayoutCompat2, main,
          materialToolbarVideoCompressor, sliderVideoCompressorBitrate,
          sliderVideoCompressorResolution, textViewVideoCompressorBitrate,
          textViewVideoCompressorBitratePercent, textViewVideoCompressorBitrateTitle,
          textViewVideoCompressorFileSize, textViewVideoCompressorOutputFileSize,
          textViewVideoCompressorResolution, textViewVideoCompressorResolutionPercent,
          textViewVideoCompressorResolutionTitle, touchAreaConverter, videoCompressorPlayerView);
    }
    // getResourceName turns the int id into its full resource name, package, type and entry, so
    // the message is readable rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
