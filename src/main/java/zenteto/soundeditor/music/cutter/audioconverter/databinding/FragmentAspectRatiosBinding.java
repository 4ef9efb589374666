/*
 * Gives typed access to the fragment_aspect_ratios layout, a FrameLayout root with a single
 * RecyclerView. Both inflate overloads inflate the layout without attaching it, add the root to
 * parent when asked, and then call bind. bind throws if the RecyclerView id is absent and
 * otherwise casts the root to FrameLayout.
 */
package zenteto.soundeditor.music.cutter.audioconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zenteto.soundeditor.music.cutter.audioconverter.R;

public final class FragmentAspectRatiosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewAspectRatios;

  private FragmentAspectRatiosBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerViewAspectRatios) {
    this.rootView = rootView;
    this.recyclerViewAspectRatios = recyclerViewAspectRatios;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAspectRatiosBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there are no parent layout params, and the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAspectRatiosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens through parent.addView rather than through the inflater, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_aspect_ratios, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAspectRatiosBinding bind(@NonNull View rootView) {
    int id = R.id.recyclerViewAspectRatios;
    RecyclerView recyclerViewAspectRatios = ViewBindings.findChildViewById(rootView, id);
    if (recyclerViewAspectRatios == null) {
      // With only one required view, no labeled block is needed. The resource name of the absent
      // id goes straight into the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the root is not a FrameLayout.
    return new FragmentAspectRatiosBinding((FrameLayout) rootView, recyclerViewAspectRatios);
  }
}
