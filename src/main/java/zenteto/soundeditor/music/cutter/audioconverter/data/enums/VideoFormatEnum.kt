package zenteto.soundeditor.music.cutter.audioconverter.data.enums

import zenteto.soundeditor.music.cutter.audioconverter.data.models.FileFormat

/**
 * Video output formats. format.typeId equals the ordinal (the grid position is sent as the id).
 * format.ext carries the leading dot, format.command is the FFmpeg muxer.
 */
enum class VideoFormatEnum(val format: FileFormat) {
    V_MP4(FileFormat(0, "MP4", ".mp4", "MPEG-4 Part 14", "mp4")),
    V_MKV(FileFormat(1, "MKV", ".mkv", "Matroska", "matroska")),
    V_AVI(FileFormat(2, "AVI", ".avi", "Audio Video Interleave", "avi")),
    V_MOV(FileFormat(3, "MOV", ".mov", "QuickTime", "mov")),
    V_FLV(FileFormat(4, "FLV", ".flv", "Flash Video", "flv")),
    V_3GP(FileFormat(5, "3GP", ".3gp", "3GPP", "3gp"));

    companion object {
        fun fromId(id: Int): VideoFormatEnum? = entries.firstOrNull { it.format.typeId == id }
    }
}
