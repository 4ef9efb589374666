// Stand-in for the Android MediaStore media provider (authority "media"; absent under Robolectric, so
// MediaStore queries would come back empty): lists the audio, video and image files under one folder
// and takes the files the app inserts, updates and deletes. Durations, sizes and tags come from the
// files themselves (size and dates from the file system, the rest from Debian's ffprobe).
//
// Register it under the authority "media" before the app reads MediaStore, e.g.
//   MediaStoreStandInProvider.mediaFolder = dir
//   Robolectric.setupContentProvider(MediaStoreStandInProvider::class.java, MediaStore.AUTHORITY)
// (setupContentProvider attaches it, which openOutputStream / openFileDescriptor need).
package hoststubs

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File
import java.io.FileNotFoundException
import kotlin.math.roundToLong

/**
 * Rows are the media files under the folder (found again on every call, so files the test adds or
 * removes show up) plus the files inserted through the provider. Every volume name (external,
 * external_primary, ...) reaches the same rows; the audio, video and images tables hold the rows of
 * their MIME type, file holds them all, downloads those under "Download/". Ids are given in the
 * order files are first seen and stay while the folder served stays the same.
 *
 * Selections are read in the plain SQL forms the app writes: terms `column op value` joined by AND /
 * OR, with op one of = != <> LIKE IN, and value ?, a 'string', a number or a (list). Anything else
 * throws IllegalArgumentException, as does an unknown column.
 */
class MediaStoreStandInProvider(private val root: File? = null) : ContentProvider() {

    companion object {
        /** The folder served when no folder is passed to the constructor. */
        @JvmStatic
        @Volatile
        var mediaFolder: File? = null

        private const val TITLE_KEY = "title_key"
        private const val FILES_MEDIA_TYPE = MediaStore.Files.FileColumns.MEDIA_TYPE

        private val COLUMNS = arrayOf(
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.TITLE,
            MediaStore.Audio.AudioColumns.ARTIST,
            MediaStore.Audio.AudioColumns.ARTIST_ID,
            MediaStore.Audio.AudioColumns.ALBUM,
            MediaStore.Audio.AudioColumns.ALBUM_ID,
            MediaStore.Audio.AudioColumns.YEAR,
            MediaStore.MediaColumns.DURATION,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DATE_ADDED,
            MediaStore.MediaColumns.DATE_MODIFIED,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.Audio.AudioColumns.IS_MUSIC,
            MediaStore.MediaColumns.IS_PENDING,
            MediaStore.MediaColumns.RELATIVE_PATH,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.BUCKET_ID,
            MediaStore.MediaColumns.RESOLUTION,
            MediaStore.MediaColumns.WIDTH,
            MediaStore.MediaColumns.HEIGHT,
            FILES_MEDIA_TYPE,
        )

        /** Columns whose value the app may set; all others are read from the file. */
        private val SETTABLE = setOf(
            MediaStore.MediaColumns.TITLE,
            MediaStore.Audio.AudioColumns.ARTIST,
            MediaStore.Audio.AudioColumns.ALBUM,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.Audio.AudioColumns.IS_MUSIC,
            MediaStore.MediaColumns.IS_PENDING,
        )

        private val MIME_TYPES = mapOf(
            "mp3" to "audio/mpeg", "m4a" to "audio/mp4", "aac" to "audio/aac", "wav" to "audio/x-wav",
            "ogg" to "audio/ogg", "oga" to "audio/ogg", "opus" to "audio/opus", "flac" to "audio/flac",
            "wma" to "audio/x-ms-wma", "ac3" to "audio/ac3", "amr" to "audio/amr", "mid" to "audio/midi",
            "midi" to "audio/midi", "mp4" to "video/mp4", "m4v" to "video/mp4", "mkv" to "video/x-matroska",
            "webm" to "video/webm", "avi" to "video/x-msvideo", "mov" to "video/quicktime",
            "flv" to "video/x-flv", "3gp" to "video/3gpp", "jpg" to "image/jpeg", "jpeg" to "image/jpeg",
            "png" to "image/png", "gif" to "image/gif", "webp" to "image/webp",
        )

        private val TERM = Regex(
            """^\s*(\w+)\s*(!=|<>|==|=|\bnot\s+like\b|\blike\b|\bin\b)\s*(.+?)\s*$""",
            RegexOption.IGNORE_CASE
        )
    }

    private class Row(val id: Long, var file: File, val dateAdded: Long, val values: ContentValues)

    private class Probe(
        val durationMs: Long?, val width: Int?, val height: Int?,
        val title: String?, val artist: String?, val album: String?,
    )

    private class Term(val column: String, val op: String, val values: List<String?>)

    private val rows = LinkedHashMap<Long, Row>()
    private var nextId = 1L
    private val probes = HashMap<String, Probe>()
    private var servedFolder: File? = null

    private val folder: File? get() = root ?: mediaFolder

    override fun onCreate(): Boolean = true

    @Synchronized
    override fun query(
        uri: Uri, projection: Array<out String>?, selection: String?,
        selectionArgs: Array<out String>?, sortOrder: String?,
    ): Cursor {
        val segments = uri.pathSegments
        // Genres of one audio file (.../audio/media/<id>/genres): the stand-in keeps no genres.
        if (segments.lastOrNull() == "genres") {
            return MatrixCursor(projection ?: arrayOf(MediaStore.Audio.Genres._ID, MediaStore.Audio.Genres.NAME))
        }
        val columns = projection ?: COLUMNS
        columns.forEach { require(it in COLUMNS) { "Invalid column $it" } }
        var found = rowsOf(uri).map { columnsOf(it) }
        val terms = parseSelection(selection, selectionArgs)
        found = found.filter { row -> terms.any { all -> all.all { matches(it, row) } } }
        sorter(sortOrder)?.let { found = found.sortedWith(it) }

        val cursor = MatrixCursor(columns)
        found.forEach { row -> cursor.addRow(columns.map { row[it] }) }
        return cursor
    }

    @Synchronized
    override fun getType(uri: Uri): String? =
        idOf(uri)?.let { id -> rowsOf(uri).firstOrNull { it.id == id } }?.let { mimeTypeOf(it) }

    /**
     * With DATA (the pre-Q form) the row is the file at that path; otherwise the file is created as
     * RELATIVE_PATH/DISPLAY_NAME under the folder, named "name (1).ext" and so on when taken.
     */
    @Synchronized
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        require(idOf(uri) == null) { "Insert into a row: $uri" }
        val given = ContentValues(values ?: ContentValues())
        val data = given.getAsString(MediaStore.MediaColumns.DATA)
        val file = if (data != null) {
            File(data)
        } else {
            val base = folder ?: return null
            val name = given.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) ?: return null
            uniqueFile(File(base, given.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) ?: ""), name)
        }
        file.parentFile?.mkdirs()
        file.createNewFile()

        refresh()
        val row = rows.values.firstOrNull { it.file.absoluteFile == file.absoluteFile }
            ?: addRow(file, System.currentTimeMillis() / 1000)
        SETTABLE.filter { given.containsKey(it) }.forEach { row.values.put(it, given.getAsString(it)) }
        return ContentUris.withAppendedId(uri, row.id)
    }

    /**
     * DISPLAY_NAME renames the file in its folder (keeping its extension, as MediaStore does),
     * RELATIVE_PATH or DATA moves it; the settable columns are stored.
     */
    @Synchronized
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        val given = values ?: ContentValues()
        val targets = selected(uri, selection, selectionArgs)
        targets.forEach { row ->
            var target = row.file
            given.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)?.let { path ->
                folder?.let { target = File(File(it, path), target.name) }
            }
            given.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)?.let { name ->
                val extension = row.file.extension
                val fullName = if (extension.isEmpty() || name.endsWith(".$extension", true)) name else "$name.$extension"
                target = File(target.parentFile, fullName)
            }
            given.getAsString(MediaStore.MediaColumns.DATA)?.let { target = File(it) }
            if (target.absoluteFile != row.file.absoluteFile) {
                target.parentFile?.mkdirs()
                if (!row.file.renameTo(target)) throw IllegalStateException("Cannot move ${row.file} to $target")
                row.file = target
            }
            SETTABLE.filter { given.containsKey(it) }.forEach { row.values.put(it, given.getAsString(it)) }
        }
        return targets.size
    }

    @Synchronized
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        val targets = selected(uri, selection, selectionArgs)
        targets.forEach { row ->
            row.file.delete()
            rows.remove(row.id)
        }
        return targets.size
    }

    /**
     * Opens the file of a row (".../<id>") in the given mode, e.g. for openOutputStream ("w").
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val row = synchronized(this) {
            idOf(uri)?.let { id -> rowsOf(uri).firstOrNull { it.id == id } }
        } ?: throw FileNotFoundException("No media file for $uri")
        return ParcelFileDescriptor.open(row.file, ParcelFileDescriptor.parseMode(mode))
    }

    private fun selected(uri: Uri, selection: String?, selectionArgs: Array<out String>?): List<Row> {
        val terms = parseSelection(selection, selectionArgs)
        return rowsOf(uri).filter { row ->
            val columns = columnsOf(row)
            terms.any { all -> all.all { matches(it, columns) } }
        }
    }

    /** The rows of the table that the uri names, only the one row when it ends with an id. */
    private fun rowsOf(uri: Uri): List<Row> {
        refresh()
        val segments = uri.pathSegments.drop(1)
        val table = segments.firstOrNull()
        val inTable: (Row) -> Boolean = when {
            table == "file" -> { _ -> true }
            table == "downloads" -> { row -> relativePathOf(row.file)?.startsWith("Download/") == true }
            table in listOf("audio", "video", "images") && segments.getOrNull(1) == "media" -> {
                val prefix = if (table == "images") "image/" else "$table/"
                { row -> mimeTypeOf(row)?.startsWith(prefix) == true }
            }
            else -> throw IllegalArgumentException("Unknown URI $uri")
        }
        val id = idOf(uri)
        return rows.values.filter { inTable(it) && (id == null || it.id == id) }
    }

    private fun idOf(uri: Uri): Long? {
        val segments = uri.pathSegments.drop(1)
        val index = if (segments.firstOrNull() in listOf("file", "downloads")) 1 else 2
        return segments.getOrNull(index)?.toLongOrNull()
    }

    /**
     * Drops the rows whose file is gone and adds the media files of the folder not yet held. A new
     * folder starts from no rows.
     */
    private fun refresh() {
        if (folder != servedFolder) {
            rows.clear()
            servedFolder = folder
        }
        rows.values.removeAll { !it.file.exists() }
        val base = folder ?: return
        val held = rows.values.map { it.file.absoluteFile }.toSet()
        base.walkTopDown()
            .filter { it.isFile && mimeTypeOf(it.name) != null && it.absoluteFile !in held }
            .sorted()
            .forEach { addRow(it, it.lastModified() / 1000) }
    }

    private fun addRow(file: File, dateAdded: Long): Row {
        val row = Row(nextId++, file, dateAdded, ContentValues())
        rows[row.id] = row
        return row
    }

    private fun uniqueFile(dir: File, name: String): File {
        var file = File(dir, name)
        var n = 1
        while (file.exists()) {
            val extension = name.substringAfterLast('.', "")
            val base = if (extension.isEmpty()) name else name.dropLast(extension.length + 1)
            file = File(dir, if (extension.isEmpty()) "$base ($n)" else "$base ($n).$extension")
            n++
        }
        return file
    }

    private fun mimeTypeOf(name: String): String? = MIME_TYPES[name.substringAfterLast('.', "").lowercase()]

    private fun mimeTypeOf(row: Row): String? =
        row.values.getAsString(MediaStore.MediaColumns.MIME_TYPE) ?: mimeTypeOf(row.file.name)

    private fun relativePathOf(file: File): String? {
        val base = folder?.absoluteFile ?: return null
        val parent = file.absoluteFile.parentFile ?: return null
        if (!parent.startsWith(base)) return null
        val relative = parent.relativeTo(base).path
        return if (relative.isEmpty()) "/" else "$relative/"
    }

    private fun columnsOf(row: Row): Map<String, Any?> {
        val file = row.file
        val mimeType = mimeTypeOf(row)
        val probe = probe(file)
        val parent = file.absoluteFile.parentFile
        val isAudio = mimeType?.startsWith("audio/") == true
        return mapOf(
            MediaStore.MediaColumns._ID to row.id,
            MediaStore.MediaColumns.DATA to file.absolutePath,
            MediaStore.MediaColumns.DISPLAY_NAME to file.name,
            MediaStore.MediaColumns.TITLE to (row.values.getAsString(MediaStore.MediaColumns.TITLE)
                ?: probe.title ?: file.nameWithoutExtension),
            MediaStore.Audio.AudioColumns.ARTIST to (row.values.getAsString(MediaStore.Audio.AudioColumns.ARTIST)
                ?: probe.artist),
            MediaStore.Audio.AudioColumns.ARTIST_ID to null,
            MediaStore.Audio.AudioColumns.ALBUM to (row.values.getAsString(MediaStore.Audio.AudioColumns.ALBUM)
                ?: probe.album),
            MediaStore.Audio.AudioColumns.ALBUM_ID to null,
            MediaStore.Audio.AudioColumns.YEAR to null,
            MediaStore.MediaColumns.DURATION to probe.durationMs,
            MediaStore.MediaColumns.SIZE to file.length(),
            MediaStore.MediaColumns.DATE_ADDED to row.dateAdded,
            MediaStore.MediaColumns.DATE_MODIFIED to file.lastModified() / 1000,
            MediaStore.MediaColumns.MIME_TYPE to mimeType,
            MediaStore.Audio.AudioColumns.IS_MUSIC to (intOf(row.values.get(MediaStore.Audio.AudioColumns.IS_MUSIC))
                ?: if (isAudio) 1 else 0),
            MediaStore.MediaColumns.IS_PENDING to (intOf(row.values.get(MediaStore.MediaColumns.IS_PENDING)) ?: 0),
            MediaStore.MediaColumns.RELATIVE_PATH to relativePathOf(file),
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME to parent?.name,
            MediaStore.MediaColumns.BUCKET_ID to parent?.absolutePath?.lowercase()?.hashCode(),
            MediaStore.MediaColumns.RESOLUTION to
                if (probe.width != null && probe.height != null) "${probe.width}\u00d7${probe.height}" else null,
            MediaStore.MediaColumns.WIDTH to probe.width,
            MediaStore.MediaColumns.HEIGHT to probe.height,
            FILES_MEDIA_TYPE to when {
                isAudio -> MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO
                mimeType?.startsWith("video/") == true -> MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                mimeType?.startsWith("image/") == true -> MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                else -> MediaStore.Files.FileColumns.MEDIA_TYPE_NONE
            },
        )
    }

    private fun intOf(value: Any?): Int? = when (value) {
        null -> null
        is Boolean -> if (value) 1 else 0
        is Number -> value.toInt()
        else -> value.toString().toIntOrNull() ?: if (value.toString().toBoolean()) 1 else 0
    }

    /** Reads duration, picture size and tags with ffprobe, once per content of the file. */
    private fun probe(file: File): Probe {
        val key = "${file.absolutePath}|${file.length()}|${file.lastModified()}"
        return probes.getOrPut(key) {
            if (file.length() == 0L) return@getOrPut Probe(null, null, null, null, null, null)
            val process = ProcessBuilder(
                "ffprobe", "-v", "error",
                "-show_entries", "format=duration:format_tags=title,artist,album:stream=width,height",
                "-of", "default=noprint_wrappers=1", file.absolutePath,
            ).redirectError(ProcessBuilder.Redirect.DISCARD).start()
            val fields = process.inputStream.bufferedReader().readLines()
                .mapNotNull { line -> line.split("=", limit = 2).takeIf { it.size == 2 } }
                .groupBy({ it[0].lowercase() }, { it[1] })
            process.waitFor()
            fun first(name: String) = fields[name]?.firstOrNull { it.isNotEmpty() && it != "N/A" }
            Probe(
                durationMs = first("duration")?.toDoubleOrNull()?.let { (it * 1000).roundToLong() },
                width = first("width")?.toIntOrNull(),
                height = first("height")?.toIntOrNull(),
                title = first("tag:title"),
                artist = first("tag:artist"),
                album = first("tag:album"),
            )
        }
    }

    /** The selection as OR-ed groups of AND-ed terms; no selection is one empty group (all rows). */
    private fun parseSelection(selection: String?, selectionArgs: Array<out String>?): List<List<Term>> {
        if (selection.isNullOrBlank()) return listOf(emptyList())
        val args = (selectionArgs ?: emptyArray()).iterator()
        return selection.split(Regex("""\s+or\s+""", RegexOption.IGNORE_CASE)).map { group ->
            group.split(Regex("""\s+and\s+""", RegexOption.IGNORE_CASE)).map { text ->
                var term = text.trim()
                while (term.startsWith("(") && term.endsWith(")")) term = term.substring(1, term.length - 1).trim()
                val match = TERM.find(term) ?: throw IllegalArgumentException("Stand-in cannot read selection: $selection")
                val (column, op, value) = match.destructured
                require(column in COLUMNS) { "Invalid column $column" }
                val tokens = if (value.startsWith("(") && value.endsWith(")")) {
                    value.substring(1, value.length - 1).split(",")
                } else {
                    listOf(value)
                }
                Term(column, op.lowercase().replace(Regex("""\s+"""), " "), tokens.map { token ->
                    val t = token.trim()
                    when {
                        t == "?" -> args.next()
                        t.length >= 2 && t.startsWith("'") && t.endsWith("'") -> t.substring(1, t.length - 1).replace("''", "'")
                        t.equals("null", true) -> null
                        else -> t
                    }
                })
            }
        }
    }

    private fun matches(term: Term, row: Map<String, Any?>): Boolean {
        val value = row[term.column] ?: return false
        fun equal(other: String?): Boolean {
            if (other == null) return false
            val a = value.toString().toDoubleOrNull()
            val b = other.toDoubleOrNull()
            return if (a != null && b != null) a == b else value.toString() == other
        }
        fun like(pattern: String?): Boolean {
            if (pattern == null) return false
            val regex = pattern.map { c ->
                when (c) {
                    '%' -> ".*"
                    '_' -> "."
                    else -> Regex.escape(c.toString())
                }
            }.joinToString("")
            return Regex(regex, setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL)).matches(value.toString())
        }
        return when (term.op) {
            "=", "==" -> equal(term.values.first())
            "!=", "<>" -> !equal(term.values.first())
            "like" -> like(term.values.first())
            "not like" -> !like(term.values.first())
            else -> term.values.any { equal(it) }
        }
    }

    /** "column [ASC|DESC], ..."; title_key sorts by title without regard to case. */
    private fun sorter(sortOrder: String?): Comparator<Map<String, Any?>>? {
        if (sortOrder.isNullOrBlank()) return null
        return sortOrder.split(",").map { part ->
            val words = part.trim().split(Regex("""\s+"""))
            val column = words[0]
            require(column == TITLE_KEY || column in COLUMNS) { "Invalid sort column $column" }
            val comparator = Comparator<Map<String, Any?>> { a, b ->
                if (column == TITLE_KEY) {
                    compareValues(
                        (a[MediaStore.MediaColumns.TITLE] as String?)?.lowercase(),
                        (b[MediaStore.MediaColumns.TITLE] as String?)?.lowercase()
                    )
                } else {
                    compareValues(a[column] as Comparable<Any>?, b[column] as Comparable<Any>?)
                }
            }
            if (words.getOrNull(1).equals("desc", true)) comparator.reversed() else comparator
        }.reduce { a, b -> a.then(b) }
    }
}
