/*
 * Wraps the fragment_converters layout, whose FrameLayout root holds one RecyclerView exposed as a
 * typed field. The inflate overloads inflate without attaching, optionally add the root to parent,
 * then delegate to bind. bind checks the single child and casts the root before constructing the
 * binding.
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

public final class FragmentConvertersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewConverters;

  private FragmentConvertersBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerViewConverters) {
    this.rootView = rootView;
    this.recyclerViewConverters = recyclerViewConverters;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConvertersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the caller is responsible for placing
    // getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConvertersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because attaching is done by parent.addView
    // after inflation.
    View root = inflater.inflate(R.layout.fragment_converters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConvertersBinding bind(@NonNull View rootView) {
    int id = R.id.recyclerViewConverters;
    RecyclerView recyclerViewConverters = ViewBindings.findChildViewById(rootView, id);
    if (recyclerViewConverters == null) {
      // The absent id is turned into its resource name for the NullPointerException message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast fails with ClassCastException if the root is not a FrameLayout.
    return new FragmentConvertersBinding((FrameLayout) rootView, recyclerViewConverters);
  }
}
