/*
 * Keeps one Path for the fast-scroll popup's pill shape and rebuilds it whenever the bounds or the
 * layout direction change. draw fills that path and getOutline hands it on as the outline, so the
 * shadow always matches the fill. getPadding flips the start and end padding by direction, so the
 * text side follows the square corner.
 */
package dialogs

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View
import zenteto.soundeditor.music.cutter.audioconverter.R

/**
 * Background of the fast-scroll popup bubble: a pill in the theme's accent colour whose
 * bottom-end corner is square, pointing at the thumb. The text is padded away from that corner.
 */
class PopupBackgroundDrawable(context: Context) : Drawable() {

    /**
     * The colour is read once from the theme's android.R.attr.colorAccent; a theme without it
     * gives 0, which is transparent.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        val attrs = context.obtainStyledAttributes(intArrayOf(android.R.attr.colorAccent))
        color = attrs.getColor(0, 0)
        attrs.recycle()
    }
    private val paddingStart = context.resources.getDimensionPixelOffset(R.dimen.afs_md2_popup_padding_start)
    private val paddingEnd = context.resources.getDimensionPixelOffset(R.dimen.afs_md2_popup_padding_end)
    private val path = Path()

    init {
        isAutoMirrored = true
    }

    /**
     * RTL is judged from the drawable's own layoutDirection, so the host view must pass its
     * direction down for the mirrored shape and padding to apply.
     */
    private fun isRtl() = layoutDirection == View.LAYOUT_DIRECTION_RTL

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        updatePath(bounds)
    }

    /**
     * Returns true because the mirrored corners change what is drawn.
     */
    override fun onLayoutDirectionChanged(layoutDirection: Int): Boolean {
        updatePath(bounds)
        return true
    }

    private fun updatePath(bounds: Rect) {
        path.reset()
        // Empty bounds leave the path empty, so draw paints nothing and getOutline sets no
        // outline.
        if (bounds.isEmpty) return
        // Half the shorter side makes the short ends full semicircles: bounds of 200x60 give r =
        // 30.
        val r = minOf(bounds.width(), bounds.height()) / 2f
        // Corner radii in the order top-left, top-right, bottom-right, bottom-left.
        val radii = if (isRtl()) {
            floatArrayOf(r, r, r, r, r, r, 0f, 0f)
        } else {
            floatArrayOf(r, r, r, r, 0f, 0f, r, r)
        }
        path.addRoundRect(RectF(bounds), radii, Path.Direction.CW)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawPath(path, paint)
    }

    override fun getPadding(padding: Rect): Boolean {
        // Rect values are physical left and right, so in RTL the start padding goes on the right.
        if (isRtl()) padding.set(paddingEnd, 0, paddingStart, 0) else padding.set(paddingStart, 0, paddingEnd, 0)
        return true
    }

    override fun getOutline(outline: Outline) {
        if (!path.isEmpty) outline.setConvexPath(path)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
