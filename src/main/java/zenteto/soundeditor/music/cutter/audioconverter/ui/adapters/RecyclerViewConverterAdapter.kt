/*
 * Fills a list of converter entries, drawing each entry as either a section title or a clickable
 * converter tile according to its converterViewType. getItemViewType passes that type's value to
 * RecyclerView, and onCreateViewHolder inflates the matching layout. onBindViewHolder then
 * dispatches on the holder class to fill the row. Only tiles report clicks, handing the entry and
 * its bound position to the listener.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.ConverterViewType
import zenteto.soundeditor.music.cutter.audioconverter.data.models.Converter
import zenteto.soundeditor.music.cutter.audioconverter.databinding.ListItemConverterBinding
import zenteto.soundeditor.music.cutter.audioconverter.databinding.ListItemConverterTitleBinding

class RecyclerViewConverterAdapter(
    private val context: Context,
    private val items: ArrayList<Converter>,
    private val listener: ConverterClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The enum's value is used directly as the view type, so onCreateViewHolder must compare
     * against these same values.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].converterViewType.value
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Dispatches on the holder class instead of the view type. This covers the only two holder
     * classes that onCreateViewHolder creates.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ConverterViewHolder) {
            holder.bind(context, items[position], position)
        } else if (holder is ConverterTitleViewHolder) {
            holder.bind(context, items[position], position)
        }
    }

    /**
     * Any type other than the title value, including unknown values, gets the tile layout, so an
     * unexpected entry still appears as a converter tile.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ConverterViewType.CONVERTER.value) {
            val view = ListItemConverterBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            ConverterViewHolder(view)
        } else if (viewType == ConverterViewType.TITLE.value) {
            val view = ListItemConverterTitleBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            ConverterTitleViewHolder(view)
        } else {
            val view = ListItemConverterBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            ConverterViewHolder(view)
        }
    }

    /**
     * Sets the tile's background, icon and title from resource ids stored on the entry. A click
     * returns the entry and the position it was bound at.
     */
    inner class ConverterViewHolder(private val binding: ListItemConverterBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            context: Context,
            item: Converter,
            position: Int
        ) {
            binding.constraintLayoutProcessItemBg.setBackgroundResource(
                item.drawableBg
            )
            binding.imageViewProcessIcon.setImageResource(
                item.drawableIcon
            )
            binding.textViewProcessTitle.text = context.resources.getString(item.titleResId)
            binding.constraintLayoutProcessItem.setOnClickListener { listener.onConverterClick(item, position) }
        }
    }

    /**
     * Title rows show only text from the entry's string resource and have no click listener.
     */
    inner class ConverterTitleViewHolder(private val binding: ListItemConverterTitleBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            context: Context,
            item: Converter,
            position: Int
        ) {
            binding.textViewProcessTypeTitle.text = context.resources.getString(item.titleResId)
        }
    }
}
