/*
 * Forwards Material Slider changes to AudioCutterActivity.onPlaybackSpeedSliderChanged. It passes
 * the speed FloatRef, the speed bottom-sheet binding and a Context, all fixed at construction. The
 * FloatRef is shared by reference, so the handler and the listener's creator work on the same
 * speed value.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.audio

import android.content.Context
import com.google.android.material.slider.Slider
import kotlin.jvm.internal.Ref
import zenteto.soundeditor.music.cutter.audioconverter.databinding.BottomSheetSpeedBinding

class SpeedSliderListener(
    val state: Ref.FloatRef,
    val binding: BottomSheetSpeedBinding,
    val context: Context
) : Slider.OnChangeListener {
    override fun onValueChange(
        slider: Slider,
        value: Float,
        fromUser: Boolean
    ) {
        onSpeedChanged(slider, value, fromUser)
    }

    fun onSpeedChanged(
        slider: Slider,
        value: Float,
        fromUser: Boolean
    ) {
        // Called through the class name, so the handler receives everything it needs as arguments.
        AudioCutterActivity.onPlaybackSpeedSliderChanged(
            state,
            binding,
            context,
            slider,
            value,
            fromUser
        )
    }
}
