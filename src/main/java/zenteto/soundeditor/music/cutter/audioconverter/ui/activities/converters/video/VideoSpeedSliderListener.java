/*
 * Adapts a Material Slider change callback to VideoSpeedActivity, handing each change to the
 * activity's static onSpeedChanged together with the MediaItem captured at construction.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.video;

import androidx.media3.common.MediaItem;

import com.google.android.material.slider.Slider;

public final class VideoSpeedSliderListener implements Slider.OnChangeListener {
    public final VideoSpeedActivity activity;
    /**
     * Fixed when the listener is created, so every change from this slider is applied to the same
     * MediaItem.
     */
    public final MediaItem mediaItem;

    public VideoSpeedSliderListener(VideoSpeedActivity videoSpeedActivity, MediaItem mediaItem) {
        this.activity = videoSpeedActivity;
        this.mediaItem = mediaItem;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        onSpeedChanged(slider, value, fromUser);
    }

    public final void onSpeedChanged(Slider slider, float value, boolean fromUser) {
        VideoSpeedActivity.onSpeedChanged(activity, this.mediaItem, slider, value, fromUser);
    }
}
