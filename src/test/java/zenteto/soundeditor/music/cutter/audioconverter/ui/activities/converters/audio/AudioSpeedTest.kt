package zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.audio

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.test.platform.app.InstrumentationRegistry
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import zenteto.soundeditor.music.cutter.audioconverter.AppHost
import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.TestMedia
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.ProcessState

/** An audio file at another speed. */
@RunWith(RobolectricTestRunner::class)
class AudioSpeedTest {

    @Test
    @Config(qualifiers = "h800dp") // tall enough to show the speed slider without scrolling
    fun speedTwoHalvesAFourSecondFile() {
        AudioEditorSteps.tone("SpeedTone", 4.0)
        val editor = AudioEditorSteps.openWithOne(R.string.audio_speed, "SpeedTone", AudioSpeedActivity::class.java)

        // A tap at the slider's right end, on the screen as a finger lands (the screen notes the touch).
        val slider = editor.binding.sliderAudioSpeedPlaybackSpeed
        val at = IntArray(2).also { slider.getLocationInWindow(it) }
        val x = at[0] + slider.trackSidePadding + slider.trackWidth.toFloat()
        AudioEditorSteps.drag(editor.window.decorView, x, x, at[1] + slider.height / 2f)
        assertEquals(2.0f, slider.value)
        assertEquals("00:02.0", editor.binding.textViewAudioSpeedOutputDuration.text.toString())

        // Back after a change asks first; Cancel keeps the screen.
        editor.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        AppHost.idle()
        assertFalse(editor.isFinishing)

        editor.binding.buttonAudioSpeedSave.performClick()
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(editor) // covered by the process screen
        AppHost.runStartedService()
        val process = AppHost.processEnd()
        assertEquals(ProcessState.PROCESS_SUCCESS, process.processState)
        val output = File(process.outputFileEntities.single().path)
        assertTrue(output.name.startsWith("Audio_Speed_2.0x_SpeedTone") && output.name.endsWith(".mp3"))
        assertEquals(2.0, TestMedia.duration(output), 0.2)
    }
}
