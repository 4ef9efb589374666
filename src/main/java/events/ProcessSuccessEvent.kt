package events

import zenteto.soundeditor.music.cutter.audioconverter.data.models.ProcessInfo

/**
 * Posted when a process finished with success or partial success.
 */
class ProcessSuccessEvent(val processInfo: ProcessInfo)
