package zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.audio;

import androidx.media3.common.MediaItem;

import com.google.android.material.slider.Slider;
import com.google.android.material.slider.a_2;

/**
 * Keeps the activity and MediaItem so the static handler in AudioSpeedActivity gets both with
 * every slider change.
 */
public final class AudioSpeedSliderListener implements a_2 {
    public final AudioSpeedActivity activity;
    public final MediaItem mediaItem;

    public AudioSpeedSliderListener(AudioSpeedActivity audioSpeedActivity, MediaItem mediaItem) {
        this.activity = audioSpeedActivity;
        this.mediaItem = mediaItem;
    }

    @Override
    public final void a(Object slider, float value, boolean fromUser) {
        // The cast throws ClassCastException if the first argument is not a Slider.
        onSpeedChanged((Slider) slider, value, fromUser);
    }

    public final void onSpeedChanged(Slider slider, float value, boolean fromUser) {
        AudioSpeedActivity.onSpeedSliderChanged(activity, this.mediaItem, slider, value, fromUser);
    }
}
