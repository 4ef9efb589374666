/*
 * Shadows MediaMetadataRetriever so that each query runs ffprobe on the stored path. setDataSource
 * only records that path, either given directly or resolved from a content uri. Every
 * extractMetadata call starts a fresh ffprobe through probe, and probe turns its output into one
 * map per stream. getFrameAtTime reads the width and height through extractMetadata, so it runs
 * ffprobe twice. The path is the only state kept, and release and close leave it alone.
 */
package zenteto.soundeditor.music.cutter.audioconverter

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the device's MediaMetadataRetriever, which Robolectric leaves empty: the metadata
 * that the app reads comes from Debian's ffprobe, a content uri is read through the MediaStore
 * stand-in's DATA column, and a frame is a plain bitmap of the video's size.
 */
@Implements(MediaMetadataRetriever::class)
class FfprobeMetadataRetriever {
    /**
     * Stays null until a setDataSource runs; probe then returns no streams, so every key gives
     * null except rotation, which gives "0".
     */
    private var path: String? = null

    @Implementation
    fun setDataSource(path: String) {
        this.path = path
    }

    @Implementation
    fun setDataSource(context: Context, uri: Uri) {
        path = if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)
                ?.use { if (it.moveToFirst()) it.getString(0) else null }
        } else uri.path
    }

    @Implementation
    fun extractMetadata(keyCode: Int): String? {
        val streams = probe()
        fun video(key: String) = streams.firstOrNull { it["codec_type"] == "video" }?.get(key)
        return when (keyCode) {
            // A stream's own duration wins over the merged format duration; seconds become whole
            // milliseconds by truncation, so "2.3456" gives "2345".
            MediaMetadataRetriever.METADATA_KEY_DURATION ->
                streams.firstNotNullOfOrNull { it["duration"]?.toDoubleOrNull() }?.let { (it * 1000).toLong().toString() }
            MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO -> if (streams.any { it["codec_type"] == "audio" }) "yes" else null
            MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO -> if (streams.any { it["codec_type"] == "video" }) "yes" else null
            MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH -> video("width")
            MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT -> video("height")
            // ffprobe's display rotation may be negative; Android gives 0 to 359 degrees.
            MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION -> video("rotation")?.toDoubleOrNull()?.let { ((it.toInt() % 360 + 360) % 360).toString() } ?: "0"
            // N/A is already dropped in probe, so a stream without a bit rate falls back to the
            // format's.
            MediaMetadataRetriever.METADATA_KEY_BITRATE -> streams.firstNotNullOfOrNull { it["bit_rate"]?.takeIf { b -> b != "N/A" } }
            else -> null
        }
    }

    @Implementation
    fun getFrameAtTime(timeUs: Long, option: Int): Bitmap? {
        // timeUs and option are ignored; a source with no video stream gives null.
        val width = extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: return null
        val height = extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: return null
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    }

    @Implementation
    fun release() {
    }

    @Implementation
    fun close() {
    }

    /** One map per stream (the format's duration and bit rate added to each), or none. */
    private fun probe(): List<Map<String, String>> {
        val file = path ?: return emptyList()
        val process = ProcessBuilder(
            "ffprobe", "-v", "error", "-show_entries",
            "stream=codec_type,width,height,duration,bit_rate:stream_side_data=rotation:format=duration,bit_rate",
            "-of", "compact=p=0", file,
        ).redirectError(ProcessBuilder.Redirect.DISCARD).start()
        // All output is read before waitFor, and the exit code is not checked, so a file that
        // ffprobe cannot read just yields no stream maps.
        val lines = process.inputStream.bufferedReader().readLines()
        process.waitFor()
        // Each field is split at its first '=' only, so a value holding '=' stays whole; fields
        // without '=' are dropped.
        val maps = lines.map { line ->
            line.split('|').mapNotNull { it.split('=', limit = 2).takeIf { kv -> kv.size == 2 } }
                .associate { (k, v) -> k to v }
        }
        // The format line is the last line without a codec_type; if there is none, nothing is
        // merged in.
        val format = maps.lastOrNull { "codec_type" !in it } ?: emptyMap()
        // Stream values override format values once N/A is removed, e.g. stream duration=N/A with
        // format duration=3.0 gives duration 3.0.
        return maps.filter { "codec_type" in it }.map { format + it.filterValues { v -> v != "N/A" } }
    }
}
