/*
 * Callback reporting a selected MyMediaItem, passed with an int named clickedItem.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.adapters;

import zenteto.soundeditor.music.cutter.audioconverter.data.models.MyMediaItem;

public interface MediaItemSelectionListener {
    void onMediaItemSelected(MyMediaItem item, int clickedItem);
}
