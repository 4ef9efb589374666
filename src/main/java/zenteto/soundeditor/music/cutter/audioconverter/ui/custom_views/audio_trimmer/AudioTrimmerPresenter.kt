/*
 * Converts the trimmer view's fractional slider and window positions into millisecond trim points
 * for one audio file, and formats times for display. Setters and attachView must run before
 * show(). show() reads the file's duration and sets visibleLength, which every later
 * fraction-to-millisecond conversion multiplies by. Until then visibleLength is 0, so ranges and
 * positions come out as 0. release() drops the view, after which view updates are skipped.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.custom_views.audio_trimmer

import java.io.File
import java.io.IOException
import java.util.Locale
import kotlin.math.min
import math.MathUtils
import zenteto.soundeditor.music.cutter.audioconverter.utils.AppUtils
import trimmer.TrimmerView

class AudioTrimmerPresenter : TrimmerController, SlidingWindowView.SlidingWindowListener {
    private var view: TrimmerView? = null
    private var audioFile: File? = null
    private var duration: Long = 0
    private var visibleLength: Long = 0
    private var startMs: Long = 0
    private var endMs: Long = 0
    private var windowPosition: Long = 0
    /**
     * These default limits are in milliseconds; isValid() needs both to be positive, with the
     * maximum at least the minimum.
     */
    private var maxDuration: Long = 30000
    private var minDuration: Long = 3000

    override fun setMaxDuration(value: Long) {
        this.maxDuration = value
    }

    override fun setMinDuration(value: Long) {
        this.minDuration = value
    }

    override fun setAudioFile(audio: File) {
        this.audioFile = audio
    }

    override fun setTrimListener(listener: AudioTrimmerView.TrimListener) {
    }

    override fun onScrollProgress(main: Float) {
        updateWindowPosition(main)
    }

    override fun onDragStart() {
    }

    override fun onRangeDragged(main: Float, detail: Float) {
        updateWindowRange(main, detail)
    }

    override fun onDragEnd() {
    }

    override fun onRangeChanged(main: Float, detail: Float): Boolean {
        updateWindowRange(main, detail)

        // startMs and endMs are already stored at this point, so a range shorter than minDuration
        // stays in state and only the timer update is skipped.
        if ((endMs - startMs) < minDuration) {
            return false
        }

        view?.setStartEndTimer(startMs, endMs)
        return true
    }

    override fun onWindowScrolled(windowPos: Float): Boolean {
        updateWindowPosition(windowPos)
        return true
    }

    override fun onPlaybackProgress(absTimeMs: Long) {
        // Progress is relative to the visible length: 15000 ms played of 30000 gives 0.5.
        val progress: Float = absTimeMs.toFloat() / visibleLength
        view?.setAudioProgress(progress)
    }

    override fun formatTime(timeMs: Long): String {
        // Adding 500 rounds to the nearest second: 59500 ms becomes 60 s and shows "01:00", and
        // 3725000 ms shows "1:02:05".
        val seconds = (timeMs + 500) / 1000
        val s = seconds % 60
        val m = (seconds / 60) % 60
        val h = seconds / 3600

        return if (h > 0)
            String.format(Locale.ENGLISH, "%d:%02d:%02d", h, m, s)
        else
            String.format(Locale.ENGLISH, "%02d:%02d", m, s)
    }

    override fun release() {
        view = null
    }

    private fun updateWindowPosition(pos: Float) {
        // A position of 0.25 with visibleLength 30000 gives 7500 ms.
        windowPosition = MathUtils.roundToLong(pos * visibleLength)
    }

    private fun updateWindowRange(main: Float, detail: Float) {
        startMs = MathUtils.roundToLong(main * visibleLength)
        endMs = MathUtils.roundToLong(detail * visibleLength)
    }

    fun isValid(): Boolean {
        return audioFile != null
                && maxDuration > 0
                && minDuration > 0
                && maxDuration >= minDuration
    }

    fun attachView(view: TrimmerView) {
        this.view = view
    }

    /**
     * Reads the audio duration and, if it reaches the minimum duration,
     * shows the initial range in the timers and sets up the sliding window
     * over the visible part of the audio.
     */
    @Throws(IOException::class)
    override fun show() {
        if (!isValid()) return
        val audioFile = audioFile ?: return

        duration = AppUtils.getAudioDuration(audioFile.path)

        // When the audio is shorter than the minimum, the view is left untouched.
        if (duration < minDuration) return
        view?.setStartEndTimer(0, min(duration, maxDuration))

        // For 120000 ms of audio with a 30000 ms maximum, the sliding window spans 30000 ms.
        visibleLength = min(duration, maxDuration)

        val view = view ?: return

        view.let {
            it.getSlidingWindowWidth()
            startMs = 0
            endMs = visibleLength
            windowPosition = 0

            it.setupSlidingWindow()
            it.setTotalAudioLength(visibleLength)
        }
    }
}
