/*
 * Binds the bottom_sheet_video_resize_save layout, holding typed references to its cancel and save
 * buttons, file-name field and a quality radio group with its high, low and medium buttons.
 * inflate creates the view tree and passes it to bind. bind resolves all seven views by id in a
 * fixed order before it creates the binding. If a view is missing, nothing is constructed and an
 * exception names that view's id. The root view must be a LinearLayoutCompat.
 */
package zenteto.soundeditor.music.cutter.audioconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zenteto.soundeditor.music.cutter.audioconverter.R;

public final class BottomSheetVideoResizeSaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The two buttons and the edit text are plain references; the binding attaches no listeners or
   * text of its own.
   */
  @NonNull
  public final AppCompatButton buttonVideoResizeDialogCancel;

  @NonNull
  public final AppCompatButton buttonVideoResizeDialogSave;

  @NonNull
  public final AppCompatEditText editTextVideoResizeFileName;

  /**
   * Each radio button is looked up separately from radioGroupVideoResizeQuality; this class does
   * not link them or choose a checked option.
   */
  @NonNull
  public final RadioButton radioButtonHigh;

  @NonNull
  public final RadioButton radioButtonLow;

  @NonNull
  public final RadioButton radioButtonMedium;

  @NonNull
  public final RadioGroup radioGroupVideoResizeQuality;

  /**
   * Reached only from bind once every view is resolved, so each public field is non-null for the
   * binding's lifetime.
   */
  private BottomSheetVideoResizeSaveBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton buttonVideoResizeDialogCancel,
      @NonNull AppCompatButton buttonVideoResizeDialogSave,
      @NonNull AppCompatEditText editTextVideoResizeFileName,
      @NonNull RadioButton radioButtonHigh, @NonNull RadioButton radioButtonLow,
      @NonNull RadioButton radioButtonMedium,
      @NonNull RadioGroup radioGroupVideoResizeQuality) {
    this.rootView = rootView;
    this.buttonVideoResizeDialogCancel = buttonVideoResizeDialogCancel;
    this.buttonVideoResizeDialogSave = buttonVideoResizeDialogSave;
    this.editTextVideoResizeFileName = editTextVideoResizeFileName;
    this.radioButtonHigh = radioButtonHigh;
    this.radioButtonLow = radioButtonLow;
    this.radioButtonMedium = radioButtonMedium;
    this.radioGroupVideoResizeQuality = radioGroupVideoResizeQuality;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetVideoResizeSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetVideoResizeSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root; attaching
    // is done separately below when requested.
    View root = inflater.inflate(R.layout.bottom_sheet_video_resize_save, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws here, because addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetVideoResizeSaveBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when the block is left early it still holds the id whose view was
    // absent.
    int id;
    // The checks run in the order written, and the first null leaves the labelled block at once,
    // so a layout missing both radioButtonLow and the group reports only radioButtonLow.
    missingId: {
      id = R.id.buttonVideoResizeDialogCancel;
      AppCompatButton buttonVideoResizeDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonVideoResizeDialogCancel == null) {
        break missingId;
      }

      id = R.id.buttonVideoResizeDialogSave;
      AppCompatButton buttonVideoResizeDialogSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonVideoResizeDialogSave == null) {
        break missingId;
      }

      id = R.id.editTextVideoResizeFileName;
      AppCompatEditText editTextVideoResizeFileName = ViewBindings.findChildViewById(rootView, id);
      if (editTextVideoResizeFileName == null) {
        break missingId;
      }

      id = R.id.radioButtonHigh;
      RadioButton radioButtonHigh = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonHigh == null) {
        break missingId;
      }

      id = R.id.radioButtonLow;
      RadioButton radioButtonLow = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonLow == null) {
        break missingId;
      }

      id = R.id.radioButtonMedium;
      RadioButton radioButtonMedium = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonMedium == null) {
        break missingId;
      }

      id = R.id.radioGroupVideoResizeQuality;
      RadioGroup radioGroupVideoResizeQuality = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupVideoResizeQuality == null) {
        break missingId;
      }

      // Casting fails with a ClassCastException if the layout's root is not a LinearLayoutCompat,
      // even though every child view was found.
      return new BottomSheetVideoResizeSaveBinding((LinearLayoutCompat) rootView,
          buttonVideoResizeDialogCancel, buttonVideoResizeDialogSave, editTextVideoResizeFileName,
          radioButtonHigh, radioButtonLow, radioButtonMedium, radioGroupVideoResizeQuality);
    }
    // getResourceName turns the numeric id back into its package:id/entry name so the message
    // shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
