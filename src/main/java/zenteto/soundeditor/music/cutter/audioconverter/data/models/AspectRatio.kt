/*
 * Mutable pair of integer ratio components, both defaulting to zero.
 */
package zenteto.soundeditor.music.cutter.audioconverter.data.models

data class AspectRatio(
    var aspectRatioX: Int = 0,
    var aspectRatioY: Int = 0
)
