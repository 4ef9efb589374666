/*
 * Wraps a Media3 MediaItem with a mutable selection flag and last position, which default to
 * unselected and zero.
 */
package zenteto.soundeditor.music.cutter.audioconverter.data.models

import androidx.media3.common.MediaItem

data class MyMediaItem(
    val mediaItem: MediaItem,
    var isSelected: Boolean = false,
    var lastPosition: Int = 0
)
