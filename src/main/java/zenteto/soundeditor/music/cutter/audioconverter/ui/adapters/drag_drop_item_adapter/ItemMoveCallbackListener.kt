/*
 * Connects ItemTouchHelper to RecyclerDragDropItemAdapter so rows can only be dragged up or down
 * to reorder them. Each drag step is passed to adapter.onRowMoved, which reorders the list as the
 * row moves. When the gesture ends, clearView calls adapter.onRowClear so the adapter can report
 * the whole move once. Swiping and long-press dragging are both off, so a drag starts only when
 * ItemTouchHelper is told to start one.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.adapters.drag_drop_item_adapter

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class ItemMoveCallbackListener(val adapter: RecyclerDragDropItemAdapter) :
    ItemTouchHelper.Callback() {
    /**
     * ItemTouchHelper calls this once the drag interaction ends and its animation finishes; that
     * is the adapter's signal that the row was dropped.
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (viewHolder is RecyclerDragDropItemAdapter.DragDropItemViewHolder) {
            val holder: RecyclerDragDropItemAdapter.DragDropItemViewHolder = viewHolder
            adapter.onRowClear(holder)
        }

    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        val dragFlags: Int = ItemTouchHelper.UP or ItemTouchHelper.DOWN
        val swipeFlags = 0
        return makeMovementFlags(dragFlags, swipeFlags)
    }

    /**
     * Returning true tells ItemTouchHelper the row now sits at the target position, so it keeps
     * dragging from there and calls this again for the next row crossed.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        adapter.onRowMoved(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Swipe is disabled.
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    override fun isLongPressDragEnabled(): Boolean {
        // Long press drag is manually handled using OnTouchListener.
        return false
    }

    /**
     * Only non-idle states, such as the start of a drag, are forwarded; the idle state at the end
     * is handled by clearView.
     */
    override fun onSelectedChanged(holder: RecyclerView.ViewHolder?, actionState: Int) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (holder is RecyclerDragDropItemAdapter.DragDropItemViewHolder) {
                val itemViewHolder: RecyclerDragDropItemAdapter.DragDropItemViewHolder = holder
                adapter.onRowSelected(itemViewHolder)
            }

        }
        super.onSelectedChanged(holder, actionState)
    }
}
