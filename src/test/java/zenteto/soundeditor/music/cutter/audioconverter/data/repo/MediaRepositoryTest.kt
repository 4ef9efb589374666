/*
 * Checks the media library that MediaRepository builds from files written into the test's storage.
 * It does so once through the app's own start and once by loading and reloading directly. Each
 * test writes tones or a clip and points AppHost's media serving at a folder. It then compares
 * title-to-duration maps per parent id, so both titles and rounded lengths must match.
 */
package zenteto.soundeditor.music.cutter.audioconverter.data.repo

import android.os.Environment
import java.io.File
import java.nio.file.Files
import java.time.Duration
import kotlin.math.roundToInt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import zenteto.soundeditor.music.cutter.audioconverter.AppHost
import zenteto.soundeditor.music.cutter.audioconverter.TestMedia

@RunWith(RobolectricTestRunner::class)
class MediaRepositoryTest {

    /** Title to duration (ms) of the library's items under [parentId]. */
    private fun library(parentId: String) = MediaRepository.getChildren(parentId)!!
        .associate { it.mediaMetadata.title.toString() to it.mediaMetadata.extras!!.getInt("duration") }

    /**
     * Converts seconds to whole milliseconds, rounded, to line up with the int durations the
     * library holds: 1.5 s gives 1500 and 0.8 s gives 800.
     */
    private fun ms(file: File) = (TestMedia.duration(file) * 1000).roundToInt()

    @Test
    fun startScansTheDevicesMedia() {
        val storage = Environment.getExternalStorageDirectory()
        val a = TestMedia.tone(File(storage, "Music/a.mp3"), 1.5, title = "Tone A")
        val b = TestMedia.tone(File(storage, "Music/b.m4a"), 0.8, title = "Tone B", hz = 220)
        val clip = TestMedia.video(File(storage, "Movies/Clip.mp4"), 2.0)
        AppHost.serveMedia(storage)
        AppHost.grantMedia()
        // Clearing the flag first means the true value the loop waits for must come from this
        // start, not from an earlier test.
        MediaRepository.setScanning(false)

        AppHost.start()
        // Polls at most 200 times, each round advancing the looper 50 ms and sleeping 50 ms of
        // real time, so the assertion below runs after about 10 s at most.
        for (i in 0 until 200) {
            if (MediaRepository.isScanning()) break
            AppHost.idle(Duration.ofMillis(50)); Thread.sleep(50)
        }

        assertTrue(MediaRepository.isScanning())
        assertEquals(mapOf("Tone A" to ms(a), "Tone B" to ms(b)), library("[audioID]"))
        assertEquals(mapOf("Clip" to ms(clip)), library("[videoID]"))
    }

    @Test
    fun aRescanReplacesTheLibrary() {
        val app = AppHost.app
        val folder = Files.createTempDirectory("media").toFile()
        TestMedia.tone(File(folder, "Music/a.mp3"), 0.5, title = "Tone A")
        AppHost.serveMedia(folder)
        MediaRepository.loadAll(app)
        assertEquals(setOf("Tone A"), library("[audioID]").keys)
        // The image parent has no list at all here and gives null, while the audio and video
        // parents below must give empty maps, since library's !! would throw on null.
        assertNull(MediaRepository.getChildren("[imageID]"))

        // Serving an empty folder and reloading must drop the tone read before.
        AppHost.serveMedia(Files.createTempDirectory("empty").toFile())
        MediaRepository.reload(app)
        assertEquals(emptyMap<String, Int>(), library("[audioID]"))
        assertEquals(emptyMap<String, Int>(), library("[videoID]"))
    }
}
