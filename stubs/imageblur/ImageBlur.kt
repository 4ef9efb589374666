// Stand-in for the image-blur library (imageblur; an outside library, not served here): scales the bitmap
// down by the sampling factor, blurs it with a box blur of the given radius and shows it in the ImageView,
// on a background thread when async() is asked. Only the members that the project calls.
package imageblur

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView

object ImageBlur {

    fun with(context: Context): Request = Request(context)

    class Request internal constructor(private val context: Context) {
        private var radius = 25
        private var sampling = 1
        private var async = false
        private var source: Bitmap? = null

        fun radius(radius: Int): Request = apply { this.radius = radius }

        fun sampling(sampling: Int): Request = apply { this.sampling = sampling }

        fun async(): Request = apply { async = true }

        fun from(bitmap: Bitmap?): Request = apply { source = bitmap }

        fun into(imageView: ImageView) {
            val bitmap = source ?: return
            if (async) {
                Thread {
                    val blurred = blur(bitmap, radius, sampling)
                    imageView.post { imageView.setImageDrawable(BitmapDrawable(context.resources, blurred)) }
                }.start()
            } else {
                imageView.setImageDrawable(BitmapDrawable(context.resources, blur(bitmap, radius, sampling)))
            }
        }
    }

    private fun blur(source: Bitmap, radius: Int, sampling: Int): Bitmap {
        val factor = sampling.coerceAtLeast(1)
        val w = (source.width / factor).coerceAtLeast(1)
        val h = (source.height / factor).coerceAtLeast(1)
        val scaled = Bitmap.createScaledBitmap(source, w, h, true)
        val pixels = IntArray(w * h)
        scaled.getPixels(pixels, 0, w, 0, 0, w, h)
        val r = radius.coerceAtLeast(0)
        if (r > 0) {
            val tmp = IntArray(w * h)
            boxPass(pixels, tmp, w, h, r, horizontal = true)
            boxPass(tmp, pixels, w, h, r, horizontal = false)
        }
        val out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        out.setPixels(pixels, 0, w, 0, 0, w, h)
        return out
    }

    // One direction of a box blur: each pixel becomes the mean of the 2r+1 pixels around it on its row
    // (or column), edges clamped.
    private fun boxPass(src: IntArray, dst: IntArray, w: Int, h: Int, r: Int, horizontal: Boolean) {
        val lines = if (horizontal) h else w
        val length = if (horizontal) w else h
        val window = 2 * r + 1
        for (line in 0 until lines) {
            fun at(i: Int): Int {
                val c = i.coerceIn(0, length - 1)
                return if (horizontal) src[line * w + c] else src[c * w + line]
            }
            var a = 0; var red = 0; var green = 0; var blue = 0
            for (i in -r..r) {
                val p = at(i)
                a += p ushr 24; red += (p shr 16) and 0xFF; green += (p shr 8) and 0xFF; blue += p and 0xFF
            }
            for (i in 0 until length) {
                val index = if (horizontal) line * w + i else i * w + line
                dst[index] = ((a / window) shl 24) or ((red / window) shl 16) or ((green / window) shl 8) or (blue / window)
                val out = at(i - r)
                val inc = at(i + r + 1)
                a += (inc ushr 24) - (out ushr 24)
                red += ((inc shr 16) and 0xFF) - ((out shr 16) and 0xFF)
                green += ((inc shr 8) and 0xFF) - ((out shr 8) and 0xFF)
                blue += (inc and 0xFF) - (out and 0xFF)
            }
        }
    }
}
