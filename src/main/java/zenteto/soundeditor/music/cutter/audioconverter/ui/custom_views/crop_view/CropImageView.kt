package zenteto.soundeditor.music.cutter.audioconverter.ui.custom_views.crop_view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.media3.ui.PlayerView
import zenteto.soundeditor.music.cutter.audioconverter.data.models.Resolution
import zenteto.soundeditor.music.cutter.audioconverter.databinding.CropImageViewBinding
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * A picture (the video's first frame) with a player over it and a crop window on top. Image and
 * player are both fitted to the centre, so the window maps onto the frame's pixels; getCropInfo
 * gives that rectangle in frame pixels, as the crop command takes it.
 */
class CropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = CropImageViewBinding.inflate(LayoutInflater.from(context), this)
    private var bitmap: Bitmap? = null
    private val shownImageRect = RectF()
    private var fixedAspectRatio = false
    private var aspectRatioX = 1
    private var aspectRatioY = 1

    val playerView: PlayerView
        get() = binding.playerViewCrop

    init {
        binding.ImageViewImage.scaleType = ImageView.ScaleType.FIT_CENTER
    }

    fun setImageBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
        binding.ImageViewImage.setImageBitmap(bitmap)
        updateImageRect()
    }

    fun setAspectRatio(aspectRatioX: Int, aspectRatioY: Int) {
        if (aspectRatioX <= 0 || aspectRatioY <= 0) return
        this.aspectRatioX = aspectRatioX
        this.aspectRatioY = aspectRatioY
        binding.CropOverlayView.setAspectRatio(aspectRatioX, aspectRatioY)
    }

    fun setFixedAspectRatio(fixed: Boolean) {
        fixedAspectRatio = fixed
        binding.CropOverlayView.setFixedAspectRatio(fixed)
    }

    /**
     * 0 = off, 1 = while dragging, 2 = always.
     */
    fun setGuidelines(guidelines: Int) {
        binding.CropOverlayView.setGuidelines(guidelines)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        updateImageRect()
    }

    /**
     * Where the fitted bitmap shows, in the overlay's coordinates.
     */
    private fun updateImageRect() {
        val bmp = bitmap
        val image = binding.ImageViewImage
        val overlay = binding.CropOverlayView
        if (bmp == null || image.width == 0 || image.height == 0) {
            shownImageRect.setEmpty()
            overlay.setImageRect(shownImageRect)
            return
        }
        val scale = min(
            image.width.toFloat() / bmp.width,
            image.height.toFloat() / bmp.height
        )
        val shownWidth = bmp.width * scale
        val shownHeight = bmp.height * scale
        val left = image.left - overlay.left + (image.width - shownWidth) / 2
        val top = image.top - overlay.top + (image.height - shownHeight) / 2
        shownImageRect.set(left, top, left + shownWidth, top + shownHeight)
        overlay.setImageRect(shownImageRect)
    }

    /**
     * The crop window in frame pixels, or null while no frame is shown. Sizes are even, as the
     * encoder needs; with a fixed ratio the height is taken from the width so that, for example,
     * 1:1 gives a square.
     */
    fun getCropInfo(): Resolution? {
        val bmp = bitmap ?: return null
        val crop = binding.CropOverlayView.cropRect
        if (crop.isEmpty || shownImageRect.isEmpty) return null
        val scale = bmp.width / shownImageRect.width()

        var x = ((crop.left - shownImageRect.left) * scale).roundToInt().coerceIn(0, bmp.width)
        var y = ((crop.top - shownImageRect.top) * scale).roundToInt().coerceIn(0, bmp.height)
        var width = evenDown((crop.width() * scale).roundToInt()).coerceAtMost(evenDown(bmp.width - x))
        var height = if (fixedAspectRatio) {
            evenDown((width.toFloat() * aspectRatioY / aspectRatioX).roundToInt())
        } else {
            evenDown((crop.height() * scale).roundToInt())
        }
        if (height > bmp.height - y) {
            // Moves the window up first; shrinks it only when it is taller than the frame.
            if (height > bmp.height) {
                height = evenDown(bmp.height)
                if (fixedAspectRatio) {
                    width = evenDown((height.toFloat() * aspectRatioX / aspectRatioY).roundToInt())
                    x = x.coerceAtMost(bmp.width - width)
                }
            }
            y = bmp.height - height
        }
        if (width <= 0 || height <= 0) return null
        return Resolution(width = width, height = height, x = x, y = y)
    }

    private fun evenDown(value: Int): Int = value - value % 2
}
