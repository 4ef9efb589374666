/*
 * Immutable background settings: blur is off by default, the colour is a black hex string, and the
 * blur level is one.
 */
package zenteto.soundeditor.music.cutter.audioconverter.data.models

data class ProcessBackground(
    val isBlur: Boolean = false,
    val color: String = "#000000",
    val blurLevel: Int = 1,
    val canBlur: Boolean = false
)
