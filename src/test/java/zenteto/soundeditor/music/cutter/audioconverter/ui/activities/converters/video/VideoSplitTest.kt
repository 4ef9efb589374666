/*
 * Opens a 4 s clip in the video split screen and moves the split point from the middle to 2.5 s
 * with five taps. It then runs the started service and checks both parts' lengths and streams. An
 * .m4v clip is then opened and refused with a toast, and no service is started.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.video

import android.os.Environment
import android.view.View
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import zenteto.soundeditor.music.cutter.audioconverter.AppHost
import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.TestMedia
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.ProcessState

/** A video split at the chosen point gives two parts. */
@RunWith(RobolectricTestRunner::class)
class VideoSplitTest {
    private val storage get() = Environment.getExternalStorageDirectory()

    @Test
    fun splitGivesTwoPartsAndAnUnsupportedContainerIsRefused() {
        TestMedia.video(File(storage, "Movies/clip.mp4"), 4.0)
        TestMedia.video(File(storage, "Movies/other.m4v"), 1.0)
        val main = AppHost.startWithMedia("clip.mp4", "other.m4v")

        val editor = VideoEditorSteps.openEditor(main, R.string.video_split, "clip.mp4", VideoSplitActivity::class.java)
        // The split point starts in the middle; five taps on "+" move it 0.5 s later.
        repeat(5) { editor.findViewById<View>(R.id.buttonVideoSplitIncreaseSplitTime).performClick() }
        // Save starts the work right away, with no name sheet.
        editor.findViewById<View>(R.id.buttonVideoSplitSave).performClick()

        val process = VideoEditorSteps.runProcess()
        assertEquals(ProcessState.PROCESS_SUCCESS, process.processState)
        val parts = process.outputFileEntities.map { File(it.path) }
        assertEquals(2, parts.size)
        // The 4 s clip's middle is 2 s, and 0.5 s more gives a first part of 2.5 s, within 0.25 s.
        assertEquals(2.5, TestMedia.duration(parts[0]), 0.25)
        // The rest is 4 − 2.5 = 1.5 s.
        assertEquals(1.5, TestMedia.duration(parts[1]), 0.25)
        // Both parts keep their video and audio streams.
        parts.forEach { assertEquals(listOf("video", "audio"), TestMedia.streams(it)) }

        val refused = VideoEditorSteps.openEditor(main, R.string.video_split, "other.m4v", VideoSplitActivity::class.java)
        refused.findViewById<View>(R.id.buttonVideoSplitSave).performClick()
        assertEquals(refused.getString(R.string.the_file_extension_is_not_supported), ShadowToast.getTextOfLatestToast())
        // The refusal must come before any service is queued.
        VideoEditorSteps.assertNoServiceStarted()
    }
}
