/*
 * Inflates or attaches the multi-selection toolbar layout and gathers five of its child views into
 * typed final fields, with the top FrameLayout kept as the root. Both inflate overloads end in
 * bind, which looks up every required id in a fixed order and hands the results to the private
 * constructor, so an instance exists only when all five views were found. Nothing is shared
 * between instances and no call order is needed beyond that; a missing view stops bind with an
 * exception naming its id.
 */
package zenteto.soundeditor.music.cutter.audioconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zenteto.soundeditor.music.cutter.audioconverter.R;

public final class FragmentMultiSelectionToolbarBinding implements ViewBinding {
    /**
     * Held privately and exposed only through getRoot, typed as FrameLayout because bind casts the
     * root to that class.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView buttonMultiSelectionOptions;

    @NonNull
    public final AppCompatImageView buttonMultiSelectionPlay;

    @NonNull
    public final AppCompatImageView buttonToolbarSelectionClose;

    @NonNull
    public final AppCompatTextView textViewMultiSelectionToolbarTitle;

    @NonNull
    public final ConstraintLayout toolbarMultiSelection;

    /**
     * Private so that every instance comes from bind, which has already checked that each argument
     * is non-null.
     */
    private FragmentMultiSelectionToolbarBinding(@NonNull FrameLayout rootView
            , @NonNull AppCompatImageView buttonMultiSelectionOptions
            , @NonNull AppCompatImageView buttonMultiSelectionPlay
            , @NonNull AppCompatImageView buttonToolbarSelectionClose
            , @NonNull AppCompatTextView textViewMultiSelectionToolbarTitle
            , @NonNull ConstraintLayout toolbarMultiSelection) {
        this.rootView = rootView;
        this.buttonMultiSelectionOptions = buttonMultiSelectionOptions;
        this.buttonMultiSelectionPlay = buttonMultiSelectionPlay;
        this.buttonToolbarSelectionClose = buttonToolbarSelectionClose;
        this.textViewMultiSelectionToolbarTitle = textViewMultiSelectionToolbarTitle;
        this.toolbarMultiSelection = toolbarMultiSelection;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMultiSelectionToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets the inflater give the root the parent's
        // layout params while still returning the inflated root itself rather than the parent,
        // which is what bind needs.
        View root = inflater.inflate(R.layout.fragment_multi_selection_toolbar, parent, false);
        // A true flag needs a non-null parent, since addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMultiSelectionToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMultiSelectionToolbarBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the first view that
        // was not found.
        int id;

        // Any failed lookup breaks out of this block and falls through to the exception below;
        // only a complete set of views reaches the return.
        missingId: {
            id = R.id.buttonMultiSelectionOptions;
            AppCompatImageView buttonMultiSelectionOptions = ViewBindings.findChildViewById(rootView, id);
            if (buttonMultiSelectionOptions == null) {
                break missingId;
            }

            id = R.id.buttonMultiSelectionPlay;
            AppCompatImageView buttonMultiSelectionPlay = ViewBindings.findChildViewById(rootView, id);
            if (buttonMultiSelectionPlay == null) {
                break missingId;
            }

            id = R.id.buttonToolbarSelectionClose;
            AppCompatImageView buttonToolbarSelectionClose = ViewBindings.findChildViewById(rootView, id);
            if (buttonToolbarSelectionClose == null) {
                break missingId;
            }

            id = R.id.textViewMultiSelectionToolbarTitle;
            AppCompatTextView textViewMultiSelectionToolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewMultiSelectionToolbarTitle == null) {
                break missingId;
            }

            id = R.id.toolbarMultiSelection;
            ConstraintLayout toolbarMultiSelection = ViewBindings.findChildViewById(rootView, id);
            if (toolbarMultiSelection == null) {
                break missingId;
            }

            // The cast requires the layout's top view to be a FrameLayout; any other root class
            // throws ClassCastException here.
            return new FragmentMultiSelectionToolbarBinding((FrameLayout) rootView,
                    buttonMultiSelectionOptions, buttonMultiSelectionPlay, buttonToolbarSelectionClose,
                    textViewMultiSelectionToolbarTitle, toolbarMultiSelection);
        }
        // For example, if the play button lookup fails, id still equals
        // R.id.buttonMultiSelectionPlay and the message ends with its full resource name in
        // package:id/entry form.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
