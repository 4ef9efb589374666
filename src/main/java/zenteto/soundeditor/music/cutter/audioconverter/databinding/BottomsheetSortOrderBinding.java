/*
 * Binds the bottomsheet_sort_order layout, holding its sort list and a separator view under a
 * ConstraintLayout root. inflate creates the tree and bind resolves both children by id, the list
 * first. bind returns the binding only when both are present and otherwise throws with the first
 * missing id.
 */
package zenteto.soundeditor.music.cutter.audioconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zenteto.soundeditor.music.cutter.audioconverter.R;

public final class BottomsheetSortOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewSort;

  /**
   * Typed as a plain View, so the binding relies on no widget behaviour beyond its id.
   */
  @NonNull
  public final View viewSeparatorSort;

  private BottomsheetSortOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewSort, @NonNull View viewSeparatorSort) {
    this.rootView = rootView;
    this.recyclerViewSort = recyclerViewSort;
    this.viewSeparatorSort = viewSeparatorSort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetSortOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root gets no layout params from any container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetSortOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater so the returned view is the layout root rather than
    // parent; parent is still used for layout params.
    View root = inflater.inflate(R.layout.bottomsheet_sort_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetSortOrderBinding bind(@NonNull View rootView) {
    int id;
    // A null from either lookup breaks here, and id still holds that lookup's value for the
    // message below.
    missingId: {
      id = R.id.recyclerViewSort;
      RecyclerView recyclerViewSort = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSort == null) {
        break missingId;
      }

      id = R.id.viewSeparatorSort;
      View viewSeparatorSort = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorSort == null) {
        break missingId;
      }

      // Succeeds only when the layout's root is a ConstraintLayout; another root type throws a
      // ClassCastException here.
      return new BottomsheetSortOrderBinding((ConstraintLayout) rootView, recyclerViewSort,
          viewSeparatorSort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
