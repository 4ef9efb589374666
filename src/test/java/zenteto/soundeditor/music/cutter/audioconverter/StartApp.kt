package zenteto.soundeditor.music.cutter.audioconverter

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import zenteto.soundeditor.music.cutter.audioconverter.data.repo.MediaRepository

/**
 * Starts the app here, with Robolectric as its host (see README):
 *   mvn -B test -Dtest=StartApp -Dmedia=/folder/of/media [-Dscreenshot=target/start.png]
 * The folder is served as the device's media, the media permission is granted, and the app runs
 * from its launcher to the main screen, whose texts are printed and drawn into a screenshot.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        AppHost.serveMedia(File(System.getProperty("media") ?: "src/test/resources"))
        AppHost.grantMedia()
        val main = AppHost.start()
        repeat(100) {
            if (MediaRepository.isScanning()) return@repeat
            AppHost.idle(Duration.ofMillis(100))
            Thread.sleep(100)
        }
        AppHost.idle()

        val root = main.window.decorView
        println("Screen: ${main.javaClass.simpleName}")
        println("Shows: ${StartTest.texts(root).filter { it.isNotBlank() }.distinct().joinToString(" | ")}")
        println("Media library: ${MediaRepository.getChildren("[audioID]")?.size ?: 0} audio, " +
            "${MediaRepository.getChildren("[videoID]")?.size ?: 0} video")

        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val shot = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(shot))
        val file = File(System.getProperty("screenshot") ?: "target/start.png")
        file.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}
