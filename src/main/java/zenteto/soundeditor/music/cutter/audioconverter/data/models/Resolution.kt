package zenteto.soundeditor.music.cutter.audioconverter.data.models

/**
 * Output size in pixels. x and y are the top-left offset of a crop window; they stay 0 elsewhere.
 */
data class Resolution(
    val width: Int = 0,
    val height: Int = 0,
    val x: Int = 0,
    val y: Int = 0
)
