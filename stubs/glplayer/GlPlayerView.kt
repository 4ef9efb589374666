// Stand-in for the GL player view (glplayer; an outside OpenGL video-filter library, not served here): a plain
// SurfaceView that shows the ExoPlayer 2 player's video without the filter and without rescaling. Only the
// members that the project calls.
package glplayer

import android.content.Context
import android.view.SurfaceView
import com.google.android.exoplayer2.SimpleExoPlayer
import glfilter.BlurGlFilter

class GlPlayerView(context: Context) : SurfaceView(context) {
    private var player: SimpleExoPlayer? = null
    private var scaleMode = PlayerScaleMode.RESIZE_NONE
    private var filter: BlurGlFilter? = null

    fun setSimpleExoPlayer(player: SimpleExoPlayer?) {
        this.player?.clearVideoSurfaceView(this)
        this.player = player
        player?.setVideoSurfaceView(this)
    }

    fun setPlayerScaleType(scaleMode: PlayerScaleMode) {
        this.scaleMode = scaleMode
    }

    // Kept but not applied: this stand-in has no GL pipeline.
    fun setGlFilter(filter: BlurGlFilter) {
        this.filter = filter
    }

    fun onResume() {
    }
}
