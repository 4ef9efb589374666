/*
 * Binds the video resize screen's layout to typed view references. Both inflate overloads inflate
 * R.layout.activity_video_resize, optionally attach it to a parent, and pass the root to bind.
 * bind looks up twenty views by id under that root in a fixed order, then hands them and the root
 * to the private constructor. The first lookup that finds nothing stops the sequence and becomes a
 * NullPointerException naming that view's resource. A returned binding holds only non-null, final
 * references set once, so callers read its public fields instead of repeating findViewById.
 */
package zenteto.soundeditor.music.cutter.audioconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import zenteto.soundeditor.music.cutter.audioconverter.R;

/**
 * Instances come only from bind, so every field below has been checked non-null before
 * construction.
 */
public final class ActivityVideoResizeBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed through getRoot; it is the same object
     * stored in the public field main.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout bannerContainer;

    @NonNull
    public final LottieAnimationView buttonLottieVideoResizePlayPause;

    @NonNull
    public final AppCompatButton buttonVideoResizeSave;

    @NonNull
    public final CardView cardViewVideoResizePlayPause;

    @NonNull
    public final ConstraintLayout constraintLayoutVideoResize;

    @NonNull
    public final ConstraintLayout constraintLayoutVideoResizePlaybackBar;

    @NonNull
    public final ConstraintLayout constraintLayoutVideoResizeSelect;

    @NonNull
    public final FrameLayout fragmentContainerAspectRatio;

    @NonNull
    public final FrameLayout fragmentContainerBackground;

    @NonNull
    public final RelativeLayout frameLayoutVideoResize;

    @NonNull
    public final AppCompatImageView imageViewVideoResizeBlurBg;

    @NonNull
    public final RelativeLayout linearLayoutVideoResizePlayer;

    /**
     * Not looked up by id: bind stores the root itself here after casting it to ConstraintLayout,
     * so main == getRoot() for every instance.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final MaterialToolbar materialToolbarVideoResize;

    @NonNull
    public final PlayerView playerViewVideoResize;

    @NonNull
    public final AppCompatSeekBar seekBarVideoResize;

    @NonNull
    public final TabLayout tabLayoutVideoResize;

    @NonNull
    public final AppCompatTextView textViewVideoResizePlayerTime;

    @NonNull
    public final FrameLayout touchAreaConverter;

    /**
     * Typed as plain View, like viewVideoResizeBg, so only the View API is available through this
     * reference without a cast.
     */
    @NonNull
    public final View view;

    @NonNull
    public final View viewVideoResizeBg;

    /**
     * Private, so bind's null checks cannot be skipped; arguments are stored as given, in the same
     * order as the field declarations.
     */
    private ActivityVideoResizeBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout bannerContainer,
            @NonNull LottieAnimationView buttonLottieVideoResizePlayPause,
            @NonNull AppCompatButton buttonVideoResizeSave, @NonNull CardView cardViewVideoResizePlayPause,
            @NonNull ConstraintLayout constraintLayoutVideoResize,
            @NonNull ConstraintLayout constraintLayoutVideoResizePlaybackBar,
            @NonNull ConstraintLayout constraintLayoutVideoResizeSelect,
            @NonNull FrameLayout fragmentContainerAspectRatio, @NonNull FrameLayout fragmentContainerBackground,
            @NonNull RelativeLayout frameLayoutVideoResize, @NonNull AppCompatImageView imageViewVideoResizeBlurBg,
            @NonNull RelativeLayout linearLayoutVideoResizePlayer, @NonNull ConstraintLayout main,
            @NonNull MaterialToolbar materialToolbarVideoResize, @NonNull PlayerView playerViewVideoResize,
            @NonNull AppCompatSeekBar seekBarVideoResize, @NonNull TabLayout tabLayoutVideoResize,
            @NonNull AppCompatTextView textViewVideoResizePlayerTime, @NonNull FrameLayout touchAreaConverter,
            @NonNull View view, @NonNull View viewVideoResizeBg) {
        this.rootView = rootView;
        this.bannerContainer = bannerContainer;
        this.buttonLottieVideoResizePlayPause = buttonLottieVideoResizePlayPause;
        this.buttonVideoResizeSave = buttonVideoResizeSave;
        this.cardViewVideoResizePlayPause = cardViewVideoResizePlayPause;
        this.constraintLayoutVideoResize = constraintLayoutVideoResize;
        this.constraintLayoutVideoResizePlaybackBar = constraintLayoutVideoResizePlaybackBar;
        this.constraintLayoutVideoResizeSelect = constraintLayoutVideoResizeSelect;
        this.fragmentContainerAspectRatio = fragmentContainerAspectRatio;
        this.fragmentContainerBackground = fragmentContainerBackground;
        this.frameLayoutVideoResize = frameLayoutVideoResize;
        this.imageViewVideoResizeBlurBg = imageViewVideoResizeBlurBg;
        this.linearLayoutVideoResizePlayer = linearLayoutVideoResizePlayer;
        this.main = main;
        this.materialToolbarVideoResize = materialToolbarVideoResize;
        this.playerViewVideoResize = playerViewVideoResize;
        this.seekBarVideoResize = seekBarVideoResize;
        this.tabLayoutVideoResize = tabLayoutVideoResize;
        this.textViewVideoResizePlayerTime = textViewVideoResizePlayerTime;
        this.touchAreaConverter = touchAreaConverter;
        this.view = view;
        this.viewVideoResizeBg = viewVideoResizeBg;
    }

    /**
     * Satisfies ViewBinding with the narrower ConstraintLayout type, so callers can use
     * layout-specific API on the root without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent-generated layout params and stays
     * detached until the caller adds it, for example with setContentView(binding.getRoot()).
     */
    @NonNull
    public static ActivityVideoResizeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    @NonNull
    public static ActivityVideoResizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent generate matching layout params
        // for the root while deferring the attach to the explicit addView below; returning root
        // rather than parent keeps bind working on the layout's own root.
        View root = inflater.inflate(R.layout.activity_video_resize, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Resolves the child views after any attach, so a missing id fails here even though the
        // root may already sit in parent.
        return bind(root);
    }

    /**
     * Each required view is looked up under rootView by its id. If the layout lacks one of them,
     * this throws instead of returning a partial binding, and rootView must be a ConstraintLayout
     * or the casts below throw ClassCastException.
     */
    @NonNull
    public static ActivityVideoResizeBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below, carrying its id.
        int id;
        // The labeled block acts as a single exit for all twenty checks: falling through to its
        // end means a lookup failed, and id still holds the failing view's id.
        missingId: {
            // id is assigned before each lookup rather than passed inline, so that after a break
            // it names exactly the view that was missing and not an earlier one.
            id = R.id.bannerContainer;
            RelativeLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
                break missingId;
            }

            id = R.id.buttonLottieVideoResizePlayPause;
            LottieAnimationView buttonLottieVideoResizePlayPause = ViewBindings.findChildViewById(rootView, id);
            if (buttonLottieVideoResizePlayPause == null) {
                break missingId;
            }

            id = R.id.buttonVideoResizeSave;
            AppCompatButton buttonVideoResizeSave = ViewBindings.findChildViewById(rootView, id);
            if (buttonVideoResizeSave == null) {
                break missingId;
            }

            id = R.id.cardViewVideoResizePlayPause;
            CardView cardViewVideoResizePlayPause = ViewBindings.findChildViewById(rootView, id);
            if (cardViewVideoResizePlayPause == null) {
                break missingId;
            }

            id = R.id.constraintLayoutVideoResize;
            ConstraintLayout constraintLayoutVideoResize = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayoutVideoResize == null) {
                break missingId;
            }

            id = R.id.constraintLayoutVideoResizePlaybackBar;
            ConstraintLayout constraintLayoutVideoResizePlaybackBar = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayoutVideoResizePlaybackBar == null) {
                break missingId;
            }

            id = R.id.constraintLayoutVideoResizeSelect;
            ConstraintLayout constraintLayoutVideoResizeSelect = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayoutVideoResizeSelect == null) {
                break missingId;
            }

            id = R.id.fragmentContainerAspectRatio;
            FrameLayout fragmentContainerAspectRatio = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainerAspectRatio == null) {
                break missingId;
            }

            id = R.id.fragmentContainerBackground;
            FrameLayout fragmentContainerBackground = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainerBackground == null) {
                break missingId;
            }

            id = R.id.frameLayoutVideoResize;
            RelativeLayout frameLayoutVideoResize = ViewBindings.findChildViewById(rootView, id);
            if (frameLayoutVideoResize == null) {
                break missingId;
            }

            id = R.id.imageViewVideoResizeBlurBg;
            AppCompatImageView imageViewVideoResizeBlurBg = ViewBindings.findChildViewById(rootView, id);
            if (imageViewVideoResizeBlurBg == null) {
                break missingId;
            }

            id = R.id.linearLayoutVideoResizePlayer;
            RelativeLayout linearLayoutVideoResizePlayer = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutVideoResizePlayer == null) {
                break missingId;
            }

            // The cast comes after twelve lookups, so a non-ConstraintLayout root that is also
            // missing an earlier view reports the missing view first, not a ClassCastException.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.materialToolbarVideoResize;
            MaterialToolbar materialToolbarVideoResize = ViewBindings.findChildViewById(rootView, id);
            if (materialToolbarVideoResize == null) {
                break missingId;
            }

            id = R.id.playerViewVideoResize;
            PlayerView playerViewVideoResize = ViewBindings.findChildViewById(rootView, id);
            if (playerViewVideoResize == null) {
                break missingId;
            }

            id = R.id.seekBarVideoResize;
            AppCompatSeekBar seekBarVideoResize = ViewBindings.findChildViewById(rootView, id);
            if (seekBarVideoResize == null) {
                break missingId;
            }

            id = R.id.tabLayoutVideoResize;
            TabLayout tabLayoutVideoResize = ViewBindings.findChildViewById(rootView, id);
            if (tabLayoutVideoResize == null) {
                break missingId;
            }

            id = R.id.textViewVideoResizePlayerTime;
            AppCompatTextView textViewVideoResizePlayerTime = ViewBindings.findChildViewById(rootView, id);
            if (textViewVideoResizePlayerTime == null) {
                break missingId;
            }

            id = R.id.touchAreaConverter;
            FrameLayout touchAreaConverter = ViewBindings.findChildViewById(rootView, id);
            if (touchAreaConverter == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = R.id.viewVideoResizeBg;
            View viewVideoResizeBg = ViewBindings.findChildViewById(rootView, id);
            if (viewVideoResizeBg == null) {
                break missingId;
            }

            // Reached only when all twenty lookups returned non-null; rootView is cast again here
            // for the private root field, so main and the root field end up as the same object.
            return new ActivityVideoResizeBinding((ConstraintLayout) rootView, bannerContainer,
                    buttonLottieVideoResizePlayPause, buttonVideoResizeSave, cardViewVideoResizePlayPause,
                    constraintLayoutVideoResize, constraintLayoutVideoResizePlaybackBar,
                    constraintLayoutVideoResizeSelect, fragmentContainerAspectRatio, fragmentContainerBackground,
                    frameLayoutVideoResize, imageViewVideoResizeBlurBg, linearLayoutVideoResizePlayer, main,
                    materialToolbarVideoResize, playerViewVideoResize, seekBarVideoResize, tabLayoutVideoResize,
                    textViewVideoResizePlayerTime, touchAreaConverter, view, viewVideoResizeBg);
        }
        // Turns the numeric id into its full resource name in package:type/entry form. For
        // example, a missing seekBarVideoResize yields a message ending in
        // ":id/seekBarVideoResize".
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is the type this method raises for a missing view, so callers that
        // catch failures of bind must catch it rather than a resource exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
