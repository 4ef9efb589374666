/*
 * Lowers the trim start or end time once per run, then reposts itself on the activity's handler
 * every delayMillis until it is removed.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.audio

class RepeatDecreaseRunnable(
    val isStartTime: Boolean,
    val activity: AudioCutterActivity,
) : Runnable {
    override fun run() {
        if (isStartTime) {
            activity.decreaseStartTime()
        } else {
            activity.decreaseEndTime()
        }
        // A null handler ends the repetition after this single step.
        activity.handler?.postDelayed(this, activity.delayMillis)
    }
}
