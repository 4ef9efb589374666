/*
 * Fills a grid of converter entries, drawing each entry as either a section title or a grid tile
 * according to its converterViewType. The enum value acts as the view type, onCreateViewHolder
 * picks the layout from that value, and onBindViewHolder fills the row by checking which holder
 * class it got. Title rows are inert, and tiles report clicks with their entry and bound position
 * to the listener.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.ConverterViewType
import zenteto.soundeditor.music.cutter.audioconverter.data.models.Converter
import zenteto.soundeditor.music.cutter.audioconverter.databinding.ListItemConverterGridBinding
import zenteto.soundeditor.music.cutter.audioconverter.databinding.ListItemConverterTitleBinding

class RecyclerViewConverterGridAdapter(
    private val context: Context,
    private val items: ArrayList<Converter>,
    private val listener: ConverterClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This value must match the constants compared in onCreateViewHolder, or entries fall through
     * to the default layout.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].converterViewType.value
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The holder class decides how a row is filled, and onCreateViewHolder only ever creates these
     * two classes.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ConverterViewHolder) {
            holder.bind(context, items[position], position)
        } else if (holder is ConverterTitleViewHolder) {
            holder.bind(context, items[position], position)
        }
    }

    /**
     * Only the title value gets the title layout. Every other value, known or not, is drawn as a
     * grid tile.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ConverterViewType.CONVERTER.value) {
            val view = ListItemConverterGridBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            ConverterViewHolder(view)
        } else if (viewType == ConverterViewType.TITLE.value) {
            val view = ListItemConverterTitleBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            ConverterTitleViewHolder(view)
        } else {
            val view = ListItemConverterGridBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            ConverterViewHolder(view)
        }
    }

    /**
     * Sets background, icon and title from resource ids on the entry. The click passes the entry
     * and the position captured at this bind.
     */
    inner class ConverterViewHolder(private val binding: ListItemConverterGridBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            context: Context,
            item: Converter,
            position: Int
        ) {
            binding.relativeLayoutProcessItemBg.setBackgroundResource(item.drawableBg)
            binding.imageViewGridProcessIcon.setImageResource(item.drawableIcon)
            binding.textViewGridProcessTitle.text = context.resources.getString(item.titleResId)
            binding.constraintLayoutGridProcessItem.setOnClickListener { listener.onConverterClick(item, position) }
        }
    }

    /**
     * Title rows show only the entry's string resource and take no clicks.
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
