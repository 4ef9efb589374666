/*
 * Binds the bottom_sheet_video_merger_save layout, holding typed references to its cancel and save
 * buttons, file-name field, aspect-ratio list and the aspect-ratio and quality spinners. Both
 * inflate overloads end in bind. bind looks each view up by id in a fixed order and builds the
 * binding only when all six are found. Otherwise it throws, naming the first id it could not find.
 * The layout's root must be a LinearLayoutCompat, and getRoot hands back that same view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zenteto.soundeditor.music.cutter.audioconverter.R;

public final class BottomSheetVideoMergerSaveBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, typed as the layout's root class so callers need
   * no cast.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton buttonVideoMergerDialogCancel;

  @NonNull
  public final AppCompatButton buttonVideoMergerDialogSave;

  @NonNull
  public final AppCompatEditText editTextVideoMergerFileName;

  @NonNull
  public final RecyclerView recyclerViewVideoMergerAspectRatio;

  @NonNull
  public final AppCompatSpinner spinnerVideoMergerAspectRatio;

  @NonNull
  public final AppCompatSpinner spinnerVideoMergerQuality;

  /**
   * Only bind calls this, and only after every lookup returned a view, so no field of a
   * constructed binding is null.
   */
  private BottomSheetVideoMergerSaveBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton buttonVideoMergerDialogCancel,
      @NonNull AppCompatButton buttonVideoMergerDialogSave,
      @NonNull AppCompatEditText editTextVideoMergerFileName,
      @NonNull RecyclerView recyclerViewVideoMergerAspectRatio,
      @NonNull AppCompatSpinner spinnerVideoMergerAspectRatio,
      @NonNull AppCompatSpinner spinnerVideoMergerQuality) {
    this.rootView = rootView;
    this.buttonVideoMergerDialogCancel = buttonVideoMergerDialogCancel;
    this.buttonVideoMergerDialogSave = buttonVideoMergerDialogSave;
    this.editTextVideoMergerFileName = editTextVideoMergerFileName;
    this.recyclerViewVideoMergerAspectRatio = recyclerViewVideoMergerAspectRatio;
    this.spinnerVideoMergerAspectRatio = spinnerVideoMergerAspectRatio;
    this.spinnerVideoMergerQuality = spinnerVideoMergerQuality;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetVideoMergerSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root gets no layout params from a container and
    // is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetVideoMergerSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for that container, while attachToRoot
    // stays false because attaching here would make inflate return parent instead of the new root
    // that bind needs.
    View root = inflater.inflate(R.layout.bottom_sheet_video_merger_save, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetVideoMergerSaveBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Every null check breaks out of this labelled block, so the remaining views are never
    // searched and only the first missing id reaches the error message.
    missingId: {
      id = R.id.buttonVideoMergerDialogCancel;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view carries the id.
      AppCompatButton buttonVideoMergerDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonVideoMergerDialogCancel == null) {
        break missingId;
      }

      id = R.id.buttonVideoMergerDialogSave;
      AppCompatButton buttonVideoMergerDialogSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonVideoMergerDialogSave == null) {
        break missingId;
      }

      id = R.id.editTextVideoMergerFileName;
      AppCompatEditText editTextVideoMergerFileName = ViewBindings.findChildViewById(rootView, id);
      if (editTextVideoMergerFileName == null) {
        break missingId;
      }

      id = R.id.recyclerViewVideoMergerAspectRatio;
      RecyclerView recyclerViewVideoMergerAspectRatio = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewVideoMergerAspectRatio == null) {
        break missingId;
      }

      id = R.id.spinnerVideoMergerAspectRatio;
      AppCompatSpinner spinnerVideoMergerAspectRatio = ViewBindings.findChildViewById(rootView, id);
      if (spinnerVideoMergerAspectRatio == null) {
        break missingId;
      }

      id = R.id.spinnerVideoMergerQuality;
      AppCompatSpinner spinnerVideoMergerQuality = ViewBindings.findChildViewById(rootView, id);
      if (spinnerVideoMergerQuality == null) {
        break missingId;
      }

      // The cast holds only if the layout's root is a LinearLayoutCompat; any other root type
      // fails here with a ClassCastException, after all six lookups have already passed.
      return new BottomSheetVideoMergerSaveBinding((LinearLayoutCompat) rootView,
          buttonVideoMergerDialogCancel, buttonVideoMergerDialogSave,
          editTextVideoMergerFileName, recyclerViewVideoMergerAspectRatio,
          spinnerVideoMergerAspectRatio, spinnerVideoMergerQuality);
    }
    // getResourceName gives the id in package:id/entry form; for example, a missing save button
    // yields a message ending in id/buttonVideoMergerDialogSave.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
