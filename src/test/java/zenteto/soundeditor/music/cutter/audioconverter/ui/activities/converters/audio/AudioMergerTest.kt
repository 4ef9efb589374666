/*
 * Merges two generated tones on the merger screen, first reordered by a drag and then added
 * through the picker to a merger that opened empty. Both paths end by running the started service,
 * waiting for the process to end and measuring the output with TestMedia. The second test also
 * reads the title tag with the host's ffprobe. Row order is read back as the visible .mp3 texts.
 * After the merge, the first test checks that one remaining file is refused with a toast and
 * starts no service.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.audio

import android.content.Intent
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import zenteto.soundeditor.music.cutter.audioconverter.AppHost
import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.StartTest
import zenteto.soundeditor.music.cutter.audioconverter.TestMedia
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.ProcessState
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.ChooseMediaActivity
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.ProcessActivity

/** Audio files merged into one, in the order the user drags them to; a merger needs two. */
@RunWith(RobolectricTestRunner::class)
class AudioMergerTest {

    /**
     * Keeps only the file-name texts and drops any other text shown in the rows.
     */
    private fun titles(rows: RecyclerView) = StartTest.texts(rows).filter { it.endsWith(".mp3") }

    /**
     * Holds the second row by its handle and drags it above the first. The finger is lifted before
     * the looper runs again: while a dragged row stands past the list's edge, ItemTouchHelper
     * re-posts its auto-scroll every frame.
     */
    private fun dragSecondRowUp(rows: RecyclerView) {
        val handle = rows.getChildAt(1).findViewById<View>(R.id.buttonDragDrop)
        // Converts the handle's rect into list coordinates, because the events are dispatched to
        // the list.
        val at = Rect().also { handle.getDrawingRect(it); rows.offsetDescendantRectToMyCoords(handle, it) }
        val rowHeight = rows.getChildAt(0).height
        val time = SystemClock.uptimeMillis()
        fun send(action: Int, dy: Float) =
            rows.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, at.exactCenterX(), at.exactCenterY() + dy, 0))
        send(MotionEvent.ACTION_DOWN, 0f)
        // Idling after the down lets anything posted by the handle's touch run before the moves
        // arrive.
        AppHost.idle()
        (1..5).forEach { send(MotionEvent.ACTION_MOVE, -it * rowHeight / 4f) }
        // The lift at 1.25 rows up is the same point as the last move, above the first row.
        send(MotionEvent.ACTION_UP, -1.25f * rowHeight)
        // A second of looper time lets the drop settle, so the rows show their final order.
        AppHost.idle(Duration.ofSeconds(1))
    }

    @Test
    fun twoAndThreeSecondsMergeIntoFive() {
        AudioEditorSteps.tone("Alpha", 2.0)
        AudioEditorSteps.tone("Bravo", 3.0)
        val merger = AudioEditorSteps.openWithSeveral(R.string.audio_merger, listOf("Alpha", "Bravo"), AudioMergerActivity::class.java)
        val rows = merger.findViewById<RecyclerView>(R.id.recyclerViewAudioMerger)

        dragSecondRowUp(rows)
        assertEquals(listOf("Bravo.mp3", "Alpha.mp3"), titles(rows))
        merger.findViewById<View>(R.id.buttonAudioMergerSave).performClick()
        AppHost.started(ProcessActivity::class.java)
        AppHost.runStartedService()
        val process = AppHost.processEnd()
        assertEquals(ProcessState.PROCESS_SUCCESS, process.processState)
        val merged = File(process.outputFileEntities.single().path)
        assertTrue(merged.name.startsWith("2_AudioFilesMerged") && merged.name.endsWith(".mp3"))
        // 2 s + 3 s should give 5 s, within 0.2 s.
        assertEquals(5.0, TestMedia.duration(merged), 0.2)

        // Removing the dragged row removes that file; one file left is not merged.
        rows.getChildAt(0).findViewById<View>(R.id.buttonDragDropItemRemove).performClick()
        AppHost.idle()
        assertEquals(listOf("Alpha.mp3"), titles(rows))
        merger.findViewById<View>(R.id.buttonAudioMergerSave).performClick()
        // With one file left, Save only shows this toast.
        assertEquals(merger.getString(R.string.please_add_more_than_one_item), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(AppHost.app).peekNextStartedService())
    }

    @Test
    fun filesAddedToAMergerThatOpenedEmptyAreMergedAndTitledByTheFileName() {
        AudioEditorSteps.tone("Alpha", 2.0)
        AudioEditorSteps.tone("Bravo", 3.0)
        AppHost.startWithMedia("Alpha.mp3", "Bravo.mp3")
        // The ids it was opened with are gone; the user adds two files through the picker.
        val open = Intent(AppHost.app, AudioMergerActivity::class.java).putExtra("media_ids", "-1,-2")
        val merger = Robolectric.buildActivity(AudioMergerActivity::class.java, open).setup().get()
        merger.findViewById<View>(R.id.buttonAddMedia).performClick()
        val pick = AppHost.started(ChooseMediaActivity::class.java)
        val picker = Robolectric.buildActivity(ChooseMediaActivity::class.java, pick).setup().get()
        listOf("Alpha", "Bravo").forEach {
            AppHost.waitFor("row $it") { StartTest.texts(picker.window.decorView).contains("$it.mp3") }
            StartTest.tapTile(picker, "$it.mp3")
        }
        picker.findViewById<View>(R.id.buttonChooseSelect).performClick()
        // The picker's result is only read once it has finished.
        AppHost.waitFor("the picker to return") { picker.isFinishing }
        // Delivers the picker's result code and intent to the merger as the answer to the pick
        // intent it started.
        shadowOf(merger).receiveResult(pick, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        AppHost.idle()

        merger.findViewById<View>(R.id.buttonAudioMergerSave).performClick()
        // Checking for the service first gives a clear message if Save did nothing.
        assertNotNull("Save started no merge", shadowOf(AppHost.app).peekNextStartedService())
        AppHost.started(ProcessActivity::class.java)
        AppHost.runStartedService()
        val merged = File(AppHost.processEnd().outputFileEntities.single().path)
        assertEquals(5.0, TestMedia.duration(merged), 0.2)
        // Runs ffprobe from the host's PATH. csv=p=0 prints only the tag value, and trim removes
        // the trailing newline.
        val title = ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format_tags=title", "-of", "csv=p=0", merged.path)
            .start().inputStream.bufferedReader().readText().trim()
        // The merged file's title tag must equal its name without the extension.
        assertEquals(merged.nameWithoutExtension, title)
    }
}
