/*
 * Immutable record pairing a bitrate's type id, name and integer value with a command string.
 */
package zenteto.soundeditor.music.cutter.audioconverter.data.models

data class Bitrate(
    val typeId: Int,
    val name: String,
    val value: Int,
    val command: String
)
