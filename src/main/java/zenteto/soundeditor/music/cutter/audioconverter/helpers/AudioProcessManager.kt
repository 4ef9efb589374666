/*
 * Builds FFmpeg jobs that trim, convert, merge, split, resize or re-speed media, and turns their
 * results into saved media entries. startProcess records a ProcessInfo in the shared processQueue
 * and reserves one cache file per requested output. It then picks a command by converter type and
 * hands it to FfmpegExecutor together with an FfmpegSessionCallback. The callback passes progress,
 * cancel and failure to the ProcessInfoListener. On finish it moves each cache file into shared
 * storage through MediaStore, saves it in the app database and MediaRepository, and reports
 * success, partial success or failure. ProcessInfo and its OutputFileEntity list are changed in
 * place throughout, so listeners see the same objects move between states.
 */
package zenteto.soundeditor.music.cutter.audioconverter.helpers

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import com.arthenica.ffmpegkit.FFmpegKit
import eventbus.EventBusHolder
import events.AddOutputFileEvent
import ffmpeg.FfmpegExecutor
import ffmpeg.FfmpegListener
import media.repository.MediaRepository as MediaStoreReader
import logging.AppLogger
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import zenteto.soundeditor.music.cutter.audioconverter.data.AppDatabase
import zenteto.soundeditor.music.cutter.audioconverter.data.entities.OutputFileEntity
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.AspectRatioEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.AudioFormatEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.BitrateEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.ConverterTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.FileTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.ProcessState
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.VideoFormatEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.models.MediaM
import zenteto.soundeditor.music.cutter.audioconverter.data.models.ProcessFileInfo
import zenteto.soundeditor.music.cutter.audioconverter.data.models.ProcessInfo
import zenteto.soundeditor.music.cutter.audioconverter.data.repo.MediaRepository
import zenteto.soundeditor.music.cutter.audioconverter.utils.AnalyticsHelper
import zenteto.soundeditor.music.cutter.audioconverter.utils.AppUtils
import zenteto.soundeditor.music.cutter.audioconverter.utils.MediaFileUtils

object AudioProcessManager {

    /**
     * Holds process records that several threads can touch: startProcess adds to it and
     * removeProcess takes from it. Compound steps lock on the list itself, which is the lock
     * Collections.synchronizedList uses internally, so they do not interleave with its own calls.
     * Entries are added before any validation, so a process that fails inside startProcess stays
     * listed until removeProcess is called for it.
     */
    val processQueue: MutableList<ProcessInfo> = Collections.synchronizedList(mutableListOf<ProcessInfo>())

    fun removeProcess(processInfo: ProcessInfo) {
        // Matches by uniqueId rather than by object identity, so another ProcessInfo instance
        // carrying the same id removes the queued one. Only the first match is removed, and an
        // unknown id changes nothing.
        synchronized(processQueue) {
            val processToRemove = processQueue.firstOrNull { it.uniqueId == processInfo.uniqueId }
            processToRemove?.let { processQueue.remove(it) }
        }
    }

    /**
     * Reserves an empty file with the given name in the app's external cache directory and
     * replaces any earlier file of that name. If delete or create fails it throws
     * IllegalStateException, and createNewFile can also throw IOException. startProcess catches
     * any exception here as a failed output and stops creating files.
     */
    @Throws(IOException::class)
    fun createExportFile(context: Context, fileName: String): File {
        val file = File(context.externalCacheDir, fileName)
        // Deleting first lets createNewFile below return true for a reused name. Without this step
        // a leftover file would make createNewFile return false and the method would throw.
        if (file.exists() && !file.delete()) {
            throw IllegalStateException("Could not delete the previous export output file")
        }
        if (!file.createNewFile()) {
            throw IllegalStateException("Could not create the export output file")
        }
        return file
    }

    /**
     * A true result only means FFmpegKit.cancel did not throw for this session id. Any error is
     * logged and sent as a processCancelFail analytics event with its message, and the method then
     * returns false.
     */
    fun cancelProcess(sessionId: Long): Boolean {
        return try {
            FFmpegKit.cancel(sessionId)
            true
        } catch (e: Exception) {
            AppLogger.e("$sessionId numaralı işlem iptal edilirken hata alındı error: ${e.message}")
            val params = Bundle()
            params.putString("error_message", e.message)
            AnalyticsHelper.logEventWithParams("processCancelFail", params)
            false
        }
    }

    /**
     * FFmpegKit.cancel() with no id applies to every session. A failure is logged and sent as
     * processCancelAllFail, and the caller gets no result either way.
     */
    fun cancelAllProcesses() {
        try {
            FFmpegKit.cancel()
        } catch (e: Exception) {
            AppLogger.e("Tüm işlemler iptal edilirken hata alındı error: ${e.message}")
            val params = Bundle()
            params.putString("error_message", e.message)
            AnalyticsHelper.logEventWithParams("processCancelAllFail", params)
        }
    }

    /**
     * Every outcome goes through the listener. Validation failures set PROCESS_FAIL with a message
     * and call onProcessFailed, and a started session calls onProcessStarted. Completion is
     * handled later by FfmpegSessionCallback.
     */
    suspend fun startProcess(context: Context, info: ProcessFileInfo, listener: ProcessInfoListener) {

        // Becomes ProcessInfo.uniqueId, which is the key that removeProcess matches on.
        val processTag = AppUtils.generateUuid()
        val outputFiles = info.outputFileInfoList
        val fileTypeEnum = FileTypeEnum.fromId(info.fileTypeEnumId)
        val outputFileName: ArrayList<String> = ArrayList()
        val command: String
        var totalDuration: Long = 0
        val converterTypeEnum = ConverterTypeEnum.fromId(info.converterTypeEnumId)
        // Optional ids that are missing are turned into -1 before lookup. Each lookup result is
        // nullable, and each converter branch below checks only the enums it actually uses.
        val videoFormatEnum = VideoFormatEnum.fromId(info.videoFormatEnumId ?: -1)
        val audioFormatEnum = AudioFormatEnum.fromId(info.audioFormatEnumId ?: -1)
        val aspectRatioEnum = AspectRatioEnum.fromId(info.aspectRatioEnumId ?: -1)
        val bitrateEnum = BitrateEnum.fromId(info.bitrateEnumId ?: -1)
        val externalCacheFiles = ArrayList<File>()
        val resultExternalCacheFiles = ArrayList<String>()
        val inputFiles = info.inputFileInfoList
        val outputFileEntities = ArrayList<OutputFileEntity>()


        // The extension comes from the format enum that matches the file type. IMAGE and an
        // unknown type give an empty string. VIDEO or AUDIO without a matching format give null,
        // which the entity stores as "" but which buildUniqueName and the callback still receive
        // as null.
        val ext = when (fileTypeEnum) {
            null -> ""
            FileTypeEnum.VIDEO -> videoFormatEnum?.format?.ext
            FileTypeEnum.AUDIO -> audioFormatEnum?.format?.ext
            FileTypeEnum.IMAGE -> ""
        }



        for (outputFile in outputFiles) {
            // Replaces each of \ / : * ? " < > | with an underscore, so a requested name like
            // a/b:c becomes a_b_c. Names keep the order of outputFiles, one per output entry.
            val regex = "[\\\\/:*?\"<>|]".toRegex()
            outputFileName.add(outputFile.fileName.replace(regex, "_"))
        }



        // Creates one entity per requested output, in the same order as outputFileName, so index i
        // links a requested name, its entity and, later, its cache file. The constructor gets
        // placeholder zeros, -1 and empty strings. title and fileName are filled when the cache
        // files are made, and path, duration, size, MediaStore id, uri and id are filled in
        // moveFiles. For example, two outputs of 30000 and 45000 give a totalDuration of 75000.
        outputFiles.forEachIndexed { index, outputFile ->

            val outputFileEntity = OutputFileEntity(
                0L,
                AppUtils.generateUuid(),
                -1L,
                Date(),
                "",
                "",
                "",
                "",
                0L,
                outputFile.duration,
                fileTypeEnum?.value ?: -1,
                ext ?: "",
                converterTypeEnum?.id ?: 0
            )

            outputFileEntities.add(outputFileEntity)
            // Every entity starts in progress and unsuccessful. Only moveFiles sets isSuccess to
            // true, and the final tally counts that flag.
            outputFileEntities[index].isProcess = true
            outputFileEntities[index].isSuccess = false

            // The sum of every output entry's duration is what gets passed to executeCommand as
            // totalDuration.
            totalDuration += outputFile.duration
        }


        // sessionId stays -1 until FfmpegExecutor returns a session. This same outputFileEntities
        // list object is also passed to the callback below, so a change made from either side
        // shows in both.
        val processInfo = ProcessInfo(
            uniqueId = processTag,
            sessionId = -1L,
            converterTypeEnum = converterTypeEnum,
            progress = 0,
            outputFileEntities = outputFileEntities,
            isProcess = true,
            processState = ProcessState.PROCESS_START
        )

        synchronized(processQueue) {
            processQueue.add(processInfo)
        }



        // An unknown file type or converter type skips all work and ends in the else branch at the
        // bottom. Because both are vals checked for null here, they can be passed below as
        // non-null values, for example to the callback, whose parameters are not nullable.
        if (fileTypeEnum != null && converterTypeEnum != null) {

            // This is checked before any cache file exists, so an empty input list leaves nothing
            // on disk.
            if (inputFiles.isEmpty()) {
                AppLogger.e("inputFilePaths Empty")
                processInfo.isProcess = false
                processInfo.processState = ProcessState.PROCESS_FAIL
                processInfo.message = "inputFilePaths Empty"
                listener.onProcessFailed(processInfo)
                return
            }

            var isFailedAnyCacheFileCreate = false
            // Cache files are created in output order, so externalCacheFiles[i] belongs to
            // outputFileEntities[i]. title is the generated name without its extension and
            // fileName is the full name. Both are later used for MediaStore and the database.
            for ((index, fileName) in outputFileName.withIndex()) {
                try {
                    val file = createExportFile(context, MediaFileUtils.buildUniqueName(fileName, ext))
                    outputFileEntities[index].title = MediaFileUtils.getFileNameWithoutExtension(file.absolutePath)
                    outputFileEntities[index].fileName = file.name
                    externalCacheFiles.add(file)
                } catch (e: Exception) {
                    isFailedAnyCacheFileCreate = true
                    break
                }
            }

            if (isFailedAnyCacheFileCreate) {
                AppLogger.e("Failed during creating cacheFiles")
                processInfo.isProcess = false
                processInfo.processState = ProcessState.PROCESS_FAIL
                processInfo.message = "Failed during creating cacheFiles"
                listener.onProcessFailed(processInfo)
                return
            }

            // Reached when outputFiles was empty, because the loop above then creates nothing. A
            // request with no outputs therefore fails here instead of running FFmpeg.
            if (externalCacheFiles.isEmpty()) {
                AppLogger.e("Failed empty external cache files")
                processInfo.isProcess = false
                processInfo.processState = ProcessState.PROCESS_FAIL
                processInfo.message = "Failed empty external cache files"
                listener.onProcessFailed(processInfo)
                return
            }

            // These are paths in the same order as the cache files. The command builders take the
            // paths, while the callback keeps the File objects so it can move and delete them.
            externalCacheFiles.forEach {
                resultExternalCacheFiles.add(it.absolutePath)
            }

            // Every branch must assign the val command exactly once. An empty string marks a
            // missing enum, a wrong output count or an unsupported converter type, and it is
            // rejected right after this when. Builders for a single output write to
            // resultExternalCacheFiles[0].
            when (converterTypeEnum) {
                ConverterTypeEnum.VIDEO_TRIM -> command =
                    FfmpegVideoCommands.buildTrimScaleCommand(
                        inputFiles.first(),
                        resultExternalCacheFiles[0],
                        info.resolution,
                        info.timeInfo
                    )

                ConverterTypeEnum.AUDIO_TRIM -> {
                    // Audio builders in this when need both a format enum and a bitrate enum. If
                    // either is null the command stays empty and the process fails at the check
                    // below.
                    if (audioFormatEnum == null || bitrateEnum == null) {
                        command = ""
                    } else {
                        command = FfmpegAudioCommands.buildTrimFadeCommand(
                            inputFiles.first(),
                            resultExternalCacheFiles[0],
                            info.timeInfo,
                            audioFormatEnum,
                            bitrateEnum,
                            info.playbackSpeed
                        )
                    }
                }

                ConverterTypeEnum.AUDIO_TRIM_MIDDLE -> {
                    if (audioFormatEnum == null || bitrateEnum == null) {
                        command = ""
                    } else {
                        command = FfmpegAudioCommands.buildSplitTrimConcatCommand(
                            inputFiles.first(),
                            resultExternalCacheFiles[0],
                            info.timeInfo,
                            audioFormatEnum,
                            bitrateEnum,
                            info.playbackSpeed
                        )
                    }
                }

                ConverterTypeEnum.VIDEO_TO_AUDIO -> {
                    if (audioFormatEnum == null || bitrateEnum == null) {
                        command = ""
                    } else {
                        command = FfmpegVideoCommands.buildAudioTrimCommand(
                            inputFiles.first(),
                            resultExternalCacheFiles[0],
                            info.timeInfo.startTimeMillis,
                            info.timeInfo.endTimeMillis,
                            audioFormatEnum,
                            bitrateEnum
                        )
                    }
                }

                ConverterTypeEnum.AUDIO_MERGER -> {
                    if (audioFormatEnum == null || bitrateEnum == null) {
                        command = ""
                    } else {
                        command = FfmpegAudioCommands.buildAudioConcatCommand(
                            inputFiles,
                            resultExternalCacheFiles[0],
                            audioFormatEnum,
                            bitrateEnum
                        )
                    }
                }

                ConverterTypeEnum.VIDEO_MERGER -> {
                    if (aspectRatioEnum == null) {
                        command = ""
                    } else {
                        command = FfmpegVideoCommands.buildMergeCommand(
                            inputFiles,
                            resultExternalCacheFiles[0],
                            info.resolution
                        )
                    }
                }

                ConverterTypeEnum.VIDEO_CONVERTER -> {
                    if (videoFormatEnum == null) {
                        command = ""
                    } else {
                        command = FfmpegVideoCommands.buildVideoConvertCommand(
                            inputFiles.first(),
                            resultExternalCacheFiles[0],
                            info.resolution,
                            videoFormatEnum,
                            info.bitrate
                        )
                    }
                }

                ConverterTypeEnum.AUDIO_CONVERTER -> {
                    if (audioFormatEnum == null || bitrateEnum == null) {
                        command = ""
                    } else {
                        command = FfmpegAudioCommands.buildAudioExtractCommand(
                            inputFiles.first(),
                            resultExternalCacheFiles[0],
                            audioFormatEnum,
                            info.bitrate
                        )
                    }
                }

                ConverterTypeEnum.VIDEO_SPEED -> command = FfmpegVideoCommands.buildSpeedCommand(
                    inputFiles.first(),
                    resultExternalCacheFiles[0],
                    info.playbackSpeed
                )

                ConverterTypeEnum.AUDIO_SPEED -> command = FfmpegAudioCommands.buildTempoCommand(
                    inputFiles.first(),
                    resultExternalCacheFiles[0],
                    info.playbackSpeed
                )

                ConverterTypeEnum.AUDIO_SPLIT -> {
                    // A split writes two outputs, so it needs exactly two cache files, meaning
                    // exactly two output entries. With one or three entries the command is empty
                    // and the process fails. VIDEO_SPLIT below uses the same rule.
                    if (resultExternalCacheFiles.size != 2) {
                        command = ""
                    } else {
                        command = FfmpegAudioCommands.buildSplitCommand(
                            inputFiles.first(),
                            resultExternalCacheFiles[0],
                            resultExternalCacheFiles[1],
                            info.timeInfo.totalTimeMillis,
                            info.timeInfo.splitTimeMillis
                        )
                    }
                }

                ConverterTypeEnum.VIDEO_COMPRESSOR -> command = FfmpegVideoCommands.buildScaleCommand(
                    inputFiles.first(),
                    resultExternalCacheFiles[0],
                    info.resolution,
                    info.bitrate
                )

                ConverterTypeEnum.VIDEO_SPLIT -> {
                    if (resultExternalCacheFiles.size != 2) {
                        command = ""
                    } else {
                        command = FfmpegVideoCommands.buildSplitVideoCommand(
                            inputFiles.first(),
                            resultExternalCacheFiles[0],
                            resultExternalCacheFiles[1],
                            info.timeInfo.totalTimeMillis,
                            info.timeInfo.splitTimeMillis
                        )
                    }
                }

                ConverterTypeEnum.AUDIO_VOLUME_BOOSTER -> {
                    command = FfmpegAudioCommands.buildVolumeCommand(
                        inputFiles.first(),
                        resultExternalCacheFiles.first(),
                        info.volume
                    )
                }

                ConverterTypeEnum.VIDEO_CROP -> {
                    command = FfmpegVideoCommands.buildCropCommand(
                        inputFiles.first(),
                        resultExternalCacheFiles.first(),
                        info.resolution
                    )
                }

                ConverterTypeEnum.VIDEO_RESIZE -> {
                    command = FfmpegVideoCommands.buildBackgroundCommand(
                        inputFiles.first(),
                        resultExternalCacheFiles.first(),
                        info.resolution,
                        info.aspectRatio,
                        info.bitrate,
                        info.processBackground
                    )
                }

                else -> command = ""

            }

            // Catches every empty command left by the when above before anything reaches FFmpeg.
            if (command.isEmpty()) {
                AppLogger.e("ffmpeg Command Empty")
                processInfo.isProcess = false
                processInfo.processState = ProcessState.PROCESS_FAIL
                processInfo.message = "ffmpeg Command Empty"
                listener.onProcessFailed(processInfo)
                return
            }

            AppLogger.d("Process Manager Ffmpeg Command -> $command")


            try {
                // The executor gets the command, the summed duration and the callback that handles
                // progress, cleanup and file moving. Only the sessionId of the returned session is
                // kept, and that is the kind of value cancelProcess takes.
                processInfo.sessionId = FfmpegExecutor.executeCommand(
                    command,
                    totalDuration,
                    FfmpegSessionCallback(
                        processInfo,
                        externalCacheFiles,
                        outputFileEntities,
                        listener,
                        context,
                        fileTypeEnum,
                        ext,
                        converterTypeEnum
                    )
                ).sessionId
                // onProcessStarted is called only after sessionId has been stored, so the listener
                // sees the real session id and not -1.
                processInfo.processState = ProcessState.PROCESS_START
                processInfo.isProcess = true
                listener.onProcessStarted(processInfo)
            } catch (e: Exception) {
                AppLogger.e("Ffmpeg Converter could not start error : ${e.message}")
                processInfo.isProcess = false
                processInfo.processState = ProcessState.PROCESS_FAIL
                processInfo.message = "Ffmpeg Converter could not start"

                // The event name carries the converter type, for example
                // processStartFail_AUDIO_TRIM, so start failures can be told apart for each
                // converter.
                val eventName = "processStartFail_${converterTypeEnum.name}"
                val params = Bundle()
                params.putString("error_message", e.message)
                AnalyticsHelper.logEventWithParams(eventName, params)
                listener.onProcessFailed(processInfo)
            }

        } else {
            // Reached when FileTypeEnum.fromId or ConverterTypeEnum.fromId found no match. The
            // entry added above stays in processQueue.
            AppLogger.e("fileType or processType null")
            processInfo.isProcess = false
            processInfo.processState = ProcessState.PROCESS_FAIL
            processInfo.message = "fileType or processType null"
            listener.onProcessFailed(processInfo)
        }
    }






    // FFmpeg session callback implementation
    class FfmpegSessionCallback(
        private val processInfo: ProcessInfo,
        private val externalCacheFiles: ArrayList<File>,
        private val outputFileEntities: ArrayList<OutputFileEntity>,
        private val listener: ProcessInfoListener,
        private val context: Context,
        private val fileTypeEnum: FileTypeEnum,
        private val extFile: String?,
        private val converterTypeEnum: ConverterTypeEnum
    ) : FfmpegListener {

        /**
         * Every call marks the process PROCESS_IN and isProcess true, even when no progress is
         * passed on to the listener.
         */
        override fun onProgress(progress: Int, sessionId: Long) {

            processInfo.processState = ProcessState.PROCESS_IN
            processInfo.isProcess = true

            // Reports in steps against the last reported value. Starting from 0, calls with 3 and
            // 4 are not reported, 5 is, 7 is not, 10 is, and 100 is always reported. So
            // processInfo.progress holds the last reported value, not the latest one received.
            if ((progress - processInfo.progress) >= 5 || progress == 100) {

                processInfo.progress = progress
                listener.onProcessProgress(processInfo)
                AppLogger.d("Dosya işleme devam ediyor sessionId=$sessionId  PROGRESS : $progress")
            }
        }

        /**
         * Deletes every cache file, marks all entities as not in progress and not successful, and
         * then reports PROCESS_CANCEL through onProcessResumed. delete() returns false for a
         * missing file rather than throwing, so the catch only sees other errors, such as a
         * SecurityException.
         */
        override fun onCancel(sessionId: Long) {

            try {
                for (cacheFile in externalCacheFiles) {
                    cacheFile.delete()
                }
            } catch (ex: Exception) {
                AppLogger.e("Process işlemi iptal edildiğinde cache dosyaları silinmeye çalışıldı ama başarısız olundu")
            }

            for (outputFileEntity in outputFileEntities) {
                outputFileEntity.isProcess = false
                outputFileEntity.isSuccess = false
            }

            processInfo.isProcess = false
            processInfo.processState = ProcessState.PROCESS_CANCEL
            processInfo.message = "Process cancelled"
            listener.onProcessResumed(processInfo)
            AppLogger.d("Dosya işlemi İptal Edildi sessionId=$sessionId")
        }

        /**
         * Every log line is stored in processInfo.log. It does not change processState.
         */
        override fun onLog(message: String, sessionId: Long) {
            processInfo.log = message
            AppLogger.d("Dosya işleme LOG : $message")
        }

        /**
         * Same cleanup as cancel, but the state becomes PROCESS_FAIL, the executor error is kept
         * in message and in an analytics event, and the outcome is reported through
         * onProcessFailed.
         */
        override fun onFailure(error: String, sessionId: Long) {
            AppLogger.d("Dosya işlemi sırasında hata alındı sessionId=$sessionId error : $error")
            try {
                for (cacheFile in externalCacheFiles) {
                    cacheFile.delete()
                }
            } catch (ex: Exception) {
                AppLogger.e("Process işlemi iptal edildiğinde cache dosyaları silinmeye çalışıldı ama başarısız olundu")
            }
            for (outputFileEntity in outputFileEntities) {
                outputFileEntity.isProcess = false
                outputFileEntity.isSuccess = false
            }

            processInfo.isProcess = false
            processInfo.processState = ProcessState.PROCESS_FAIL
            processInfo.message = "Process fail message : $error"


            val eventName = "processFail_${converterTypeEnum.name}"
            val params = Bundle()
            params.putString("error_message", error)
            AnalyticsHelper.logEventWithParams(eventName, params)

            listener.onProcessFailed(processInfo)
        }

        /**
         * Copies each cache file into shared storage, registers it in MediaStore and then deletes
         * it. An error on one file marks only that entity as failed and continues with the next
         * file. At the end the isSuccess flags decide between onProcessCompleted and
         * onProcessFailed.
         */
        private suspend fun moveFiles() {
            // Cache files and output entities are paired by index. If their counts differ, some
            // output has no cache file, so every cache file is deleted and the whole process is
            // reported as failed through onProcessFailed.
            if (externalCacheFiles.size != outputFileEntities.size) {

                try {
                    for (cacheFile in externalCacheFiles) {
                        cacheFile.delete()
                    }
                } catch (ex: Exception) {
                    AppLogger.e("Process işlemi bittiğinde edildiğinde cache dosyaları silinmeye çalışıldı ama başarısız olundu")
                }

                for (outputFileEntity in outputFileEntities) {
                    outputFileEntity.isProcess = false
                    outputFileEntity.isSuccess = false
                }

                processInfo.isProcess = false
                processInfo.processState = ProcessState.PROCESS_FAIL
                processInfo.message = "Process fail message : outputFile count  not equal to externalCacheFile count"
                listener.onProcessFailed(processInfo)
                return
            }

            for ((index, file) in externalCacheFiles.withIndex()) {
                var uri: Uri? = null
                // Below Android Q the copy is written straight into this directory. From Q on the
                // directory only forms the stored path, because MediaStore places the file by
                // RELATIVE_PATH.
                val targetDir = MediaFileUtils.getDirectory(context, fileTypeEnum)

                val targetDirectory = File(targetDir)
                if (!targetDirectory.exists()) {
                    targetDirectory.mkdirs()
                }

                // This is the size of the FFmpeg output, read before copying. It is the divisor
                // for copy progress and the value of the SIZE column.
                val fileSize = file.length()
                // Takes the text after the last dot, so ".mp3" and "mp3" both give "mp3". A null
                // extension passes null.
                val mimeType = MediaFileUtils.getMimeType(extFile?.substringAfterLast("."))
                val relativePath = MediaFileUtils.getRelativePath(fileTypeEnum)

                // The byte count and the last reported percent start at 0 for each file, so the
                // reported progress starts again for every output.
                var totalBytesCopied: Long = 0
                var lastLoggedProgress = 0
                // An 8192-byte buffer that both copy paths reuse.
                val buffer = ByteArray(8192)
                val fileTitle = outputFileEntities[index].title

                // Before Android Q the app writes the file itself and registers its path through
                // the DATA column. From Q on it inserts a row with RELATIVE_PATH and writes
                // through the uri that the insert returns.
                if (AppUtils.isBelowAndroidQ()) {

                    // Built from externalCacheDir and the cache file's name, which is where
                    // createExportFile put it, so it names the same file as file.
                    val cacheFile = File(context.externalCacheDir, file.name)
                    val outputFile = File(targetDirectory.absolutePath, file.name)

                    try {
                        // copyTo with overwrite writes the whole file first. The stream loop below
                        // then writes it again from the start, and that second pass is the one
                        // that reports progress.
                        cacheFile.copyTo(outputFile, overwrite = true)
                        FileInputStream(cacheFile).use { inputStream ->
                        FileOutputStream(outputFile).use { outputStream ->
                        var bytesRead: Int
                        // Read from input and write to output stream
                        while (inputStream.read(buffer).also { bytesRead = it } > 0) {
                            outputStream.write(buffer, 0, bytesRead)
                            totalBytesCopied += bytesRead
                            // This is the integer percent of bytes copied. For a 1,000,000-byte
                            // file, 7 chunks of 8192 bytes (57,344 bytes) give 5 and are reported,
                            // and 13 chunks (106,496 bytes) give 10. An empty file ends the loop
                            // on its first read, so the division never runs.
                            val currentProgress = (totalBytesCopied * 100 / fileSize).toInt()

                            if ((currentProgress - lastLoggedProgress) >= 5) {
                                lastLoggedProgress = currentProgress
                                processInfo.progress = currentProgress
                                listener.onProcessProgress(processInfo)
                                AppLogger.d("Copying file progress: $currentProgress%")
                            }
                        }
                        }
                        }
                    } catch (e: Exception) {
                        AppLogger.d("Dosya kopyalanırken hata alındı e : $e")
                        // The cache file is removed, the entity is marked failed, and the error is
                        // appended to message, so messages for earlier files are kept.
                        file.delete()

                        outputFileEntities[index].isProcess = false
                        outputFileEntities[index].isSuccess = false

                        processInfo.message = "${processInfo.message} \n  ${outputFileEntities[index].title} File Moving Error : ${e.message}"

                        val eventName = "processFileMovingFail_${converterTypeEnum.name}"
                        val params = Bundle()
                        params.putString("error_message", e.message)
                        AnalyticsHelper.logEventWithParams(eventName, params)

                        // After a per-file error, onProcessProgress is still called with the
                        // error appended to message, and the loop moves on to the next file.
                        listener.onProcessProgress(processInfo)
                        continue
                    }

                    // Below Q the stored path is the real location of the copy in the target
                    // directory.
                    val path = outputFile.absolutePath
                    outputFileEntities[index].path = path

                    // Audio rows also get placeholder artist and album values and IS_MUSIC. The
                    // duration is the requested output duration, not one read from the written
                    // file. moveFiles replaces it later from the media query.
                    val storageContentValues = when (fileTypeEnum) {
                        FileTypeEnum.AUDIO -> ContentValues().apply {
                            put(MediaStore.MediaColumns.DATA, path)
                            put(MediaStore.MediaColumns.TITLE, fileTitle)
                            put(MediaStore.MediaColumns.SIZE, fileSize)
                            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                            put(MediaStore.Audio.AudioColumns.ARTIST, "<unknown>")
                            put(MediaStore.Audio.AudioColumns.ALBUM, "<unknown>")
                            put(MediaStore.MediaColumns.DURATION, outputFileEntities[index].duration)
                            put(MediaStore.Audio.AudioColumns.IS_MUSIC, true)
                        }

                        FileTypeEnum.VIDEO -> ContentValues().apply {
                            put(MediaStore.MediaColumns.DATA, path)
                            put(MediaStore.MediaColumns.TITLE, fileTitle)
                            put(MediaStore.MediaColumns.SIZE, fileSize)
                            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                            put(MediaStore.MediaColumns.DURATION, outputFileEntities[index].duration)
                        }

                        FileTypeEnum.IMAGE -> ContentValues().apply {
                            put(MediaStore.MediaColumns.DATA, path)
                            put(MediaStore.MediaColumns.TITLE, fileTitle)
                            put(MediaStore.MediaColumns.SIZE, fileSize)
                            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                        }
                    }

                    val storageUri = when (fileTypeEnum) {
                        FileTypeEnum.AUDIO -> MediaStore.Audio.Media.getContentUriForPath(path)
                        FileTypeEnum.VIDEO -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        FileTypeEnum.IMAGE -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    }

                    // A null collection uri skips the insert and leaves uri null, so this output
                    // takes the not-successful path after the copy.
                    if (storageUri != null) {
                        try {
                            uri = context.contentResolver.insert(storageUri, storageContentValues)

                            // A null insert result is only logged. The copy stays in the target
                            // directory, the cache file is deleted below, and the entity ends as
                            // not successful.
                            if (uri == null) {
                                AppLogger.e("Dosya Media Store a eklenirken hata alındı")
                            }
                        } catch (e: Exception) {
                            // An exception during insert removes both the copied file and the
                            // cache file before the loop moves to the next output.
                            outputFile.delete()
                            file.delete()

                            outputFileEntities[index].isProcess = false
                            outputFileEntities[index].isSuccess = false

                            processInfo.message = "${processInfo.message} \n  ${outputFileEntities[index].title} File adding Media Store Error"


                            val eventName = "processFileMediaStoreFail_${converterTypeEnum.name}"
                            val params = Bundle()
                            params.putString("error_message", e.message)
                            AnalyticsHelper.logEventWithParams(eventName, params)

                            listener.onProcessProgress(processInfo)
                            continue
                        }
                    }

                } else {

                    // From Q on the path is built from the target directory and the cache file
                    // name. It is not read back from MediaStore.
                    val name = file.name
                    outputFileEntities[index].path = targetDir + File.separator + name

                    // Rows for Q and later carry DISPLAY_NAME and RELATIVE_PATH instead of DATA.
                    // IMAGE rows get no DISPLAY_NAME.
                    val storageContentValues = when (fileTypeEnum) {
                        FileTypeEnum.AUDIO -> ContentValues().apply {
                            put(MediaStore.MediaColumns.TITLE, fileTitle)
                            put(MediaStore.MediaColumns.SIZE, fileSize)
                            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                            put(MediaStore.Audio.AudioColumns.ARTIST, "<unknown>")
                            put(MediaStore.Audio.AudioColumns.ALBUM, "<unknown>")
                            put(MediaStore.MediaColumns.DURATION, outputFileEntities[index].duration)
                            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                            put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
                            put(MediaStore.Audio.AudioColumns.IS_MUSIC, true)
                        }

                        FileTypeEnum.VIDEO -> ContentValues().apply {
                            put(MediaStore.MediaColumns.TITLE, fileTitle)
                            put(MediaStore.MediaColumns.SIZE, fileSize)
                            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                            put(MediaStore.MediaColumns.DURATION, outputFileEntities[index].duration)
                            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                            put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
                        }

                        FileTypeEnum.IMAGE -> ContentValues().apply {
                            put(MediaStore.MediaColumns.TITLE, fileTitle)
                            put(MediaStore.MediaColumns.SIZE, fileSize)
                            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                            put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
                        }
                    }

                    val storageUri = when (fileTypeEnum) {
                        FileTypeEnum.AUDIO -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        FileTypeEnum.VIDEO -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        FileTypeEnum.IMAGE -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    }

                    try {
                        // If insert returns null, the first copy is skipped, uri!! below throws,
                        // and the catch marks this file as failed.
                        uri = context.contentResolver.insert(storageUri, storageContentValues)
                        uri?.let { insertedUri ->
                            context.contentResolver.openOutputStream(insertedUri)?.use { outputStream ->
                                FileInputStream(file).use { inputStream ->
                                    inputStream.copyTo(outputStream)
                                }
                            }
                        }

                        // Copy again with progress reporting
                        FileInputStream(file).use { inputStream ->
                        context.contentResolver.openOutputStream(uri!!).use { outputStream ->
                        var bytesRead: Int
                        // This loop writes the file a second time, to a new output stream on the
                        // same uri. It reports progress with the same 5-point rule and the same
                        // arithmetic as the loop for systems below Q.
                        while (inputStream.read(buffer).also { bytesRead = it } > 0) {
                            outputStream?.write(buffer, 0, bytesRead)
                            totalBytesCopied += bytesRead

                            val currentProgress = (totalBytesCopied * 100 / fileSize).toInt()
                            if ((currentProgress - lastLoggedProgress) >= 5) {
                                lastLoggedProgress = currentProgress
                                processInfo.progress = currentProgress
                                listener.onProcessProgress(processInfo)
                                AppLogger.d("Copying file progress: $currentProgress%")
                            }
                        }
                        }
                        }
                    } catch (e: Exception) {
                        AppLogger.d("Dosya media store a eklenirken hata oluştu e : $e")
                        // Removes the MediaStore row if one was created. runCatching stops an
                        // error from that delete from escaping this handler.
                        uri?.let { runCatching { context.contentResolver.delete(it, null, null) } }

                        file.delete()

                        outputFileEntities[index].isProcess = false
                        outputFileEntities[index].isSuccess = false
                        processInfo.message = "${processInfo.message} \n  ${outputFileEntities[index].title} File adding Media Store and moving Error"

                        val eventName = "processFileMediaStoreFail_${converterTypeEnum.name}"
                        val params = Bundle()
                        params.putString("error_message", e.message)
                        AnalyticsHelper.logEventWithParams(eventName, params)



                        listener.onProcessProgress(processInfo)
                        continue
                    }
                }




                // Reached after a copy that threw no exception. The cache copy is deleted whether
                // or not a uri was obtained.
                file.delete()



                // A file counts as successful only when a MediaStore uri was obtained. A null
                // insert result leaves the entity unmarked, so it counts as failed in the final
                // tally, and onProcessProgress is not called for it.
                if (uri != null) {
                    AppLogger.d("İşlenen dosya başarı ile taşınıp Media store a eklendi URI : $uri")


                    outputFileEntities[index].isProcess = false
                    outputFileEntities[index].isSuccess = true

                    // On success the message is replaced rather than appended to, so error text
                    // from earlier files in this run is dropped from it.
                    processInfo.message = " ${outputFileEntities[index].title} File adding Media Store and moving success"


                    // Errors in this block are only logged and sent to analytics. The entity keeps
                    // the isSuccess true set above, so a database failure does not change the
                    // final tally.
                    try {

                        val mediaInfo = MediaFileUtils.queryMediaInfo(context, uri)

                        // With no media info the output still counts as successful, but it gets no
                        // database row, no event and no MediaRepository entry.
                        if (mediaInfo != null) {

                            val outputFileDao = AppDatabase.getInstance(context).outputFileDao

                            outputFileEntities[index].apply {
                                isProcess = false
                                isSuccess = true
                                duration = mediaInfo.duration.toLong()
                                this.fileSize = mediaInfo.size
                                mediaStoreId = mediaInfo.id
                                this.uri = uri.toString()
                            }

                            // The id returned by the DAO insert is stored back on the entity, so
                            // listeners that hold it see the saved row id.
                            outputFileEntities[index].id = outputFileDao.insert(outputFileEntities[index])
                            AppLogger.d(
                                "Output File Database e kayıt edildi. Database için hazırlanan outputFile bilgileri FileName: " +
                                    "${outputFileEntities[index].fileName}, Process Type: " +
                                    "${outputFileEntities[index].converterType}, MediaStoreId: " +
                                    "${outputFileEntities[index].mediaStoreId}, URI: " +
                                    "${outputFileEntities[index].uri}, InsertDate: " +
                                    "${outputFileEntities[index].insertDate}, Title: " +
                                    "${outputFileEntities[index].title}, Path:" +
                                    "${outputFileEntities[index].path}, File Size: " +
                                    "${outputFileEntities[index].fileSize}, Duration: " +
                                    "${outputFileEntities[index].duration}, FileType: " +
                                    "${outputFileEntities[index].fileType}, FileExt: " +
                                    "${outputFileEntities[index].fileExt} "
                            )


                            // Posted only after the database insert above returned without an
                            // exception.
                            EventBusHolder.eventBus.post(AddOutputFileEvent())

                            try {

                                // fileType holds an enum id, so image entries yield null and are
                                // not added to MediaRepository.
                                val media : MediaM? = when (outputFileEntities[index].fileType) {
                                    FileTypeEnum.AUDIO.value -> {
                                        MediaStoreReader(context).getAudioFromUri(uri)
                                    }
                                    FileTypeEnum.VIDEO.value -> {
                                        MediaStoreReader(context).getVideoFromUri(uri)
                                    }
                                    else -> {
                                        null
                                    }
                                }

                                // Only an audio or video item that was found is added. Lookup
                                // errors stay in this inner catch and do not reach the
                                // database-error handler.
                                media?.let {
                                    MediaRepository.addMedia(it)
                                }

                            } catch (e : Exception){
                                AppLogger.e("Dosya MediaItemTree'ye eklenirken hata alındı error : ${e.message}")
                            }
                        }

                    } catch (e: Exception) {

                        AppLogger.e("Dosya database e eklenirken hata alındı error : ${e.message}")

                        val eventName = "processFileToDatabaseFail_${converterTypeEnum.name}"
                        val params = Bundle()
                        params.putString("error_message", e.message)
                        AnalyticsHelper.logEventWithParams(eventName, params)

                    }

                    // Called once for each output that obtained a uri, and it carries the success
                    // message set above.
                    listener.onProcessProgress(processInfo)
                }
            }


            processInfo.isProcess = false

            // Read through processInfo, which shadows the field. startProcess hands the same list
            // object to both, so this counts the entities updated above.
            val outputFileEntities = processInfo.outputFileEntities

            // Counts decide the result. With 3 outputs, 3 successes give PROCESS_SUCCESS with
            // progress 100, 0 successes give PROCESS_FAIL, and 1 or 2 give
            // PROCESS_PARTIAL_SUCCESS, which is reported through onProcessCompleted.
            var successFileCount = 0

            for (info in outputFileEntities) {
                if (info.isSuccess) {
                    successFileCount++
                }
            }

            if (processInfo.outputFileEntities.size == successFileCount) {
                processInfo.processState = ProcessState.PROCESS_SUCCESS
                processInfo.progress = 100
                listener.onProcessCompleted(processInfo)
            } else {
                if (successFileCount == 0) {
                    processInfo.processState = ProcessState.PROCESS_FAIL
                    processInfo.message = "Not success any output file"
                    listener.onProcessFailed(processInfo)
                } else {
                    processInfo.processState = ProcessState.PROCESS_PARTIAL_SUCCESS
                    processInfo.message = "Process partial success"
                    listener.onProcessCompleted(processInfo)
                }
            }
        }



        /**
         * FFmpeg has finished. The state switches to PROCESS_MOVE_FILE and progress goes back to
         * 0, so the copy progress from moveFiles starts at zero.
         */
        override fun onFinished(sessionId: Long) {
            processInfo.processState = ProcessState.PROCESS_MOVE_FILE
            processInfo.progress = 0

            // moveFiles runs on Dispatchers.IO in a new scope that is not tied to any lifecycle.
            // onFinished returns at once, and the listener calls from moveFiles arrive on an IO
            // thread.
            CoroutineScope(Dispatchers.IO).launch {
                moveFiles()
            }
        }
    }

}
