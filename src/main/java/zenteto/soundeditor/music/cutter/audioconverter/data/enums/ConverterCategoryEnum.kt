package zenteto.soundeditor.music.cutter.audioconverter.data.enums

/**
 * Converter list tabs. The ordinal is the id (ViewPager pages 0 = ALL, 1 = VIDEO, 2 = AUDIO), so
 * the order must not change.
 */
enum class ConverterCategoryEnum {
    ALL,
    VIDEO,
    AUDIO,
    OTHER;

    companion object {
        fun fromId(id: Int): ConverterCategoryEnum? = entries.getOrNull(id)
    }
}
