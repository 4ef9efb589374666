/*
 * Deletes a batch of output files and then updates app state to match. If
 * MediaFileUtils.deleteFiles reports success, each entity is removed through outputFileDao, a
 * DeletedFilesEvent is posted, each entity is removed from MediaRepository, and a success toast is
 * shown. If it reports failure, only a failure toast is shown. The database, repository and toast
 * steps each sit in their own try block, so a failure in one is logged and the later steps still
 * run. execute suspends only to switch to Dispatchers.Main for the toasts; the earlier steps run
 * on the caller's dispatcher.
 */
package zenteto.soundeditor.music.cutter.audioconverter.utils

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import eventbus.EventBusHolder
import events.DeletedFilesEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger
import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.data.AppDatabase
import zenteto.soundeditor.music.cutter.audioconverter.data.entities.OutputFileEntity
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.FileTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.repo.MediaRepository

class DeleteFilesJob(
    val context: Context,
    val deleteOutputFiles: ArrayList<OutputFileEntity>,
    val fileTypeEnum: FileTypeEnum,
    val deleteResultLauncher: ActivityResultLauncher<IntentSenderRequest>

) {

    suspend fun execute() {
        // The launcher for IntentSenderRequest results is passed through to deleteFiles. Its
        // Boolean return alone decides which branch runs.
        if (MediaFileUtils.deleteFiles(context, deleteOutputFiles, fileTypeEnum, deleteResultLauncher)) {
            try {
                AppDatabase.getInstance(context).outputFileDao.let { outputFileDao ->
                    deleteOutputFiles.forEach {
                        it.let { it1 -> outputFileDao.delete(it1) }
                    }
                }
                // The event is posted only if every dao delete succeeded, because an exception
                // jumps past it to the catch.
                EventBusHolder.eventBus.post(DeletedFilesEvent())
            } catch (e: Exception) {
                AppLogger.logError("Dosyalar silindikten sonra database den silinirken hata alındı")
            }
            try {
                deleteOutputFiles.forEach {
                    MediaRepository.removeFile(it)
                }
            } catch (e: Exception) {
                AppLogger.logError(
                    "Silinen dosyalar mediaItemTree den silinemedi " +
                            "error: $e"
                )
            }
            // Toasts must be shown on the main thread, hence the switch.
            withContext(Dispatchers.Main) {
                try {
                    val message = context.resources.getString(R.string.deleted_successfully)
                    AppUtils.showToast(
                        context, message
                    )
                } catch (e: Exception) {
                    AppLogger.logError("Toast Mesajı gösterilemedi error : ${e.message}")
                }
            }
        } else {
            withContext(Dispatchers.Main) {
                try {
                    val message = context.resources.getString(R.string.deletion_failed)
                    AppUtils.showToast(
                        context, message
                    )
                } catch (e: Exception) {
                    AppLogger.logError("Toast Mesajı gösterilemedi error : ${e.message}")
                }
            }
        }
    }
}
