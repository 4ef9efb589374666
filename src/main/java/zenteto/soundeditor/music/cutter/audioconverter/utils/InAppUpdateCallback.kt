package zenteto.soundeditor.music.cutter.audioconverter.utils

import com.google.android.play.core.appupdate.AppUpdateManager

/**
 * Told by AppUpdateHelper when a flexible update has been downloaded and can be installed with
 * appUpdateManager.completeUpdate().
 */
interface InAppUpdateCallback {
    fun onUpdateDownloaded(appUpdateManager: AppUpdateManager)
}
