/*
 * Binds the crop_image_view layout, which is inflated straight into a caller-supplied parent. It
 * exposes the crop overlay, the image view and the media3 PlayerView. Because the views land
 * inside parent, parent itself becomes the binding's root. For that reason there is no overload
 * without a parent. bind finds the three views by id and throws on the first one missing.
 */
package zenteto.soundeditor.music.cutter.audioconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zenteto.soundeditor.music.cutter.audioconverter.R;
import zenteto.soundeditor.music.cutter.audioconverter.ui.custom_views.crop_view.cropwindow.CropOverlayView;

public final class CropImageViewBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever container the caller passed, not a type
   * fixed by the layout.
   */
  @NonNull
  private final View rootView;

  /**
   * Field and lookup share the CropOverlayView class name; inside bind the local variable of that
   * name shadows the class.
   */
  @NonNull
  public final CropOverlayView CropOverlayView;

  @NonNull
  public final ImageView ImageViewImage;

  @NonNull
  public final PlayerView playerViewCrop;

  private CropImageViewBinding(@NonNull View rootView,
      @NonNull CropOverlayView CropOverlayView, @NonNull ImageView ImageViewImage,
      @NonNull PlayerView playerViewCrop) {
    this.rootView = rootView;
    this.CropOverlayView = CropOverlayView;
    this.ImageViewImage = ImageViewImage;
    this.playerViewCrop = playerViewCrop;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CropImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Despite the NonNull annotation, a null parent is rejected explicitly so the failure is a
    // clear NullPointerException labelled parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, the inflater attaches the layout's views to
    // parent, so there is no separate inflated root to return.
    inflater.inflate(R.layout.crop_image_view, parent);
    // bind searches below parent, so parent must hold no other views with these ids ahead of the
    // ones just inflated.
    return bind(parent);
  }

  @NonNull
  public static CropImageViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.CropOverlayView;
      CropOverlayView CropOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (CropOverlayView == null) {
        break missingId;
      }

      // The resource id is ImageView_image while the field is ImageViewImage, so a missing view is
      // reported under the resource name.
      id = R.id.ImageView_image;
      ImageView ImageViewImage = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewImage == null) {
        break missingId;
      }

      id = R.id.playerViewCrop;
      PlayerView playerViewCrop = ViewBindings.findChildViewById(rootView, id);
      if (playerViewCrop == null) {
        break missingId;
      }

      // No cast is needed because the root stays a plain View, so any container type is accepted.
      return new CropImageViewBinding(rootView, CropOverlayView, ImageViewImage, playerViewCrop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
