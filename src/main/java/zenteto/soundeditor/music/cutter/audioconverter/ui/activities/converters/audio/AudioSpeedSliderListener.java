/*
 * Adapts a Material Slider change callback to AudioSpeedActivity, passing each change to the
 * activity's static onSpeedSliderChanged together with the MediaItem captured at construction.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.audio;

import androidx.media3.common.MediaItem;

import com.google.android.material.slider.Slider;

public final class AudioSpeedSliderListener implements Slider.OnChangeListener {
    public final AudioSpeedActivity activity;
    public final MediaItem mediaItem;

    public AudioSpeedSliderListener(AudioSpeedActivity audioSpeedActivity, MediaItem mediaItem) {
        this.activity = audioSpeedActivity;
        this.mediaItem = mediaItem;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        onSpeedChanged(slider, value, fromUser);
    }

    public final void onSpeedChanged(Slider slider, float value, boolean fromUser) {
        // The handler is static, so the stored activity is passed explicitly along with the
        // slider, new value and fromUser flag.
        AudioSpeedActivity.onSpeedSliderChanged(activity, this.mediaItem, slider, value, fromUser);
    }
}
