/*
 * Tests the output-file DAO of the Room database on a plain Application, so the app's own start-up
 * code is not involved. Each test gets the database singleton and runs the DAO calls on a worker
 * thread, and tearDown closes and destroys it so the next test opens a new one.
 */
package zenteto.soundeditor.music.cutter.audioconverter.data

import android.app.Application
import java.util.Date
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import zenteto.soundeditor.music.cutter.audioconverter.data.entities.OutputFileEntity
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.ConverterTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.FileTypeEnum

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseTest {

    /**
     * JUnit makes a new instance for each test, so getInstance runs again after the previous
     * tearDown.
     */
    private val db = AppDatabase.getInstance(RuntimeEnvironment.getApplication())
    private val dao = db.outputFileDao

    @After
    fun tearDown() {
        // Closing comes before destroyDataBase so the next getInstance cannot hand back this
        // closed database.
        db.close()
        db.destroyDataBase()
    }

    /**
     * The same arguments always build an equal row, so a rebuilt row with the inserted id is the
     * value expected back from getById.
     */
    private fun row(title: String, fileType: FileTypeEnum, process: ConverterTypeEnum) = OutputFileEntity(
        0, "u-$title", 7, Date(1_700_000_000_123), title, "/music/$title.mp3", "content://media/1",
        "$title.mp3", 1234, 5000, fileType.value, ".mp3", process.id
    )

    /** Room refuses the main thread, as in the app: the DAO is used from a worker thread. */
    private fun onWorker(block: () -> Unit) {
        // get() waits for the block and rethrows its failure wrapped, so an assertion inside still
        // fails the test.
        Executors.newSingleThreadExecutor().submit(block).get()
    }

    @Test
    fun storedRowsComeBackByEachQuery() = onWorker {
        val cut = dao.insert(row("cut", FileTypeEnum.AUDIO, ConverterTypeEnum.AUDIO_TRIM))
        val merged = dao.insert(row("merged", FileTypeEnum.AUDIO, ConverterTypeEnum.AUDIO_MERGER))
        val video = dao.insert(row("video", FileTypeEnum.VIDEO, ConverterTypeEnum.VIDEO_TRIM))

        // The later inserted row must come first, and the video row must be left out.
        assertEquals(listOf("merged", "cut"), dao.getByFileType(FileTypeEnum.AUDIO.value).map { it.title })
        assertEquals(listOf(merged), dao.getByTypeAndProcess(FileTypeEnum.AUDIO.value, ConverterTypeEnum.AUDIO_MERGER.id).map { it.id })
        val read = dao.getById(video)
        // The whole row must come back equal, field by field, once the generated id is set.
        assertEquals(row("video", FileTypeEnum.VIDEO, ConverterTypeEnum.VIDEO_TRIM).apply { id = video }, read)

        read.title = "renamed"
        dao.update(read)
        assertEquals("renamed", dao.getById(video).title)

        // Deletes through a row read back, so it carries the stored id.
        dao.delete(dao.getById(cut))
        assertNull(dao.getById(cut))
        assertEquals(listOf(merged), dao.getByFileType(FileTypeEnum.AUDIO.value).map { it.id })
    }

    @Test
    fun queriesWithNoMatchReturnNothing() = onWorker {
        dao.insert(row("cut", FileTypeEnum.AUDIO, ConverterTypeEnum.AUDIO_TRIM))
        assertTrue(dao.getByFileType(FileTypeEnum.IMAGE.value).isEmpty())
        // Both filters must match; the audio row does not fit the video crop process.
        assertTrue(dao.getByTypeAndProcess(FileTypeEnum.AUDIO.value, ConverterTypeEnum.VIDEO_CROP.id).isEmpty())
        // An id never inserted gives null, not an exception.
        assertNull(dao.getById(999))
    }
}
