/*
 * Holds typed references to eleven views of the fragment_audio_output_files layout under a
 * ConstraintLayout root: two LinearLayoutCompat, two AppCompatImageView, a nested
 * ConstraintLayout, a FrameLayout, a ProgressBar, a RecyclerView, a SwipeRefreshLayout and two
 * AppCompatTextView. Control always runs from an inflate overload, or a direct call, into bind.
 * bind looks up each child in turn and only then calls the private constructor. Construction is
 * all-or-nothing: either every field is set to a found view, or a NullPointerException names the
 * first id that was absent.
 */
package zenteto.soundeditor.music.cutter.audioconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zenteto.soundeditor.music.cutter.audioconverter.R;

public final class FragmentAudioOutputFilesBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is a different object from the nested ConstraintLayout field below,
   * even though both have the same type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat buttonAudioOutputFilesCategoryDropdownMenu;

  @NonNull
  public final AppCompatImageView buttonAudioOutputFolderListMultiSelect;

  /**
   * A second ConstraintLayout found by its own id under the root. Callers wanting the whole layout
   * should use getRoot instead.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutAudioOutputFolderListBar;

  @NonNull
  public final FrameLayout frameLayoutAudioOutputFolderMultiSelectionToolbar;

  @NonNull
  public final AppCompatImageView imageViewAudioOutputFilesDropdownIcon;

  @NonNull
  public final LinearLayoutCompat linearLayoutAudioOutputFolderEmptyFolder;

  @NonNull
  public final ProgressBar progressBarAudioOutputFolder;

  @NonNull
  public final RecyclerView recyclerViewAudio;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshAudioOutputFolder;

  @NonNull
  public final AppCompatTextView textViewAudioOutputFilesCategoryName;

  @NonNull
  public final AppCompatTextView textViewAudioOutputFolderConverterFolderName;

  /**
   * Parameters follow the fields' alphabetical order. Adding a view means adding a matching field,
   * a constructor parameter, an assignment and a lookup in bind, and the argument order in bind's
   * constructor call must line up with this list.
   */
  private FragmentAudioOutputFilesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat buttonAudioOutputFilesCategoryDropdownMenu,
      @NonNull AppCompatImageView buttonAudioOutputFolderListMultiSelect,
      @NonNull ConstraintLayout constraintLayoutAudioOutputFolderListBar,
      @NonNull FrameLayout frameLayoutAudioOutputFolderMultiSelectionToolbar,
      @NonNull AppCompatImageView imageViewAudioOutputFilesDropdownIcon,
      @NonNull LinearLayoutCompat linearLayoutAudioOutputFolderEmptyFolder,
      @NonNull ProgressBar progressBarAudioOutputFolder, @NonNull RecyclerView recyclerViewAudio,
      @NonNull SwipeRefreshLayout swipeRefreshAudioOutputFolder,
      @NonNull AppCompatTextView textViewAudioOutputFilesCategoryName,
      @NonNull AppCompatTextView textViewAudioOutputFolderConverterFolderName) {
    this.rootView = rootView;
    this.buttonAudioOutputFilesCategoryDropdownMenu = buttonAudioOutputFilesCategoryDropdownMenu;
    this.buttonAudioOutputFolderListMultiSelect = buttonAudioOutputFolderListMultiSelect;
    this.constraintLayoutAudioOutputFolderListBar = constraintLayoutAudioOutputFolderListBar;
    this.frameLayoutAudioOutputFolderMultiSelectionToolbar = frameLayoutAudioOutputFolderMultiSelectionToolbar;
    this.imageViewAudioOutputFilesDropdownIcon = imageViewAudioOutputFilesDropdownIcon;
    this.linearLayoutAudioOutputFolderEmptyFolder = linearLayoutAudioOutputFolderEmptyFolder;
    this.progressBarAudioOutputFolder = progressBarAudioOutputFolder;
    this.recyclerViewAudio = recyclerViewAudio;
    this.swipeRefreshAudioOutputFolder = swipeRefreshAudioOutputFolder;
    this.textViewAudioOutputFilesCategoryName = textViewAudioOutputFilesCategoryName;
    this.textViewAudioOutputFolderConverterFolderName = textViewAudioOutputFolderConverterFolderName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioOutputFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioOutputFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to build layout params, because it is told not to attach.
    // With attachToParent true, parent must be non-null, since the addView call would otherwise
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_audio_output_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioOutputFilesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump to the single error path after it, with id
    // still holding the id that failed. The eleven lookups run in field order. For example, if the
    // progress bar and the RecyclerView are both absent, the message names
    // progressBarAudioOutputFolder and the later lookups never run.
    missingId: {
      id = R.id.buttonAudioOutputFilesCategoryDropdownMenu;
      LinearLayoutCompat buttonAudioOutputFilesCategoryDropdownMenu = ViewBindings.findChildViewById(rootView, id);
      if (buttonAudioOutputFilesCategoryDropdownMenu == null) {
        break missingId;
      }

      id = R.id.buttonAudioOutputFolderListMultiSelect;
      AppCompatImageView buttonAudioOutputFolderListMultiSelect = ViewBindings.findChildViewById(rootView, id);
      if (buttonAudioOutputFolderListMultiSelect == null) {
        break missingId;
      }

      // This lookup finds the nested ConstraintLayout by its own id; it does not return rootView,
      // which is cast separately below.
      id = R.id.constraintLayoutAudioOutputFolderListBar;
      ConstraintLayout constraintLayoutAudioOutputFolderListBar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutAudioOutputFolderListBar == null) {
        break missingId;
      }

      id = R.id.frameLayoutAudioOutputFolderMultiSelectionToolbar;
      FrameLayout frameLayoutAudioOutputFolderMultiSelectionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutAudioOutputFolderMultiSelectionToolbar == null) {
        break missingId;
      }

      id = R.id.imageViewAudioOutputFilesDropdownIcon;
      AppCompatImageView imageViewAudioOutputFilesDropdownIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAudioOutputFilesDropdownIcon == null) {
        break missingId;
      }

      id = R.id.linearLayoutAudioOutputFolderEmptyFolder;
      LinearLayoutCompat linearLayoutAudioOutputFolderEmptyFolder = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutAudioOutputFolderEmptyFolder == null) {
        break missingId;
      }

      id = R.id.progressBarAudioOutputFolder;
      ProgressBar progressBarAudioOutputFolder = ViewBindings.findChildViewById(rootView, id);
      if (progressBarAudioOutputFolder == null) {
        break missingId;
      }

      id = R.id.recyclerViewAudio;
      RecyclerView recyclerViewAudio = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAudio == null) {
        break missingId;
      }

      // Because this check comes after recyclerViewAudio, the order of checks affects only which
      // id is reported when several are absent, never whether bind succeeds.
      id = R.id.swipeRefreshAudioOutputFolder;
      SwipeRefreshLayout swipeRefreshAudioOutputFolder = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshAudioOutputFolder == null) {
        break missingId;
      }

      id = R.id.textViewAudioOutputFilesCategoryName;
      AppCompatTextView textViewAudioOutputFilesCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAudioOutputFilesCategoryName == null) {
        break missingId;
      }

      id = R.id.textViewAudioOutputFolderConverterFolderName;
      AppCompatTextView textViewAudioOutputFolderConverterFolderName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAudioOutputFolderConverterFolderName == null) {
        break missingId;
      }

      // Runs only after all eleven lookups returned non-null. The cast throws ClassCastException
      // if the inflated root is not a ConstraintLayout.
      return new FragmentAudioOutputFilesBinding((ConstraintLayout) rootView,
          buttonAudioOutputFilesCategoryDropdownMenu, buttonAudioOutputFolderListMultiSelect,
          constraintLayoutAudioOutputFolderListBar,
          frameLayoutAudioOutputFolderMultiSelectionToolbar, imageViewAudioOutputFilesDropdownIcon,
          linearLayoutAudioOutputFolderEmptyFolder, progressBarAudioOutputFolder,
          recyclerViewAudio, swipeRefreshAudioOutputFolder, textViewAudioOutputFilesCategoryName,
          textViewAudioOutputFolderConverterFolderName);
    }
    // The resource name, not the raw integer, goes into the message, so the failing view can be
    // identified from the log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
