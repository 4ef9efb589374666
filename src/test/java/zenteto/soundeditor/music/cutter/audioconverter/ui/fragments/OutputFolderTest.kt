/*
 * Sets up three files as a finished process leaves them: a file in the app's public audio or video
 * folder, an entry in the media store, and a row in the output-file table. It then opens the main
 * screen on the output folder. The tests switch between the audio and video tabs, find rows by
 * title among the list's attached children, and use the row menu, long-press selection, the
 * selection toolbar and dialogs. They check the intents started, the media store, the table and
 * the files on disk. Database calls go through onWorker off the main thread, and touch() sends
 * real taps through the window root after checking that nothing covers the target.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.fragments

import android.app.Activity
import android.app.Application
import android.app.AppOpsManager
import android.content.Intent
import android.graphics.Rect
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Process
import android.os.SystemClock
import android.provider.MediaStore
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import java.io.File
import java.util.Date
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import zenteto.soundeditor.music.cutter.audioconverter.AppHost
import zenteto.soundeditor.music.cutter.audioconverter.AppHost.tapMenu
import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.TestMedia
import zenteto.soundeditor.music.cutter.audioconverter.data.AppDatabase
import zenteto.soundeditor.music.cutter.audioconverter.data.entities.OutputFileEntity
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.ConverterTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.FileTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.databinding.ActivityMainBinding
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.AudioPlayerActivity
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.MainActivity
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.VideoPlayerActivity
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.audio.AudioCutterActivity
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.video.VideoToAudioActivity
import zenteto.soundeditor.music.cutter.audioconverter.ui.fragments.output_folders.AudioOutputFilesFragment
import zenteto.soundeditor.music.cutter.audioconverter.ui.fragments.output_folders.VideoOutputFilesFragment
import zenteto.soundeditor.music.cutter.audioconverter.utils.AppUtils
import zenteto.soundeditor.music.cutter.audioconverter.utils.MediaFileUtils

/** The output folder's audio and video tabs and what their rows do. */
@RunWith(RobolectricTestRunner::class)
class OutputFolderTest {
    /**
     * Looked up on each use.
     */
    private val app get() = AppHost.app
    /**
     * Fetched on each use from the database singleton of the current application.
     */
    private val dao get() = AppDatabase.getInstance(app).outputFileDao
    private lateinit var cut: OutputFileEntity
    private lateinit var converted: OutputFileEntity
    private lateinit var clip: OutputFileEntity
    /**
     * A var because the recreate test swaps in the new MainActivity instance.
     */
    private lateinit var main: MainActivity

    /** Room refuses the main thread, as in the app. */
    private fun <T> onWorker(block: () -> T): T =
        Executors.newSingleThreadExecutor().let { try { it.submit(block).get() } finally { it.shutdown() } }

    /**
     * Maps each media store id to its display name in the collection for the type. getMediaUri and
     * query must not return null, and use closes the cursor. An empty collection gives an empty
     * map.
     */
    private fun mediaStoreNames(type: FileTypeEnum): Map<Long, String> =
        app.contentResolver.query(MediaFileUtils.getMediaUri(type.value)!!,
            arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME), null, null, null)!!
            .use { c -> buildMap { while (c.moveToNext()) put(c.getLong(0), c.getString(1)) } }

    /** A file that [tool] has made, left as the engine leaves it: in its public folder, in the media store, as a row. */
    private fun made(file: File, type: FileTypeEnum, tool: ConverterTypeEnum): OutputFileEntity {
        // Finds the store id by display name. single fails if the file was not indexed or if two
        // entries share its name.
        val id = mediaStoreNames(type).entries.single { it.value == file.name }.key
        // Id 0 lets the insert assign a new id. The uri is the collection uri plus "/" and the
        // store id. The duration is stored in milliseconds, so a 2.0 s tone gives 2000.
        val row = OutputFileEntity(0, "u-${file.name}", id, Date(), file.nameWithoutExtension, file.absolutePath,
            "${MediaFileUtils.getMediaUri(type.value)}/$id", file.name, file.length(),
            (TestMedia.duration(file) * 1000).toLong(), type.value, ".${file.extension}", tool.id)
        // The inserted id is written back so later lookups by row.id work.
        row.id = onWorker { dao.insert(row) }
        return row
    }

    @Before
    fun twoToolsMadeFiles() {
        // Lets the media store see files under external storage, which made() relies on.
        AppHost.serveMedia(Environment.getExternalStorageDirectory())
        AppHost.grantMedia()
        AudioOutputFilesFragment.isMultiSelection = false // process state: a new process starts without selection
        VideoOutputFilesFragment.isMultiSelection = false
        // cut_1 is made first, gets the earlier date, and so lists second.
        cut = made(TestMedia.tone(File(MediaFileUtils.getAudioDirectory(app), "cut_1.mp3"), 2.0), FileTypeEnum.AUDIO, ConverterTypeEnum.AUDIO_TRIM)
        converted = made(TestMedia.tone(File(MediaFileUtils.getAudioDirectory(app), "converted_1.m4a"), 3.0), FileTypeEnum.AUDIO, ConverterTypeEnum.AUDIO_CONVERTER)
        clip = made(TestMedia.video(File(MediaFileUtils.getVideoDirectory(app), "clip_1.mp4"), 2.0), FileTypeEnum.VIDEO, ConverterTypeEnum.VIDEO_TRIM)
        main = AppHost.start()
        // The main layout's root is the first child of the content frame; binding it reaches the
        // bottom navigation.
        ActivityMainBinding.bind(main.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            .bottomNavigationView.selectedItemId = R.id.output_folder
        // Lets the output folder fragment attach before any test looks for it.
        AppHost.idle()
    }

    /** Taps the output folder's tab [tab] (0 audio, 1 video) and waits for its [rows] rows. */
    private fun tab(tab: Int, rows: Int): View {
        // Exactly one fragment must be visible, the output folder; a second visible one would make
        // single fail.
        val folder = main.supportFragmentManager.fragments.single { it.isVisible } as OutputFolderFragment
        folder.requireView().findViewById<TabLayout>(R.id.tabLayoutOutputFiles).getTabAt(tab)!!.view.performClick()
        AppHost.idle()
        // Takes the audio page for tab 0 and the video page otherwise, whichever child fragment
        // matches first.
        val page = folder.childFragmentManager.fragments
            .first { if (tab == 0) it is AudioOutputFilesFragment else it is VideoOutputFilesFragment }.requireView()
        // Waits because rows load asynchronously. The count covers attached list children, not all
        // adapter items.
        AppHost.waitFor("$rows rows") { titles(page).size == rows }
        return page
    }

    private fun rowViews(page: View): List<View> {
        AppHost.idle()
        // The audio page holds recyclerViewAudio and the video page recyclerViewVideo; the elvis
        // tries both.
        val list = page.findViewById<RecyclerView>(R.id.recyclerViewAudio) ?: page.findViewById(R.id.recyclerViewVideo)
        // Only children that are laid out are returned, so rows scrolled out of view are not seen.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Reads each row's title from the title view of either the audio or the video row layout.
     */
    private fun titles(page: View) = rowViews(page).map {
        (it.findViewById<TextView>(R.id.textViewAudioTitle) ?: it.findViewById(R.id.textViewVideoLinearTitle)).text.toString()
    }

    /** The row's item view, the part that takes taps and long presses. */
    private fun row(page: View, title: String): View {
        // Waits for the title before indexing by it.
        AppHost.waitFor("row $title") { title in titles(page) }
        // Titles and row views come from the same child order, so the index lines up.
        val row = rowViews(page)[titles(page).indexOf(title)]
        // Returns the clickable container inside the row, from whichever layout it uses.
        return row.findViewById(R.id.constraintLayoutLinearItem) ?: row.findViewById(R.id.constraintLayoutVideoLinearItem)
    }

    /** Opens the row's options menu and taps [item]. */
    private fun rowMenu(page: View, title: String, item: Int) {
        // The options button is imageViewOptions on audio rows and buttonVideoLinearOptions on
        // video rows.
        row(page, title).let { it.findViewById<View>(R.id.imageViewOptions) ?: it.findViewById(R.id.buttonVideoLinearOptions) }.performClick()
        // tapMenu picks the item from the popup that has just opened.
        tapMenu(item)
    }

    /** The innermost shown view drawn at ([x], [y]) of the screen, the one a finger there touches. */
    private fun viewAt(view: View, x: Int, y: Int): View? {
        val drawn = Rect()
        // A view that is not shown, has no drawn area, or does not cover the point is skipped.
        if (!view.isShown || !view.getGlobalVisibleRect(drawn) || !drawn.contains(x, y)) return null
        // Children are tried from last to first because later children are drawn over earlier
        // ones, and the first hit wins. The group itself answers only when no child covers the
        // point.
        return (view as? ViewGroup)?.let { group -> (group.childCount - 1 downTo 0).firstNotNullOfOrNull { viewAt(group.getChildAt(it), x, y) } } ?: view
    }

    /** Touches [view] where it is drawn, as a finger does: down and up at its centre, sent to the screen. */
    private fun touch(view: View) {
        // Screen-space bounds of the visible part of the view.
        val drawn = Rect().also { view.getGlobalVisibleRect(it) }
        val screen = main.window.decorView
        // Fails if another view would take the touch at the centre, for example one drawn over the
        // target.
        assertSame("drawn at ${drawn.toShortString()}", view, viewAt(screen, drawn.centerX(), drawn.centerY()))
        val time = SystemClock.uptimeMillis()
        // DOWN then UP at the same time and point make a tap. It is routed from the window root
        // through normal hit-testing.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            screen.dispatchTouchEvent(MotionEvent.obtain(time, time, action, drawn.exactCenterX(), drawn.exactCenterY(), 0))
        }
        AppHost.idle()
    }

    /**
     * Root view of the latest dialog, where the sheet's fields are looked up.
     */
    private fun sheet(): View = ShadowDialog.getLatestDialog().window!!.decorView

    /**
     * Presses the positive button of the latest dialog, which must be an AlertDialog or the cast
     * throws.
     */
    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppHost.idle()
    }

    @Test
    fun eachTabListsItsFilesNewestFirstAndTheFilterNarrowsToOneTool() {
        val audio = tab(0, 2)
        // converted_1 was made after cut_1, so it comes first.
        assertEquals(listOf("converted_1", "cut_1"), titles(audio))
        audio.findViewById<View>(R.id.buttonAudioOutputFilesCategoryDropdownMenu).performClick()
        // Filtering to the cutter tool leaves only cut_1.
        tapMenu(R.string.audio_cutter)
        AppHost.waitFor("the cutter's file only") { titles(audio) == listOf("cut_1") }
        File(cut.path).delete() // removed outside the app: its row goes at the next load
        audio.findViewById<View>(R.id.buttonAudioOutputFilesCategoryDropdownMenu).performClick()
        tapMenu(R.string.all)
        // Reloading under All drops the row for the missing file from the list and from the table.
        AppHost.waitFor("the converter's file only") { titles(audio) == listOf("converted_1") && onWorker { dao.getById(cut.id) } == null }

        val video = tab(1, 1)
        assertEquals(listOf("clip_1"), titles(video))
        video.findViewById<View>(R.id.buttonVideoOutputFilesCategoryDropdownMenu).performClick()
        tapMenu(R.string.video_merger)
        // No file came from the merger, so the list empties.
        AppHost.waitFor("no merger file") { titles(video).isEmpty() }
    }

    @Test
    fun aRowOpensItsPlayerOnThatFile() {
        row(tab(0, 2), "cut_1").performClick()
        // Builds the player from the intent that the row tap started.
        val audioPlayer = Robolectric.buildActivity(AudioPlayerActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The player's current item must point at the row's media store uri.
        AppHost.waitFor("the audio player on cut_1") { audioPlayer.player?.currentMediaItem?.localConfiguration?.uri == Uri.parse(cut.uri) }

        row(tab(1, 1), "clip_1").performClick()
        val videoPlayer = Robolectric.buildActivity(VideoPlayerActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        AppHost.waitFor("the video player on clip_1") { videoPlayer.player?.currentMediaItem?.localConfiguration?.uri == Uri.parse(clip.uri) }
    }

    @Test
    fun longPressStartsMultiSelectAndTheToolbarCounts() {
        val audio = tab(0, 2)
        // A long press turns selection on with this row selected.
        row(audio, "cut_1").performLongClick()
        AppHost.idle()
        assertTrue(audio.findViewById<View>(R.id.toolbarMultiSelection).isShown)
        val title = audio.findViewById<TextView>(R.id.textViewMultiSelectionToolbarTitle)
        // The toolbar title shows the selected count, 1.
        assertEquals(main.getString(R.string.selected_count, 1), title.text.toString())
        AppHost.idle()
        assertTrue(audio.findViewById<View>(R.id.recyclerViewAudio).height > 0) // the list stays beside the toolbar
        // The title must be the topmost view at its centre and must take the tap.
        touch(title)
        // The options button must also be reachable by a real touch.
        touch(audio.findViewById(R.id.buttonMultiSelectionOptions))
        tapMenu(R.string.select_all)
        // Select all brings the count to 2.
        assertEquals(main.getString(R.string.selected_count, 2), title.text.toString())
        touch(audio.findViewById(R.id.buttonMultiSelectionPlay))
        // The play intent carries the ids joined by commas in list order, converted_1 first.
        assertEquals("${converted.id},${cut.id}", AppHost.started(AudioPlayerActivity::class.java).getStringExtra("output_file_ids"))

        // A new long press reopens selection before the close button is tapped.
        row(audio, "cut_1").performLongClick()
        AppHost.idle()
        touch(audio.findViewById(R.id.buttonToolbarSelectionClose))
        // Closing hides the toolbar.
        assertFalse(audio.findViewById<View>(R.id.toolbarMultiSelection).isShown)
    }

    @Test
    fun afterTheScreenIsRecreatedInMultiSelectARowTapOpensThePlayer() {
        row(tab(0, 2), "cut_1").performLongClick() // selection open when the screen is recreated (e.g. rotated)
        AppHost.idle()
        var recreated: Activity? = null
        // recreate builds a new instance, so the new MainActivity is captured when it is created.
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) { if (activity is MainActivity) recreated = activity }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        main.recreate()
        AppHost.idle()
        // Later lookups must go to the new instance.
        main = recreated as MainActivity

        row(tab(0, 2), "cut_1").performClick()
        // The tap must open the player with cut_1's id alone.
        assertEquals(cut.id.toString(), AppHost.started(AudioPlayerActivity::class.java).getStringExtra("output_file_ids"))
    }

    @Test
    fun shareSendsAChooserWithTheFilesUri() {
        rowMenu(tab(0, 2), "cut_1", R.string.share)
        // Share starts a chooser that wraps the send intent.
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // EXTRA_STREAM holds a list containing only the row's uri.
        assertEquals(listOf(Uri.parse(cut.uri)), send.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java))
    }

    @Test
    fun deleteRemovesFileMediaStoreEntryAndRowForOneAndForTwoSelected() {
        // Gone means missing from disk, from the media store collection of its type, and from the
        // table. The type is matched by its stored value.
        fun gone(row: OutputFileEntity) = !File(row.path).exists() &&
            row.mediaStoreId !in mediaStoreNames(FileTypeEnum.entries.single { it.value == row.fileType }) &&
            onWorker { dao.getById(row.id) } == null

        val video = tab(1, 1)
        rowMenu(video, "clip_1", R.string.delete_from_device)
        // Delete asks first, and confirm presses the positive button.
        confirm()
        AppHost.waitFor("the video deleted") { gone(clip) && titles(video).isEmpty() }

        val audio = tab(0, 2)
        // The long press starts selection, then the options menu selects all and deletes.
        row(audio, "cut_1").performLongClick()
        audio.findViewById<View>(R.id.buttonMultiSelectionOptions).performClick()
        tapMenu(R.string.select_all)
        audio.findViewById<View>(R.id.buttonMultiSelectionOptions).performClick()
        tapMenu(R.string.delete)
        confirm()
        AppHost.waitFor("both audio files deleted") { gone(cut) && gone(converted) && titles(audio).isEmpty() }
        // A toast reports the bulk delete.
        assertEquals(main.getString(R.string.deleted_successfully), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun renameChangesTheNameOnDiskInTheMediaStoreAndInTheRowAndRefusesAnEmptyName() {
        val audio = tab(0, 2)
        rowMenu(audio, "cut_1", R.string.rename)
        val name = sheet().findViewById<EditText>(R.id.editTextRename)
        name.setText("")
        sheet().findViewById<View>(R.id.buttonRenameDialogRename).performClick()
        // The empty name is refused with a toast and the file on disk is left as it was.
        assertEquals(main.getString(R.string.file_name_cannot_be_empty), ShadowToast.getTextOfLatestToast())
        assertTrue(File(cut.path).exists())

        name.setText("my:intro") // characters a file name can't hold become "_"
        sheet().findViewById<View>(R.id.buttonRenameDialogRename).performClick()
        // The row is retitled without the extension.
        AppHost.waitFor("the row renamed") { "my_intro" in titles(audio) }
        // The renamed file stays in the same folder and keeps its extension.
        val renamed = File(File(cut.path).parentFile, "my_intro.mp3")
        assertTrue(renamed.exists())
        assertFalse(File(cut.path).exists())
        // The same store id now carries the new display name.
        assertEquals("my_intro.mp3", mediaStoreNames(FileTypeEnum.AUDIO)[cut.mediaStoreId])
        // Both the table row's name and its path are updated.
        onWorker { dao.getById(cut.id) }.let {
            assertEquals("my_intro.mp3", it.fileName)
            assertEquals(renamed.absolutePath, it.path)
        }
    }

    @Test
    fun infoShowsNameSizeDurationAndBitrate() {
        rowMenu(tab(0, 2), "cut_1", R.string.info)
        // The sheet shows the full file name with its extension.
        assertEquals("cut_1.mp3", sheet().findViewById<TextView>(R.id.textViewFileInfoFileName).text.toString())
        // The size is shown as AppUtils.formatFileSize formats the file's length.
        assertEquals(AppUtils.formatFileSize(File(cut.path).length()), sheet().findViewById<TextView>(R.id.textViewFileInfoSize).text.toString())
        // The duration is shown in whole seconds. The bitrate below is bytes × 8 ÷ milliseconds
        // with integer division; for example, 32640 bytes over 2040 ms gives 261120 ÷ 2040 = 128
        // kb/s.
        assertEquals("00:02", sheet().findViewById<TextView>(R.id.textViewFileInfoDuration).text.toString())
        // Over 2.04 s, not whole seconds.
        assertEquals("${cut.fileSize * 8 / cut.duration}kb/s", sheet().findViewById<TextView>(R.id.textViewFileInfoBitrate).text.toString())
    }

    @Test
    fun openWithSendsViewWithTheFilesType() {
        rowMenu(tab(0, 2), "cut_1", R.string.open_with)
        val view = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(Uri.parse(cut.uri), view.data)
        // An .mp3 is typed as audio/mpeg.
        assertEquals("audio/mpeg", view.type)
    }

    @Test
    fun reEditOpensTheChosenToolOnThatFile() {
        // Cut opens the audio cutter with the media store id as a string extra.
        rowMenu(tab(0, 2), "cut_1", R.string.cut)
        shadowOf(main).nextStartedActivity.let {
            assertEquals(AudioCutterActivity::class.java.name, it.component!!.className)
            assertEquals(cut.mediaStoreId.toString(), it.getStringExtra("mediaId"))
        }
        // Convert to audio on a video row opens the video-to-audio screen on that file.
        rowMenu(tab(1, 1), "clip_1", R.string.convert_to_audio)
        shadowOf(main).nextStartedActivity.let {
            assertEquals(VideoToAudioActivity::class.java.name, it.component!!.className)
            assertEquals(clip.mediaStoreId.toString(), it.getStringExtra("mediaId"))
        }
    }

    @Test
    fun setAsSetsTheDefaultRingtoneOnceThePermissionIsHeld() {
        // The AppOpsManager shadow controls whether writing system settings is allowed.
        val appOps = shadowOf(app.getSystemService(AppOpsManager::class.java))
        // Sets the mode of the write-settings operation for this app's uid and package.
        fun allowModifySystemSettings(mode: Int) = appOps.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, mode)
        allowModifySystemSettings(AppOpsManager.MODE_DEFAULT) // as installed: not allowed yet

        rowMenu(tab(0, 2), "cut_1", R.string.set_as)
        // Pressing Set without the permission sends the user to the settings screen.
        sheet().findViewById<View>(R.id.buttonSetAsSet).performClick()
        // Takes started-for-result activities until the settings request appears. The sequence
        // ends at null, so first throws if no such request was made.
        val request = generateSequence { shadowOf(main).nextStartedActivityForResult }
            .first { it.intent.action == Settings.ACTION_MANAGE_WRITE_SETTINGS }
        // Nothing is set while the permission is missing.
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE))

        allowModifySystemSettings(AppOpsManager.MODE_ALLOWED) // the user allows it in Settings and comes back
        // The result code is CANCELED, yet the ringtone must still be set, so the screen goes by
        // the permission check and not by the code.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        // The default ringtone must point at the row's uri.
        AppHost.waitFor("the ringtone set") { RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE) == Uri.parse(cut.uri) }
    }
}
