/*
 * Turns the activity_video_merger layout into one object with typed references to its views. The
 * two inflate overloads build the view tree and pass it to bind, or a caller can call bind
 * directly on an existing tree. bind looks up sixteen child IDs in a fixed order and takes the
 * root itself as the field main. The private constructor is reached only from bind, so every
 * instance has all of its fields filled, and none of them change after construction.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;

import zenteto.soundeditor.music.cutter.audioconverter.R;

/**
 * Each field is assigned once, and instances come only from bind, which builds one only when every
 * view it looks up exists.
 */
public final class ActivityVideoMergerBinding implements ViewBinding {
    /**
     * This is the layout's top-level view and the same object as main; getRoot returns this
     * reference.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout bannerContainer;

    @NonNull
    public final AppCompatImageView buttonAddMedia;

    @NonNull
    public final LottieAnimationView buttonLottieVideoMergerPlayPause;

    @NonNull
    public final AppCompatButton buttonVideoMergerSave;

    @NonNull
    public final AppCompatImageView buttonVideoMergerSkipNext;

    @NonNull
    public final AppCompatImageView buttonVideoMergerSkipPrevious;

    @NonNull
    public final CardView cardViewVideoMergerPlayPause;

    @NonNull
    public final ConstraintLayout constraintLayoutVideoMergerPlayControls;

    @NonNull
    public final ConstraintLayout constraintLayoutVideoMergerPositionSection;

    /**
     * This is the root itself, not a child view. bind fills it by casting rootView instead of
     * looking up an ID, so it can never be reported as missing.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final MaterialToolbar materialToolbarVideoMerger;

    @NonNull
    public final RecyclerView recyclerViewVideoMerger;

    @NonNull
    public final AppCompatSeekBar seekBarVideoMerger;

    @NonNull
    public final AppCompatTextView textViewVideoMergerPlayerEndTime;

    @NonNull
    public final AppCompatTextView textViewVideoMergerPlayerStartTime;

    @NonNull
    public final FrameLayout touchAreaConverter;

    @NonNull
    public final PlayerView videoMergerPlayerView;

    private ActivityVideoMergerBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout bannerContainer, @NonNull AppCompatImageView buttonAddMedia,
            @NonNull LottieAnimationView buttonLottieVideoMergerPlayPause,
            @NonNull AppCompatButton buttonVideoMergerSave,
            @NonNull AppCompatImageView buttonVideoMergerSkipNext,
            @NonNull AppCompatImageView buttonVideoMergerSkipPrevious,
            @NonNull CardView cardViewVideoMergerPlayPause,
            @NonNull ConstraintLayout constraintLayoutVideoMergerPlayControls,
            @NonNull ConstraintLayout constraintLayoutVideoMergerPositionSection,
            @NonNull ConstraintLayout main, @NonNull MaterialToolbar materialToolbarVideoMerger,
            @NonNull RecyclerView recyclerViewVideoMerger,
            @NonNull AppCompatSeekBar seekBarVideoMerger,
            @NonNull AppCompatTextView textViewVideoMergerPlayerEndTime,
            @NonNull AppCompatTextView textViewVideoMergerPlayerStartTime,
            @NonNull FrameLayout touchAreaConverter, @NonNull PlayerView videoMergerPlayerView) {
        this.rootView = rootView;
        this.bannerContainer = bannerContainer;
        this.buttonAddMedia = buttonAddMedia;
        this.buttonLottieVideoMergerPlayPause = buttonLottieVideoMergerPlayPause;
        this.buttonVideoMergerSave = buttonVideoMergerSave;
        this.buttonVideoMergerSkipNext = buttonVideoMergerSkipNext;
        this.buttonVideoMergerSkipPrevious = buttonVideoMergerSkipPrevious;
        this.cardViewVideoMergerPlayPause = cardViewVideoMergerPlayPause;
        this.constraintLayoutVideoMergerPlayControls = constraintLayoutVideoMergerPlayControls;
        this.constraintLayoutVideoMergerPositionSection = constraintLayoutVideoMergerPositionSection;
        this.main = main;
        this.materialToolbarVideoMerger = materialToolbarVideoMerger;
        this.recyclerViewVideoMerger = recyclerViewVideoMerger;
        this.seekBarVideoMerger = seekBarVideoMerger;
        this.textViewVideoMergerPlayerEndTime = textViewVideoMergerPlayerEndTime;
        this.textViewVideoMergerPlayerStartTime = textViewVideoMergerPlayerStartTime;
        this.touchAreaConverter = touchAreaConverter;
        this.videoMergerPlayerView = videoMergerPlayerView;
    }

    /**
     * Returns the view that bind received, which is also the value of main.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static ActivityVideoMergerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static ActivityVideoMergerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false but passing parent lets the inflater build layout params suited to
        // that parent. It also makes inflate return the inflated root rather than the parent, and
        // bind needs that root. Attachment is left to the explicit addView below.
        View root = inflater.inflate(R.layout.activity_video_merger, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is added before bind checks it, so a missing view throws here after the root
        // may already sit in parent.
        return bind(root);
    }

    /**
     * Works on any view tree whose root is a ConstraintLayout holding all sixteen IDs, whether it
     * came from inflate or elsewhere. A root of another type fails with ClassCastException at the
     * cast for main, but only after the nine lookups before that cast succeed.
     */
    @NonNull
    public static ActivityVideoMergerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores the ID in id before its lookup. When a lookup returns null and breaks
        // out of this block, id therefore names exactly that view. The first missing view in this
        // order is the one reported, even if later ones are missing too.
        missingId: {
            id = R.id.bannerContainer;
            // Returns null when no view under rootView carries the ID, and that null ends the
            // block through the break below.
            RelativeLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
                break missingId;
            }

            id = R.id.buttonAddMedia;
            AppCompatImageView buttonAddMedia = ViewBindings.findChildViewById(rootView, id);
            if (buttonAddMedia == null) {
                break missingId;
            }

            id = R.id.buttonLottieVideoMergerPlayPause;
            LottieAnimationView buttonLottieVideoMergerPlayPause = ViewBindings.findChildViewById(rootView, id);
            if (buttonLottieVideoMergerPlayPause == null) {
                break missingId;
            }

            id = R.id.buttonVideoMergerSave;
            AppCompatButton buttonVideoMergerSave = ViewBindings.findChildViewById(rootView, id);
            if (buttonVideoMergerSave == null) {
                break missingId;
            }

            id = R.id.buttonVideoMergerSkipNext;
            AppCompatImageView buttonVideoMergerSkipNext = ViewBindings.findChildViewById(rootView, id);
            if (buttonVideoMergerSkipNext == null) {
                break missingId;
            }

            id = R.id.buttonVideoMergerSkipPrevious;
            AppCompatImageView buttonVideoMergerSkipPrevious = ViewBindings.findChildViewById(rootView, id);
            if (buttonVideoMergerSkipPrevious == null) {
                break missingId;
            }

            id = R.id.cardViewVideoMergerPlayPause;
            CardView cardViewVideoMergerPlayPause = ViewBindings.findChildViewById(rootView, id);
            if (cardViewVideoMergerPlayPause == null) {
                break missingId;
            }

            id = R.id.constraintLayoutVideoMergerPlayControls;
            ConstraintLayout constraintLayoutVideoMergerPlayControls = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayoutVideoMergerPlayControls == null) {
                break missingId;
            }

            id = R.id.constraintLayoutVideoMergerPositionSection;
            ConstraintLayout constraintLayoutVideoMergerPositionSection = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayoutVideoMergerPositionSection == null) {
                break missingId;
            }

            // No lookup happens here: the layout's root is main itself, so the cast reuses
            // rootView.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.materialToolbarVideoMerger;
            MaterialToolbar materialToolbarVideoMerger = ViewBindings.findChildViewById(rootView, id);
            if (materialToolbarVideoMerger == null) {
                break missingId;
            }

            id = R.id.recyclerViewVideoMerger;
            RecyclerView recyclerViewVideoMerger = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewVideoMerger == null) {
                break missingId;
            }

            id = R.id.seekBarVideoMerger;
            AppCompatSeekBar seekBarVideoMerger = ViewBindings.findChildViewById(rootView, id);
            if (seekBarVideoMerger == null) {
                break missingId;
            }

            id = R.id.textViewVideoMergerPlayerEndTime;
            AppCompatTextView textViewVideoMergerPlayerEndTime = ViewBindings.findChildViewById(rootView, id);
            if (textViewVideoMergerPlayerEndTime == null) {
                break missingId;
            }

            id = R.id.textViewVideoMergerPlayerStartTime;
            AppCompatTextView textViewVideoMergerPlayerStartTime = ViewBindings.findChildViewById(rootView, id);
            if (textViewVideoMergerPlayerStartTime == null) {
                break missingId;
            }

            id = R.id.touchAreaConverter;
            FrameLayout touchAreaConverter = ViewBindings.findChildViewById(rootView, id);
            if (touchAreaConverter == null) {
                break missingId;
            }

            // This is the last lookup; if it fails, id still holds R.id.videoMergerPlayerView when
            // control reaches the message below.
            id = R.id.videoMergerPlayerView;
            PlayerView videoMergerPlayerView = ViewBindings.findChildViewById(rootView, id);
            if (videoMergerPlayerView == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeed. rootView is cast again for the
            // private root field, giving the same object as main.
            return new ActivityVideoMergerBinding((ConstraintLayout) rootView, bannerContainer,
                    buttonAddMedia, buttonLottieVideoMergerPlayPause, buttonVideoMergerSave,
                    buttonVideoMergerSkipNext, buttonVideoMergerSkipPrevious,
                    cardViewVideoMergerPlayPause, constraintLayoutVideoMergerPlayControls,
                    constraintLayoutVideoMergerPositionSection, main, materialToolbarVideoMerger,
                    recyclerViewVideoMerger, seekBarVideoMerger, textViewVideoMergerPlayerEndTime,
                    textViewVideoMergerPlayerStartTime, touchAreaConverter, videoMergerPlayerView);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full name,
        // so a missing seek bar yields a message ending in ":id/seekBarVideoMerger" rather than a
        // bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout mismatch surfaces as NullPointerException, so code that wants to catch it must
        // catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
