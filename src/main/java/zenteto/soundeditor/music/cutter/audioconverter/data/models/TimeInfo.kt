/*
 * Holds a job's timing values in milliseconds: total length, trim start and end, split point and
 * fades.
 */
package zenteto.soundeditor.music.cutter.audioconverter.data.models

/**
 * Every field defaults to 0.
 */
data class TimeInfo(
    val totalTimeMillis: Long = 0,
    val startTimeMillis: Long = 0,
    val endTimeMillis: Long = 0,
    val splitTimeMillis: Long = 0,
    val fadeInTimeMillis: Long = 0,
    val fadeOutTimeMillis: Long = 0
)
