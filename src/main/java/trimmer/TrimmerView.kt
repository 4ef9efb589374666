package trimmer

/**
 * What the audio-trimmer presenter drives on its view. Times are milliseconds; progress is a
 * fraction of the visible length.
 */
interface TrimmerView {
    fun setStartEndTimer(startMs: Long, endMs: Long)
    fun setAudioProgress(progress: Float)
    fun getSlidingWindowWidth(): Int
    fun setupSlidingWindow()
    fun setTotalAudioLength(lengthMs: Long)
}
