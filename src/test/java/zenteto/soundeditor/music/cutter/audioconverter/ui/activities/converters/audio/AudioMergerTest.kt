package zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.audio

import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import zenteto.soundeditor.music.cutter.audioconverter.AppHost
import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.StartTest
import zenteto.soundeditor.music.cutter.audioconverter.TestMedia
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.ProcessState
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.ProcessActivity

/** Job C4: audio files merged into one, in the order the user drags them to; a merger needs two. */
@RunWith(RobolectricTestRunner::class)
class AudioMergerTest {

    private fun titles(rows: RecyclerView) = StartTest.texts(rows).filter { it.endsWith(".mp3") }

    /**
     * Holds the second row by its handle and drags it above the first. The finger is lifted before
     * the looper runs again: while a dragged row stands past the list's edge, ItemTouchHelper
     * re-posts its auto-scroll every frame.
     */
    private fun dragSecondRowUp(rows: RecyclerView) {
        val handle = rows.getChildAt(1).findViewById<View>(R.id.buttonDragDrop)
        val at = Rect().also { handle.getDrawingRect(it); rows.offsetDescendantRectToMyCoords(handle, it) }
        val rowHeight = rows.getChildAt(0).height
        val time = SystemClock.uptimeMillis()
        fun send(action: Int, dy: Float) =
            rows.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, at.exactCenterX(), at.exactCenterY() + dy, 0))
        send(MotionEvent.ACTION_DOWN, 0f)
        AppHost.idle()
        (1..5).forEach { send(MotionEvent.ACTION_MOVE, -it * rowHeight / 4f) }
        send(MotionEvent.ACTION_UP, -1.25f * rowHeight)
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
        assertEquals(5.0, TestMedia.duration(merged), 0.2)

        // Removing the dragged row removes that file; one file left is not merged.
        rows.getChildAt(0).findViewById<View>(R.id.buttonDragDropItemRemove).performClick()
        AppHost.idle()
        assertEquals(listOf("Alpha.mp3"), titles(rows))
        merger.findViewById<View>(R.id.buttonAudioMergerSave).performClick()
        assertEquals(merger.getString(R.string.please_add_more_than_one_item), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(AppHost.app).peekNextStartedService())
    }
}
