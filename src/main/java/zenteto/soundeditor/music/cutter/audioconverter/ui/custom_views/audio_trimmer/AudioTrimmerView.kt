package zenteto.soundeditor.music.cutter.audioconverter.ui.custom_views.audio_trimmer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import trimmer.TrimmerView
import zenteto.soundeditor.music.cutter.audioconverter.databinding.LayoutAudioTrimmerBinding

/**
 * The audio trimmer: a waveform with a sliding window over it and the start and end times below.
 * The presenter (controller) reads the file and answers the window's moves; this view only shows.
 */
class AudioTrimmerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), TrimmerView {

    /**
     * Told the range in milliseconds each time the timers change.
     */
    interface TrimListener {
        fun onTrimChanged(startMs: Long, endMs: Long)
    }

    private val binding =
        LayoutAudioTrimmerBinding.inflate(LayoutInflater.from(context), this, true)
    private val presenter = AudioTrimmerPresenter()
    private var trimListener: TrimListener? = null

    val controller: TrimmerController
        get() = presenter

    init {
        presenter.attachView(this)
    }

    fun setTrimListener(listener: TrimListener) {
        trimListener = listener
        presenter.setTrimListener(listener)
    }

    override fun setStartEndTimer(startMs: Long, endMs: Long) {
        binding.playingtime.text = presenter.formatTime(startMs)
        binding.endTime.text = presenter.formatTime(endMs)
        trimListener?.onTrimChanged(startMs, endMs)
    }

    override fun setAudioProgress(progress: Float) {
        binding.waveFormView.progress = progress * binding.waveFormView.maxProgress
    }

    override fun getSlidingWindowWidth(): Int = binding.slidingWindowView.width

    override fun setupSlidingWindow() {
        binding.slidingWindowView.reset()
        binding.slidingWindowView.setSlidingWindowListener(presenter)
    }

    override fun setTotalAudioLength(lengthMs: Long) {
        binding.waveFormView.maxProgress = lengthMs.toFloat()
        binding.waveFormView.progress = 0f
    }
}
