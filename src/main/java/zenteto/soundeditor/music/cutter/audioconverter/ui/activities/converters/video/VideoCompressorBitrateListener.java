package zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.video;

import com.google.android.material.slider.Slider;
import com.google.android.material.slider.a_2;

/**
 * Sends bitrate slider changes to VideoCompressorActivity's static handler, passing the owning
 * activity along.
 */
public final class VideoCompressorBitrateListener implements a_2 {
    public final VideoCompressorActivity activity;

    public VideoCompressorBitrateListener(VideoCompressorActivity videoCompressorActivity) {
        this.activity = videoCompressorActivity;
    }

    @Override
    public final void a(Object slider, float value, boolean fromUser) {
        // The cast throws ClassCastException if the first argument is not a Slider.
        onBitrateChanged((Slider) slider, value, fromUser);
    }

    public final void onBitrateChanged(Slider slider, float value, boolean fromUser) {
        VideoCompressorActivity.onBitrateSliderChanged(activity, slider, value, fromUser);
    }
}
