/*
 * Gives the processing screen typed access to its toolbar, banner area, navigation buttons,
 * empty-state panel and list. A caller either inflates the layout or binds an existing tree. The
 * inflate paths finish in bind, which finds each child by id in a fixed order and throws as soon
 * as one is missing. Once an instance exists, its final fields all point into one tree that does
 * not change.
 */
package zenteto.soundeditor.music.cutter.audioconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import zenteto.soundeditor.music.cutter.audioconverter.R;

/**
 * Stores only references into the inflated tree and no other state.
 */
public final class ActivityProcessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bannerContainer;

  @NonNull
  public final AppCompatImageView buttonProcessGoHome;

  @NonNull
  public final LinearLayoutCompat buttonProcessGoToOutputFolder;

  @NonNull
  public final AppCompatImageView buttonProcessToolbarGoToOutputFolder;

  @NonNull
  public final LinearLayoutCompat linearLayoutEmptyProcessingFiles;

  @NonNull
  public final MaterialToolbar materialToolbarProcess;

  @NonNull
  public final RecyclerView recyclerViewProcessInfo;

  /**
   * Private, so instances are built only by bind after it has checked every view for null.
   */
  private ActivityProcessBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bannerContainer, @NonNull AppCompatImageView buttonProcessGoHome,
      @NonNull LinearLayoutCompat buttonProcessGoToOutputFolder,
      @NonNull AppCompatImageView buttonProcessToolbarGoToOutputFolder,
      @NonNull LinearLayoutCompat linearLayoutEmptyProcessingFiles,
      @NonNull MaterialToolbar materialToolbarProcess,
      @NonNull RecyclerView recyclerViewProcessInfo) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.buttonProcessGoHome = buttonProcessGoHome;
    this.buttonProcessGoToOutputFolder = buttonProcessGoToOutputFolder;
    this.buttonProcessToolbarGoToOutputFolder = buttonProcessToolbarGoToOutputFolder;
    this.linearLayoutEmptyProcessingFiles = linearLayoutEmptyProcessingFiles;
    this.materialToolbarProcess = materialToolbarProcess;
    this.recyclerViewProcessInfo = recyclerViewProcessInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProcessBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the caller decides where the returned root is
    // placed.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static ActivityProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params and adds the view manually below, so the tree is
    // attached before bind runs.
    View root = inflater.inflate(R.layout.activity_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProcessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Each failed lookup breaks out of this block with the id it was searching for still stored in
    // id, which the code after the block reports.
    missingId: {
      id = R.id.bannerContainer;
      RelativeLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.buttonProcessGoHome;
      AppCompatImageView buttonProcessGoHome = ViewBindings.findChildViewById(rootView, id);
      if (buttonProcessGoHome == null) {
        break missingId;
      }

      id = R.id.buttonProcessGoToOutputFolder;
      LinearLayoutCompat buttonProcessGoToOutputFolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonProcessGoToOutputFolder == null) {
        break missingId;
      }

      id = R.id.buttonProcessToolbarGoToOutputFolder;
      AppCompatImageView buttonProcessToolbarGoToOutputFolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonProcessToolbarGoToOutputFolder == null) {
        break missingId;
      }

      id = R.id.linearLayoutEmptyProcessingFiles;
      LinearLayoutCompat linearLayoutEmptyProcessingFiles = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutEmptyProcessingFiles == null) {
        break missingId;
      }

      id = R.id.materialToolbarProcess;
      MaterialToolbar materialToolbarProcess = ViewBindings.findChildViewById(rootView, id);
      if (materialToolbarProcess == null) {
        break missingId;
      }

      id = R.id.recyclerViewProcessInfo;
      RecyclerView recyclerViewProcessInfo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewProcessInfo == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the supplied view is not a ConstraintLayout.
      return new ActivityProcessBinding((ConstraintLayout) rootView, bannerContainer,
          buttonProcessGoHome, buttonProcessGoToOutputFolder, buttonProcessToolbarGoToOutputFolder,
          linearLayoutEmptyProcessingFiles, materialToolbarProcess, recyclerViewProcessInfo);
    }
    // getResourceName gives the full resource name of the first view that was not found, and that
    // name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
