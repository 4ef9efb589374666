/*
 * Mutable media record in which only mediaId and fileType must be given; every other field
 * defaults to zero or an empty string.
 */
package zenteto.soundeditor.music.cutter.audioconverter.data.models

/**
 * All fields are var, so changing one after storing the instance in a hash-based collection
 * changes its hashCode.
 */
data class MediaM(
    var mediaId: Long,
    var date: Long = 0L,
    var dateModified: Long = 0L,
    var title: String = "",
    var artist: String = "",
    var artistId: Long = 0,
    var album: String = "",
    var albumId: Long = 0L,
    var genre: String = "",
    var displayName: String = "",
    var path: String = "",
    var resolution: String = "",
    var folder: String = "",
    var size: Long = 0,
    var duration: Int = 0,
    var year: Int = 0,
    var albumArtUri: String = "",
    var lyrics: String = "",
    var lastPosition: Long = 0,
    var fileType: Int,
)
