package zenteto.soundeditor.music.cutter.audioconverter.data.enums

import zenteto.soundeditor.music.cutter.audioconverter.data.models.Bitrate

/**
 * Audio bitrates. bitrate.typeId equals the ordinal (spinner position); BITRATE_192 is the fourth
 * entry, the one the save dialogs preselect. bitrate.value is in kbps, bitrate.command goes after
 * -b:a.
 */
enum class BitrateEnum(val bitrate: Bitrate) {
    BITRATE_64(Bitrate(0, "64 kbps", 64, "64k")),
    BITRATE_96(Bitrate(1, "96 kbps", 96, "96k")),
    BITRATE_128(Bitrate(2, "128 kbps", 128, "128k")),
    BITRATE_192(Bitrate(3, "192 kbps", 192, "192k")),
    BITRATE_256(Bitrate(4, "256 kbps", 256, "256k")),
    BITRATE_320(Bitrate(5, "320 kbps", 320, "320k"));

    companion object {
        fun fromId(id: Int): BitrateEnum? = entries.firstOrNull { it.bitrate.typeId == id }
    }
}
