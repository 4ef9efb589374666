/*
 * Checks the video crop screen. The first test picks the 1:1 ratio and shrinks the square window
 * by its corner. It then drags the window left, runs the started service, and expects a square
 * output of about 180 px; an .m4v clip is refused with a toast and no service. The second test
 * uses a frame narrower on screen than the window's smallest size. There, dragging the left edge
 * across must still leave a non-empty window inside the frame.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.video

import android.graphics.RectF
import android.os.Environment
import android.view.View
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import zenteto.soundeditor.music.cutter.audioconverter.AppHost
import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.StartTest
import zenteto.soundeditor.music.cutter.audioconverter.TestMedia
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.ProcessState
import zenteto.soundeditor.music.cutter.audioconverter.ui.custom_views.crop_view.cropwindow.CropOverlayView

/** Cropping a video to 1:1 gives a square frame. */
@RunWith(RobolectricTestRunner::class)
class VideoCropTest {
    private val storage get() = Environment.getExternalStorageDirectory()

    @Test
    fun croppingToOneToOneGivesASquareAndAnUnsupportedContainerIsRefused() {
        TestMedia.video(File(storage, "Movies/clip.mp4"), 2.0)
        TestMedia.video(File(storage, "Movies/other.m4v"), 1.0)
        val main = AppHost.startWithMedia("clip.mp4", "other.m4v")

        val editor = VideoEditorSteps.openEditor(main, R.string.video_crop, "clip.mp4", VideoCropActivity::class.java)
        val window = editor.findViewById<CropOverlayView>(R.id.CropOverlayView)
        // The crop rectangle stays empty until the first frame is laid out, and the ratio list
        // loads on its own. Both are awaited before the tap.
        AppHost.waitFor("the first frame and the ratios") {
            !window.cropRect.isEmpty && "1:1" in StartTest.texts(editor.findViewById(R.id.recyclerViewVideoCropAspectRatios))
        }
        StartTest.tapTile(editor, "1:1")
        // The square window is made smaller by its bottom-right corner, then moved left.
        val square = window.cropRect.width()
        // Pulls the bottom-right handle left by a quarter of the square's side. If the square
        // fills the 240-pixel height of the 320x240 clip, a quarter off leaves 180, which the
        // 170..190 check below allows for.
        VideoEditorSteps.drag(window, window.cropRect.right, window.cropRect.bottom, window.cropRect.right - square / 4, window.cropRect.bottom)
        // Grabbing the centre moves the window instead of resizing it. Moving it a whole side to
        // the left pushes it against the frame's left edge, and its size should stay the same.
        VideoEditorSteps.drag(window, window.cropRect.centerX(), window.cropRect.centerY(), window.cropRect.centerX() - square, window.cropRect.centerY())
        editor.findViewById<View>(R.id.buttonVideoCropSave).performClick()

        val process = VideoEditorSteps.runProcess()
        assertEquals(ProcessState.PROCESS_SUCCESS, process.processState)
        val (width, height) = TestMedia.frameSize(File(process.outputFileEntities.single().path))
        // The output frame must be square.
        assertEquals(width, height)
        assertTrue(width in 170..190)

        val refused = VideoEditorSteps.openEditor(main, R.string.video_crop, "other.m4v", VideoCropActivity::class.java)
        refused.findViewById<View>(R.id.buttonVideoCropSave).performClick()
        assertEquals(refused.getString(R.string.the_file_extension_is_not_supported), ShadowToast.getTextOfLatestToast())
        VideoEditorSteps.assertNoServiceStarted()
    }

    @Test
    fun draggingTheLeftEdgeOfAFrameNarrowerThanTheSmallestWindowKeepsTheWindowInTheFrame() {
        // At 16 px wide and 480 tall, the frame shows narrower on screen than the window's
        // smallest size.
        TestMedia.video(File(storage, "Movies/thin.mp4"), 1.0, width = 16, height = 480)
        val main = AppHost.startWithMedia("thin.mp4")

        val editor = VideoEditorSteps.openEditor(main, R.string.video_crop, "thin.mp4", VideoCropActivity::class.java)
        val window = editor.findViewById<CropOverlayView>(R.id.CropOverlayView)
        AppHost.waitFor("the first frame") { !window.cropRect.isEmpty }
        // In the free mode the window covers the whole frame, shown narrower than 40dp.
        val frame = RectF(window.cropRect)
        // 40dp in pixels is 40 × density; at density 2.0 that is 80 px.
        assertTrue(frame.width() < 40 * editor.resources.displayMetrics.density)
        // Drags from the left edge all the way to the right edge at mid-height, which asks the
        // window to shrink below its minimum.
        VideoEditorSteps.drag(window, frame.left, frame.centerY(), frame.right, frame.centerY())

        // The window must neither vanish nor spill past the frame rectangle copied before the
        // drag.
        assertTrue("${window.cropRect} inside $frame", !window.cropRect.isEmpty && frame.contains(window.cropRect))
    }
}
