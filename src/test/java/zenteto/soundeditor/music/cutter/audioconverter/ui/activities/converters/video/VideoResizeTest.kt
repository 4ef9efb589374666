/*
 * Checks the video resize screen on a 320x240 clip. It picks the 16:9 ratio, switches to the tab
 * at index 1, and taps the blur card, which for a free user only opens the premium options. It
 * then picks a colour from the list. Save opens a name sheet, which refuses an empty name and
 * accepts "wide". The output's frame size is then measured, and cornerColour reads its top-left
 * pixel with the ffmpeg tool on the host to check the padding colour.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.video

import android.os.Environment
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import zenteto.soundeditor.music.cutter.audioconverter.AppHost
import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.StartTest
import zenteto.soundeditor.music.cutter.audioconverter.TestMedia
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.ProcessState

/**
 * Resizing to 16:9 on a colour background gives a 16:9 frame padded with that colour;
 * the blurred background stays behind Pro or an ad, and the name may not be empty.
 */
@RunWith(RobolectricTestRunner::class)
class VideoResizeTest {
    /**
     * Looked up on each use, not cached.
     */
    private val storage get() = Environment.getExternalStorageDirectory()

    /** The colour of the frame's top-left pixel at 1 s, as "rrggbb". */
    private fun cornerColour(video: File): String {
        // Seeks to 1 s, decodes one frame, crops a 2x2 block at the top-left corner, and writes it
        // as raw RGB, 3 bytes per pixel, to standard output.
        val process = ProcessBuilder("ffmpeg", "-v", "error", "-ss", "1", "-i", video.absolutePath, "-frames:v", "1",
            "-vf", "crop=2:2:0:0", "-f", "rawvideo", "-pix_fmt", "rgb24", "-").start()
        // All output is read before waitFor, so a full pipe cannot stall the process.
        val bytes = process.inputStream.readBytes()
        process.waitFor()
        // The first 3 bytes are the top-left pixel's red, green and blue. A Byte of -1 formats as
        // "ff", so the bytes -1, -2, -3 give "fffefd". If fewer than 3 bytes come out, the string
        // is shorter.
        return bytes.take(3).joinToString("") { "%02x".format(it) }
    }

    @Test
    fun resizingToSixteenByNineOnAColourGivesThatFrame() {
        TestMedia.video(File(storage, "Movies/clip.mp4"), 2.0)
        val main = AppHost.startWithMedia("clip.mp4")

        val editor = VideoEditorSteps.openEditor(main, R.string.video_resize, "clip.mp4", VideoResizeActivity::class.java)
        // The ratio tiles load into a fragment container after the screen opens.
        AppHost.waitFor("the ratios") { "16:9" in StartTest.texts(editor.findViewById(R.id.fragmentContainerAspectRatio)) }
        StartTest.tapTile(editor, "16:9")
        // Switches to the tab at index 1; the blur card and the colour list are used right after.
        editor.findViewById<TabLayout>(R.id.tabLayoutVideoResize).getTabAt(1)!!.view.performClick()
        AppHost.idle()

        // Blur is Pro's, or the ad's: a free user gets the premium options, not the blur.
        editor.findViewById<View>(R.id.cardViewSelectBlur).performClick()
        val options = ShadowDialog.getLatestDialog()
        // The premium options dialog is recognised by its unlock-free button.
        assertTrue(options.isShowing && options.findViewById<View>(R.id.buttonPremiumOptionsUnlockFree) != null)
        // The blur controls stay hidden while blur is locked.
        assertEquals(View.INVISIBLE, editor.findViewById<View>(R.id.linearLayoutBlurBar).visibility)
        // Dismissed so that the next latest dialog is the name sheet.
        options.dismiss()

        val colours = editor.findViewById<RecyclerView>(R.id.recyclerViewSelectColor)
        colours.findViewHolderForAdapterPosition(5)!!.itemView.findViewById<View>(R.id.cardViewColor).performClick() // #ffffff
        editor.findViewById<View>(R.id.buttonVideoResizeSave).performClick()
        // Lets the name sheet appear before it is looked up.
        AppHost.idle()

        val sheet = ShadowDialog.getLatestDialog()
        val name = sheet.findViewById<EditText>(R.id.editTextVideoResizeFileName)
        name.setText("")
        sheet.findViewById<View>(R.id.buttonVideoResizeDialogSave).performClick()
        assertEquals(editor.getString(R.string.file_name_cannot_be_empty), ShadowToast.getTextOfLatestToast())
        // The empty name is refused and the sheet is kept for the next try.
        VideoEditorSteps.assertNoServiceStarted()
        name.setText("wide")
        sheet.findViewById<View>(R.id.buttonVideoResizeDialogSave).performClick()

        val process = VideoEditorSteps.runProcess()
        assertEquals(ProcessState.PROCESS_SUCCESS, process.processState)
        val output = File(process.outputFileEntities.single().path)
        // The output file name starts with the typed name.
        assertTrue(output.name.startsWith("wide"))
        // A 16:9 frame 1280 wide is 720 tall.
        assertEquals(1280 to 720, TestMedia.frameSize(output))
        // Splits "rrggbb" into three channels and requires each to be above 0xf0 (240), which is
        // near white with room for codec rounding. For example, "fefefe" passes at 254 per
        // channel.
        assertTrue(cornerColour(output).chunked(2).all { it.toInt(16) > 0xf0 })
    }
}
