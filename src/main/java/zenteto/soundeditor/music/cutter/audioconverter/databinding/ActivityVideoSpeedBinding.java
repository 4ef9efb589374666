/*
 * Binds the video speed screen's layout to typed view references. Both inflate overloads inflate
 * R.layout.activity_video_speed, optionally attach it to a parent, and pass the root to bind. bind
 * looks up eleven views by id under the root in a fixed order, stops at the first one not found,
 * and reports it as a NullPointerException naming its resource. On success the private constructor
 * stores those views, the root and the root cast as main into final fields that are set once.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.slider.Slider;

import zenteto.soundeditor.music.cutter.audioconverter.R;

/**
 * Instances come only from bind, so each public field has been verified non-null before
 * construction.
 */
public final class ActivityVideoSpeedBinding implements ViewBinding {
    /**
     * Layout root, returned by getRoot; main holds the same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout bannerContainer;

    @NonNull
    public final AppCompatButton buttonVideoSpeedSave;

    @NonNull
    public final ConstraintLayout constraintLayoutVideoSpeedBar;

    @NonNull
    public final LinearLayoutCompat linearLayoutVideoSpeedDuration;

    /**
     * Filled with the root view itself rather than found by id, so main == getRoot() always holds.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final MaterialToolbar materialToolbarVideoSpeed;

    @NonNull
    public final Slider sliderVideoSpeedPlaybackSpeed;

    @NonNull
    public final AppCompatTextView textViewPlaybackSpeed;

    @NonNull
    public final AppCompatTextView textViewVideoSpeedDuration;

    @NonNull
    public final AppCompatTextView textViewVideoSpeedOutputDuration;

    @NonNull
    public final FrameLayout touchAreaConverter;

    @NonNull
    public final PlayerView videoSpeedPlayerView;

    /**
     * Private so that every instance passes through bind's checks; arguments are assigned to
     * fields one to one.
     */
    private ActivityVideoSpeedBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout bannerContainer,
            @NonNull AppCompatButton buttonVideoSpeedSave, @NonNull ConstraintLayout constraintLayoutVideoSpeedBar,
            @NonNull LinearLayoutCompat linearLayoutVideoSpeedDuration, @NonNull ConstraintLayout main,
            @NonNull MaterialToolbar materialToolbarVideoSpeed, @NonNull Slider sliderVideoSpeedPlaybackSpeed,
            @NonNull AppCompatTextView textViewPlaybackSpeed, @NonNull AppCompatTextView textViewVideoSpeedDuration,
            @NonNull AppCompatTextView textViewVideoSpeedOutputDuration, @NonNull FrameLayout touchAreaConverter,
            @NonNull PlayerView videoSpeedPlayerView) {
        this.rootView = rootView;
        this.bannerContainer = bannerContainer;
        this.buttonVideoSpeedSave = buttonVideoSpeedSave;
        this.constraintLayoutVideoSpeedBar = constraintLayoutVideoSpeedBar;
        this.linearLayoutVideoSpeedDuration = linearLayoutVideoSpeedDuration;
        this.main = main;
        this.materialToolbarVideoSpeed = materialToolbarVideoSpeed;
        this.sliderVideoSpeedPlaybackSpeed = sliderVideoSpeedPlaybackSpeed;
        this.textViewPlaybackSpeed = textViewPlaybackSpeed;
        this.textViewVideoSpeedDuration = textViewVideoSpeedDuration;
        this.textViewVideoSpeedOutputDuration = textViewVideoSpeedOutputDuration;
        this.touchAreaConverter = touchAreaConverter;
        this.videoSpeedPlayerView = videoSpeedPlayerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent; the caller attaches the returned root, for example via
     * setContentView(binding.getRoot()).
     */
    @NonNull
    public static ActivityVideoSpeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since addView is called on it without a
     * check.
     */
    @NonNull
    public static ActivityVideoSpeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with the parent but attachToRoot false gives the root the parent's layout
        // params while leaving the attach to the explicit addView step.
        View root = inflater.inflate(R.layout.activity_video_speed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires rootView to be a ConstraintLayout containing all eleven ids; otherwise it throws
     * instead of returning a partly filled binding.
     */
    @NonNull
    public static ActivityVideoSpeedBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below, carrying its id.
        int id;
        // Every failed lookup breaks out of this block, skipping the return, so the code after it
        // runs only when a view is missing.
        missingId: {
            // Assigning id before each lookup keeps it pointing at the view just searched, so
            // after a break it identifies the missing one.
            id = R.id.bannerContainer;
            RelativeLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
                break missingId;
            }

            id = R.id.buttonVideoSpeedSave;
            AppCompatButton buttonVideoSpeedSave = ViewBindings.findChildViewById(rootView, id);
            if (buttonVideoSpeedSave == null) {
                break missingId;
            }

            id = R.id.constraintLayoutVideoSpeedBar;
            ConstraintLayout constraintLayoutVideoSpeedBar = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayoutVideoSpeedBar == null) {
                break missingId;
            }

            id = R.id.linearLayoutVideoSpeedDuration;
            LinearLayoutCompat linearLayoutVideoSpeedDuration = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutVideoSpeedDuration == null) {
                break missingId;
            }

            // Cast here, after four lookups; if the root is not a ConstraintLayout and none of
            // those four is missing, this line throws ClassCastException.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.materialToolbarVideoSpeed;
            MaterialToolbar materialToolbarVideoSpeed = ViewBindings.findChildViewById(rootView, id);
            if (materialToolbarVideoSpeed == null) {
                break missingId;
            }

            id = R.id.sliderVideoSpeedPlaybackSpeed;
            Slider sliderVideoSpeedPlaybackSpeed = ViewBindings.findChildViewById(rootView, id);
            if (sliderVideoSpeedPlaybackSpeed == null) {
                break missingId;
            }

            id = R.id.textViewPlaybackSpeed;
            AppCompatTextView textViewPlaybackSpeed = ViewBindings.findChildViewById(rootView, id);
            if (textViewPlaybackSpeed == null) {
                break missingId;
            }

            id = R.id.textViewVideoSpeedDuration;
            AppCompatTextView textViewVideoSpeedDuration = ViewBindings.findChildViewById(rootView, id);
            if (textViewVideoSpeedDuration == null) {
                break missingId;
            }

            id = R.id.textViewVideoSpeedOutputDuration;
            AppCompatTextView textViewVideoSpeedOutputDuration = ViewBindings.findChildViewById(rootView, id);
            if (textViewVideoSpeedOutputDuration == null) {
                break missingId;
            }

            id = R.id.touchAreaConverter;
            FrameLayout touchAreaConverter = ViewBindings.findChildViewById(rootView, id);
            if (touchAreaConverter == null) {
                break missingId;
            }

            id = R.id.videoSpeedPlayerView;
            PlayerView videoSpeedPlayerView = ViewBindings.findChildViewById(rootView, id);
            if (videoSpeedPlayerView == null) {
                break missingId;
            }

            // Reached only after all eleven lookups succeed; the root is passed both as the
            // private root and as main.
            return new ActivityVideoSpeedBinding((ConstraintLayout) rootView, bannerContainer, buttonVideoSpeedSave,
                    constraintLayoutVideoSpeedBar, linearLayoutVideoSpeedDuration, main, materialToolbarVideoSpeed,
                    sliderVideoSpeedPlaybackSpeed, textViewPlaybackSpeed, textViewVideoSpeedDuration,
                    textViewVideoSpeedOutputDuration, touchAreaConverter, videoSpeedPlayerView);
        }
        // getResourceName gives the package:type/entry form; a missing slider, for instance, ends
        // the message with ":id/sliderVideoSpeedPlaybackSpeed".
        String missingId = rootView.getResources().getResourceName(id);
        // Failure surfaces as a NullPointerException carrying that name, the same error type as
        // the other binding in this package.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
