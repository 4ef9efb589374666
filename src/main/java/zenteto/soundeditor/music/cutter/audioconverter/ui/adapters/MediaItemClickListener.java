/*
 * Callback reporting a clicked MyMediaItem together with its list position.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.adapters;

import zenteto.soundeditor.music.cutter.audioconverter.data.models.MyMediaItem;

public interface MediaItemClickListener {
    void onMediaItemClick(MyMediaItem item, int position);
}
