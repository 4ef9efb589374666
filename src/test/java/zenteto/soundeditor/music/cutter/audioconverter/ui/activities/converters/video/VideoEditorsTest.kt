/*
 * Walks through each video editor the way a user would. The user taps the tool tile on the main
 * screen, picks rows in the picker, the editor is built from the intent the picker started, and
 * Save is pressed. open() uses ChooseMediaActivity with its Select button for the converter and
 * the merger, and SelectAMediaActivity for the other editors. drag() moves a finger in fixed steps
 * until a condition holds, output() runs the started service and returns its only file, and
 * refused() checks the toast and that no service was queued. A tall screen qualifier applies to
 * the whole class.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.video

import android.app.Activity
import android.os.Environment
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.google.android.material.slider.Slider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import zenteto.soundeditor.music.cutter.audioconverter.AppHost
import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.StartTest
import zenteto.soundeditor.music.cutter.audioconverter.TestMedia
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.ProcessState
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.ChooseMediaActivity
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.MainActivity
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.SelectAMediaActivity
import zenteto.soundeditor.music.cutter.audioconverter.ui.custom_views.range_view.RangeView

/** Each video editor from its tile to the file the engine writes. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class VideoEditorsTest {
    /**
     * Looked up on each use, not cached in the instance.
     */
    private val storage get() = Environment.getExternalStorageDirectory()

    /**
     * Writes a test clip of the given length under Movies in external storage and returns that
     * file.
     */
    private fun video(name: String, seconds: Double) = TestMedia.video(File(storage, "Movies/$name"), seconds)



    /** Tool tile [tool] → its picker → rows [pick] (and Select on the multi-file picker) → the editor. */
    private fun <T : Activity> open(main: MainActivity, tool: Int, editor: Class<T>, vararg pick: String): T {
        StartTest.tapTile(main, main.getString(tool))
        // Only these two editors take several files, so only they get the multi-file picker.
        val multi = editor == VideoConverterActivity::class.java || editor == VideoMergerActivity::class.java
        val picker: Activity = if (multi) Robolectric.buildActivity(ChooseMediaActivity::class.java, AppHost.started(ChooseMediaActivity::class.java)).setup().get()
            else Robolectric.buildActivity(SelectAMediaActivity::class.java, AppHost.started(SelectAMediaActivity::class.java)).setup().get()
        pick.forEach { name ->
            AppHost.waitFor("the row $name") { StartTest.texts(picker.window.decorView).contains(name) }
            StartTest.tapTile(picker, name)
        }
        // Only the multi-file picker needs Select to confirm the picked rows.
        if (picker is ChooseMediaActivity) picker.findViewById<View>(R.id.buttonChooseSelect).performClick()
        // The editor is built from the intent the picker started, so it gets whatever extras the
        // picker put there.
        return Robolectric.buildActivity(editor, AppHost.started(editor)).setup().get()
    }

    /** A finger on [view] at [x] moving by [step] px until [done], then lifted. */
    private fun drag(view: View, x: Float, step: Float, done: () -> Boolean) {
        // All events share one down time, so the view treats them as one gesture.
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, at: Float) =
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at, view.height / 2f, 0))
        touch(MotionEvent.ACTION_DOWN, x)
        var at = x
        // Caps the gesture at 5000 moves, so a condition that never holds cannot loop forever. In
        // that case the assert after the lift fails.
        for (i in 0 until 5000) {
            // The condition is checked before each move, so the drag stops at the first position
            // that meets it.
            if (done()) break
            at += step
            touch(MotionEvent.ACTION_MOVE, at)
        }
        touch(MotionEvent.ACTION_UP, at)
        // Checked again after the lift, so a value that jumps on release still fails the test.
        assertTrue(done())
    }

    /** Runs the service that Save started and returns the file of its one output. */
    private fun output(): File {
        AppHost.runStartedService()
        val process = AppHost.processEnd()
        // The process message is shown as the failure text if the state is not success.
        assertEquals(process.message, ProcessState.PROCESS_SUCCESS, process.processState)
        // single() fails if the process wrote no files or more than one.
        return File(process.outputFileEntities.single().path)
    }

    /** The screen refused with the toast [message] and started nothing. */
    private fun refused(screen: Activity, message: Int) {
        // toString turns the CharSequence into a String for the comparison. With no toast the
        // right side is null and the assertion fails.
        assertEquals(screen.getString(message), ShadowToast.getTextOfLatestToast()?.toString())
        // With no service queued, the refusal came before any work started.
        assertNull(shadowOf(AppHost.app).peekNextStartedService())
    }

    @Test
    fun videoToAudioGivesAnAudioOnlyFileOfTheSameLength() {
        val clip = video("clip.mp4", 3.0)
        val editor = open(AppHost.startWithMedia("clip.mp4"), R.string.video_to_audio, VideoToAudioActivity::class.java, "clip.mp4")
        val title = editor.findViewById<EditText>(R.id.editTextVideoToAudioTitle)
        val save = editor.findViewById<View>(R.id.buttonVideoToAudioSave)

        // An empty title must be refused before any service starts.
        title.setText("")
        save.performClick()
        refused(editor, R.string.file_name_cannot_be_empty)

        title.setText("Sound of clip")
        save.performClick()
        val out = output()
        // Whatever the title is, the output takes the .mp3 extension.
        assertTrue(out.name.endsWith(".mp3"))
        // The file may hold only an audio stream, with no video stream.
        assertEquals(listOf("audio"), TestMedia.streams(out))
        // The lengths must match within 0.2 s.
        assertEquals(TestMedia.duration(clip), TestMedia.duration(out), 0.2)
    }

    @Test
    fun videoConverterWritesTheChosenContainerUpright() {
        val clip = TestMedia.portraitVideo(File(storage, "Movies/clip.mp4"), 2.0)
        val editor = open(AppHost.startWithMedia("clip.mp4"), R.string.video_converter, VideoConverterActivity::class.java, "clip.mp4")

        // Picks the MKV container by its tile text.
        StartTest.tapTile(editor, "MKV")
        editor.findViewById<View>(R.id.buttonVideoConverterConvert).performClick()
        val out = output()
        assertTrue(out.name.endsWith(".mkv"))
        assertEquals(listOf("video", "audio"), TestMedia.streams(out))
        // The portrait clip must keep its upright 240 by 320 frame after conversion.
        assertEquals(240 to 320, TestMedia.frameSize(out))
        assertEquals(TestMedia.duration(clip), TestMedia.duration(out), 0.2)
    }

    @Test
    fun videoCutterKeepsTheDraggedRangeUpright() {
        TestMedia.portraitVideo(File(storage, "Movies/clip.mp4"), 5.0)
        val editor = open(AppHost.startWithMedia("clip.mp4"), R.string.video_cutter, VideoCutterActivity::class.java, "clip.mp4")
        // The screen reads the frame size in the background; a save before that keeps the input's size.
        AppHost.waitFor("the upright frame size") { ReflectionHelpers.getField<Int>(editor, "videoWidth") == 240 }
        val range = editor.findViewById<RangeView>(R.id.rangeViewVideoCutter)
        // Moves the left thumb right one pixel at a time, starting just inside the padding, until
        // its value reaches 1000.
        drag(range, range.paddingLeft + 1f, 1f) { range.getLeftValue() >= 1000f }
        // Moves the right thumb left from the other end until its value is 3000 or less. The kept
        // span is then 3000 − 1000 = 2000, matching the 2.0 s checked on the output.
        drag(range, range.width - range.paddingRight - 1f, -1f) { range.getRightValue() <= 3000f }

        editor.findViewById<View>(R.id.buttonCutterSave).performClick()
        // Save opens a sheet asking for a name, and that sheet is the latest dialog.
        val sheet = ShadowDialog.getLatestDialog()
        val name = sheet.findViewById<EditText>(R.id.editTextVideoCutterFileName)
        val save = sheet.findViewById<View>(R.id.buttonVideoCutterDialogSave)
        name.setText("")
        save.performClick()
        refused(editor, R.string.file_name_cannot_be_empty)
        // A refused name leaves the sheet open for another try.
        assertTrue(sheet.isShowing)

        name.setText("Cut")
        save.performClick()
        val out = output()
        assertEquals(listOf("video", "audio"), TestMedia.streams(out))
        assertEquals(2.0, TestMedia.duration(out), 0.3)
        // The upright frame is kept; waiting at the start made sure the editor had read it before
        // Save.
        assertEquals(240 to 320, TestMedia.frameSize(out))
    }

    @Test
    fun videoMergerJoinsTwoClips() {
        video("one.mp4", 2.0)
        video("two.mp4", 3.0)
        // Both clips are picked, in order, on the multi-file picker.
        val editor = open(AppHost.startWithMedia("one.mp4", "two.mp4"), R.string.video_merger, VideoMergerActivity::class.java, "one.mp4", "two.mp4")

        editor.findViewById<View>(R.id.buttonVideoMergerSave).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        val name = sheet.findViewById<EditText>(R.id.editTextVideoMergerFileName)
        val save = sheet.findViewById<View>(R.id.buttonVideoMergerDialogSave)
        name.setText("")
        save.performClick()
        refused(editor, R.string.file_name_cannot_be_empty)

        name.setText("Both")
        save.performClick()
        val out = output()
        assertEquals(listOf("video", "audio"), TestMedia.streams(out))
        // 2 s plus 3 s gives 5 s, within 0.3 s.
        assertEquals(5.0, TestMedia.duration(out), 0.3)
    }

    @Test
    fun videoSpeedTwoHalvesTheLength() {
        video("clip.mp4", 4.0)
        video("other.m4v", 1.0)
        val main = AppHost.startWithMedia("clip.mp4", "other.m4v")

        // The .m4v clip is tried first and must be refused with no service.
        val unsupported = open(main, R.string.video_speed, VideoSpeedActivity::class.java, "other.m4v")
        unsupported.findViewById<View>(R.id.buttonVideoSpeedSave).performClick()
        refused(unsupported, R.string.the_file_extension_is_not_supported)

        val editor = open(main, R.string.video_speed, VideoSpeedActivity::class.java, "clip.mp4")
        val slider = editor.findViewById<Slider>(R.id.sliderVideoSpeedPlaybackSpeed)
        // Starting from the slider's middle, steps 2 px right until the value is exactly 2.0.
        drag(slider, slider.width / 2f, 2f) { slider.value == 2.0f }
        editor.findViewById<View>(R.id.buttonVideoSpeedSave).performClick()
        val out = output()
        assertEquals(listOf("video", "audio"), TestMedia.streams(out))
        // A 4 s clip at double speed lasts 2 s.
        assertEquals(2.0, TestMedia.duration(out), 0.3)
    }
}
