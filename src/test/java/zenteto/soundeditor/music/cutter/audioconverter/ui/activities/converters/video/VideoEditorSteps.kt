package zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.video

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.google.android.material.slider.Slider
import org.junit.Assert.assertNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import zenteto.soundeditor.music.cutter.audioconverter.AppHost
import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.StartTest
import zenteto.soundeditor.music.cutter.audioconverter.data.models.ProcessInfo
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.MainActivity
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.SelectAMediaActivity

/** The user's way into a one-video editor and out through the engine. */
object VideoEditorSteps {

    /** Taps the tool tile [tool], then the row [video] in the picker, and builds the editor it opens. */
    fun <T : Activity> openEditor(main: MainActivity, tool: Int, video: String, editor: Class<T>): T {
        StartTest.tapTile(main, main.getString(tool))
        val picker = Robolectric.buildActivity(SelectAMediaActivity::class.java, AppHost.started(SelectAMediaActivity::class.java)).setup().get()
        AppHost.waitFor("the row $video") { video in StartTest.texts(picker.findViewById(R.id.recyclerSelectAMediaList)) }
        StartTest.tapTile(picker, video)
        return Robolectric.buildActivity(editor, AppHost.started(editor)).setup().get()
    }

    /** Runs the process that Save started and returns it once it has ended. */
    fun runProcess(): ProcessInfo {
        AppHost.runStartedService()
        return AppHost.processEnd()
    }

    /** A finger put down on [view] at ([fromX], [fromY]), moved to ([toX], [toY]) and lifted. */
    fun drag(view: View, fromX: Float, fromY: Float, toX: Float, toY: Float) {
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float, y: Float) =
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN, fromX, fromY)
        (1..10).forEach { touch(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * it / 10, fromY + (toY - fromY) * it / 10) }
        touch(MotionEvent.ACTION_UP, toX, toY)
        AppHost.idle()
    }

    /** Drags the slider's thumb to [value]. */
    fun slide(slider: Slider, value: Float) {
        fun x(v: Float) = slider.trackSidePadding + (v - slider.valueFrom) / (slider.valueTo - slider.valueFrom) * slider.trackWidth
        drag(slider, x(slider.value), slider.height / 2f, x(value), slider.height / 2f)
    }

    fun assertNoServiceStarted() = assertNull(shadowOf(AppHost.app).peekNextStartedService())
}
