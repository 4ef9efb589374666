/*
 * Immutable snapshot of a media item's id, size, display name, duration and resolution string.
 */
package zenteto.soundeditor.music.cutter.audioconverter.data.models

data class MediaStoreInfo(
    val id: Long,
    val size: Long,
    val displayName: String,
    val duration: Int,
    val resolution: String
)
