package zenteto.soundeditor.music.cutter.audioconverter.utils

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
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

/** Job A6: the start's in-app update check through Play's AppUpdateManager. */
@RunWith(RobolectricTestRunner::class)
class AppUpdateHelperTest {

    /** Play's own FakeAppUpdateManager, with an update available, in place of the Play Store. */
    @Implements(AppUpdateManagerFactory::class)
    class PlayWithAnUpdate {
        companion object {
            lateinit var play: FakeAppUpdateManager

            @JvmStatic
            @Implementation
            fun create(context: Context): AppUpdateManager = FakeAppUpdateManager(context).apply { setUpdateAvailable(2) }.also { play = it }
        }
    }

    @Test
    fun withoutThePlayStoreTheCheckFailsAndNoRestartDialogShows() {
        AppHost.start()
        AppHost.idle()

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

        play.userAcceptsUpdate()
        play.downloadStarts()
        play.downloadCompletes()
        AppHost.idle()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(main.getString(R.string.restart_uppercase), dialog.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
    }
}
