/*
 * Holds the views of the rename bottom sheet layout: its root, a cancel button, a rename button
 * and the text field for the new name. Either inflate overload inflates the layout and passes the
 * root to bind, which can also be called on an existing root. bind finds the three children by id
 * once and keeps them in final fields. If one is missing, it throws with that id's resource name
 * instead of returning a binding with a null view.
 */
package zenteto.soundeditor.music.cutter.audioconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zenteto.soundeditor.music.cutter.audioconverter.R;

public final class BottomSheetFileRenameBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayoutCompat and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton buttonRenameDialogCancel;

  @NonNull
  public final AppCompatButton buttonRenameDialogRename;

  @NonNull
  public final AppCompatEditText editTextRename;

  /**
   * Private so that only bind, which has checked all three views for null, creates instances.
   */
  private BottomSheetFileRenameBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton buttonRenameDialogCancel,
      @NonNull AppCompatButton buttonRenameDialogRename,
      @NonNull AppCompatEditText editTextRename) {
    this.rootView = rootView;
    this.buttonRenameDialogCancel = buttonRenameDialogCancel;
    this.buttonRenameDialogRename = buttonRenameDialogRename;
    this.editTextRename = editTextRename;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFileRenameBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent, so no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFileRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root parent's layout params without
    // adding it; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_file_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFileRenameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonRenameDialogCancel;
      // Lookups stop at the first missing view, so with both buttons absent only
      // buttonRenameDialogCancel is reported.
      AppCompatButton buttonRenameDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonRenameDialogCancel == null) {
        break missingId;
      }

      id = R.id.buttonRenameDialogRename;
      AppCompatButton buttonRenameDialogRename = ViewBindings.findChildViewById(rootView, id);
      if (buttonRenameDialogRename == null) {
        break missingId;
      }

      id = R.id.editTextRename;
      AppCompatEditText editTextRename = ViewBindings.findChildViewById(rootView, id);
      if (editTextRename == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new BottomSheetFileRenameBinding((LinearLayoutCompat) rootView,
          buttonRenameDialogCancel, buttonRenameDialogRename, editTextRename);
    }
    // Resolves the failing id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
