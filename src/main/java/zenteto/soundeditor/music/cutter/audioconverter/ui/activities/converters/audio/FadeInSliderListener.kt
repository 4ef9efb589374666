/*
 * Adapts a Material Slider change callback to AudioCutterActivity.onFadeInSliderChanged. It passes
 * along the fade settings fixed at construction, plus the slider, its new value and whether the
 * user moved it. fadeState is a mutable box shared by reference, so the handler and the listener's
 * creator work on the same value.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.audio

import com.google.android.material.slider.Slider
import kotlin.jvm.internal.Ref
import zenteto.soundeditor.music.cutter.audioconverter.databinding.BottomSheetAudioFadeBinding

class FadeInSliderListener(
    val initialFade: Float,
    val fadeState: Ref.LongRef,
    val fadeBinding: BottomSheetAudioFadeBinding,
    val minFade: Float,
    val maxFade: Float,
    val stepFade: Float
) : Slider.OnChangeListener {
    override fun onValueChange(
        slider: Slider,
        value: Float,
        fromUser: Boolean
    ) {
        onFadeInChanged(slider, value, fromUser)
    }

    fun onFadeInChanged(
        slider: Slider,
        value: Float,
        fromUser: Boolean
    ) {
        // Called through the class name, so the handler is a companion or static member and gets
        // all its state from these arguments rather than from an activity instance.
        AudioCutterActivity.onFadeInSliderChanged(
            initialFade,
            fadeState,
            fadeBinding,
            minFade,
            maxFade,
            stepFade,
            slider,
            value,
            fromUser
        )
    }
}
