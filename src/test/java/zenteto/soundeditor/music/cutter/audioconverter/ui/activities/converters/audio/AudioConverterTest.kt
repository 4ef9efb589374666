/*
 * Converts two generated MP3 tones to WAV through the real screens and service. The shared steps
 * create the tones and open the converter with both files. The WAV tile and Convert add one
 * process per file to AudioProcessManager's queue, and the test waits on that queue. Only entries
 * added after the recorded size count, so processes left by earlier tests are ignored. Removing
 * rows afterwards checks that the list never drops below one file.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.audio

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zenteto.soundeditor.music.cutter.audioconverter.AppHost
import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.StartTest
import zenteto.soundeditor.music.cutter.audioconverter.TestMedia
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.ProcessState
import zenteto.soundeditor.music.cutter.audioconverter.helpers.AudioProcessManager
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.ProcessActivity

/** Audio files converted to another format, one process each; the list keeps at least one file. */
@RunWith(RobolectricTestRunner::class)
class AudioConverterTest {

    @Test
    fun twoMp3FilesConvertToTwoWavFiles() {
        AudioEditorSteps.tone("Alpha", 2.0)
        AudioEditorSteps.tone("Bravo", 3.0)
        val converter = AudioEditorSteps.openWithSeveral(R.string.audio_converter, listOf("Alpha", "Bravo"), AudioConverterActivity::class.java)

        val queue = AudioProcessManager.processQueue
        val before = queue.size

        StartTest.tapTile(converter, "WAV")
        converter.findViewById<View>(R.id.buttonAudioConverterConvert).performClick()
        AppHost.started(ProcessActivity::class.java)
        // Passes the start intent the screen recorded to onStartCommand of the service AppHost
        // returns, so the service handles the same command.
        AppHost.runStartedService().onStartCommand(shadowOf(AppHost.app).nextStartedService, 0, 2)

        val ended = setOf(ProcessState.PROCESS_SUCCESS, ProcessState.PROCESS_FAIL, ProcessState.PROCESS_CANCEL)
        // Failure and cancel count as ended, so the wait still stops and the success assert below
        // reports which process failed.
        AppHost.waitFor("both conversions") { queue.size == before + 2 && queue.drop(before).all { it.processState in ended } }
        val outputs = queue.drop(before).map { process ->
            assertEquals(ProcessState.PROCESS_SUCCESS, process.processState)
            File(process.outputFileEntities.single().path)
        }
        assertTrue(outputs.all { it.name.endsWith(".wav") && TestMedia.streams(it) == listOf("audio") })
        // Sorting the durations pairs the shorter with 2.0 s and the longer with 3.0 s, whatever
        // order the processes finished in.
        outputs.map { TestMedia.duration(it) }.sorted().zip(listOf(2.0, 3.0)).forEach { (got, want) -> assertEquals(want, got, 0.15) }

        // Removing rows: the list is never left empty, removing the last one closes the screen.
        val rows = converter.findViewById<RecyclerView>(R.id.recyclerViewAudioConverterMediaItems)
        fun removeFirst() {
            // Index 0 is the topest visible row, Alpha on the first call and Bravo on the second.
            rows.getChildAt(0).findViewById<View>(R.id.buttonDragDropItemRemove).performClick()
            AppHost.idle()
        }
        removeFirst()
        assertEquals(listOf("Bravo.mp3"), StartTest.texts(rows).filter { it.endsWith(".mp3") })
        assertFalse(converter.isFinishing)
        removeFirst()
        // Removing the only remaining row finishes the screen instead of leaving the list empty.
        assertTrue(converter.isFinishing)
    }
}
