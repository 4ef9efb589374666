package zenteto.soundeditor.music.cutter.audioconverter.ui.custom_views.audio_trimmer

import java.io.File
import java.io.IOException

/**
 * The presenter side of the audio trimmer, as AudioTrimmerView uses it. Times are milliseconds.
 */
interface TrimmerController {
    fun setMaxDuration(value: Long)
    fun setMinDuration(value: Long)
    fun setAudioFile(audio: File)
    fun setTrimListener(listener: AudioTrimmerView.TrimListener)
    fun onPlaybackProgress(absTimeMs: Long)
    fun formatTime(timeMs: Long): String
    fun release()

    @Throws(IOException::class)
    fun show()
}
