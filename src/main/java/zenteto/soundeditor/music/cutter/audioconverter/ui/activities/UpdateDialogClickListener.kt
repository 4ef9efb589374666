/*
 * Handles the update-ready dialog's buttons: the positive button asks AppUpdateManager to complete
 * the downloaded update and logs any exception, and other buttons trigger nothing beyond the
 * dialog's own dismissal.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.activities

import logging.AppLogger
import android.content.DialogInterface
import com.google.android.play.core.appupdate.AppUpdateManager

class UpdateDialogClickListener(private val appUpdateManager: AppUpdateManager) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            try {
                appUpdateManager.completeUpdate()
            } catch (e: Exception) {
                AppLogger.instance.logException(e)
            }
        }
    }
}
