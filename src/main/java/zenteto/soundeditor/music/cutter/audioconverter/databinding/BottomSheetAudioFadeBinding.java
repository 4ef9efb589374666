/*
 * Holds the views of the fade bottom sheet layout: its root, a cancel and an OK button, two icons,
 * two Material sliders and four text views, paired as a fade-in set and a fade-out set. Instances
 * are built only through bind, which either of the inflate overloads reaches after inflating the
 * layout. bind resolves all ten children by id in a fixed order and fills the final fields, so
 * callers can wire the sliders and buttons without further lookups. When a child cannot be found,
 * bind throws instead of returning an object with a null field, and the message carries the
 * resource name of the first id that failed.
 */
package zenteto.soundeditor.music.cutter.audioconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;

import zenteto.soundeditor.music.cutter.audioconverter.R;

public final class BottomSheetAudioFadeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton buttonFadeDialogCancel;

  @NonNull
  public final AppCompatButton buttonFadeDialogOk;

  @NonNull
  public final AppCompatImageView imageViewFadeInIcon;

  @NonNull
  public final AppCompatImageView imageViewFadeOutIcon;

  @NonNull
  public final Slider sliderFadeIn;

  @NonNull
  public final Slider sliderFadeOut;

  @NonNull
  public final AppCompatTextView textViewFadeInSeconds;

  @NonNull
  public final AppCompatTextView textViewFadeInTitle;

  @NonNull
  public final AppCompatTextView textViewFadeOutSeconds;

  @NonNull
  public final AppCompatTextView textViewFadeOutTitle;

  /**
   * Private so that only bind, after its null checks, can create an instance; every field is
   * therefore non-null.
   */
  private BottomSheetAudioFadeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton buttonFadeDialogCancel, @NonNull AppCompatButton buttonFadeDialogOk,
      @NonNull AppCompatImageView imageViewFadeInIcon,
      @NonNull AppCompatImageView imageViewFadeOutIcon, @NonNull Slider sliderFadeIn,
      @NonNull Slider sliderFadeOut, @NonNull AppCompatTextView textViewFadeInSeconds,
      @NonNull AppCompatTextView textViewFadeInTitle,
      @NonNull AppCompatTextView textViewFadeOutSeconds,
      @NonNull AppCompatTextView textViewFadeOutTitle) {
    this.rootView = rootView;
    this.buttonFadeDialogCancel = buttonFadeDialogCancel;
    this.buttonFadeDialogOk = buttonFadeDialogOk;
    this.imageViewFadeInIcon = imageViewFadeInIcon;
    this.imageViewFadeOutIcon = imageViewFadeOutIcon;
    this.sliderFadeIn = sliderFadeIn;
    this.sliderFadeOut = sliderFadeOut;
    this.textViewFadeInSeconds = textViewFadeInSeconds;
    this.textViewFadeInTitle = textViewFadeInTitle;
    this.textViewFadeOutSeconds = textViewFadeOutSeconds;
    this.textViewFadeOutTitle = textViewFadeOutTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAudioFadeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAudioFadeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent only to build layout params; attaching is left to the next step,
    // and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_audio_fade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAudioFadeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonFadeDialogCancel;
      // Lookups run in a fixed order and stop at the first failure, so with both the OK button and
      // the fade-out slider missing only the OK button is reported.
      AppCompatButton buttonFadeDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonFadeDialogCancel == null) {
        break missingId;
      }

      id = R.id.buttonFadeDialogOk;
      AppCompatButton buttonFadeDialogOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonFadeDialogOk == null) {
        break missingId;
      }

      id = R.id.imageViewFadeInIcon;
      AppCompatImageView imageViewFadeInIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFadeInIcon == null) {
        break missingId;
      }

      id = R.id.imageViewFadeOutIcon;
      AppCompatImageView imageViewFadeOutIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFadeOutIcon == null) {
        break missingId;
      }

      id = R.id.sliderFadeIn;
      // Declared as Slider, so a view of another type under this id would fail with a
      // ClassCastException rather than be reported as missing.
      Slider sliderFadeIn = ViewBindings.findChildViewById(rootView, id);
      if (sliderFadeIn == null) {
        break missingId;
      }

      id = R.id.sliderFadeOut;
      Slider sliderFadeOut = ViewBindings.findChildViewById(rootView, id);
      if (sliderFadeOut == null) {
        break missingId;
      }

      id = R.id.textViewFadeInSeconds;
      AppCompatTextView textViewFadeInSeconds = ViewBindings.findChildViewById(rootView, id);
      if (textViewFadeInSeconds == null) {
        break missingId;
      }

      id = R.id.textViewFadeInTitle;
      AppCompatTextView textViewFadeInTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewFadeInTitle == null) {
        break missingId;
      }

      id = R.id.textViewFadeOutSeconds;
      AppCompatTextView textViewFadeOutSeconds = ViewBindings.findChildViewById(rootView, id);
      if (textViewFadeOutSeconds == null) {
        break missingId;
      }

      id = R.id.textViewFadeOutTitle;
      AppCompatTextView textViewFadeOutTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewFadeOutTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a LinearLayoutCompat.
      return new BottomSheetAudioFadeBinding((LinearLayoutCompat) rootView, buttonFadeDialogCancel,
          buttonFadeDialogOk, imageViewFadeInIcon, imageViewFadeOutIcon, sliderFadeIn,
          sliderFadeOut, textViewFadeInSeconds, textViewFadeInTitle, textViewFadeOutSeconds,
          textViewFadeOutTitle);
    }
    // id still holds the value set just before the failed lookup; getResourceName converts it to a
    // readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
