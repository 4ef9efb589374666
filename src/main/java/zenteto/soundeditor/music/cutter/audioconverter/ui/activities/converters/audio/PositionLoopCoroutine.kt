package zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.audio

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Updates the audio player's current position and the seek bar on the Main dispatcher.
 * While playing, it jumps over the cut part in trim-middle mode, or back to the trim start
 * once the trim end is reached.
 */
suspend fun AudioCutterActivity.positionLoop() = withContext(Dispatchers.Main) {
    currentPosition = player?.currentPosition ?: 0L
    // Skipped while the user drags, so the loop does not overwrite the thumb position or seek
    // mid-drag.
    if (!isDragging) {
        binding.seekBarAudioCutter.progress = currentPosition.toInt()
        if (isTrimMiddle) {
            val trimEnd = trimStartMs + trimLimitInterval
            // Seeks only while playing, so a paused player inside the cut range is left where it
            // is.
            if (currentPosition in trimStartMs..trimEnd && player?.isPlaying == true) {
                player?.seekTo(trimEndMs)
            }
        } else {
            // Loops playback back to the trim start once it reaches the trim end.
            if (currentPosition >= trimEndMs && player?.isPlaying == true) {
                player?.seekTo(trimStartMs)
            }
        }
        applyPlayerVolumeFadeInOut(currentPosition) // Apply fade-in/fade-out during playback
    }
}
