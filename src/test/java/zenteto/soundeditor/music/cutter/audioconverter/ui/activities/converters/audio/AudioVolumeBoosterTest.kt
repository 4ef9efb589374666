/*
 * Drives the volume booster screen on a 2-second tone by dragging its seek bar as a finger would,
 * then runs the service that Save starts and checks the written file. The local x() turns a
 * percent into the touch x-coordinate inside the bar's padded track, so each drag lands on an
 * exact value. The toast count taken after the first warning is compared again after two more
 * drags to show the warning is not repeated.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.audio

import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import java.io.File
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import zenteto.soundeditor.music.cutter.audioconverter.AppHost
import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.TestMedia
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.ProcessState

/** An audio file made louder. */
@RunWith(RobolectricTestRunner::class)
class AudioVolumeBoosterTest {

    @Test
    fun boostingTo300PercentWarnsOnceAndMakesTheFileLouder() {
        val tone = AudioEditorSteps.tone("BoostTone", 2.0)
        val editor = AudioEditorSteps.openWithOne(R.string.audio_volume_booster, "BoostTone", AudioVolumeBoosterActivity::class.java)
        val volume = editor.findViewById<SeekBar>(R.id.seekbarAudioVolumeBoosterVolume)
        assertEquals(100, volume.progress)
        // Maps a percent onto a 0–500 scale inside the padding: with width 1000 and 50 px padding
        // on each side, x(300) = 50 + 0.6 × 900 = 590.
        fun x(percent: Int) = volume.paddingLeft + percent / 500f * (volume.width - volume.paddingLeft - volume.paddingRight)

        // Past 200 % the screen warns, once, that the sound may distort.
        AudioEditorSteps.drag(volume, x(100), x(300))
        assertEquals("300%", editor.findViewById<TextView>(R.id.textViewAudioVolumeBoosterVolumePercent).text.toString())
        assertEquals(editor.getString(R.string.volume_level_warning), ShadowToast.getTextOfLatestToast())
        val toasts = ShadowToast.shownToastCount()
        // Dropping to 250 and coming back to 300 stays above 200 %, so no further toast may
        // appear.
        AudioEditorSteps.drag(volume, x(300), x(250))
        AudioEditorSteps.drag(volume, x(250), x(300))
        // The count must match the one taken right after the first warning.
        assertEquals(toasts, ShadowToast.shownToastCount())
        editor.findViewById<View>(R.id.buttonAudioVolumeBoosterSave).performClick()
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(editor) // covered by the process screen

        AppHost.runStartedService()
        val process = AppHost.processEnd()
        assertEquals(ProcessState.PROCESS_SUCCESS, process.processState)
        val output = File(process.outputFileEntities.single().path)
        assertTrue(output.name.startsWith("Volume Booster_300_BoostTone"))
        // In TestMedia.meanVolume's units the output must beat the input tone by more than 5.
        assertTrue(TestMedia.meanVolume(output) > TestMedia.meanVolume(tone) + 5)
    }
}
