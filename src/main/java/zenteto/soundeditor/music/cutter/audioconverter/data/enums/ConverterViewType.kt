package zenteto.soundeditor.music.cutter.audioconverter.data.enums

/**
 * Row kind in the converter lists; value is the RecyclerView view type.
 */
enum class ConverterViewType(val value: Int) {
    CONVERTER(0),
    TITLE(1)
}
