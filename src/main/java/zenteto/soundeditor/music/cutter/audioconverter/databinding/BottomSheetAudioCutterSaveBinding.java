/*
 * Holds the views of the save bottom sheet layout: its root, two buttons, a file-name text field
 * and two spinners. Both inflate overloads end in bind, and callers may also pass an already
 * inflated root straight to bind. bind looks each child up once by id and keeps it in a final
 * field, so later code reads the views without searching the tree again. If any child is absent,
 * no object is built and the exception names the id that was not found.
 */
package zenteto.soundeditor.music.cutter.audioconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zenteto.soundeditor.music.cutter.audioconverter.R;

public final class BottomSheetAudioCutterSaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton buttonAudioCutterDialogCancel;

  @NonNull
  public final AppCompatButton buttonAudioCutterDialogSave;

  @NonNull
  public final AppCompatEditText editTextAudioCutterFileName;

  @NonNull
  public final AppCompatSpinner spinnerAudiCutterAudioFormats;

  @NonNull
  public final AppCompatSpinner spinnerAudiCutterBitrate;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private BottomSheetAudioCutterSaveBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton buttonAudioCutterDialogCancel,
      @NonNull AppCompatButton buttonAudioCutterDialogSave,
      @NonNull AppCompatEditText editTextAudioCutterFileName,
      @NonNull AppCompatSpinner spinnerAudiCutterAudioFormats,
      @NonNull AppCompatSpinner spinnerAudiCutterBitrate) {
    this.rootView = rootView;
    this.buttonAudioCutterDialogCancel = buttonAudioCutterDialogCancel;
    this.buttonAudioCutterDialogSave = buttonAudioCutterDialogSave;
    this.editTextAudioCutterFileName = editTextAudioCutterFileName;
    this.spinnerAudiCutterAudioFormats = spinnerAudiCutterAudioFormats;
    this.spinnerAudiCutterBitrate = spinnerAudiCutterBitrate;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAudioCutterSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent, so no container supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAudioCutterSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // while attaching is done here; attachToParent true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_audio_cutter_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAudioCutterSaveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonAudioCutterDialogCancel;
      // The order of lookups decides which id is reported: if both the cancel button and the
      // file-name field are missing, the message names the cancel button because it is checked
      // first.
      AppCompatButton buttonAudioCutterDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonAudioCutterDialogCancel == null) {
        break missingId;
      }

      id = R.id.buttonAudioCutterDialogSave;
      AppCompatButton buttonAudioCutterDialogSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonAudioCutterDialogSave == null) {
        break missingId;
      }

      id = R.id.editTextAudioCutterFileName;
      AppCompatEditText editTextAudioCutterFileName = ViewBindings.findChildViewById(rootView, id);
      if (editTextAudioCutterFileName == null) {
        break missingId;
      }

      id = R.id.spinnerAudiCutterAudioFormats;
      AppCompatSpinner spinnerAudiCutterAudioFormats = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAudiCutterAudioFormats == null) {
        break missingId;
      }

      id = R.id.spinnerAudiCutterBitrate;
      AppCompatSpinner spinnerAudiCutterBitrate = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAudiCutterBitrate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new BottomSheetAudioCutterSaveBinding((LinearLayoutCompat) rootView,
          buttonAudioCutterDialogCancel, buttonAudioCutterDialogSave, editTextAudioCutterFileName,
          spinnerAudiCutterAudioFormats, spinnerAudiCutterBitrate);
    }
    // getResourceName turns the id left over from the break into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
