/*
 * Collects file helpers for the app's image, video and audio outputs: renaming, unique names,
 * extension and MIME lookups, MediaStore collection URIs, output folders, single-row MediaStore
 * reads and deletion. Folder and deletion logic splits on Android Q. Below Q, files are handled by
 * path under a top-level Mp3 Converter folder. From Q on, folders sit in the standard public
 * directories and deletion goes through the content resolver. getRelativePath and getDirectory
 * send a FileTypeEnum to the per-type helpers, and getMediaUri supplies the collection that
 * buildMediaUri and deleteFiles work against. When MediaStore refuses a delete, the caller's
 * launcher carries the user's approval request.
 */
package zenteto.soundeditor.music.cutter.audioconverter.utils

import android.content.ContentUris
import android.content.Context
import android.content.IntentSender
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.core.net.toUri
import java.io.File
import logging.AppLogger
import zenteto.soundeditor.music.cutter.audioconverter.data.entities.OutputFileEntity
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.FileTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.models.MediaStoreInfo

object MediaFileUtils {

    /**
     * Renames within the same directory, using newFileName as given including its extension.
     * Returns (true, new absolute path), or (false, null) when the source is missing, another file
     * already has the new name (renameTo would replace it), the rename fails or an exception is thrown.
     */
    fun renameFile(context: Context, oldFilePath: String, newFileName: String): Pair<Boolean, String?> {

        val oldFile = File(oldFilePath)
        AppLogger.info("Rename File ->> oldFilePath: $oldFilePath ")
        if (!oldFile.exists()) {
            AppLogger.error("Rename File ->> error : old file not exists()")
            return Pair(false, null)
        }
        // The new file is placed in the old file's parent directory. A name that contains a path
        // separator therefore resolves below that directory.
        val newFile = File(oldFile.parent, newFileName)
        AppLogger.info("Rename File ->> newFilePath : $newFile")
        if (newFile.exists()) {
            AppLogger.error("Rename File ->> error : new file exists()")
            return Pair(false, null)
        }
        // When renameTo returns false the result is (false, null). The catch logs any exception it
        // throws, such as a SecurityException, before the shared failure return.
        try {
            return if (oldFile.renameTo(newFile)) Pair(
                true, newFile.absolutePath
            ) else Pair(
                false, null
            )
        } catch (e: Exception) {
            AppLogger.error("Rename File ->> error: ${e.message}")
        }
        return Pair(false, null)
    }

    /**
     * The extension is appended exactly as given, so it must carry its own dot: ("song", ".mp3")
     * gives "song_<millis>.mp3". Two calls with the same inputs in the same millisecond give the
     * same name.
     */
    fun buildUniqueName(fileName: String, extension: String?) =
        "${fileName}_${System.currentTimeMillis()}$extension"

    /**
     * Only the last path segment is used, and only its last dot splits it: "/x/a.b.mp3" gives
     * "a.b", and "song" stays whole. A leading dot, as in ".nomedia", gives an empty string,
     * unlike getFileExtension, which ignores a dot at index 0.
     */
    fun getFileNameWithoutExtension(filePath: String): String {
        val fileName = File(filePath).name
        val lastDotIndex = fileName.lastIndexOf('.')
        return if (lastDotIndex != -1) {
            fileName.substring(0, lastDotIndex)
        } else {
            fileName
        }
    }

    /**
     * The argument goes straight to getMimeTypeFromExtension, so it is matched as an extension:
     * "MP3" is lowercased to "mp3". A null argument, an unknown extension or an exception yields
     * an empty string.
     */
    fun getMimeType(fileName: String?): String {
        return try {
            val mime = MimeTypeMap.getSingleton()
            mime.getMimeTypeFromExtension(fileName?.lowercase()) ?: ""
        } catch (_: Exception) {
            ""
        }
    }

    fun getFileExtension(file: File): String {
        var extension: String = ""
        // Splits at the last dot, so "a.b.mp3" gives "mp3". A leading dot or no dot gives "".
        val i: Int = file.name.lastIndexOf(".")
        if (i > 0) {
            extension = file.name.substring(startIndex = i + 1)
        }
        return extension
    }

    /**
     * The path is wrapped in a File, so only its last segment counts: "/music.dir/track" gives ""
     * rather than "dir/track".
     */
    fun getExtensionFromPath(path: String): String {
        val file = File(path)
        return getFileExtension(file)
    }

    /**
     * Matches the raw type value against the three FileTypeEnum values. Any other value maps to
     * the Downloads collection on Q and later, and to null before Q, where that collection does
     * not exist.
     */
    fun getMediaUri(fileType: Int): Uri? {
        return when {
            fileType == FileTypeEnum.IMAGE.value -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI

            fileType == FileTypeEnum.VIDEO.value -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI

            fileType == FileTypeEnum.AUDIO.value -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> MediaStore.Downloads.EXTERNAL_CONTENT_URI
            else -> null
        }
    }

    /**
     * The id is appended as a final path segment, so an audio type with id 42 gives the audio
     * collection URI ending in /42. An unmatched type below Q gives null.
     */
    fun buildMediaUri(fileType: Int, id: Long): Uri?  {
        val collection = getMediaUri(fileType) ?: return null
        return ContentUris.withAppendedId(collection, id)
    }

    /**
     * Below Q the folder name starts at the top level. From Q on it sits inside the standard
     * Pictures directory. getImageDirectory repeats these same two names, so the two must change
     * together.
     */
    fun getImageRelativePath(): String {
        val directoryName = if (AppUtils.isBelowAndroidQ()) {
            "Mp3 Converter${File.separator}Image"
        } else {
            Environment.DIRECTORY_PICTURES + File.separator + "Mp3 Converter"
        }
        return directoryName
    }

    /**
     * The same split as the image path, using Music below Q and the standard music directory from
     * Q on. getAudioDirectory repeats these names.
     */
    fun getAudioRelativePath(): String {
        val directoryName = if (AppUtils.isBelowAndroidQ()) {
            "Mp3 Converter${File.separator}Music"
        } else {
            Environment.DIRECTORY_MUSIC + File.separator + "Mp3 Converter"
        }
        return directoryName
    }

    fun getVideoRelativePath(): String {
        val directoryName = if (AppUtils.isBelowAndroidQ()) {
            "Mp3 Converter${File.separator}Video"
        } else {
            Environment.DIRECTORY_MOVIES + File.separator + "Mp3 Converter"
        }
        return directoryName
    }

    /**
     * When external storage is mounted, the same folder name as getVideoRelativePath is resolved
     * with getExternalStoragePublicDirectory. Otherwise this method and the image and audio
     * variants below all fall back to one Mp3 Converter folder inside the app's filesDir, so every
     * type shares that folder.
     */
    fun getVideoDirectory(context: Context?): String {
        val directoryName = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            val folderName = if (AppUtils.isBelowAndroidQ()) {
                "Mp3 Converter${File.separator}Video"
            } else {
                Environment.DIRECTORY_MOVIES + File.separator + "Mp3 Converter"
            }
            Environment.getExternalStoragePublicDirectory(folderName).absolutePath
        } else {
            val folderName = "${context?.filesDir?.absolutePath}${File.separator}Mp3 Converter"
            folderName
        }

        return directoryName
    }

    fun getImageDirectory(context: Context?): String {
        val directoryName = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            val folderName = if (AppUtils.isBelowAndroidQ()) {
                "Mp3 Converter${File.separator}Image"
            } else {
                Environment.DIRECTORY_PICTURES + File.separator + "Mp3 Converter"
            }
            Environment.getExternalStoragePublicDirectory(folderName).absolutePath
        } else {
            val folderName = "${context?.filesDir?.absolutePath}${File.separator}Mp3 Converter"
            folderName
        }
        return directoryName
    }

    fun getAudioDirectory(context: Context?): String {
        val directoryName = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            val folderName = if (AppUtils.isBelowAndroidQ()) {
                "Mp3 Converter${File.separator}Music"
            } else {
                Environment.DIRECTORY_MUSIC + File.separator + "Mp3 Converter"
            }
            Environment.getExternalStoragePublicDirectory(folderName).absolutePath
        } else {
            val folderName = "${context?.filesDir?.absolutePath}${File.separator}Mp3 Converter"
            folderName
        }
        return directoryName
    }

    /**
     * This when has no else branch, so it must name every FileTypeEnum entry. A new entry needs a
     * branch here and in getDirectory.
     */
    fun getRelativePath(fileTypeEnum: FileTypeEnum): String {
        return when(fileTypeEnum) {
            FileTypeEnum.IMAGE -> getImageRelativePath()
            FileTypeEnum.VIDEO -> getVideoRelativePath()
            FileTypeEnum.AUDIO -> getAudioRelativePath()
        }
    }

    fun getDirectory(context: Context?, fileTypeEnum: FileTypeEnum): String {
        return when(fileTypeEnum) {
            FileTypeEnum.IMAGE -> getImageDirectory(context)
            FileTypeEnum.VIDEO -> getVideoDirectory(context)
            FileTypeEnum.AUDIO -> getAudioDirectory(context)
        }
    }

    /**
     * Reads only the first row of a query over all columns. A null uri, a null cursor or an empty
     * result yields null.
     */
    fun queryMediaInfo(context: Context, uri: Uri?): MediaStoreInfo? {
        if (uri == null) return null
        val cursor = context.contentResolver.query(uri, null, null, null, null)
        cursor?.use {
            val cursorCount = it.count
            if (cursorCount >= 1) {
                it.moveToFirst()
                var duration = 0
                var resolution: String? = null
                // A missing column makes getColumnIndexOrThrow throw, which moves control to the
                // width and height fallback, giving for example "1920x1080". If that also fails,
                // resolution stays null and becomes an empty string below.
                try {
                    resolution = it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns.RESOLUTION))
                } catch (e: Exception) {
                    // Fall back to width x height when there is no resolution column
                    try {
                        val width = it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns.WIDTH))
                        val height = it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns.HEIGHT))
                        resolution = "${width}x${height}"
                    } catch (_: Exception) {

                    }
                }

                // Duration stays 0 when the column is absent or cannot be read.
                try {
                    duration = it.getInt(it.getColumnIndexOrThrow(MediaStore.MediaColumns.DURATION))
                } catch (_: Exception) {

                }

                // These three reads have no catch, so a row without an id, size or display name
                // throws out of this method.
                val id = it.getLong(it.getColumnIndexOrThrow(MediaStore.MediaColumns._ID))
                val size = it.getLong(it.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE))
                val name = it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME))

                val mediaInfo = MediaStoreInfo(
                    id,
                    size,
                    name ?: "",
                    duration,
                    resolution ?: "",
                )
                it.close()
                return mediaInfo
            }
            it.close()
        }
        return null
    }

    /**
     * Returns true when the files were removed directly. False means nothing was confirmed now: an
     * error was swallowed, nothing was removed, or the user was asked to approve through
     * deleteResultLauncher, whose result arrives later.
     */
    fun deleteFiles(
        context: Context,
        outputFiles: ArrayList<OutputFileEntity>,
        fileTypeEnum: FileTypeEnum,
        deleteResultLauncher: ActivityResultLauncher<IntentSenderRequest>
    ): Boolean {
        // Before Q, files are deleted by path and files already gone are skipped. True comes back
        // once the loop finishes without an exception, whatever each delete returned.
        if (AppUtils.isBelowAndroidQ()) {
            try {
                outputFiles.forEach {
                    val file = File(it.path)
                    if (file.exists()) {
                        file.delete()
                    }
                }
                return true
            } catch (_: Exception) {
                return false
            }
        } else {
            // Both lists follow the order of outputFiles. The URIs feed the approval request and
            // the ids feed the selection.
            val uriList = mutableListOf<Uri>()
            val mediaStoreIds = mutableListOf<String>()
            outputFiles.forEach {
                val parsedUri = it.uri.toUri()
                uriList.add(parsedUri)
                mediaStoreIds.add(it.mediaStoreId.toString())
            }
            val collection = getMediaUri(fileTypeEnum.value)
            // Ids 5 and 9 give "_id IN (5, 9)", so a single delete call covers every file in the
            // type's collection.
            val selection = "${MediaStore.MediaColumns._ID} IN (${mediaStoreIds.joinToString(", ")})"

            try {
                collection?.let {
                    val deleted = context.contentResolver.delete(it, selection, null)
                    // Any positive count is taken as success, even if fewer rows were removed than
                    // files were passed.
                    if (deleted > 0) {
                        AppLogger.info("Deleted Successful")
                        return true
                    }
                    AppLogger.info("Deleted files failed")
                    // A zero count is turned into a SecurityException so that it reaches the same
                    // approval path as a refused delete.
                    throw SecurityException()
                }

            } catch (e: SecurityException) {
                // Scoped storage: ask the user to approve the deletion
                val intentSender: IntentSender? = if (AppUtils.isAndroidROrLater()) {
                    // From R on, the approval request covers every URI in uriList. On Q, only a
                    // RecoverableSecurityException carries an approval intent, so the plain
                    // SecurityException thrown above launches nothing.
                    MediaStore.createDeleteRequest(context.contentResolver, uriList).intentSender
                } else if (AppUtils.isAndroidQOrLater()) {
                    (e as? android.app.RecoverableSecurityException)?.userAction?.actionIntent?.intentSender
                } else {
                    null
                }
                intentSender?.let {
                    deleteResultLauncher.launch(IntentSenderRequest.Builder(it).build())
                }
            } catch (_: Exception) {
            }

            // Reached after an approval launch, a swallowed error, a null collection or an
            // unrecovered refusal. Any real outcome arrives through the launcher.
            return false
        }
    }
}
