/*
 * Immutable result pairing an output file name with its Long duration.
 */
package zenteto.soundeditor.music.cutter.audioconverter.data.models

data class OutputFileInfo(
    val fileName: String,
    val duration: Long
)
