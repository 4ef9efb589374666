/*
 * Records a rename that produced a MediaStore entry at uri. queryMediaInfo reads that entry, and
 * nothing else happens unless it returns info. The OutputFileEntity then takes the new title, file
 * name, path, uri string, MediaStore id and duration, is saved through the dao, and an
 * OutputFileEvent is posted. Next the media item is read by mediaStoreId and placed in
 * MediaRepository in place of the entry keyed by deleteMediaId. The database and repository steps
 * fail independently, and each error is logged.
 */
package zenteto.soundeditor.music.cutter.audioconverter.utils

import android.content.Context
import android.net.Uri
import eventbus.EventBusHolder
import events.OutputFileEvent
import java.io.File
import logging.AppLogger
import media.repository.MediaRepository as MediaStoreReader
import zenteto.soundeditor.music.cutter.audioconverter.data.AppDatabase
import zenteto.soundeditor.music.cutter.audioconverter.data.entities.OutputFileEntity
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.FileTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.repo.MediaRepository

class RenameMediaStoreJob(
    private val context: Context,
    private val uri: Uri,
    private val outputFileEntity: OutputFileEntity,
    private val newFileName: String,
    private val path: String,
    private val deleteMediaId: Long,
    private val newFile: File
) {

    fun execute() {
        val mediaInfo = MediaFileUtils.queryMediaInfo(context, uri)
        // A null info skips every step, including the success log, so nothing is updated or
        // logged.
        mediaInfo?.let { info ->
            try {
                AppDatabase.getInstance(context).outputFileDao.let { outputFileDao ->
                    outputFileEntity.title = newFileName
                    outputFileEntity.fileName = newFileName + outputFileEntity.fileExt
                    outputFileEntity.path = path
                    outputFileEntity.uri = uri.toString()
                    // The lookup below reads mediaStoreId from the entity, so it uses this id from
                    // the queried entry. RenameFileJob instead keeps the entity's existing id.
                    outputFileEntity.mediaStoreId = info.id
                    // The entity stores duration as a Long, so the queried value is converted.
                    outputFileEntity.duration = info.duration.toLong()
                    outputFileDao.update(outputFileEntity)
                    EventBusHolder.eventBus.post(OutputFileEvent(outputFileEntity))
                }
            } catch (e: Exception) {
                AppLogger.logError("İsmi değişen dosya database de güncellenmeye çalışılırken hata alındı error: ${e.message}")
            }

            // Media Store'a update işlemi
            try {
                // Audio and video use separate reader queries; any other file type gives null and
                // skips the replacement.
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
                        // The replaced entry is keyed by deleteMediaId from the caller, not by the
                        // new item's own mediaId as in RenameFileJob.
                        MediaRepository.replaceMedia(it, deleteMediaId)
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
}
