/*
 * Reads audio and video records from Android's MediaStore through the Context's ContentResolver
 * and turns cursor rows into MediaM objects. Each record lookup builds its own projection, picks a
 * folder column by Android version (bucket display name from Q on, the DATA file path before),
 * runs a query and hands the positioned cursor to createAudioItem or createVideoItem, while
 * getAllVideos maps its rows inline. The folder column chosen for a query must also be the one
 * passed to the mapper, which reduces a pre-Q path to its parent directory name. Most failures are
 * logged and turned into an empty list or null, but getFilePathFromUri rethrows, and a failing id
 * parse in getVideoFromUri reaches the caller. The class keeps no state besides the context and a
 * fixed MIME type list, so its methods can be called in any order.
 */
package media.repository

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import java.io.File
import logging.AppLogger
import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.FileTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.models.MediaM
import zenteto.soundeditor.music.cutter.audioconverter.utils.AppUtils

/**
 * Holds only the Context whose contentResolver runs every query and whose resources supply
 * fallback labels; each call opens and closes its own cursors, so nothing carries over from one
 * call to the next.
 */
class MediaRepository(
    private val context: Context,
) {


    /**
     * Extra MIME types ORed into the full audio scan, so files of these types come back even when
     * MediaStore has not flagged them as music; only getAllAudio reads this list.
     */
    private val audioMimeTypes = listOf(
        "audio/x-wav",
        "audio/ogg",
        "audio/aac",
        "audio/midi",
    )


    /**
     * Scans all external audio sorted by TITLE_KEY and maps each row through createAudioItem with
     * folder-path logging turned on. A row that fails to map is logged and skipped so the rest of
     * the scan continues; a failure of the query itself is logged and the items collected so far
     * are returned, which is an empty list when the query throws or returns a null cursor.
     */
    fun getAllAudio(): ArrayList<MediaM> {
        val audios = arrayListOf<MediaM>()

        try {
            val resolver = context.contentResolver
            val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            // From Q on, the bucket name is read directly; before Q, the full file path in DATA is
            // read and createAudioItem reduces it to its parent directory name. The same value
            // goes into both the projection and the createAudioItem call.
            val folderColumn = if (AppUtils.isAndroidQOrLater()) {
                MediaStore.Audio.AudioColumns.BUCKET_DISPLAY_NAME
            } else {
                MediaStore.Audio.AudioColumns.DATA
            }

            // The fold below starts from this condition and appends one OR clause per MIME type,
            // giving is_music != 0 or mime_type = 'audio/x-wav' or mime_type = 'audio/ogg' or
            // mime_type = 'audio/aac' or mime_type = 'audio/midi'. The clauses carry no
            // parentheses, so any condition added later has to wrap this whole string to apply to
            // every branch.
            val musicCondition =
                MediaStore.Audio.Media.IS_MUSIC + " != 0"

            // Also accept these MIME types even when they are not flagged as music
            val selection = audioMimeTypes.fold(musicCondition) { acc, mimeType ->
                "$acc or ${MediaStore.Audio.Media.MIME_TYPE} = '$mimeType'"
            }

            // Every column createAudioItem reads must appear here, since it looks each one up by
            // name; folderColumn comes last and, before Q, names DATA a second time.
            val projection =
                arrayOf(
                    MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.ARTIST,
                    MediaStore.Audio.Media.ARTIST_ID,
                    MediaStore.Audio.Media.DISPLAY_NAME,
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.DURATION,
                    MediaStore.Audio.Media.DATE_ADDED,
                    MediaStore.Audio.Media.DATE_MODIFIED,
                    MediaStore.Audio.Media.YEAR,
                    MediaStore.Audio.Media.ALBUM,
                    MediaStore.Audio.Media.ALBUM_ID,
                    MediaStore.Audio.Media.SIZE,
                    folderColumn
                )


            // selectionArgs is null because the MIME values are written into the selection string
            // itself. A null cursor skips the loop and leaves the list empty, and use closes the
            // cursor once the loop ends.
            resolver.query(uri, projection, selection, null, MediaStore.Audio.Media.TITLE_KEY)
                ?.use { cursor ->


                    while (cursor.moveToNext()) {
                        // Wrapping each row separately means one unreadable row is logged and left
                        // out instead of ending the whole scan.
                        try {
                            val item = createAudioItem(
                                cursor = cursor,
                                context,
                                resolver,
                                folderColumn,
                                logFolderPath = true
                            )
                            audios.add(item)
                        } catch (ex: Exception) {
                            AppLogger.sink.error("Repository item didn't add error e: $ex")
                        }
                    }

                }


        } catch (e: Exception) {
            AppLogger.sink.error("Media Store error : $e")
        }
        return audios
    }

    /**
     * Queries the given content URI itself rather than the audio collection, keeps only rows with
     * IS_MUSIC = 1 and maps just the first one. Unlike getAllAudio, no MIME fallback applies, so
     * an item not flagged as music yields null. Null also comes back for a null or empty cursor, a
     * mapping failure or a failed query.
     */
    fun getAudioFromUri(uri: Uri): MediaM? {
        try {
            val resolver = context.contentResolver

            val folderColumn = if (AppUtils.isAndroidQOrLater()) {
                MediaStore.Audio.AudioColumns.BUCKET_DISPLAY_NAME
            } else {
                MediaStore.Audio.AudioColumns.DATA
            }

            val projection = arrayOf(
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ARTIST_ID,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.DATE_ADDED,
                MediaStore.Audio.Media.DATE_MODIFIED,
                MediaStore.Audio.Media.YEAR,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.SIZE,
                folderColumn
            )

            val selection = "${MediaStore.Audio.AudioColumns.IS_MUSIC} = 1"
            val sortOrder = MediaStore.Audio.Media.TITLE_KEY

            // The return inside use leaves the method with the mapped item after use has closed
            // the cursor; when moveToFirst finds no row, control falls through to the final null.
            resolver.query(uri, projection, selection, null, sortOrder)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    return try {
                        createAudioItem(cursor, context, resolver, folderColumn)
                    } catch (ex: Exception) {
                        AppLogger.sink.error("Repository item didn't add error e: $ex")
                        null
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.sink.error("Media Store Error : $e")
        }
        return null
    }

    /**
     * Reads only the DATA column of the first row for the URI and returns that path, or null when
     * the cursor is null, has no rows or holds a null value. Unlike the other lookups, a failure
     * is logged at info level, printed and then rethrown, so callers must catch it; a provider
     * without a DATA column makes getColumnIndexOrThrow throw.
     */
    @Throws(Exception::class)
    fun getFilePathFromUri(uri: Uri): String? {
        return try {
            val projection = arrayOf(MediaStore.Audio.Media.DATA)
            val cursor = context.contentResolver.query(uri, projection, null, null, null)
            cursor?.use {
                if (it.moveToFirst()) {
                    val columnIndex = it.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
                    it.getString(columnIndex)
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            AppLogger.sink.info("Error get file path from uri = $e")
            e.printStackTrace()
            throw e
        }
    }


    /**
     * Matches filePath as a substring of DATA, so several rows can match and the first one in
     * TITLE_KEY order is returned. The path travels as a selection argument, though the characters
     * % and _ inside it still act as LIKE wildcards. No IS_MUSIC filter applies, and the result is
     * null for no match, a mapping failure or a failed query.
     */
    fun findAudioByPath(filePath: String): MediaM? {
        try {
            val resolver = context.contentResolver
            val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI

            val projection = arrayOf(
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ARTIST_ID,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.DATE_ADDED,
                MediaStore.Audio.Media.DATE_MODIFIED,
                MediaStore.Audio.Media.YEAR,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.SIZE,
                if (AppUtils.isAndroidQOrLater()) {
                    // The folder column is chosen inline here and chosen again for the
                    // createAudioItem call below; both choices have to stay identical so the
                    // mapper reads a column that is in the projection.
                    MediaStore.Audio.AudioColumns.BUCKET_DISPLAY_NAME
                } else {
                    MediaStore.Audio.AudioColumns.DATA
                }
            )

            val selection = "${MediaStore.Audio.Media.DATA} like ?"
            // The wildcards wrap the path on both sides, so /Music/a.mp3 becomes %/Music/a.mp3%
            // and also matches /storage/emulated/0/Music/a.mp3.
            val selectionArgs = arrayOf("%$filePath%")

            return resolver.query(
                uri,
                projection,
                selection,
                selectionArgs,
                MediaStore.Audio.Media.TITLE_KEY
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    // A mapping failure makes this try yield null, which use passes on as the
                    // method result; logFolderPath keeps its default of false here.
                    try {
                        createAudioItem(
                            cursor = cursor,
                            context = context,
                            resolver = resolver,
                            folderColumn = if (AppUtils.isAndroidQOrLater()) {
                                MediaStore.Audio.AudioColumns.BUCKET_DISPLAY_NAME
                            } else {
                                MediaStore.Audio.AudioColumns.DATA
                            }
                        )
                    } catch (ex: Exception) {
                        AppLogger.sink.error("Repository item didn't add error e: $ex")
                        null
                    }
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            AppLogger.sink.error("Media Store error : $e")
            return null
        }
    }

    /**
     * Looks up one audio row by _ID in the external collection with no IS_MUSIC or MIME filter, so
     * any audio row with that id is mapped. Returns null when no row matches, the cursor is null,
     * mapping fails or the query throws.
     */
    fun getAudioById(id: Long): MediaM? {
        try {
            val resolver = context.contentResolver
            val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI

            val folderColumn = if (AppUtils.isAndroidQOrLater()) {
                MediaStore.Audio.AudioColumns.BUCKET_DISPLAY_NAME
            } else {
                MediaStore.Audio.AudioColumns.DATA
            }

            val projection = arrayOf(
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ARTIST_ID,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.DATE_ADDED,
                MediaStore.Audio.Media.DATE_MODIFIED,
                MediaStore.Audio.Media.YEAR,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.SIZE,
                folderColumn
            )

            val selection = "${MediaStore.Audio.Media._ID} = ?"
            val selectionArgs = arrayOf(id.toString())

            val cursor = resolver.query(
                uri,
                projection,
                selection,
                selectionArgs,
                MediaStore.Audio.Media.TITLE_KEY
            )

            cursor?.use {
                if (it.moveToFirst()) {
                    return try {
                        createAudioItem(
                            cursor = it,
                            context = context,
                            resolver = resolver,
                            folderColumn = folderColumn
                        )
                    } catch (ex: Exception) {
                        AppLogger.sink.error("Repository item didn't add error e: $ex")
                        null
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.sink.error("Media Store Error : $e")
            return null
        }
        return null
    }

    /**
     * Maps the row the cursor is positioned on into an audio MediaM and runs one extra query to
     * find its genre. Null text columns fall back to resource labels for title, artist, name and
     * album, and to an empty string for the path. The caller owns the cursor and closes it; this
     * method never moves it. folderColumn must be the same column the caller put in its
     * projection.
     */
    private fun createAudioItem(
        cursor: Cursor,
        context: Context,
        resolver: ContentResolver,
        folderColumn: String,
        logFolderPath: Boolean = false
    ): MediaM {
        val mediaId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID))
        val title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE))
            ?: context.resources.getString(R.string.no_title)
        val artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST))
            ?: context.resources.getString(R.string.no_artist)
        val artistId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID))
        val displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME))
            ?: context.resources.getString(R.string.no_name)
        // A null path becomes an empty string, which also leaves the FolderPath part of the log
        // empty.
        val data = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA)) ?: ""
        val duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION))
        val date = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DATE_ADDED))
        val dateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DATE_MODIFIED))
        val year = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.YEAR))
        val album = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM))
            ?: context.resources.getString(R.string.no_album)
        val albumId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID))
        val size = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE))

        // Determine the folder name based on the Android version
        val folderName =
            cursor.getString(cursor.getColumnIndex(folderColumn))
                ?: context.resources.getString(
                    R.string.slash
                )

        // Before Q the folder column holds a full path, so only the name of its parent directory
        // is kept: /storage/emulated/0/Music/a.mp3 gives Music. From Q on, the bucket value is
        // already a folder name and needs no path handling.
        val parentFolderName = if (AppUtils.isAndroidQOrLater()) {
            null
        } else {
            File(folderName).parentFile?.name
        }

        // A parent named 0, as for /storage/emulated/0/a.mp3, and a path with no parent directory
        // both become the slash label instead of a folder name.
        val folder = if (AppUtils.isAndroidQOrLater()) {
            folderName
        } else {
            if (parentFolderName == null || parentFolderName == "0") context.resources.getString(R.string.slash) else parentFolderName
        }

        // Retrieve genre information
        var genre = "Other"
        // The genre lookup uses the media id narrowed to Int on the volume named external. Each
        // returned row overwrites genre, so a file with several genres keeps the last row's name,
        // a null name resets it to Other, and a file with no genre rows keeps Other.
        val genresCursor = resolver.query(
            MediaStore.Audio.Genres.getContentUriForAudioId("external", mediaId.toInt()),
            arrayOf(MediaStore.Audio.Genres.NAME, MediaStore.Audio.Genres._ID),
            null, null, null
        )

        // A null genre cursor is only logged; genre stays Other and mapping continues.
        if (genresCursor != null) {
            val genreIndex =
                genresCursor.getColumnIndexOrThrow(MediaStore.Audio.GenresColumns.NAME)
            while (genresCursor.moveToNext()) {
                genre = genresCursor.getString(genreIndex) ?: "Other"
            }
            genresCursor.close()
        } else {
            AppLogger.sink.error("Genre cursor veya genre index null değerindedir.")
        }

        // Log the retrieved audio information
        val artUri = AppUtils.getAlbumArtUri(albumId).toString()
        // The full library scan also logs the containing folder path
        val folderPathLog = if (logFolderPath) ", FolderPath=${data.substringBeforeLast("/")}" else ""
        // Logs every mapped field at info level on each call, so a full scan writes one line per
        // row. substringBeforeLast keeps everything before the last slash, so
        // /storage/emulated/0/Music/a.mp3 logs /storage/emulated/0/Music, and a path with no slash
        // is logged whole.
        AppLogger.sink.info(
            "AUDIO FROM MEDIA STORE : MediaId=$mediaId , Title=$title , ArtistId=$artistId , Artist=$artist, " +
                    "DisplayName=$displayName, Data=$data , Duration=$duration , Date=$date, DateModified=$dateModified , " +
                    "Year=$year , Album=$album, AlbumId=$albumId , FolderName=$folder$folderPathLog , AlbumArtUri=$artUri, " +
                    "Genre=$genre, Size=$size "
        )

        // Return the MediaM object
        return MediaM(
            mediaId = mediaId,
            date = date,
            dateModified = dateModified,
            title = title,
            artist = artist,
            artistId = artistId,
            album = album,
            albumId = albumId,
            genre = genre,
            displayName = displayName,
            path = data,
            folder = folder,
            size = size,
            duration = duration,
            year = year,
            albumArtUri = artUri,
            fileType = FileTypeEnum.AUDIO.value
        )
    }


    /**
     * Video counterpart of findAudioByPath: the same %path% substring match on DATA, with the
     * first row in TITLE order mapped by createVideoItem. No duration filter applies here, unlike
     * getAllVideos, so a video with zero duration is still returned.
     */
    fun findVideoByPath(filePath: String): MediaM? {
        try {
            val resolver = context.contentResolver
            val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI

            val projection = arrayOf(
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.DATE_ADDED,
                MediaStore.Video.Media.DATE_MODIFIED,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.RESOLUTION,
                if (AppUtils.isAndroidQOrLater()) {
                    MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME
                } else {
                    MediaStore.Video.VideoColumns.DATA
                }
            )

            // The path is passed as a selection argument, and % and _ inside it act as LIKE
            // wildcards as in findAudioByPath.
            val selection = "${MediaStore.Video.Media.DATA} like ?"
            val selectionArgs = arrayOf("%$filePath%")

            return resolver.query(
                uri,
                projection,
                selection,
                selectionArgs,
                MediaStore.Video.Media.TITLE
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    try {
                        createVideoItem(
                            cursor = cursor,
                            context = context,
                            folderColumn = if (AppUtils.isAndroidQOrLater()) {
                                // The condition here must match the one used inline in the
                                // projection, or createVideoItem looks up a column the query did
                                // not return.
                                MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME
                            } else {
                                MediaStore.Video.VideoColumns.DATA
                            }
                        )
                    } catch (ex: Exception) {
                        AppLogger.sink.error("Repository video item didn't add error e: $ex")
                        null
                    }
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            AppLogger.sink.error("Media Store error : $e")
            return null
        }
    }

    /**
     * Fetches one video row by _ID from the external video collection and maps it with
     * createVideoItem, returning null for no match, a null cursor, a mapping failure or a failed
     * query. MediaColumns._ID and Video.Media._ID name the same _id column.
     */
    fun getVideoById(id: Long): MediaM? {
        try {
            val resolver = context.contentResolver
            val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI

            val folderColumn = if (AppUtils.isAndroidQOrLater()) {
                MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME
            } else {
                MediaStore.Video.VideoColumns.DATA
            }

            val projection = arrayOf(
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.DATE_ADDED,
                MediaStore.Video.Media.DATE_MODIFIED,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.RESOLUTION,
                folderColumn
            )

            val selection = "${MediaStore.MediaColumns._ID} = ?"
            val selectionArgs = arrayOf(id.toString())

            val cursor = resolver.query(
                uri,
                projection,
                selection,
                selectionArgs,
                MediaStore.Video.Media.TITLE
            )

            cursor?.use {
                if (it.moveToFirst()) {
                    return try {
                        createVideoItem(
                            cursor = it,
                            context = context,
                            folderColumn = folderColumn
                        )
                    } catch (ex: Exception) {
                        AppLogger.sink.error("Repository video item didn't add error e: $ex")
                        null
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.sink.error("Media Store error : $e")
            return null
        }
        return null
    }

    /**
     * Only the numeric id at the end of the URI is used, and the query runs against the external
     * video collection rather than the URI's own provider. ContentUris.parseId runs before the
     * try, so a last path segment that is not a number throws to the caller instead of producing
     * null, and a URI with no path segment yields -1.
     */
    fun getVideoFromUri(uri: Uri): MediaM? {
        val mediaId = ContentUris.parseId(uri)
        try {
            val resolver = context.contentResolver

            val selection = "${MediaStore.MediaColumns._ID} = ?"
            val selectionArgs = arrayOf(mediaId.toString())

            val folderColumn = if (AppUtils.isAndroidQOrLater()) {
                MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME
            } else {
                MediaStore.Video.VideoColumns.DATA
            }


            val projection = arrayOf(
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.DATE_ADDED,
                MediaStore.Video.Media.DATE_MODIFIED,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.RESOLUTION,
                folderColumn
            )

            resolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                MediaStore.Video.Media.TITLE
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    // Both returns leave the method from inside use, after the cursor has been
                    // closed; a null or empty cursor falls through to the final null.
                    try {
                        return createVideoItem(
                            cursor = cursor,
                            context = context,
                            folderColumn = folderColumn
                        )
                    } catch (ex: Exception) {
                        AppLogger.sink.error("Repository video item didn't add error e: $ex")
                        return null
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.sink.error("Media Store error : $e")
            return null
        }
        return null
    }

    /**
     * Scans every external video with no selection, sorted by TITLE, and maps rows inline using
     * the same field and folder rules as createVideoItem, so a change to one mapping has to be
     * copied to the other. Rows with a duration of 0 are dropped before being logged or added.
     * Per-row and query failures are logged, and the list built so far is returned.
     */
    fun getAllVideos(): ArrayList<MediaM> {
        val videos = arrayListOf<MediaM>()
        try {
            val resolver = context.contentResolver
            val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI

            val folderColumn = if (AppUtils.isAndroidQOrLater()) {
                MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME
            } else {
                MediaStore.Video.VideoColumns.DATA
            }

            val projection =
                arrayOf(
                    MediaStore.Video.Media._ID,
                    MediaStore.Video.Media.TITLE,
                    MediaStore.Video.Media.DISPLAY_NAME,
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.DURATION,
                    MediaStore.Video.Media.DATE_ADDED,
                    MediaStore.Video.Media.DATE_MODIFIED,
                    MediaStore.Video.Media.SIZE,
                    MediaStore.Video.Media.RESOLUTION,
                    folderColumn
                )

            resolver.query(uri, projection, null, null, MediaStore.Video.Media.TITLE)
                ?.use { cursor ->
                    while (cursor.moveToNext()) {
                        try {
                            val mediaId = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media._ID))
                            val title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE))
                                ?: context.resources.getString(R.string.no_title)
                            val displayName =
                                cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME))
                                    ?: context.resources.getString(R.string.no_name)
                            val path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA))
                                ?: ""
                            val duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DURATION))
                            val date = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED))
                            val dateModified =
                                cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED))
                            val size = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE))
                            val resolution =
                                cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.RESOLUTION))
                                    ?: ""

                            // Here folder is the raw column value and parentName is the derived
                            // result, the reverse of the naming in createAudioItem; before Q,
                            // folder holds the full DATA path.
                            val folder =
                                cursor.getString(cursor.getColumnIndex(folderColumn))
                                    ?: context.resources.getString(
                                        R.string.slash
                                    )

                            val folderName = if (AppUtils.isAndroidQOrLater()) {
                                null
                            } else {
                                File(folder).parentFile?.name
                            }

                            val parentName = if (AppUtils.isAndroidQOrLater()) {
                                folder
                            } else {
                                // A parent directory named 0 or a missing parent becomes the slash
                                // label, so /storage/emulated/0/v.mp4 is filed under that label
                                // and /storage/emulated/0/Movies/v.mp4 under Movies.
                                if (folderName == null || folderName == "0") context.resources.getString(
                                    R.string.slash
                                ) else folderName
                            }

                            // Videos without a duration are skipped
                            if (duration != 0) {
                                AppLogger.sink.info(
                                    "VIDEO FROM MEDIA STORE: MediaId = $mediaId , Title = $mediaId , " +
                                            "displayName = $displayName , path = $path , duration = $duration , " +
                                            "date = $date , dateModified = $dateModified, size = $size , resolution = $resolution , " +
                                            "folder = $parentName"
                                )


                                val item = MediaM(
                                    mediaId = mediaId,
                                    date = date,
                                    dateModified = dateModified,
                                    title = title,
                                    displayName = displayName,
                                    path = path,
                                    resolution = resolution,
                                    folder = parentName,
                                    size = size,
                                    duration = duration,
                                    fileType = FileTypeEnum.VIDEO.value
                                )

                                videos.add(item)
                            }
                        } catch (ex: Exception) {
                            AppLogger.sink.error("Repository item didn't add error e: $ex")
                        }
                    }
                }

        } catch (e: Exception) {
            AppLogger.sink.error("Media Store error : $e")
        }
        return videos
    }

    /**
     * Maps the positioned row into a video MediaM. Unlike createAudioItem, it reads no artist,
     * album, year or genre and makes no extra query. Null text falls back to resource labels, and
     * a null path or resolution becomes an empty string. The caller owns the cursor, and
     * folderColumn must match the caller's projection.
     */
    private fun createVideoItem(
        cursor: Cursor,
        context: Context,
        folderColumn: String
    ): MediaM {
        val mediaId = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media._ID))
        val title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE))
            ?: context.resources.getString(R.string.no_title)
        val displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME))
            ?: context.resources.getString(R.string.no_name)
        val path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA)) ?: ""
        val duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DURATION))
        val date = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED))
        val dateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED))
        val size = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE))
        val resolution = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.RESOLUTION)) ?: ""

        val folder = cursor.getString(cursor.getColumnIndex(folderColumn))
            ?: context.resources.getString(R.string.slash)
        // Folder handling follows getAllVideos: the bucket name from Q on, otherwise the parent
        // directory of the path, with a parent named 0 or a missing parent mapped to the slash
        // label.
        val folderName = if (AppUtils.isAndroidQOrLater()) {
            null
        } else {
            File(folder).parentFile?.name
        }
        val parentName = if (AppUtils.isAndroidQOrLater()) {
            folder
        } else {
            if (folderName == null || folderName == "0") context.resources.getString(R.string.slash) else folderName
        }

        // Logs each mapped video at info level before returning; no duration check happens here,
        // so zero-length videos pass through.
        AppLogger.sink.info(
            "VIDEO FROM MEDIA STORE: MediaId = $mediaId , Title = $mediaId , " +
                    "displayName = $displayName , path = $path , duration = $duration , " +
                    "date = $date , dateModified = $dateModified, size = $size , resolution = $resolution , " +
                    "folder = $parentName"
        )

        return MediaM(
            mediaId = mediaId,
            date = date,
            dateModified = dateModified,
            title = title,
            displayName = displayName,
            path = path,
            resolution = resolution,
            folder = parentName,
            size = size,
            duration = duration,
            fileType = FileTypeEnum.VIDEO.value
        )
    }
}
