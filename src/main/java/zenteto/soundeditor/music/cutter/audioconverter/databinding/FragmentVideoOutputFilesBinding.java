/*
 * Wraps the video output files layout so callers reach eleven of its child views through typed
 * final fields instead of repeated id lookups. Both inflate overloads build the view tree and end
 * in bind, and bind can also be called on an existing tree. bind checks the ids one after another
 * in a fixed order and builds the object only when every view was found, so each field of a
 * created binding refers to a real view. A missing id ends bind with a NullPointerException naming
 * that id.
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

public final class FragmentVideoOutputFilesBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot; callers reach the whole tree through it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView buttonVideoListMultiSelect;

    /**
     * A LinearLayoutCompat despite the button-style name; bind looks it up with that type.
     */
    @NonNull
    public final LinearLayoutCompat buttonVideoOutputFilesCategoryDropdownMenu;

    @NonNull
    public final ConstraintLayout constraintLayoutVideoListBar;

    /**
     * A FrameLayout child of this layout; bind checks only that a view with this id exists.
     */
    @NonNull
    public final FrameLayout frameLayoutMultiSelectionToolbar;

    @NonNull
    public final AppCompatImageView imageViewVideoOutputFilesDropdownIcon;

    @NonNull
    public final LinearLayoutCompat linearLayoutEmptyFolder;

    @NonNull
    public final ProgressBar progressBarVideo;

    @NonNull
    public final RecyclerView recyclerViewVideo;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshVideo;

    @NonNull
    public final AppCompatTextView textViewConverterFolderName;

    @NonNull
    public final AppCompatTextView textViewVideoOutputFilesCategoryName;

    /**
     * Eleven child references plus the root, all taken from bind after its null checks; the
     * constructor only stores them.
     */
    private FragmentVideoOutputFilesBinding(@NonNull ConstraintLayout rootView
            , @NonNull AppCompatImageView buttonVideoListMultiSelect
            , @NonNull LinearLayoutCompat buttonVideoOutputFilesCategoryDropdownMenu
            , @NonNull ConstraintLayout constraintLayoutVideoListBar
            , @NonNull FrameLayout frameLayoutMultiSelectionToolbar
            , @NonNull AppCompatImageView imageViewVideoOutputFilesDropdownIcon
            , @NonNull LinearLayoutCompat linearLayoutEmptyFolder
            , @NonNull ProgressBar progressBarVideo
            , @NonNull RecyclerView recyclerViewVideo
            , @NonNull SwipeRefreshLayout swipeRefreshVideo
            , @NonNull AppCompatTextView textViewConverterFolderName
            , @NonNull AppCompatTextView textViewVideoOutputFilesCategoryName) {
        this.rootView = rootView;
        this.buttonVideoListMultiSelect = buttonVideoListMultiSelect;
        this.buttonVideoOutputFilesCategoryDropdownMenu = buttonVideoOutputFilesCategoryDropdownMenu;
        this.constraintLayoutVideoListBar = constraintLayoutVideoListBar;
        this.frameLayoutMultiSelectionToolbar = frameLayoutMultiSelectionToolbar;
        this.imageViewVideoOutputFilesDropdownIcon = imageViewVideoOutputFilesDropdownIcon;
        this.linearLayoutEmptyFolder = linearLayoutEmptyFolder;
        this.progressBarVideo = progressBarVideo;
        this.recyclerViewVideo = recyclerViewVideo;
        this.swipeRefreshVideo = swipeRefreshVideo;
        this.textViewConverterFolderName = textViewConverterFolderName;
        this.textViewVideoOutputFilesCategoryName = textViewVideoOutputFilesCategoryName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVideoOutputFilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params for the root, while false makes inflate hand back the
        // root instead of the parent.
        View root = inflater.inflate(R.layout.fragment_video_output_files, parent, false);
        // Attaching here rather than inside inflate keeps root pointing at the inflated layout;
        // parent must be non-null when this flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVideoOutputFilesBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVideoOutputFilesBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup so the error path can report the one that failed.
        int id;

        // Eleven lookups in sequence; each null result breaks to the exception and skips the rest,
        // so a binding is built only if all eleven succeed.
        missingId: {
            // First id checked; if several views are missing, the earliest in this order is the
            // one reported.
            id = R.id.buttonVideoListMultiSelect;
            AppCompatImageView buttonVideoListMultiSelect = ViewBindings.findChildViewById(rootView, id);
            if (buttonVideoListMultiSelect == null) {
                break missingId;
            }

            id = R.id.buttonVideoOutputFilesCategoryDropdownMenu;
            LinearLayoutCompat buttonVideoOutputFilesCategoryDropdownMenu = ViewBindings.findChildViewById(rootView, id);
            if (buttonVideoOutputFilesCategoryDropdownMenu == null) {
                break missingId;
            }

            id = R.id.constraintLayoutVideoListBar;
            ConstraintLayout constraintLayoutVideoListBar = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayoutVideoListBar == null) {
                break missingId;
            }

            id = R.id.frameLayoutMultiSelectionToolbar;
            FrameLayout frameLayoutMultiSelectionToolbar = ViewBindings.findChildViewById(rootView, id);
            if (frameLayoutMultiSelectionToolbar == null) {
                break missingId;
            }

            id = R.id.imageViewVideoOutputFilesDropdownIcon;
            AppCompatImageView imageViewVideoOutputFilesDropdownIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageViewVideoOutputFilesDropdownIcon == null) {
                break missingId;
            }

            id = R.id.linearLayoutEmptyFolder;
            LinearLayoutCompat linearLayoutEmptyFolder = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutEmptyFolder == null) {
                break missingId;
            }

            id = R.id.progressBarVideo;
            ProgressBar progressBarVideo = ViewBindings.findChildViewById(rootView, id);
            if (progressBarVideo == null) {
                break missingId;
            }

            id = R.id.recyclerViewVideo;
            RecyclerView recyclerViewVideo = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewVideo == null) {
                break missingId;
            }

            id = R.id.swipeRefreshVideo;
            SwipeRefreshLayout swipeRefreshVideo = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshVideo == null) {
                break missingId;
            }

            id = R.id.textViewConverterFolderName;
            AppCompatTextView textViewConverterFolderName = ViewBindings.findChildViewById(rootView, id);
            if (textViewConverterFolderName == null) {
                break missingId;
            }

            id = R.id.textViewVideoOutputFilesCategoryName;
            AppCompatTextView textViewVideoOutputFilesCategoryName = ViewBindings.findChildViewById(rootView, id);
            if (textViewVideoOutputFilesCategoryName == null) {
                break missingId;
            }

            // Arguments follow the constructor order; the cast needs a ConstraintLayout root or
            // throws ClassCastException.
            return new FragmentVideoOutputFilesBinding((ConstraintLayout) rootView,
                    buttonVideoListMultiSelect, buttonVideoOutputFilesCategoryDropdownMenu,
                    constraintLayoutVideoListBar, frameLayoutMultiSelectionToolbar,
                    imageViewVideoOutputFilesDropdownIcon, linearLayoutEmptyFolder, progressBarVideo,
                    recyclerViewVideo, swipeRefreshVideo, textViewConverterFolderName,
                    textViewVideoOutputFilesCategoryName);
        }
        // Example: with the layout lacking only swipeRefreshVideo, the first eight lookups pass,
        // the ninth breaks, and the message ends with id/swipeRefreshVideo.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
