/*
 * Records a completed rename in the app's state. The OutputFileEntity gets the new title, file
 * name and path, is saved through the dao, and an OutputFileEvent is posted. The entity's existing
 * mediaStoreId is then looked up through the MediaStore reader by file type, and a found item
 * replaces the MediaRepository entry with the same mediaId. Each stage has its own try block, so a
 * database failure is logged and the media update is still attempted. The closing info log runs in
 * every case.
 */
package zenteto.soundeditor.music.cutter.audioconverter.utils

import android.content.Context
import eventbus.EventBusHolder
import events.OutputFileEvent
import java.io.File
import logging.AppLogger
import media.repository.MediaRepository as MediaStoreReader
import zenteto.soundeditor.music.cutter.audioconverter.data.AppDatabase
import zenteto.soundeditor.music.cutter.audioconverter.data.entities.OutputFileEntity
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.FileTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.repo.MediaRepository

class RenameFileJob(
    private val context: Context,
    private val outputFileEntity: OutputFileEntity,
    private val newFileName: String,
   private val newFile: File
) {

    fun execute() {
        try {
            AppDatabase.getInstance(context).outputFileDao.let { outputFileDao ->
                outputFileEntity.title = newFileName
                // For example, newFileName "song2" with fileExt ".mp3" gives "song2.mp3". No dot
                // is added here, so any separator must already be part of fileExt.
                outputFileEntity.fileName = newFileName + outputFileEntity.fileExt
                outputFileEntity.path = newFile.absolutePath ?: outputFileEntity.path
                outputFileDao.update(outputFileEntity)
                EventBusHolder.eventBus.post(OutputFileEvent(outputFileEntity))
            }
        } catch (e: Exception) {
            AppLogger.logError("İsmi değişen dosya database de güncellenmeye çalışılırken hata alındı error: ${e.message}")
        }

        // Media Store'a update işlemi
        try {
            // File types other than audio or video give null, which skips the repository update.
            val mediaM = when (outputFileEntity.fileType) {
                FileTypeEnum.AUDIO.value -> {
                    MediaStoreReader(context).getAudioById(outputFileEntity.mediaStoreId)
                }
                FileTypeEnum.VIDEO.value -> {
                    MediaStoreReader(context).getVideoById(outputFileEntity.mediaStoreId)
                }
                else -> null
            }
            mediaM?.let {
                try {
                    // The new item replaces the entry keyed by its own mediaId.
                    MediaRepository.replaceMedia(it, it.mediaId)
                    AppLogger.logInfo("Dosya ismi değişikliği MediaItemTree'de güncellendi")
                } catch (e: Exception) {
                    AppLogger.logError("Dosya ismi değişikliği MediaItemTree'de güncellenirken hata alındı error: ${e.message}")
                }
            }
        } catch (e: Exception) {
            AppLogger.logError("Dosya ismi Media Store'a update işlemi başarısız errror : $e")
        }

        AppLogger.logInfo(
            "Dosya ismi güncelleme işlemi başarılı newFileName : $newFileName newFilePath : ${newFile.absolutePath} "
        )
    }
}
