/*
 * Checks the video compressor screen end to end. Clips are written under Movies, the app is
 * started with them listed, and each clip is opened through the tool tile and the picker. The
 * first test waits for the screen to show the source resolution, slides it to 50, runs the started
 * service, and measures the output's frame and byte size. It then opens an .m4v clip, which is
 * refused with a toast and no service. The second test checks that a portrait clip whose name
 * holds extra dots is reported and written as 240x320.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.video

import android.os.Environment
import android.view.View
import android.widget.TextView
import com.google.android.material.slider.Slider
import java.io.File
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

/** Compressing a video to 50 % gives a frame of half the size; a portrait recording keeps its upright frame. */
@RunWith(RobolectricTestRunner::class)
class VideoCompressorTest {
    /**
     * This is a getter, so the external storage directory is looked up on each use, not once when
     * the test object is built.
     */
    private val storage get() = Environment.getExternalStorageDirectory()

    @Test
    fun compressingToHalfGivesHalfTheFrameAndAnUnsupportedContainerIsRefused() {
        val input = TestMedia.video(File(storage, "Movies/clip.mp4"), 2.0)
        TestMedia.video(File(storage, "Movies/other.m4v"), 1.0)
        val main = AppHost.startWithMedia("clip.mp4", "other.m4v")

        val editor = VideoEditorSteps.openEditor(main, R.string.video_compressor, "clip.mp4", VideoCompressorActivity::class.java)
        val resolution = editor.findViewById<TextView>(R.id.textViewVideoCompressorResolution)
        // The resolution label fills in asynchronously. The default test clip is 320x240.
        AppHost.waitFor("the video's size") { resolution.text.toString() == "320x240" }
        // Half of 320x240 is 160x120, and the label must show it as soon as the slide ends.
        VideoEditorSteps.slide(editor.findViewById<Slider>(R.id.sliderVideoCompressorResolution), 50f)
        assertEquals("160x120", resolution.text.toString())
        editor.findViewById<View>(R.id.buttonVideoCompressorCompress).performClick()

        val process = VideoEditorSteps.runProcess()
        assertEquals(ProcessState.PROCESS_SUCCESS, process.processState)
        val output = File(process.outputFileEntities.single().path)
        assertEquals(160 to 120, TestMedia.frameSize(output))
        // Halving the frame must also make the file smaller in bytes.
        assertTrue(output.length() < input.length())

        val refused = VideoEditorSteps.openEditor(main, R.string.video_compressor, "other.m4v", VideoCompressorActivity::class.java)
        refused.findViewById<View>(R.id.buttonVideoCompressorCompress).performClick()
        assertEquals(refused.getString(R.string.the_file_extension_is_not_supported), ShadowToast.getTextOfLatestToast())
        // The refusal must come before any service is queued.
        VideoEditorSteps.assertNoServiceStarted()
    }

    @Test
    fun aPortraitPhoneVideoWithDotsInItsNameIsCompressedUpright() {
        TestMedia.portraitVideo(File(storage, "Movies/phone.2025.mp4"), 1.0)
        val main = AppHost.startWithMedia("phone.2025.mp4")

        val editor = VideoEditorSteps.openEditor(main, R.string.video_compressor, "phone.2025.mp4", VideoCompressorActivity::class.java)
        // The label gives width before height, so 240 wide by 320 tall is the upright frame.
        AppHost.waitFor("the video's size") {
            editor.findViewById<TextView>(R.id.textViewVideoCompressorResolution).text.toString() == "240x320"
        }
        editor.findViewById<View>(R.id.buttonVideoCompressorCompress).performClick()

        val process = VideoEditorSteps.runProcess()
        assertEquals(ProcessState.PROCESS_SUCCESS, process.processState)
        assertEquals(240 to 320, TestMedia.frameSize(File(process.outputFileEntities.single().path)))
    }
}
