/*
 * Plain class holding one reassignable ProcessInfo; unlike a data class, it compares by identity.
 */
package events

import zenteto.soundeditor.music.cutter.audioconverter.data.models.ProcessInfo

class ProcessInfoHolder(var processInfo: ProcessInfo)
