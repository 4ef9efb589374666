/*
 * Drives the two media pickers, SelectAMediaActivity for one file and ChooseMediaActivity for
 * several, on tones written into Music and served as media. Each test starts the home screen with
 * its files scanned and taps a tool tile. It builds the picker from the intent that tap recorded
 * and waits for the list to show the expected names in order. Results are read from the intents
 * the picker starts, the selected-count text, toasts and dialogs. Sorting is also checked across a
 * second open of the picker.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.activities

import android.app.Activity
import android.os.Environment
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import zenteto.soundeditor.music.cutter.audioconverter.AppHost
import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.StartTest
import zenteto.soundeditor.music.cutter.audioconverter.TestMedia
import zenteto.soundeditor.music.cutter.audioconverter.databinding.ListItemSortOrderBinding
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.audio.AudioConverterActivity
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.audio.AudioCutterActivity

/** The two pickers, their search, sort and pull to refresh, and the selection caps. */
@RunWith(RobolectricTestRunner::class)
class PickersTest {
    /**
     * A getter, so each use sees the current test's storage directory.
     */
    private val storage get() = Environment.getExternalStorageDirectory()

    /**
     * Writes Music/<title>.mp3, so the picker shows the name with the .mp3 ending that rows and
     * tapRow rely on.
     */
    private fun tone(title: String, seconds: Double = 1.0) = TestMedia.tone(File(storage, "Music/$title.mp3"), seconds)



    /** Taps the tool tile [title] and builds the picker it starts. */
    private fun <T : Activity> openPicker(main: MainActivity, title: Int, picker: Class<T>): T {
        StartTest.tapTile(main, main.getString(title))
        // AppHost.started(picker) supplies the intent recorded for that activity class, and setup
        // brings the new activity up to its resumed state.
        return Robolectric.buildActivity(picker, AppHost.started(picker)).setup().get()
    }

    /** The file names the list shows, top to bottom. */
    private fun rows(activity: Activity, list: Int) =
        StartTest.texts(activity.findViewById(list)).filter { it.endsWith(".mp3") }

    /**
     * The whole ordered list is compared, so an extra, missing or misplaced row keeps it waiting
     * until AppHost.waitFor times out.
     */
    private fun waitForRows(activity: Activity, list: Int, vararg titles: String) {
        AppHost.waitFor("rows ${titles.toList()}") { rows(activity, list) == titles.map { "$it.mp3" } }
    }

    private fun tapRow(activity: Activity, title: String) = StartTest.tapTile(activity, "$title.mp3")

    /**
     * Looks up the media-store _ID of <title>.mp3 by display name and reads the first matching
     * row, so the file must already be in the media store.
     */
    private fun mediaStoreId(title: String): Long = AppHost.app.contentResolver.query(
        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.MediaColumns._ID),
        "${MediaStore.MediaColumns.DISPLAY_NAME} = ?", arrayOf("$title.mp3"), null,
    )!!.use { it.moveToFirst(); it.getLong(0) }

    /**
     * The count is compared as text, "2" rather than 2.
     */
    private fun selectedCount(activity: Activity) = activity.findViewById<TextView>(R.id.textViewMediaCount).text.toString()

    @Test
    fun pickOneAudioFileOpensTheEditorWithItsMediaId() {
        tone("Alpha"); tone("Bravo")
        val main = AppHost.startWithMedia("Alpha.mp3", "Bravo.mp3")
        val picker = openPicker(main, R.string.audio_cutter, SelectAMediaActivity::class.java)
        waitForRows(picker, R.id.recyclerSelectAMediaList, "Alpha", "Bravo")

        // In the single-file picker, tapping a row opens the editor directly, with no select
        // button.
        tapRow(picker, "Bravo")
        val editor = AppHost.started(AudioCutterActivity::class.java)
        assertEquals(mediaStoreId("Bravo").toString(), editor.getStringExtra("mediaId"))
    }

    @Test
    fun pickSeveralOpensTheAudioConverterWithBothIds() {
        tone("Alpha"); tone("Bravo"); tone("Charlie")
        val main = AppHost.startWithMedia("Alpha.mp3", "Bravo.mp3", "Charlie.mp3")
        val picker = openPicker(main, R.string.audio_converter, ChooseMediaActivity::class.java)
        waitForRows(picker, R.id.recyclerChooseMediaList, "Alpha", "Bravo", "Charlie")

        tapRow(picker, "Charlie")
        // Tap order is kept: Charlie was tapped first, so its id comes first in the comma-joined
        // media_ids extra.
        tapRow(picker, "Alpha")
        assertEquals("2", selectedCount(picker))
        picker.findViewById<View>(R.id.buttonChooseSelect).performClick()
        val converter = AppHost.started(AudioConverterActivity::class.java)
        assertEquals("${mediaStoreId("Charlie")},${mediaStoreId("Alpha")}", converter.getStringExtra("media_ids"))
    }

    @Test
    fun searchLeavesOnlyTheMatchingItems() {
        tone("Alpha"); tone("Bravo"); tone("Alpine")
        val main = AppHost.startWithMedia("Alpha.mp3", "Bravo.mp3", "Alpine.mp3")
        val picker = openPicker(main, R.string.audio_cutter, SelectAMediaActivity::class.java)
        // The default order is by name, so Alpine sits between Alpha and Bravo.
        waitForRows(picker, R.id.recyclerSelectAMediaList, "Alpha", "Alpine", "Bravo")
        val search = picker.findViewById<EditText>(R.id.editTextSelectAMediaSearch)

        // The lower-case query must match titles that start with an upper-case letter, so matching
        // ignores case; Bravo drops out.
        search.setText("alp")
        waitForRows(picker, R.id.recyclerSelectAMediaList, "Alpha", "Alpine")

        search.setText("zulu")
        // An empty result shows the no-result layout and leaves the adapter with no items.
        AppHost.waitFor("the empty result") { picker.findViewById<View>(R.id.constraintLayoutSelectAMediaNoResult).isShown }
        assertEquals(0, picker.findViewById<RecyclerView>(R.id.recyclerSelectAMediaList).adapter!!.itemCount)
    }

    @Test
    fun sortOrdersTheListAndTheNextOpenKeepsIt() {
        // The tones are 3, 1 and 2 s long, and the size order expected below, Bravo, Charlie,
        // Alpha, follows those lengths.
        tone("Alpha", 3.0); tone("Bravo", 1.0); tone("Charlie", 2.0)
        val main = AppHost.startWithMedia("Alpha.mp3", "Bravo.mp3", "Charlie.mp3")
        val picker = openPicker(main, R.string.audio_cutter, SelectAMediaActivity::class.java)
        waitForRows(picker, R.id.recyclerSelectAMediaList, "Alpha", "Bravo", "Charlie")

        picker.findViewById<View>(R.id.buttonSelectAMediaSort).performClick()
        AppHost.idle()
        val sheet = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerViewSort)
        fun choose(name: Int) {
            // Only rows already laid out as children of the sheet's list are searched; single
            // fails if the name is missing or appears twice.
            val row = (0 until sheet.childCount).map { ListItemSortOrderBinding.bind(sheet.getChildAt(it)) }
                .single { it.textViewSortName.text == picker.getString(name) }
            row.buttonSortItem.performClick()
            AppHost.idle()
        }
        choose(R.string.file_size)
        waitForRows(picker, R.id.recyclerSelectAMediaList, "Bravo", "Charlie", "Alpha")
        // Choosing Title once sorts ascending; choosing it again while it is active reverses it to
        // descending.
        choose(R.string.title)
        waitForRows(picker, R.id.recyclerSelectAMediaList, "Alpha", "Bravo", "Charlie")
        choose(R.string.title)
        waitForRows(picker, R.id.recyclerSelectAMediaList, "Charlie", "Bravo", "Alpha")

        // A fresh picker from the same home screen must open in the last chosen order, so the
        // choice outlives the activity.
        val again = openPicker(main, R.string.audio_cutter, SelectAMediaActivity::class.java)
        waitForRows(again, R.id.recyclerSelectAMediaList, "Charlie", "Bravo", "Alpha")
    }

    @Test
    fun pullToRefreshShowsAFileAddedToTheFolder() {
        tone("Alpha")
        val main = AppHost.startWithMedia("Alpha.mp3")
        val picker = openPicker(main, R.string.audio_cutter, SelectAMediaActivity::class.java)
        waitForRows(picker, R.id.recyclerSelectAMediaList, "Alpha")

        // Written after the list loaded, so only a refresh can bring it into the list.
        tone("Bravo")
        val swipe = picker.findViewById<ViewGroup>(R.id.swipeRefreshSelectAMedia)
        // All events share this down time, as the events of one gesture must.
        val start = SystemClock.uptimeMillis()
        fun drag(action: Int, y: Float) =
            swipe.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, swipe.width / 2f, y, 0))
        // The gesture starts at y 10, moves down in 20 steps of 40 px and lifts at 810, a drag of
        // 800 px.
        drag(MotionEvent.ACTION_DOWN, 10f)
        (1..20).forEach { drag(MotionEvent.ACTION_MOVE, 10f + it * 40f) }
        drag(MotionEvent.ACTION_UP, 810f)
        // Robolectric draws no frames, so the spinner's move animation never ends by itself: end it
        // as the next frames would (the layout then calls its refresh listener).
        val spinner = (0 until swipe.childCount).map { swipe.getChildAt(it) }.single { it.animation != null }
        // onAnimationEnd is protected in View, so reflection is used to call it.
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
        waitForRows(picker, R.id.recyclerSelectAMediaList, "Alpha", "Bravo")
    }

    /**
     * Everyone may pick 10, by taps or select all; a free user may pick 2 in merger modes, the
     * third opens the premium options, and with no rewarded ad ready "unlock for free" grants more
     * at once.
     */
    @Test
    @Config(qualifiers = "w400dp-h2400dp")
    fun selectionCaps() {
        // Makes eleven names, Tone01 to Tone11, one more than the cap of 10; the zero padding
        // keeps name order equal to number order.
        val names = (1..11).map { "Tone%02d".format(it) }
        names.forEach { tone(it, 0.2) }
        val main = AppHost.startWithMedia(*names.map { "$it.mp3" }.toTypedArray())

        val converter = openPicker(main, R.string.audio_converter, ChooseMediaActivity::class.java)
        waitForRows(converter, R.id.recyclerChooseMediaList, *names.toTypedArray())
        // Tapping all eleven stops at 10, and the refused tap shows the toast read next.
        names.forEach { tapRow(converter, it) }
        assertEquals("10", selectedCount(converter))
        assertEquals(converter.getString(R.string.you_cannot_add_more_items), ShadowToast.getTextOfLatestToast())
        converter.findViewById<View>(R.id.buttonChooseOptions).performClick()
        // Select all also stops at 10 with eleven items listed.
        AppHost.tapMenu(R.string.select_all)
        assertEquals("10", selectedCount(converter))

        // A new merger picker starts with its own empty selection.
        val merger = openPicker(main, R.string.audio_merger, ChooseMediaActivity::class.java)
        waitForRows(merger, R.id.recyclerChooseMediaList, *names.toTypedArray())
        // In merger mode the third tap is refused at 2 and opens the premium options dialog.
        names.take(3).forEach { tapRow(merger, it) }
        assertEquals("2", selectedCount(merger))
        val options = ShadowDialog.getLatestDialog()
        options.findViewById<View>(R.id.buttonPremiumOptionsUnlockFree).performClick()
        // After the free unlock, the same third row can be added.
        tapRow(merger, names[2])
        assertEquals("3", selectedCount(merger))
    }
}
