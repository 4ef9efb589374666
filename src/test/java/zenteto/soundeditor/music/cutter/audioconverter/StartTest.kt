/*
 * Starts the app through AppHost.start for each test, then checks what the main screen shows and
 * which activities it starts. Screen content is read by walking the shown view tree, and started
 * intents are taken from Robolectric's activity shadows. The walking helpers sit in the companion
 * so that StartApp can print the same texts. Tests that need media or permissions set them up
 * before start, because the app acts on them as it opens.
 */
package zenteto.soundeditor.music.cutter.audioconverter

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.onesignal.core.activities.PermissionsActivity
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.ConverterTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.FileTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.repo.MediaRepository
import zenteto.soundeditor.music.cutter.audioconverter.databinding.ActivityMainBinding
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.ChooseMediaActivity
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.SelectAMediaActivity
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.SettingsActivity
import zenteto.soundeditor.music.cutter.audioconverter.ui.fragments.ConvertersMainFragment
import zenteto.soundeditor.music.cutter.audioconverter.ui.fragments.OutputFolderFragment

/** The start, the bottom navigation, the push opt-in and the tool grid. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * Shared with StartApp, which prints texts for the whole decor view.
     */
    companion object {
        /** The texts on screen, in layout order. */
        fun texts(view: View): List<String> = when {
            // A hidden view cuts off its whole subtree, so tabs that are not shown add no texts.
            !view.isShown -> emptyList()
            view is TextView -> listOf(view.text.toString())
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        /** Taps the tool tile that carries [title], as a user does. */
        fun tapTile(activity: Activity, title: String) {
            // Throws if no shown view carries exactly this text.
            var view: View? = findText(activity.window.decorView, title)
            // The label itself usually has no listener, so the climb stops at the nearest
            // clickable ancestor, the tile; if none exists, view ends null and the !! throws.
            while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
            view!!.performClick()
        }

        /**
         * Depth-first in child order, so the first match in layout order is returned.
         */
        private fun findText(view: View, text: String): View? = when {
            !view.isShown -> null
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
            else -> null
        }
    }

    /**
     * single throws unless exactly one fragment is visible, so each check also proves the previous
     * tab was hidden.
     */
    private fun visibleTab(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.single { it.isVisible }

    @Test
    fun launcherOpensTheToolGrid() {
        val main = AppHost.start()
        val shown = texts(main.window.decorView)
        // Needs exact string matches from the app's resources, not partial ones.
        listOf(R.string.video_cutter, R.string.audio_converter, R.string.video_compressor, R.string.audio_merger)
            .forEach { assertTrue(shown.contains(main.getString(it))) }
    }

    @Test
    fun theStartAsksThePushLibraryForTheNotificationOptIn() {
        // As on a new install: notifications not allowed yet.
        shadowOf(AppHost.app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        AppHost.start()
        // Fails unless PermissionsActivity starts within AppHost's wait; other activities started
        // before it are skipped.
        AppHost.started(PermissionsActivity::class.java)
    }

    @Test
    fun bottomNavigationSwitchesTabsAndOpensSettings() {
        val main = AppHost.start()
        // The main layout is the first child of the content frame; binding it gives the navigation
        // view without a reference from the activity.
        val bottomNavigation = ActivityMainBinding.bind(main.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).bottomNavigationView
        assertTrue(visibleTab(main) is ConvertersMainFragment)

        // Setting the selected id runs the selection listener as a tap would; idle lets the
        // fragment transaction commit.
        bottomNavigation.selectedItemId = R.id.output_folder
        AppHost.idle()
        assertTrue(visibleTab(main) is OutputFolderFragment)

        bottomNavigation.selectedItemId = R.id.home
        AppHost.idle()
        assertTrue(visibleTab(main) is ConvertersMainFragment)

        // Asserted without idling, so the start must happen inside the selection listener itself.
        bottomNavigation.selectedItemId = R.id.settings
        assertEquals(SettingsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun toolTilesOpenTheirPickers() {
        val main = AppHost.start()
        // Each call takes one intent off the queue, so the next call sees only the next tile's
        // start; a missing extra reads as 0 and fails the match.
        fun opened(title: Int): Intent {
            tapTile(main, main.getString(title))
            return shadowOf(main).nextStartedActivity
        }
        opened(R.string.audio_converter).let {
            assertEquals(ChooseMediaActivity::class.java.name, it.component!!.className)
            assertEquals(FileTypeEnum.AUDIO.value, it.getIntExtra("fileType", 0))
            assertEquals(ConverterTypeEnum.AUDIO_CONVERTER.id, it.getIntExtra("converter_type", 0))
        }
        opened(R.string.audio_cutter).let {
            assertEquals(SelectAMediaActivity::class.java.name, it.component!!.className)
            assertEquals(FileTypeEnum.AUDIO.value, it.getIntExtra("fileType", 0))
            assertEquals(ConverterTypeEnum.AUDIO_TRIM.id, it.getIntExtra("converter_type", 0))
        }
        opened(R.string.video_compressor).let {
            assertEquals(SelectAMediaActivity::class.java.name, it.component!!.className)
            assertEquals(FileTypeEnum.VIDEO.value, it.getIntExtra("fileType", 0))
            assertEquals(ConverterTypeEnum.VIDEO_COMPRESSOR.id, it.getIntExtra("converter_type", 0))
        }
    }

    @Test
    fun withoutTheMediaPermissionNoScanStartsAndThePermissionIsAsked() {
        val media = File(Environment.getExternalStorageDirectory(), "Music")
        AppHost.serveMedia(media)
        MediaRepository.loadAll(AppHost.app)
        // The file exists when the app starts, so an empty audio list afterwards shows that no
        // scan read it.
        TestMedia.tone(File(media, "song.mp3"), 1.0)
        // Held already, so the notification request does not come last.
        shadowOf(AppHost.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

        val main = AppHost.start()
        // The sleep lets background threads run, and the idle then runs the main looper for a
        // second of posted work.
        Thread.sleep(500)
        AppHost.idle(Duration.ofSeconds(1))

        // Only the last request is checked, so no later request may replace the media one.
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(118, request.requestCode)
        assertTrue(request.requestedPermissions.contains(Manifest.permission.READ_MEDIA_AUDIO))
        assertTrue(MediaRepository.getChildren("[audioID]").isNullOrEmpty())
    }
}
