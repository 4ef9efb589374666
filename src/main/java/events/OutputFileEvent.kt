package events

import zenteto.soundeditor.music.cutter.audioconverter.data.entities.OutputFileEntity

/**
 * Posted after an output file was renamed; carries the updated entity.
 */
class OutputFileEvent(val outputFileEntity: OutputFileEntity)
