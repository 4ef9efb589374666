/*
 * Callback for an action on a MyMediaItem, passing the item and an int named clickedItem.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.adapters;

import zenteto.soundeditor.music.cutter.audioconverter.data.models.MyMediaItem;

public interface MediaItemActionListener {
    void onMediaItemAction(MyMediaItem item, int clickedItem);
}
