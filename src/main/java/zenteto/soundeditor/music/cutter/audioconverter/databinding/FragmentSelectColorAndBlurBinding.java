/*
 * Binds the color and blur picker layout: bind finds seven child views by id, among them a
 * CardView, a RecyclerView, a Material Slider and two image views, and stores them in final public
 * fields alongside the FrameLayout root. Creation runs inflate, then bind, then the private
 * constructor; bind can also be called directly on a view tree that already exists. If any of the
 * seven ids is absent the object is never built and a NullPointerException names that id.
 */
package zenteto.soundeditor.music.cutter.audioconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zenteto.soundeditor.music.cutter.audioconverter.R;

public final class FragmentSelectColorAndBlurBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CardView cardViewSelectBlur;

    @NonNull
    public final AppCompatImageView imageViewBlurPremium;

    @NonNull
    public final AppCompatImageView imageViewSelectedColor;

    @NonNull
    public final LinearLayoutCompat linearLayoutBlurBar;

    @NonNull
    public final RecyclerView recyclerViewSelectColor;

    /**
     * Written with the fully qualified class name since the slider class is not imported.
     */
    @NonNull
    public final com.google.android.material.slider.Slider sliderSelectBlurLevel;

    /**
     * Declared as View, the most general type, so any view class with this id is accepted.
     */
    @NonNull
    public final View viewBlurViewColor;

    /**
     * All references are stored as given and never reassigned, so a binding stays tied to one view
     * tree for its whole life.
     */
    private FragmentSelectColorAndBlurBinding(@NonNull FrameLayout rootView
            , @NonNull CardView cardViewSelectBlur, @NonNull AppCompatImageView imageViewBlurPremium
            , @NonNull AppCompatImageView imageViewSelectedColor
            , @NonNull LinearLayoutCompat linearLayoutBlurBar
            , @NonNull RecyclerView recyclerViewSelectColor
            , @NonNull com.google.android.material.slider.Slider sliderSelectBlurLevel
            , @NonNull View viewBlurViewColor) {
        this.rootView = rootView;
        this.cardViewSelectBlur = cardViewSelectBlur;
        this.imageViewBlurPremium = imageViewBlurPremium;
        this.imageViewSelectedColor = imageViewSelectedColor;
        this.linearLayoutBlurBar = linearLayoutBlurBar;
        this.recyclerViewSelectColor = recyclerViewSelectColor;
        this.sliderSelectBlurLevel = sliderSelectBlurLevel;
        this.viewBlurViewColor = viewBlurViewColor;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSelectColorAndBlurBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps inflate returning the layout root instead of the parent, while the
        // parent still supplies layout params.
        View root = inflater.inflate(R.layout.fragment_select_color_and_blur, parent, false);
        // When true the parent must not be null, because addView is invoked on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSelectColorAndBlurBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSelectColorAndBlurBinding bind(@NonNull View rootView) {
        // Updated before each lookup; when a lookup fails it still holds that id for the error
        // message.
        int id;

        // The order of lookups decides which id is reported: if both the card and the slider are
        // missing, the card is named, since it is checked first.
        missingId: {
            id = R.id.cardViewSelectBlur;
            CardView cardViewSelectBlur = ViewBindings.findChildViewById(rootView, id);
            if (cardViewSelectBlur == null) {
                break missingId;
            }

            id = R.id.imageViewBlurPremium;
            AppCompatImageView imageViewBlurPremium = ViewBindings.findChildViewById(rootView, id);
            if (imageViewBlurPremium == null) {
                break missingId;
            }

            id = R.id.imageViewSelectedColor;
            AppCompatImageView imageViewSelectedColor = ViewBindings.findChildViewById(rootView, id);
            if (imageViewSelectedColor == null) {
                break missingId;
            }

            id = R.id.linearLayoutBlurBar;
            LinearLayoutCompat linearLayoutBlurBar = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutBlurBar == null) {
                break missingId;
            }

            id = R.id.recyclerViewSelectColor;
            RecyclerView recyclerViewSelectColor = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewSelectColor == null) {
                break missingId;
            }

            id = R.id.sliderSelectBlurLevel;
            com.google.android.material.slider.Slider sliderSelectBlurLevel = ViewBindings.findChildViewById(rootView, id);
            if (sliderSelectBlurLevel == null) {
                break missingId;
            }

            id = R.id.viewBlurViewColor;
            View viewBlurViewColor = ViewBindings.findChildViewById(rootView, id);
            if (viewBlurViewColor == null) {
                break missingId;
            }

            // The cast assumes the top of the layout is a FrameLayout.
            return new FragmentSelectColorAndBlurBinding((FrameLayout) rootView,
                    cardViewSelectBlur, imageViewBlurPremium, imageViewSelectedColor,
                    linearLayoutBlurBar, recyclerViewSelectColor, sliderSelectBlurLevel,
                    viewBlurViewColor);
        }
        // Runs only when a break left the block, so id is always the id whose lookup returned
        // null.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
