/*
 * Input file path with a flag for audio presence, which is true unless stated otherwise.
 */
package zenteto.soundeditor.music.cutter.audioconverter.data.models

data class InputFileInfo(
    val path: String,
    val isHasAudio: Boolean = true,
)
