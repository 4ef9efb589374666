/*
 * Data class wrapping one reassignable ProcessInfo, with equality and copy derived from it.
 */
package events

import zenteto.soundeditor.music.cutter.audioconverter.data.models.ProcessInfo

data class EventProcessStart(var processInfo: ProcessInfo)
