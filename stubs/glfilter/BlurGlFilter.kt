// Stand-in for the GL Gaussian-blur video filter (glfilter; an outside OpenGL video-filter library, not served
// here). It keeps the settings it is given; the stand-in GlPlayerView draws the video without any filter.
// Only the members that the project calls.
package glfilter

class BlurGlFilter {
    private var blurStrength = 0f
    private var horizontalOffset = 0f
    private var verticalOffset = 0f

    fun setBlurStrength(blurStrength: Float) {
        this.blurStrength = blurStrength
    }

    fun setHorizontalOffset(horizontalOffset: Float) {
        this.horizontalOffset = horizontalOffset
    }

    fun setVerticalOffset(verticalOffset: Float) {
        this.verticalOffset = verticalOffset
    }
}
