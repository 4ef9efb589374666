package zenteto.soundeditor.music.cutter.audioconverter.utils

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import logging.AppLogger

object AppUpdateHelper {
    fun checkForUpdate(activity: AppCompatActivity, listener: InAppUpdateCallback) {
        // Setup errors are logged, not rethrown, and the listener is not called. Failures inside
        // the async task callbacks are not caught here.
        try {
            // Creates instance of the manager.
            val appUpdateManager = AppUpdateManagerFactory.create(activity)

            val appUpdateInfoTask = appUpdateManager.appUpdateInfo

            // This must happen before the activity reaches STARTED. A later call throws, and the
            // catch below logs it.
            activity.registerForActivityResult(
                ActivityResultContracts.StartIntentSenderForResult()
            ) { result ->
                result.resultCode
            }

            // Runs later, asynchronously, outside the try block.
            appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED && appUpdateInfo.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE) {
                    // The update has already been downloaded.
                    listener.onUpdateDownloaded(appUpdateManager)
                }

                // Reports DOWNLOADED once a flexible download finishes. It is registered only when
                // a new flow starts, and is unregistered when the download finishes or the activity is destroyed.
                val installStateListener = object : InstallStateUpdatedListener {
                    override fun onStateUpdate(state: InstallState) {
                        if (state.installStatus() == InstallStatus.DOWNLOADED) {
                            appUpdateManager.unregisterListener(this)
                            listener.onUpdateDownloaded(appUpdateManager)
                        }
                    }
                }

                // If an update is available and already downloaded, onUpdateDownloaded fires here
                // instead of above, so the listener sees it once.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                        // The update has already been downloaded.
                        listener.onUpdateDownloaded(appUpdateManager)
                    } else {

                        // Request the update.

                        // Start an update.
                        // Before starting an update, register a listener for updates.
                        appUpdateManager.registerListener(installStateListener)
                        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
                            override fun onDestroy(owner: LifecycleOwner) {
                                appUpdateManager.unregisterListener(installStateListener)
                            }
                        })
                        // A FLEXIBLE update downloads in the background while the app stays
                        // usable. 177 is the request code for the flow.
                        appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            activity,
                            AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build(),
                            177
                        )
                    }
                } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    // If an in-app update is already running, resume the update.
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        activity,
                        AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build(),
                        177
                    )
                }
            }
        } catch (e: Exception) {
            AppLogger.instance.logError(e)
        }
    }
}
