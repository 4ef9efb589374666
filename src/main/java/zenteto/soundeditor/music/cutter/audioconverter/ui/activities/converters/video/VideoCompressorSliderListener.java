/*
 * Forwards Material Slider value changes to VideoCompressorActivity's static
 * onResolutionSliderChanged, passing the activity held since construction plus the slider, the new
 * value and the fromUser flag.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.video;

import com.google.android.material.slider.Slider;

public final class VideoCompressorSliderListener implements Slider.OnChangeListener {
    public final VideoCompressorActivity activity;

    public VideoCompressorSliderListener(VideoCompressorActivity videoCompressorActivity) {
        this.activity = videoCompressorActivity;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        onSliderChanged(slider, value, fromUser);
    }

    public final void onSliderChanged(Slider slider, float value, boolean fromUser) {
        // Although the class and method say only "slider", this routes to the resolution handler,
        // not the bitrate one.
        VideoCompressorActivity.onResolutionSliderChanged(activity, slider, value, fromUser);
    }
}
