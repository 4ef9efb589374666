/*
 * Immutable record of a format's type id, name, extension, exp string and command.
 */
package zenteto.soundeditor.music.cutter.audioconverter.data.models

data class FileFormat(
    val typeId: Int,
    val name: String,
    val ext: String,
    val exp: String,
    val command: String
)
