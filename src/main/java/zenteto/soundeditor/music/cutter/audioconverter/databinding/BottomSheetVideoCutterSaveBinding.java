/*
 * Binds the bottom_sheet_video_cutter_save layout, rooted at a LinearLayoutCompat, to its cancel
 * and save buttons, a file-name text field and a spinner. The inflate overloads create the view
 * tree and delegate to bind, which resolves each child in turn and throws with the resource name
 * of the first absent one, so every field of a returned binding is non-null.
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

public final class BottomSheetVideoCutterSaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton buttonVideoCutterDialogCancel;

  @NonNull
  public final AppCompatButton buttonVideoCutterDialogSave;

  /**
   * Callers read the entered name from this field directly; this class neither validates nor
   * stores the text.
   */
  @NonNull
  public final AppCompatEditText editTextVideoCutterFileName;

  @NonNull
  public final AppCompatSpinner spinnerVideoCutterVideoResolutions;

  private BottomSheetVideoCutterSaveBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton buttonVideoCutterDialogCancel,
      @NonNull AppCompatButton buttonVideoCutterDialogSave,
      @NonNull AppCompatEditText editTextVideoCutterFileName,
      @NonNull AppCompatSpinner spinnerVideoCutterVideoResolutions) {
    this.rootView = rootView;
    this.buttonVideoCutterDialogCancel = buttonVideoCutterDialogCancel;
    this.buttonVideoCutterDialogSave = buttonVideoCutterDialogSave;
    this.editTextVideoCutterFileName = editTextVideoCutterFileName;
    this.spinnerVideoCutterVideoResolutions = spinnerVideoCutterVideoResolutions;
  }

  /**
   * Narrowly typed root, usable as a LinearLayoutCompat without casting.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the caller must attach the returned root and it carries no
   * container LayoutParams.
   */
  @NonNull
  public static BottomSheetVideoCutterSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetVideoCutterSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns this layout's root; attaching, when asked,
    // happens below.
    View root = inflater.inflate(R.layout.bottom_sheet_video_cutter_save, parent, false);
    // parent.addView runs without a null check, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetVideoCutterSaveBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup jumps out here with id still set to it; because checks follow field order, a
    // tree missing both buttons reports buttonVideoCutterDialogCancel.
    missingId: {
      id = R.id.buttonVideoCutterDialogCancel;
      AppCompatButton buttonVideoCutterDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonVideoCutterDialogCancel == null) {
        break missingId;
      }

      id = R.id.buttonVideoCutterDialogSave;
      AppCompatButton buttonVideoCutterDialogSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonVideoCutterDialogSave == null) {
        break missingId;
      }

      id = R.id.editTextVideoCutterFileName;
      AppCompatEditText editTextVideoCutterFileName = ViewBindings.findChildViewById(rootView, id);
      if (editTextVideoCutterFileName == null) {
        break missingId;
      }

      id = R.id.spinnerVideoCutterVideoResolutions;
      AppCompatSpinner spinnerVideoCutterVideoResolutions = ViewBindings.findChildViewById(rootView, id);
      if (spinnerVideoCutterVideoResolutions == null) {
        break missingId;
      }

      return new BottomSheetVideoCutterSaveBinding((LinearLayoutCompat) rootView,
          buttonVideoCutterDialogCancel, buttonVideoCutterDialogSave, editTextVideoCutterFileName,
          spinnerVideoCutterVideoResolutions);
    }
    // Maps the id to its package:type/entry name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
