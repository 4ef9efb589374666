/*
 * Runs conversions through ProcessService the way the app starts them, then checks how each ends.
 * It reads the process state from AppHost, the output-file rows, the file on disk and in the media
 * store, the EventBus events and the notifications. setUp serves external storage as media, grants
 * media and notification access and registers this test on the app's bus, and tearDown unregisters
 * it. convert returns the started service instance, which later steps drive with onStartCommand
 * for Close and Cancel. The last test follows a finished file's row on the process screen to open,
 * share and play.
 */
package zenteto.soundeditor.music.cutter.audioconverter.services

import android.Manifest
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import eventbus.EventBusHolder
import events.AddOutputFileEvent
import events.ProcessSuccessEvent
import java.io.File
import java.util.concurrent.Executors
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import zenteto.soundeditor.music.cutter.audioconverter.AppHost
import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.TestMedia
import zenteto.soundeditor.music.cutter.audioconverter.data.AppDatabase
import zenteto.soundeditor.music.cutter.audioconverter.data.entities.OutputFileEntity
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.AudioFormatEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.BitrateEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.ConverterTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.FileTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.ProcessState
import zenteto.soundeditor.music.cutter.audioconverter.data.models.InputFileInfo
import zenteto.soundeditor.music.cutter.audioconverter.data.models.OutputFileInfo
import zenteto.soundeditor.music.cutter.audioconverter.data.models.ProcessFileInfo
import zenteto.soundeditor.music.cutter.audioconverter.data.models.TimeInfo
import zenteto.soundeditor.music.cutter.audioconverter.helpers.AudioProcessManager
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.AudioPlayerActivity
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.ProcessActivity
import zenteto.soundeditor.music.cutter.audioconverter.utils.AppUtils
import zenteto.soundeditor.music.cutter.audioconverter.utils.MediaFileUtils

/** An editor's process through the service, the engine and the media store, and its finished file on the process screen. */
@RunWith(RobolectricTestRunner::class)
class ProcessServiceTest {
    /**
     * A getter, so each use reads the storage directory of the current test's environment.
     */
    private val storage get() = Environment.getExternalStorageDirectory()
    /**
     * Filled only by the two subscribers below; tests poll it through AppHost.waitFor instead of
     * reading it once.
     */
    private val events = mutableListOf<Any>()

    /**
     * The bus finds these methods by the Subscribe annotation and routes by parameter type, so
     * only these two event types are recorded.
     */
    @Subscribe
    fun on(event: AddOutputFileEvent) { events.add(event) }

    @Subscribe
    fun on(event: ProcessSuccessEvent) { events.add(event) }

    @Before
    fun setUp() {
        AppHost.serveMedia(storage)
        AppHost.grantMedia()
        shadowOf(AppHost.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Without the matching unregister in tearDown, the bus would keep this test instance and
        // its event list into later tests.
        EventBusHolder.eventBus.register(this)
    }

    @After
    fun tearDown() = EventBusHolder.eventBus.unregister(this)

    /** Starts the service as an editor's Save does: a ProcessFileInfo, serialized, through AppUtils. */
    private fun convert(input: File, seconds: Long, format: AudioFormatEnum): ProcessService {
        // For seconds = 3, the output length is 3000 ms and the time span runs from 0 to 3000 ms,
        // covering the whole input; the bitrate is given both as an enum id and as 192.
        val info = ProcessFileInfo(
            inputFileInfoList = arrayListOf(InputFileInfo(input.absolutePath)),
            outputFileInfoList = arrayListOf(OutputFileInfo("out_" + input.nameWithoutExtension, seconds * 1000)),
            fileTypeEnumId = FileTypeEnum.AUDIO.value,
            audioFormatEnumId = format.format.typeId,
            videoFormatEnumId = null,
            timeInfo = TimeInfo(seconds * 1000, 0, seconds * 1000),
            converterTypeEnumId = ConverterTypeEnum.AUDIO_CONVERTER.id,
            bitrateEnumId = BitrateEnum.BITRATE_192.bitrate.typeId,
            bitrate = 192,
        )
        // The !! turns a null JSON result into an immediate failure here rather than a service
        // started with nothing to do.
        AppUtils.startProcessService(AppHost.app, AppUtils.processFileInfoToJson(info)!!)
        return AppHost.runStartedService()
    }

    /**
     * Runs the DAO query on its own thread and blocks on get until the audio rows come back; an
     * error in the query is rethrown from get.
     */
    private fun rows(): List<OutputFileEntity> = Executors.newSingleThreadExecutor().submit<List<OutputFileEntity>> {
        AppDatabase.getInstance(AppHost.app).outputFileDao.getByFileType(FileTypeEnum.AUDIO.value)
    }.get()

    /** The process screen's row of the newest process's first file, laid out. */
    private fun newestFileRow(screen: ProcessActivity): View {
        // measure(0, 0) passes unspecified specs, and the explicit layout of 1000 by 3000 px lets
        // the list bind its rows so view holders exist to look up; the last adapter position is
        // taken as the newest process.
        val processes = screen.binding.recyclerViewProcessInfo.apply { measure(0, 0); layout(0, 0, 1000, 3000) }
        val files = processes.findViewHolderForAdapterPosition(processes.adapter!!.itemCount - 1)!!.itemView
            .findViewById<RecyclerView>(R.id.recyclerViewProcessFiles).apply { measure(0, 0); layout(0, 0, 1000, 500) }
        // Position 0 of the inner list is the process's first file; both lookups throw if that row
        // was not laid out.
        return files.findViewHolderForAdapterPosition(0)!!.itemView
    }

    /**
     * Reads the "android.text" extra of every notification posted so far; a notification without
     * it yields the string "null".
     */
    private fun notificationTexts() = shadowOf(AppHost.app.getSystemService(NotificationManager::class.java))
        .allNotifications.map { it.extras.getCharSequence("android.text").toString() }

    @Test
    fun aConversionEndsWithTheFileItsRowAndTheEvents() {
        val tone = TestMedia.tone(File(storage, "Music/tone.mp3"), 3.0)
        convert(tone, 3, AudioFormatEnum.WAV)

        val process = AppHost.processEnd()
        assertEquals(ProcessState.PROCESS_SUCCESS, process.processState)
        // single() fails both when no row was written and when the conversion wrote more than one.
        val row = rows().single()
        val output = File(row.path)
        assertTrue(output.exists() && output.name.endsWith(".wav"))
        // The output's length may differ from the 3 s input by up to 0.2 s.
        assertEquals(3.0, TestMedia.duration(output), 0.2)
        assertEquals(ConverterTypeEnum.AUDIO_CONVERTER.id, row.converterType)
        // The row's file type and media-store id must resolve to exactly one media-store entry.
        AppHost.app.contentResolver.query(MediaFileUtils.buildMediaUri(row.fileType, row.mediaStoreId)!!, null, null, null, null)!!.use { assertEquals(1, it.count) }
        // The events and the notification are awaited rather than asserted at once; a timeout
        // fails with the quoted description.
        AppHost.waitFor("the events") { events.any { it is AddOutputFileEvent } && events.any { it is ProcessSuccessEvent } }
        AppHost.waitFor("the result notification") { AppHost.app.getString(R.string.completed_successful) in notificationTexts() }
    }

    @Test
    fun withoutTheNotificationPermissionTheServiceStillRunsInTheForeground() {
        // The user refused notifications (Android 13+): the grant made in setUp is taken back.
        shadowOf(AppHost.app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = convert(TestMedia.tone(File(storage, "Music/tone.mp3"), 2.0), 2, AudioFormatEnum.WAV)

        // The foreground notification must exist even though posting notifications was denied.
        assertNotNull("the service never called startForeground", shadowOf(service).lastForegroundNotification)
        assertEquals(ProcessState.PROCESS_SUCCESS, AppHost.processEnd().processState)
        assertTrue(File(rows().single().path).exists())
    }

    @Test
    fun aCommandThatFailsEndsFailedWithNoRowAndCloseStopsTheService() {
        // The file is named .mp3 but holds plain text, so the conversion command fails; mkdirs
        // makes sure the Music folder exists first.
        val notMedia = File(storage, "Music/notes.mp3").apply { parentFile.mkdirs(); writeText("not media") }
        val service = convert(notMedia, 1, AudioFormatEnum.WAV)

        assertEquals(ProcessState.PROCESS_FAIL, AppHost.processEnd().processState)
        assertTrue(rows().isEmpty())

        // The service's own notification offers Close, which stops it.
        val close = shadowOf(AppHost.app.getSystemService(NotificationManager::class.java)).allNotifications
            .flatMap { it.actions.orEmpty().toList() }.single { it.title == AppHost.app.getString(R.string.close) }
        // Robolectric only records the pending intent's target, so the test hands that intent to
        // the service itself, with a start id after the first start.
        service.onStartCommand(shadowOf(close.actionIntent).savedIntent, 0, 2)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun cancelFromTheProcessScreenEndsCancelledWithNoRow() {
        // Long enough (30 min, to AAC) that it is still running when the user cancels.
        val long = TestMedia.tone(File(storage, "Music/long.wav"), 1800.0, rate = 8000)
        val service = convert(long, 1800, AudioFormatEnum.AAC)
        // Waits until the newest queued process has output entries, a positive session id and the
        // in-progress state, so the cancel below hits a running command.
        AppHost.waitFor("the process to run") {
            AudioProcessManager.processQueue.last().let { it.outputFileEntities.isNotEmpty() && it.sessionId > 0 && it.processState == ProcessState.PROCESS_IN }
        }

        val screen = Robolectric.buildActivity(ProcessActivity::class.java).setup().get()
        newestFileRow(screen).findViewById<View>(R.id.buttonProcessFileCancel).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling lets the confirm button's work record its service start before it is read below.
        AppHost.idle()
        // The screen's service start is only recorded, so its intent is delivered to the running
        // service by hand; this is what must end the process as cancelled.
        service.onStartCommand(shadowOf(screen).nextStartedService, 0, 2)

        assertEquals(ProcessState.PROCESS_CANCEL, AppHost.processEnd().processState)
        assertTrue(rows().isEmpty())
    }

    @Test
    fun aFinishedFileOpensSharesAndPlaysFromItsRowOnTheProcessScreen() {
        convert(TestMedia.tone(File(storage, "Music/tone.mp3"), 2.0), 2, AudioFormatEnum.WAV)
        assertEquals(ProcessState.PROCESS_SUCCESS, AppHost.processEnd().processState)
        // The single row supplies the uri and id that the screen's intents must carry.
        val made = rows().single()

        val screen = Robolectric.buildActivity(ProcessActivity::class.java).setup().get()
        val file = newestFileRow(screen)
        file.findViewById<View>(R.id.buttonProcessFileOptions).performClick()
        // Each nextStartedActivity call takes the next recorded intent, so the checks see the
        // open, share and play intents in the order they were started.
        AppHost.tapMenu(R.string.open_with)
        shadowOf(screen).nextStartedActivity.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals(Uri.parse(made.uri), it.data)
        }
        file.findViewById<View>(R.id.buttonProcessFileOptions).performClick()
        AppHost.tapMenu(R.string.share)
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(screen).nextStartedActivity.action)

        file.findViewById<View>(R.id.cardViewProcessFile).performClick()
        shadowOf(screen).nextStartedActivity.let {
            assertEquals(AudioPlayerActivity::class.java.name, it.component!!.className)
            // The player receives the row's id as a string extra named output_file_ids.
            assertEquals(made.id.toString(), it.getStringExtra("output_file_ids"))
        }
    }
}
