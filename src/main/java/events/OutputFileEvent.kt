package events

import zenteto.soundeditor.music.cutter.audioconverter.data.entities.OutputFileEntity

/**
 * outputFileEntity is a constructor parameter, not a property, so receivers cannot read it back.
 */
class OutputFileEvent(outputFileEntity: OutputFileEntity)
