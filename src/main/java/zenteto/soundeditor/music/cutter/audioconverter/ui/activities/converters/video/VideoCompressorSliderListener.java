package zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.video;

import com.google.android.material.slider.Slider;
import com.google.android.material.slider.a_2;

/**
 * Sends slider changes to VideoCompressorActivity's resolution handler, passing the owning
 * activity along.
 */
public final class VideoCompressorSliderListener implements a_2 {
    public final VideoCompressorActivity activity;

    public VideoCompressorSliderListener(VideoCompressorActivity videoCompressorActivity) {
        this.activity = videoCompressorActivity;
    }

    @Override
    public final void a(Object slider, float value, boolean fromUser) {
        // The cast throws ClassCastException if the first argument is not a Slider.
        onSliderChanged((Slider) slider, value, fromUser);
    }

    public final void onSliderChanged(Slider slider, float value, boolean fromUser) {
        VideoCompressorActivity.onResolutionSliderChanged(activity, slider, value, fromUser);
    }
}
