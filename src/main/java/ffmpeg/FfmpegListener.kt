package ffmpeg

/**
 * Callbacks of one FFmpeg run started by FfmpegExecutor.executeCommand. They arrive on the
 * session's own thread.
 */
interface FfmpegListener {
    /** progress is a whole percent, 0..100. */
    fun onProgress(progress: Int, sessionId: Long)

    fun onCancel(sessionId: Long)

    fun onLog(message: String, sessionId: Long)

    fun onFailure(error: String, sessionId: Long)

    fun onFinished(sessionId: Long)
}
