/*
 * Edits a generated five-second tone on the cutter screen. The range is set by dragging the range
 * view's thumbs, fades and speed come from bottom sheets, and the save sheet sets the name and
 * format. savedFile then runs the started service and waits for the process to end, and TestMedia
 * measures the output. savedFile only works after a save has actually started a service, so each
 * test calls save and then savedFile in that order.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.audio

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.google.android.material.slider.Slider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import zenteto.soundeditor.music.cutter.audioconverter.AppHost
import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.TestMedia
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.AudioFormatEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.ProcessState

/** Keep a range of a file (with fades and playback speed) or cut it out. */
@RunWith(RobolectricTestRunner::class)
class AudioCutterTest {

    private fun open(): AudioCutterActivity = AudioEditorSteps.openWithOne(R.string.audio_cutter, "Tone", AudioCutterActivity::class.java)

    /** Drags the range's two thumbs from the ends of the file to [startMs] and [endMs]. */
    private fun selectRange(cutter: AudioCutterActivity, startMs: Long, endMs: Long) {
        val range = cutter.binding.rangeViewAudioCutter
        val total = cutter.binding.seekBarAudioCutter.max
        // Treats the thumb as 12 dp wide in pixels. x maps a time onto the track inside the
        // padding and one thumb on each side. Example: width 400, no padding, density 1, total
        // 5000 ms gives x(1000) = 12 + 0.2 × 376 = 87.2.
        val thumb = 12 * cutter.resources.displayMetrics.density
        fun x(ms: Long) = range.paddingLeft + thumb + ms.toFloat() / total * (range.width - range.paddingLeft - range.paddingRight - 2 * thumb)
        // Both ends of the drag use the same half-thumb offset, so the left thumb moves by exactly
        // x(startMs) − x(0). The right thumb is grabbed half a thumb beyond its x in the same way.
        AudioEditorSteps.drag(range, x(0) - thumb / 2, x(startMs) - thumb / 2)
        AudioEditorSteps.drag(range, x(total.toLong()) + thumb / 2, x(endMs) + thumb / 2)
    }

    private fun sheet(button: View): Dialog {
        button.performClick()
        AppHost.idle()
        return ShadowDialog.getLatestDialog()
    }

    /** A tap on [slider] where it shows [value]. */
    private fun tap(slider: Slider, value: Float) {
        // The slider value's fraction of its range, times trackWidth, plus the side padding. On a
        // 0 to 2 range, 0.5 lands a quarter of the track in.
        val x = slider.trackSidePadding + (value - slider.valueFrom) / (slider.valueTo - slider.valueFrom) * slider.trackWidth
        // Down, move and up at the same x act as a tap on the slider.
        AudioEditorSteps.drag(slider, x, x)
    }

    /** Save → the save sheet (name [name] and format [format] unless null) → its Save; returns the sheet. */
    private fun save(cutter: AudioCutterActivity, name: String? = null, format: AudioFormatEnum? = null): Dialog = sheet(cutter.binding.buttonAudioCutterSave).apply {
        // A null name keeps the sheet's default name, while "" is typed as a real empty name.
        name?.let { findViewById<EditText>(R.id.editTextAudioCutterFileName).setText(it) }
        // The spinner index is taken from the enum ordinal, and idling lets the selection listener
        // run before Save.
        format?.let { findViewById<Spinner>(R.id.spinnerAudiCutterAudioFormats).setSelection(it.ordinal); AppHost.idle() }
        findViewById<View>(R.id.buttonAudioCutterDialogSave).performClick()
        AppHost.idle()
    }

    private fun savedFile(): File {
        AppHost.runStartedService()
        val process = AppHost.processEnd()
        assertEquals(ProcessState.PROCESS_SUCCESS, process.processState)
        return File(process.outputFileEntities.single().path)
    }

    @Test
    fun keepingOneToThreeSecondsWithFadesGivesTwoSeconds() {
        val tone = AudioEditorSteps.tone("Tone", 5.0)
        val cutter = open()
        selectRange(cutter, 1000, 3000)

        // A fade must stay under half the kept range: 1.5 s of 2 s is refused, 0.5 s is taken.
        val fades = sheet(cutter.binding.buttonVideoCutterFade)
        val fadeIn = fades.findViewById<Slider>(R.id.sliderFadeIn)
        tap(fadeIn, 1.5f)
        // 1.5 s is not below half of the 2 s range, so the slider stays at 0.
        assertEquals(0f, fadeIn.value)
        tap(fadeIn, 0.5f)
        tap(fades.findViewById(R.id.sliderFadeOut), 0.5f)
        assertEquals("0.5s", fades.findViewById<TextView>(R.id.textViewFadeOutSeconds).text.toString())
        fades.findViewById<View>(R.id.buttonFadeDialogOk).performClick()

        save(cutter)
        val cut = savedFile()
        assertTrue(cut.name.startsWith("Audio_Cutter_Tone") && cut.name.endsWith(".mp3"))
        assertEquals(2.0, TestMedia.duration(cut), 0.15)
        // The faded copy's mean volume must be more than 1 dB below the untouched tone's.
        assertTrue(TestMedia.meanVolume(cut) < TestMedia.meanVolume(tone) - 1.0)

        // At 2x the same range plays in half the time, from 0 in an M4A too.
        val speed = sheet(cutter.binding.buttonAudioCutterPlaybackSpeed)
        tap(speed.findViewById(R.id.sliderBottomSheetPlaybackSpeed), 2.0f)
        speed.findViewById<View>(R.id.buttonBottomSheetPlaybackSpeedOk).performClick()
        save(cutter, "Fast", AudioFormatEnum.M4A)
        val fast = savedFile()
        assertTrue(fast.name.endsWith(".m4a"))
        // The range is still 1 to 3 s, so 2 s at 2x speed plays in 1 s.
        assertEquals(1.0, TestMedia.duration(fast), 0.15)
    }

    @Test
    fun trimMiddleOfOneToThreeSecondsLeavesThreeSeconds() {
        AudioEditorSteps.tone("Tone", 5.0)
        val cutter = open()
        // Trim mode is chosen before the range, and the range then marks the part to remove.
        cutter.binding.buttonAudioCutterTrimMiddle.performClick()
        selectRange(cutter, 1000, 3000)

        // An empty name is refused and nothing starts; the sheet stays open for another try.
        val saveSheet = save(cutter, "")
        assertEquals(cutter.getString(R.string.file_name_cannot_be_empty), ShadowToast.getTextOfLatestToast())
        // The empty name starts no service.
        assertNull(shadowOf(AppHost.app).peekNextStartedService())
        assertTrue(saveSheet.isShowing)

        saveSheet.findViewById<EditText>(R.id.editTextAudioCutterFileName).setText("Middle")
        saveSheet.findViewById<View>(R.id.buttonAudioCutterDialogSave).performClick()
        val kept = savedFile()
        assertTrue(kept.name.startsWith("Middle"))
        // Removing 1 to 3 s from 5 s leaves 3 s.
        assertEquals(3.0, TestMedia.duration(kept), 0.15)
    }
}
