package zenteto.soundeditor.music.cutter.audioconverter.data.enums

import zenteto.soundeditor.music.cutter.audioconverter.data.models.FileFormat

/**
 * Audio output formats. format.typeId equals the ordinal, because the screens send the position
 * in the format list as the id. format.ext carries the leading dot, format.command is the FFmpeg
 * encoder.
 */
enum class AudioFormatEnum(val format: FileFormat) {
    MP3(FileFormat(0, "MP3", ".mp3", "MPEG Audio Layer III", "libmp3lame")),
    AAC(FileFormat(1, "AAC", ".aac", "Advanced Audio Coding", "aac")),
    M4A(FileFormat(2, "M4A", ".m4a", "MPEG-4 Audio", "aac")),
    WMA(FileFormat(3, "WMA", ".wma", "Windows Media Audio", "wmav2")),
    AC3(FileFormat(4, "AC3", ".ac3", "Dolby Digital", "ac3")),
    WAV(FileFormat(5, "WAV", ".wav", "Waveform Audio", "pcm_s16le")),
    FLAC(FileFormat(6, "FLAC", ".flac", "Free Lossless Audio Codec", "flac")),
    OGG(FileFormat(7, "OGG", ".ogg", "Ogg Vorbis", "libvorbis"));

    companion object {
        fun fromId(id: Int): AudioFormatEnum? = entries.firstOrNull { it.format.typeId == id }
    }
}
