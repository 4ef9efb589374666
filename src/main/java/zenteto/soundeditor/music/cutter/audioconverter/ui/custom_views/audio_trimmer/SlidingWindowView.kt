/*
 * Draws a range window over a strip and turns touches into start and end fractions for a
 * SlidingWindowListener. ACTION_DOWN picks what to drag and snapshots the range. ACTION_MOVE
 * updates startFraction and endFraction and reports them live. ACTION_UP or ACTION_CANCEL asks the
 * listener to accept the final range and puts the snapshot back if it refuses. reset returns the
 * range to 0..1 without telling the listener.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.custom_views.audio_trimmer

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * A window laid over the waveform. Its two bars set the start and end of the range and dragging
 * inside it moves the whole window. Positions given to the listener are fractions 0..1 of the
 * view's width.
 */
class SlidingWindowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * onScrollProgress and onRangeDragged come during a move; onWindowScrolled and onRangeChanged
     * come once, on release.
     */
    interface SlidingWindowListener {
        fun onScrollProgress(main: Float)
        fun onDragStart()
        fun onRangeDragged(main: Float, detail: Float)
        fun onDragEnd()

        /**
         * Returns false to refuse the range; the window then goes back to where it was.
         */
        fun onRangeChanged(main: Float, detail: Float): Boolean
        /**
         * Called only after a window drag and before onRangeChanged; returning false also restores
         * the old range.
         */
        fun onWindowScrolled(windowPos: Float): Boolean
    }

    private enum class Drag { NONE, START, END, WINDOW }

    private var listener: SlidingWindowListener? = null
    /**
     * The coerce calls keep 0 <= startFraction <= endFraction <= 1; the two can meet, which gives
     * a zero-length range.
     */
    private var startFraction = 0f
    private var endFraction = 1f
    private var drag = Drag.NONE
    /**
     * These three are taken at ACTION_DOWN; the window drag measures its shift from them and a
     * refused range is restored to them.
     */
    private var downX = 0f
    private var downStart = 0f
    private var downEnd = 1f

    private val density = resources.displayMetrics.density
    /**
     * The bars are 6 dp wide, and the grab distance is three times that, 18 dp.
     */
    private val barWidth = 6f * density

    private val overlayPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.argb(120, 0, 0, 0)
    }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 2f * density
    }
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
    }

    fun setSlidingWindowListener(listener: SlidingWindowListener?) {
        this.listener = listener
    }

    /**
     * Puts the window back over the whole width without calling the listener.
     */
    fun reset() {
        startFraction = 0f
        endFraction = 1f
        invalidate()
    }

    /**
     * Fraction to pixels, e.g. 0.25 of an 800 px view is 200 px.
     */
    private fun fractionToX(fraction: Float): Float = fraction * width

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val h = height.toFloat()
        val startX = fractionToX(startFraction)
        val endX = fractionToX(endFraction)
        canvas.drawRect(0f, 0f, startX, h, overlayPaint)
        canvas.drawRect(endX, 0f, width.toFloat(), h, overlayPaint)
        canvas.drawRect(startX, 0f, endX, h, borderPaint)
        // The bars are drawn just inside the window's edges.
        canvas.drawRect(startX, 0f, startX + barWidth, h, barPaint)
        canvas.drawRect(endX - barWidth, 0f, endX, h, barPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A zero width would make the division below meaningless, so touches are declined until
        // layout.
        if (width == 0) return false
        // Clamped, so a drag past either edge pins at 0 or 1.
        val fraction = (event.x / width).coerceIn(0f, 1f)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val touchSlop = barWidth * 3
                val startX = fractionToX(startFraction)
                val endX = fractionToX(endFraction)
                drag = when {
                    // Start is tested before end, so when both bars are within reach, e.g. a very
                    // narrow window, the touch takes the start bar.
                    abs(event.x - startX) <= touchSlop -> Drag.START
                    abs(event.x - endX) <= touchSlop -> Drag.END
                    event.x in startX..endX -> Drag.WINDOW
                    else -> Drag.NONE
                }
                // Returning false here means this view gets no more events for the gesture.
                if (drag == Drag.NONE) return false
                downX = event.x
                downStart = startFraction
                downEnd = endFraction
                // Keeps a scrolling parent from taking over the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                listener?.onDragStart()
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                when (drag) {
                    Drag.START -> {
                        startFraction = fraction.coerceAtMost(endFraction)
                        listener?.onRangeDragged(startFraction, endFraction)
                    }

                    Drag.END -> {
                        endFraction = fraction.coerceAtLeast(startFraction)
                        listener?.onRangeDragged(startFraction, endFraction)
                    }

                    Drag.WINDOW -> {
                        // The window keeps its length and stays inside the view.
                        val length = downEnd - downStart
                        val shift = (event.x - downX) / width
                        // Example: start 0.5 and length 0.3, shifted by 0.4, gives 0.9, clamped to
                        // 0.7, so the end is 1.0.
                        startFraction = (downStart + shift).coerceIn(0f, 1f - length)
                        endFraction = startFraction + length
                        listener?.onScrollProgress(startFraction)
                    }

                    Drag.NONE -> return false
                }
                invalidate()
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (drag == Drag.NONE) return false
                val accepted = if (drag == Drag.WINDOW) {
                    listener?.onWindowScrolled(startFraction) ?: true
                } else {
                    true
                }
                // Called whether or not the window move was accepted.
                val rangeAccepted = listener?.onRangeChanged(startFraction, endFraction) ?: true
                // On refusal, onRangeChanged is called again with the restored range, and that
                // result is not checked.
                if (!accepted || !rangeAccepted) {
                    startFraction = downStart
                    endFraction = downEnd
                    listener?.onRangeChanged(startFraction, endFraction)
                    invalidate()
                }
                listener?.onDragEnd()
                drag = Drag.NONE
                // Gives the parent back its right to intercept touches.
                parent?.requestDisallowInterceptTouchEvent(false)
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
