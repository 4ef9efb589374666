/*
 * Binds the bottom_sheet_speed layout, rooted at a LinearLayoutCompat, to its cancel and OK
 * buttons, a Material Slider and a text view. Either inflate overload builds the tree and passes
 * it to bind, which finds all four children and throws naming the first one missing, so a
 * successful binding has every field non-null.
 */
package zenteto.soundeditor.music.cutter.audioconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;

import zenteto.soundeditor.music.cutter.audioconverter.R;

public final class BottomSheetSpeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton buttonBottomSheetPlaybackSpeedCancel;

  @NonNull
  public final AppCompatButton buttonBottomSheetPlaybackSpeedOk;

  /**
   * The view under this id must be a Material Slider or a subclass, since the looked-up view is
   * assigned to this type in bind.
   */
  @NonNull
  public final Slider sliderBottomSheetPlaybackSpeed;

  @NonNull
  public final AppCompatTextView textViewBottomSheetPlaybackSpeed;

  private BottomSheetSpeedBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton buttonBottomSheetPlaybackSpeedCancel,
      @NonNull AppCompatButton buttonBottomSheetPlaybackSpeedOk,
      @NonNull Slider sliderBottomSheetPlaybackSpeed,
      @NonNull AppCompatTextView textViewBottomSheetPlaybackSpeed) {
    this.rootView = rootView;
    this.buttonBottomSheetPlaybackSpeedCancel = buttonBottomSheetPlaybackSpeedCancel;
    this.buttonBottomSheetPlaybackSpeedOk = buttonBottomSheetPlaybackSpeedOk;
    this.sliderBottomSheetPlaybackSpeed = sliderBottomSheetPlaybackSpeed;
    this.textViewBottomSheetPlaybackSpeed = textViewBottomSheetPlaybackSpeed;
  }

  /**
   * Returns the concrete root type so no cast is needed by callers.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent; the caller adds the returned root to a container itself.
   */
  @NonNull
  public static BottomSheetSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; a non-null parent only supplies its
    // LayoutParams here.
    View root = inflater.inflate(R.layout.bottom_sheet_speed, parent, false);
    // Requires a non-null parent whenever attachToParent is true, as addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSpeedBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Any failed lookup exits this block with id set to that view's id; the checks run in field
    // order, so the cancel button is reported before the OK button if both are absent.
    missingId: {
      id = R.id.buttonBottomSheetPlaybackSpeedCancel;
      AppCompatButton buttonBottomSheetPlaybackSpeedCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonBottomSheetPlaybackSpeedCancel == null) {
        break missingId;
      }

      id = R.id.buttonBottomSheetPlaybackSpeedOk;
      AppCompatButton buttonBottomSheetPlaybackSpeedOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonBottomSheetPlaybackSpeedOk == null) {
        break missingId;
      }

      id = R.id.sliderBottomSheetPlaybackSpeed;
      Slider sliderBottomSheetPlaybackSpeed = ViewBindings.findChildViewById(rootView, id);
      if (sliderBottomSheetPlaybackSpeed == null) {
        break missingId;
      }

      id = R.id.textViewBottomSheetPlaybackSpeed;
      AppCompatTextView textViewBottomSheetPlaybackSpeed = ViewBindings.findChildViewById(rootView, id);
      if (textViewBottomSheetPlaybackSpeed == null) {
        break missingId;
      }

      return new BottomSheetSpeedBinding((LinearLayoutCompat) rootView,
          buttonBottomSheetPlaybackSpeedCancel, buttonBottomSheetPlaybackSpeedOk,
          sliderBottomSheetPlaybackSpeed, textViewBottomSheetPlaybackSpeed);
    }
    // Resolves the failing id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
