/*
 * Forwards Material Slider value changes to VideoCompressorActivity's static
 * onBitrateSliderChanged, passing the activity held since construction plus the slider, the new
 * value and whether the user made the change.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.video;

import com.google.android.material.slider.Slider;

public final class VideoCompressorBitrateListener implements Slider.OnChangeListener {
    public final VideoCompressorActivity activity;

    public VideoCompressorBitrateListener(VideoCompressorActivity videoCompressorActivity) {
        this.activity = videoCompressorActivity;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        onBitrateChanged(slider, value, fromUser);
    }

    public final void onBitrateChanged(Slider slider, float value, boolean fromUser) {
        // The activity goes in as the first argument because the target handler is static.
        VideoCompressorActivity.onBitrateSliderChanged(activity, slider, value, fromUser);
    }
}
