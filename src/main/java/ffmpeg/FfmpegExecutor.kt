/*
 * Runs an FFmpeg command asynchronously through FFmpegKit and turns its completion, log and
 * statistics callbacks into FfmpegListener calls. Completion maps the session return code to
 * finished, cancelled or a generic "error" failure. Statistics become a percentage of the given
 * duration. The Session is returned right away while the command keeps running.
 */
package ffmpeg

import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.ReturnCode
import com.arthenica.ffmpegkit.Session
import logging.AppLogger
import math.MathUtils

object FfmpegExecutor {

    /**
     * Progress and log callbacks pass the sessionId carried by each log and statistics entry.
     */
    fun executeCommand(ffmpegCommand: String,
                       durationMillis: Long,
                       ffmpegListener: FfmpegListener) : Session {
        var sessionId:Long = 0
        val session = FFmpegKit.executeAsync(
            ffmpegCommand,
            { session ->
                sessionId = session.sessionId
                val returnCode = session.returnCode
                if (ReturnCode.isSuccess(returnCode)) {
                    ffmpegListener.onFinished(sessionId)
                } else if (ReturnCode.isCancel(returnCode)) {
                    ffmpegListener.onCancel(sessionId)
                } else {
                    ffmpegListener.onFailure("error", sessionId)
                }
            },
            { log ->
                ffmpegListener.onLog(log.message, log.sessionId)
            },
            { statistics ->
                AppLogger.log("Ffmpeg statistics = $statistics")
                // Time over duration times 100, e.g. 5000 of 20000 gives 25 before
                // MathUtils.toPercent; a zero duration gives infinity or NaN from the float
                // division.
                val progress = MathUtils.toPercent(statistics.time / durationMillis.toFloat() * 100)
                ffmpegListener.onProgress(progress, statistics.sessionId)

            }
        )
        return session
    }
}
