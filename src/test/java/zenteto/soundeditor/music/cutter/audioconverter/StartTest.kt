package zenteto.soundeditor.music.cutter.audioconverter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun launcherOpensTheToolGrid() {
        val main = AppHost.start()
        AppHost.idle()
        val shown = texts(main.window.decorView)
        println("SHOWN: $shown")
        assertTrue(shown.contains(main.getString(R.string.video_cutter)))
    }
}
