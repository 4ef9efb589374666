/*
 * Turns the output-folder layout into an object holding its ConstraintLayout root and three
 * children: a TabLayout, a plain View and a ViewPager2. inflate creates the view tree and passes
 * it to bind, which finds each child by id and fails with an exception naming the first id it
 * cannot find.
 */
package zenteto.soundeditor.music.cutter.audioconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import zenteto.soundeditor.music.cutter.audioconverter.R;

public final class FragmentOutputFolderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TabLayout tabLayoutOutputFiles;

    /**
     * Typed as plain View, so bind accepts any view class carrying this id.
     */
    @NonNull
    public final View view;

    @NonNull
    public final ViewPager2 viewPagerOutputFiles;

    private FragmentOutputFolderBinding(@NonNull ConstraintLayout rootView
            , @NonNull TabLayout tabLayoutOutputFiles, @NonNull View view
            , @NonNull ViewPager2 viewPagerOutputFiles) {
        this.rootView = rootView;
        this.tabLayoutOutputFiles = tabLayoutOutputFiles;
        this.view = view;
        this.viewPagerOutputFiles = viewPagerOutputFiles;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOutputFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the returned view is the layout's own root, which bind
        // must receive; attaching is done separately below.
        View root = inflater.inflate(R.layout.fragment_output_folder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOutputFolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOutputFolderBinding bind(@NonNull View rootView) {
        // Keeps the last id tried so the exception can report which lookup came back null.
        int id;

        missingId: {
            id = R.id.tabLayoutOutputFiles;
            TabLayout tabLayoutOutputFiles = ViewBindings.findChildViewById(rootView, id);
            if (tabLayoutOutputFiles == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = R.id.viewPagerOutputFiles;
            ViewPager2 viewPagerOutputFiles = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerOutputFiles == null) {
                break missingId;
            }

            // Needs the root to be a ConstraintLayout; the cast throws otherwise.
            return new FragmentOutputFolderBinding((ConstraintLayout) rootView,
                    tabLayoutOutputFiles, view, viewPagerOutputFiles);
        }
        // getResourceName gives the package-qualified name, so when only the pager is absent the
        // message ends in id/viewPagerOutputFiles.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
