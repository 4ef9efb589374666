/*
 * Binds the view_equalizer layout's LinearLayout root to its three bar children, music_bar1 to
 * music_bar3, held as plain View references. inflate creates the tree and passes it to bind. bind
 * looks up each bar by ID and builds the instance only when all three exist; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package zenteto.soundeditor.music.cutter.audioconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zenteto.soundeditor.music.cutter.audioconverter.R;

public final class ViewEqualizerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View musicBar1;

  @NonNull
  public final View musicBar2;

  @NonNull
  public final View musicBar3;

  private ViewEqualizerBinding(@NonNull LinearLayout rootView, @NonNull View musicBar1,
      @NonNull View musicBar2, @NonNull View musicBar3) {
    this.rootView = rootView;
    this.musicBar1 = musicBar1;
    this.musicBar2 = musicBar2;
    this.musicBar3 = musicBar3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEqualizerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEqualizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params while keeping root
    // as the LinearLayout itself. When the inflater attaches, it returns the parent instead.
    View root = inflater.inflate(R.layout.view_equalizer, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEqualizerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id holds the missing view's ID.
    int id;
    // The bars are checked in order 1, 2, 3. If music_bar2 and music_bar3 are both missing, id
    // stays R.id.music_bar2 and bar 3 is never looked up.
    missingId: {
      id = R.id.music_bar1;
      View musicBar1 = ViewBindings.findChildViewById(rootView, id);
      if (musicBar1 == null) {
        break missingId;
      }

      id = R.id.music_bar2;
      View musicBar2 = ViewBindings.findChildViewById(rootView, id);
      if (musicBar2 == null) {
        break missingId;
      }

      id = R.id.music_bar3;
      View musicBar3 = ViewBindings.findChildViewById(rootView, id);
      if (musicBar3 == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ViewEqualizerBinding((LinearLayout) rootView, musicBar1, musicBar2, musicBar3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
