/*
 * Wraps the list_item_process_info layout, a RelativeLayout holding one RecyclerView, and exposes
 * that list as a typed field. inflate builds the layout detached, optionally adds it to a parent
 * and passes the root to bind, which finds the list by id or throws naming the missing id.
 */
package zenteto.soundeditor.music.cutter.audioconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zenteto.soundeditor.music.cutter.audioconverter.R;

public final class ListItemProcessInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only the reference is held; no adapter or layout manager is set here, so the caller must
   * configure this list before it shows rows.
   */
  @NonNull
  public final RecyclerView recyclerViewProcessFiles;

  private ListItemProcessInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerViewProcessFiles) {
    this.rootView = rootView;
    this.recyclerViewProcessFiles = recyclerViewProcessFiles;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProcessInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemProcessInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off so root is the RelativeLayout itself; a true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.list_item_process_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProcessInfoBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.recyclerViewProcessFiles;
      // The search covers descendants of rootView only, so the list must sit below the root
      // element rather than be the root.
      RecyclerView recyclerViewProcessFiles = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewProcessFiles == null) {
        break missingId;
      }

      // The cast needs the layout root to remain a RelativeLayout, otherwise ClassCastException
      // follows the successful lookup.
      return new ListItemProcessInfoBinding((RelativeLayout) rootView, recyclerViewProcessFiles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
