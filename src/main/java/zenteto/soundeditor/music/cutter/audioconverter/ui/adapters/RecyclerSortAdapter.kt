/*
 * Shows a list of sort options and lets a tap either pick a new option or flip the direction of
 * the one already picked. Every tap goes through selectItem, which rewrites the isSelected flag on
 * each item in the shared list and redraws all rows. The listener then gets the tapped item with
 * its current isReverse. The two theme colours are resolved once when the adapter is built, and
 * every bind reuses them.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import logging.AppLogger
import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.data.models.SortItem
import zenteto.soundeditor.music.cutter.audioconverter.databinding.ListItemSortOrderBinding
import zenteto.soundeditor.music.cutter.audioconverter.utils.AppUtils

class RecyclerSortAdapter(
    private val context: Context,
    private val items: ArrayList<SortItem>,
    private val listener: SortItemListener
) :
    RecyclerView.Adapter<RecyclerSortAdapter.SortItemsViewHolder>() {

    inner class SortItemsViewHolder(private val binding: ListItemSortOrderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Rows are recycled, so each bind first resets the row to the unselected look and only
         * then highlights a selected item. Without that reset, a reused row could keep an earlier
         * highlight.
         */
        fun bind(context: Context, item: SortItem, position: Int) {
            binding.constraintLayoutSortingIcon.visibility = View.INVISIBLE
            binding.textViewSortName.setTextColor(colorUnSelected)
            if (item.isSelected){
                binding.constraintLayoutSortingIcon.visibility = View.VISIBLE
                binding.textViewSortName.setTextColor(colorSelected)

                // A reversed item tints the down arrow with the selected colour and dims the up
                // arrow; a non-reversed item does the opposite. Rows that are not selected keep
                // their old arrow tints, but their icon block is hidden.
                if (item.isReverse){
                    binding.imageViewSortDown.setColorFilter(colorSelected)
                    binding.imageViewSortUp.setColorFilter(colorUnSelected)
                }else{
                    binding.imageViewSortDown.setColorFilter(colorUnSelected)
                    binding.imageViewSortUp.setColorFilter(colorSelected)
                }
            }
            binding.textViewSortName.text = item.nameSort
            // A tap on the selected row flips isReverse, so repeated taps give false, true, false.
            // A tap on another row selects it and keeps the isReverse that item already had. The
            // captured position comes from this bind and stays current because selectItem redraws
            // every row.
            binding.buttonSortItem.setOnClickListener {
                if (item.isSelected){
                    item.isReverse = !item.isReverse
                    selectItem(position)
                    listener.onSortItemSelected(item)
                }else{
                    selectItem(position)
                    listener.onSortItemSelected(item)
                }

            }
        }
    }

    /**
     * Both colours are resolved from theme attributes at construction. The inner view holder reads
     * them through its outer adapter.
     */
    val colorSelected: Int = AppUtils.resolveThemeAttrValue(
        R.attr.colorMain,
        context,
        R.style.Base_Theme_Mp3ConverterZenteTo
    )

    val colorUnSelected: Int = AppUtils.resolveThemeAttrValue(
        R.attr.colorWhite,
        context,
        R.style.Base_Theme_Mp3ConverterZenteTo
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortItemsViewHolder {
        val view = ListItemSortOrderBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return SortItemsViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: SortItemsViewHolder, position: Int) {
        holder.bind(context, items[position], position)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectItem(position: Int){
        try {
            for (item in items){
                item.isSelected = false
            }
            items[position].isSelected = true
            notifyDataSetChanged()
        } catch (ex: Exception) {
            AppLogger.logException(ex)
        }
    }
}
