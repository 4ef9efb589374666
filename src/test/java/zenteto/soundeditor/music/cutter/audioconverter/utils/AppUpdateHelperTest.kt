/*
 * Robolectric tests that start the app and check what its in-app update check does in three states
 * of Play's update service. The first test uses the real AppUpdateManagerFactory and expects the
 * check to fail. The other two shadow AppUpdateManagerFactory.create so the app gets Play's
 * FakeAppUpdateManager, and instrumentedPackages lets Robolectric apply those shadows to the Play
 * Core classes. PlayWithAnUpdate keeps the fake it made in play, so the test can drive the user's
 * answer and the download after start-up. Each test calls AppHost.start, then AppHost.idle so
 * posted work runs before the asserts.
 */
package zenteto.soundeditor.music.cutter.audioconverter.utils

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import zenteto.soundeditor.music.cutter.audioconverter.AppHost
import zenteto.soundeditor.music.cutter.audioconverter.R

/** The start's in-app update check through Play's AppUpdateManager. */
@RunWith(RobolectricTestRunner::class)
class AppUpdateHelperTest {

    /** Play's own FakeAppUpdateManager, with an update available, in place of the Play Store. */
    @Implements(AppUpdateManagerFactory::class)
    class PlayWithAnUpdate {
        companion object {
            /**
             * Set on each create call; reading it before the app has asked for a manager throws
             * UninitializedPropertyAccessException.
             */
            lateinit var play: FakeAppUpdateManager

            @JvmStatic
            @Implementation
            fun create(context: Context): AppUpdateManager = FakeAppUpdateManager(context).apply { setUpdateAvailable(2) }.also { play = it }
        }
    }

    /** Play with a flexible update that finished downloading earlier and is still reported available. */
    @Implements(AppUpdateManagerFactory::class)
    class PlayWithADownloadedUpdate {
        companion object {
            @JvmStatic
            @Implementation
            fun create(context: Context): AppUpdateManager = FakeAppUpdateManager(context).apply {
                setUpdateAvailable(2)
                // Runs the fake through a whole flexible update before the app sees it; the
                // context must be an Activity, or the cast throws ClassCastException.
                startUpdateFlowForResult(appUpdateInfo.result, context as Activity, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE), 177)
                userAcceptsUpdate()
                downloadStarts()
                downloadCompletes()
            }
        }
    }

    /** The fake reports a downloaded update as in progress; the Play Store reports it as still available. */
    @Implements(AppUpdateInfo::class)
    class StillAvailable {
        /**
         * Makes every AppUpdateInfo report UPDATE_AVAILABLE, so the app sees an update as
         * available even though its download has already completed.
         */
        @Implementation
        fun updateAvailability(): Int = UpdateAvailability.UPDATE_AVAILABLE
    }

    @Test
    fun withoutThePlayStoreTheCheckFailsAndNoRestartDialogShows() {
        AppHost.start()
        AppHost.idle()

        // The real factory is in use here, and the failure is recognised by the PlayCore log entry
        // that ends with this text.
        assertTrue(ShadowLog.getLogs().any { it.tag == "PlayCore" && it.msg.endsWith("AppUpdateService : onError(-9)") })
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    @Config(shadows = [PlayWithAnUpdate::class], instrumentedPackages = ["com.google.android.play.core.appupdate"])
    fun aDownloadedUpdateShowsTheRestartDialog() {
        val main = AppHost.start()
        AppHost.idle()
        val play = PlayWithAnUpdate.play
        assertTrue(play.isConfirmationDialogVisible)

        // Accepting, starting and completing the download, then idling, lets the app's
        // install-state handling run before the dialog is read.
        play.userAcceptsUpdate()
        play.downloadStarts()
        play.downloadCompletes()
        AppHost.idle()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(main.getString(R.string.restart_uppercase), dialog.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
    }

    @Test
    @Config(shadows = [PlayWithADownloadedUpdate::class, StillAvailable::class], instrumentedPackages = ["com.google.android.play.core.appupdate"])
    fun anUpdateDownloadedAndStillAvailableShowsOneRestartDialog() {
        val main = AppHost.start()
        AppHost.idle()

        val restart = main.getString(R.string.restart_uppercase)
        // Counts only alert dialogs whose positive button reads the restart text; the safe calls
        // skip dialogs without that button, and the expected count of 1 checks the dialog is not
        // shown twice.
        val restartDialogs = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
            .filter { it.getButton(AlertDialog.BUTTON_POSITIVE)?.text?.toString() == restart }
        assertEquals(1, restartDialogs.size)
    }
}
