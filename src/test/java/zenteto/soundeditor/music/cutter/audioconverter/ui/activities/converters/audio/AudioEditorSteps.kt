package zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.audio

import android.app.Activity
import android.os.Environment
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import java.io.File
import org.robolectric.Robolectric
import zenteto.soundeditor.music.cutter.audioconverter.AppHost
import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.StartTest
import zenteto.soundeditor.music.cutter.audioconverter.TestMedia
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.ChooseMediaActivity
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.SelectAMediaActivity

/** The user's steps shared by the audio editor jobs: tones in Music, the app, a tile, the picker, the editor. */
internal object AudioEditorSteps {
    private val storage get() = Environment.getExternalStorageDirectory()

    /** A finger put down on [view] at [fromX], moved to [toX] and lifted (x in the view's coordinates). */
    fun drag(view: View, fromX: Float, toX: Float, y: Float = view.height / 2f) {
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to fromX, MotionEvent.ACTION_MOVE to toX, MotionEvent.ACTION_UP to toX).forEach { (action, x) ->
            view.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, x, y, 0))
        }
        AppHost.idle()
    }

    fun tone(title: String, seconds: Double): File = TestMedia.tone(File(storage, "Music/$title.mp3"), seconds)

    private fun <T : Activity> build(activity: Class<T>): T = Robolectric.buildActivity(activity, AppHost.started(activity)).setup().get()

    private fun tapRow(picker: Activity, title: String) {
        AppHost.waitFor("row $title") { StartTest.texts(picker.window.decorView).contains("$title.mp3") }
        StartTest.tapTile(picker, "$title.mp3")
    }

    /** Tile [tile] → the one-file picker → the row [title] → the editor. */
    fun <T : Activity> openWithOne(tile: Int, title: String, editor: Class<T>): T {
        val main = AppHost.startWithMedia("$title.mp3")
        StartTest.tapTile(main, main.getString(tile))
        tapRow(build(SelectAMediaActivity::class.java), title)
        return build(editor)
    }

    /** Tile [tile] → the several-files picker → rows [titles] in order → Select → the editor. */
    fun <T : Activity> openWithSeveral(tile: Int, titles: List<String>, editor: Class<T>): T {
        val main = AppHost.startWithMedia(*titles.map { "$it.mp3" }.toTypedArray())
        StartTest.tapTile(main, main.getString(tile))
        val picker = build(ChooseMediaActivity::class.java)
        titles.forEach { tapRow(picker, it) }
        picker.findViewById<View>(R.id.buttonChooseSelect).performClick()
        return build(editor)
    }
}
