/*
 * Keeps a crop rectangle inside an image rectangle given by its host, draws it with dimmed
 * surroundings, guidelines and corner marks, and moves or resizes it by touch. setImageRect,
 * setFixedAspectRatio and setAspectRatio can all rebuild the window through resetCropRect.
 * ACTION_DOWN sets drag flags for the touched edges or the inside. ACTION_MOVE sends the pointer
 * to moveBy, resizeFixed or resizeFree according to those flags and the fixed-ratio setting.
 * ACTION_UP or ACTION_CANCEL clears the flags. The host reads the public cropRect to map the
 * window onto image pixels.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.custom_views.crop_view.cropwindow

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * The crop window drawn over the image. Edges and corners are dragged to resize, the inside to
 * move. The window always stays inside the image rectangle; with a fixed aspect ratio it keeps
 * aspectRatioX:aspectRatioY.
 */
class CropOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Values for setGuidelines; any other value draws no guidelines.
     */
    companion object {
        const val GUIDELINES_OFF = 0
        const val GUIDELINES_ON_TOUCH = 1
        const val GUIDELINES_ON = 2
    }

    private val density = resources.displayMetrics.density
    /**
     * Pointer distance, 24 dp, within which an edge counts as grabbed.
     */
    private val touchRadius = 24f * density
    /**
     * Smallest side, 40 dp, for a free resize; it is also the base of the minimum width in fixed
     * mode.
     */
    private val minSize = 40f * density
    private val cornerLength = 16f * density

    /** The image as shown, in this view's coordinates. */
    private val imageRect = RectF()

    /** The crop window, in this view's coordinates. */
    val cropRect = RectF()

    private var fixedAspectRatio = false
    private var aspectRatioX = 1
    private var aspectRatioY = 1
    /**
     * By default, guidelines show only while a drag is in progress.
     */
    private var guidelines = GUIDELINES_ON_TOUCH

    /**
     * A corner grab sets two of these, e.g. left and top; an inside grab sets only dragMove.
     */
    private var dragLeft = false
    private var dragTop = false
    private var dragRight = false
    private var dragBottom = false
    private var dragMove = false
    /**
     * The previous pointer position, which moveBy turns into deltas.
     */
    private var lastX = 0f
    private var lastY = 0f

    private val dimPaint = Paint().apply { color = Color.argb(150, 0, 0, 0) }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 2f * density
    }
    private val cornerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 4f * density
    }
    private val guidelinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.argb(170, 255, 255, 255)
        strokeWidth = 1f * density
    }

    /**
     * Width over height, e.g. 16:9 gives about 1.78.
     */
    private val ratio: Float
        get() = aspectRatioX.toFloat() / aspectRatioY.toFloat()

    /**
     * Sets where the image is shown. The window is reset to cover it (or the largest centred
     * window of the fixed ratio).
     */
    fun setImageRect(rect: RectF) {
        // RectF compares coordinates, so repeated layouts with the same rectangle do not throw
        // away the user's window.
        if (rect == imageRect) return
        imageRect.set(rect)
        resetCropRect()
    }

    fun setFixedAspectRatio(fixed: Boolean) {
        fixedAspectRatio = fixed
        // Turning the ratio off keeps the current window; turning it on rebuilds the window to fit
        // the ratio.
        if (fixed) resetCropRect()
        invalidate()
    }

    fun setAspectRatio(x: Int, y: Int) {
        if (x <= 0 || y <= 0) return
        aspectRatioX = x
        aspectRatioY = y
        // A new ratio rebuilds the window only in fixed mode.
        if (fixedAspectRatio) resetCropRect()
        invalidate()
    }

    fun setGuidelines(value: Int) {
        guidelines = value
        invalidate()
    }

    private fun resetCropRect() {
        // An empty image gives an empty window, which turns off both drawing and touch.
        if (imageRect.isEmpty) {
            cropRect.setEmpty()
        } else if (!fixedAspectRatio) {
            cropRect.set(imageRect)
        } else {
            // Example: a 1000x500 image at 1:1 gives w 1000 and h 1000, which is too tall, so h
            // becomes 500 and w 500, centred.
            var w = imageRect.width()
            var h = w / ratio
            if (h > imageRect.height()) {
                h = imageRect.height()
                w = h * ratio
            }
            val cx = imageRect.centerX()
            val cy = imageRect.centerY()
            cropRect.set(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2)
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (cropRect.isEmpty) return
        val r = cropRect
        // Four strips dim the image around the window: full-width bands above and below, and side
        // pieces between them.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, r.top, dimPaint)
        canvas.drawRect(imageRect.left, r.bottom, imageRect.right, imageRect.bottom, dimPaint)
        canvas.drawRect(imageRect.left, r.top, r.left, r.bottom, dimPaint)
        canvas.drawRect(r.right, r.top, imageRect.right, r.bottom, dimPaint)

        val dragging = dragLeft || dragTop || dragRight || dragBottom || dragMove
        if (guidelines == GUIDELINES_ON || (guidelines == GUIDELINES_ON_TOUCH && dragging)) {
            val thirdW = r.width() / 3
            val thirdH = r.height() / 3
            for (i in 1..2) {
                canvas.drawLine(r.left + thirdW * i, r.top, r.left + thirdW * i, r.bottom, guidelinePaint)
                canvas.drawLine(r.left, r.top + thirdH * i, r.right, r.top + thirdH * i, guidelinePaint)
            }
        }
        canvas.drawRect(r, borderPaint)

        val c = cornerLength
        canvas.drawLine(r.left, r.top, r.left + c, r.top, cornerPaint)
        canvas.drawLine(r.left, r.top, r.left, r.top + c, cornerPaint)
        canvas.drawLine(r.right, r.top, r.right - c, r.top, cornerPaint)
        canvas.drawLine(r.right, r.top, r.right, r.top + c, cornerPaint)
        canvas.drawLine(r.left, r.bottom, r.left + c, r.bottom, cornerPaint)
        canvas.drawLine(r.left, r.bottom, r.left, r.bottom - c, cornerPaint)
        canvas.drawLine(r.right, r.bottom, r.right - c, r.bottom, cornerPaint)
        canvas.drawLine(r.right, r.bottom, r.right, r.bottom - c, cornerPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Touches are declined while the view is disabled or there is no window.
        if (!isEnabled || cropRect.isEmpty) return false
        val x = event.x
        val y = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val r = cropRect
                val inY = y in r.top - touchRadius..r.bottom + touchRadius
                val inX = x in r.left - touchRadius..r.right + touchRadius
                // Left is tested before right and top before bottom, so a narrow window takes the
                // left or top side; a corner sets one flag of each pair.
                dragLeft = inY && abs(x - r.left) <= touchRadius
                dragRight = inY && !dragLeft && abs(x - r.right) <= touchRadius
                dragTop = inX && abs(y - r.top) <= touchRadius
                dragBottom = inX && !dragTop && abs(y - r.bottom) <= touchRadius
                // The inside counts only when no edge was hit.
                dragMove = !(dragLeft || dragRight || dragTop || dragBottom) && r.contains(x, y)
                if (!(dragLeft || dragRight || dragTop || dragBottom || dragMove)) return false
                lastX = x
                lastY = y
                parent?.requestDisallowInterceptTouchEvent(true)
                invalidate()
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // A move uses the delta since the last event, while a resize uses the absolute
                // pointer position.
                if (dragMove) {
                    moveBy(x - lastX, y - lastY)
                } else if (fixedAspectRatio) {
                    resizeFixed(x, y)
                } else {
                    resizeFree(x, y)
                }
                lastX = x
                lastY = y
                invalidate()
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragLeft = false
                dragTop = false
                dragRight = false
                dragBottom = false
                dragMove = false
                parent?.requestDisallowInterceptTouchEvent(false)
                invalidate()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun moveBy(dx: Float, dy: Float) {
        // Clamped so the window stays in the image, e.g. 10 px from the image's left edge, a dx of
        // -30 becomes -10.
        val clampedDx = dx.coerceIn(imageRect.left - cropRect.left, imageRect.right - cropRect.right)
        val clampedDy = dy.coerceIn(imageRect.top - cropRect.top, imageRect.bottom - cropRect.bottom)
        cropRect.offset(clampedDx, clampedDy)
    }

    private fun resizeFree(x: Float, y: Float) {
        val r = cropRect
        // max keeps the range non-empty, since coerceIn throws when its lower bound is above its
        // upper one; left stays at least minSize from right when there is room.
        if (dragLeft) r.left = x.coerceIn(imageRect.left, max(imageRect.left, r.right - minSize))
        // min keeps this range non-empty in the same way.
        if (dragRight) r.right = x.coerceIn(min(r.left + minSize, imageRect.right), imageRect.right)
        if (dragTop) r.top = y.coerceIn(imageRect.top, max(imageRect.top, r.bottom - minSize))
        if (dragBottom) r.bottom = y.coerceIn(min(r.top + minSize, imageRect.bottom), imageRect.bottom)
    }

    /**
     * The side opposite the dragged one stays put. A horizontal drag sets the width and a vertical
     * one the height; the other follows the ratio, and both shrink together to fit the image.
     */
    private fun resizeFixed(x: Float, y: Float) {
        val r = cropRect
        val horizontal = dragLeft || dragRight
        val vertical = dragTop || dragBottom
        val anchorX = if (dragLeft) r.right else r.left
        val anchorY = if (dragTop) r.bottom else r.top

        var w: Float
        var h: Float
        // On a corner, the horizontal drag wins: width comes from x and height follows the ratio.
        if (horizontal) {
            // abs keeps the width positive when the pointer crosses the anchor, but the window is
            // still placed on the dragged side.
            w = abs(x - anchorX)
            h = w / ratio
        } else {
            h = abs(y - anchorY)
            w = h * ratio
        }

        // Room left on each side of the anchor, inside the image.
        val maxW = when {
            dragLeft -> anchorX - imageRect.left
            dragRight -> imageRect.right - anchorX
            else -> min(r.centerX() - imageRect.left, imageRect.right - r.centerX()) * 2
        }
        // Along an axis with no dragged side the window stays centred, so its room is twice the
        // gap from its centre to the nearer image edge.
        val maxH = when {
            dragTop -> anchorY - imageRect.top
            dragBottom -> imageRect.bottom - anchorY
            else -> min(r.centerY() - imageRect.top, imageRect.bottom - r.centerY()) * 2
        }
        // Only shrinks, keeping the ratio: for example 300x150 with room 200x200 scales by 0.667
        // to 200x100.
        val scale = min(1f, min(maxW / w, maxH / h))
        w *= scale
        h *= scale
        // This makes both sides at least minSize: ratio 2 gives 80x40 dp and ratio 0.5 gives 40x80
        // dp. It is applied only if it fits in the room.
        val minW = max(minSize, minSize * ratio)
        if (w < minW && minW <= maxW && minW / ratio <= maxH) {
            w = minW
            h = w / ratio
        }

        val left = when {
            dragLeft -> anchorX - w
            dragRight -> anchorX
            else -> r.centerX() - w / 2
        }
        val top = when {
            dragTop -> anchorY - h
            dragBottom -> anchorY
            else -> r.centerY() - h / 2
        }
        // With no dragged side, or a zero size such as the pointer sitting on the anchor, the
        // window is left unchanged.
        if ((!horizontal && !vertical) || w <= 0f || h <= 0f) return
        r.set(left, top, left + w, top + h)
    }
}
