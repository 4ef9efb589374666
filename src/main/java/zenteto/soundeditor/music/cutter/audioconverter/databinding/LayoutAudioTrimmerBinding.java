/*
 * Binds the audio trimmer layout: two TextViews, a SlidingWindowView and a WaveformSeekBar from an
 * external library are found by id under a ConstraintLayout root and kept in final fields. inflate
 * produces the tree and calls bind; bind returns a binding only if all four views exist, otherwise
 * it throws naming the missing id.
 */
package zenteto.soundeditor.music.cutter.audioconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zenteto.soundeditor.music.cutter.audioconverter.R;
import zenteto.soundeditor.music.cutter.audioconverter.ui.custom_views.audio_trimmer.SlidingWindowView;
import com.masoudss.lib.WaveformSeekBar;

public final class LayoutAudioTrimmerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView endTime;

    @NonNull
    public final TextView playingtime;

    /**
     * Custom view from this app's ui package; bind expects a view of this class at its id.
     */
    @NonNull
    public final SlidingWindowView slidingWindowView;

    /**
     * Comes from the imported waveform library; bind expects a view of this class at its id.
     */
    @NonNull
    public final WaveformSeekBar waveFormView;

    private LayoutAudioTrimmerBinding(@NonNull ConstraintLayout rootView
            , @NonNull TextView endTime, @NonNull TextView playingtime
            , @NonNull SlidingWindowView slidingWindowView
            , @NonNull WaveformSeekBar waveFormView) {
        this.rootView = rootView;
        this.endTime = endTime;
        this.playingtime = playingtime;
        this.slidingWindowView = slidingWindowView;
        this.waveFormView = waveFormView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAudioTrimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the trimmer's own root, with layout params taken from the
        // parent.
        View root = inflater.inflate(R.layout.layout_audio_trimmer, parent, false);
        // parent is dereferenced here, so attaching needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAudioTrimmerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAudioTrimmerBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up; after a failed lookup it still holds that id.
        int id;

        missingId: {
            id = R.id.endTime;
            TextView endTime = ViewBindings.findChildViewById(rootView, id);
            if (endTime == null) {
                break missingId;
            }

            id = R.id.playingtime;
            TextView playingtime = ViewBindings.findChildViewById(rootView, id);
            if (playingtime == null) {
                break missingId;
            }

            id = R.id.slidingWindowView;
            SlidingWindowView slidingWindowView = ViewBindings.findChildViewById(rootView, id);
            if (slidingWindowView == null) {
                break missingId;
            }

            id = R.id.waveFormView;
            WaveformSeekBar waveFormView = ViewBindings.findChildViewById(rootView, id);
            if (waveFormView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new LayoutAudioTrimmerBinding((ConstraintLayout) rootView,
                    endTime, playingtime, slidingWindowView, waveFormView);
        }
        // For example, if playingtime is absent, endTime passes, the second lookup breaks, and the
        // message names the playingtime id.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
