/*
 * Callbacks for a drag-and-drop list: a move reports old and new positions, drag start and drop
 * report the MediaItem and position, and finish reports the ViewHolder.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.adapters.drag_drop_item_adapter;

import androidx.media3.common.MediaItem;
import androidx.recyclerview.widget.RecyclerView;

public interface DragDropListener {

    void onItemMoved(int previousPosition, int newPosition);

    public void onItemDragStarted(MediaItem mediaItem, int position);

    void onItemDragFinished(RecyclerView.ViewHolder viewHolder);

    void onItemDropped(MediaItem mediaItem, int position);
}
