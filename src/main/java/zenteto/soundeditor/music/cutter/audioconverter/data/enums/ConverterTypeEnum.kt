package zenteto.soundeditor.music.cutter.audioconverter.data.enums

/**
 * The tools. id is stored in the database (process_type) and sent in the "converter_type" extra
 * and in ProcessFileInfo.converterTypeEnumId.
 */
enum class ConverterTypeEnum(val id: Int) {
    VIDEO_CONVERTER(1),
    AUDIO_CONVERTER(2),
    VIDEO_TO_AUDIO(3),
    AUDIO_MERGER(4),
    VIDEO_MERGER(5),
    VIDEO_SPEED(6),
    AUDIO_SPEED(7),
    AUDIO_SPLIT(8),
    AUDIO_TRIM_MIDDLE(9),
    VIDEO_COMPRESSOR(10),
    VIDEO_SPLIT(11),
    AUDIO_VOLUME_BOOSTER(12),
    VIDEO_CROP(13),
    VIDEO_RESIZE(14),
    VIDEO_TRIM(15),
    AUDIO_TRIM(16);

    companion object {
        fun fromId(id: Int): ConverterTypeEnum? = entries.firstOrNull { it.id == id }
    }
}
