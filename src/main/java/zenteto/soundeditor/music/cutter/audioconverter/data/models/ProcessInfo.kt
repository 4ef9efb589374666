/*
 * Tracks the live state of one processing job: its progress, messages, log and output entities,
 * most held in mutable fields.
 */
package zenteto.soundeditor.music.cutter.audioconverter.data.models

import zenteto.soundeditor.music.cutter.audioconverter.data.entities.OutputFileEntity
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.ConverterTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.ProcessState

/**
 * sessionId starts at -1L until set, and processState has no default, so every instance must
 * supply one.
 */
data class ProcessInfo(
    val uniqueId: String,
    var sessionId: Long = -1L,
    val converterTypeEnum: ConverterTypeEnum?,
    var progress: Int = 0,
    val outputFileEntities: ArrayList<OutputFileEntity>,
    var isProcess: Boolean = false,
    var message: String = "",
    var processState: ProcessState,
    var log: String = ""
)
