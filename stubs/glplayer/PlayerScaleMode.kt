// Stand-in for the GL player's scale modes (glplayer; an outside OpenGL video-filter library, not served here).
// Only the value that the project uses.
package glplayer

enum class PlayerScaleMode {
    RESIZE_NONE,
}
