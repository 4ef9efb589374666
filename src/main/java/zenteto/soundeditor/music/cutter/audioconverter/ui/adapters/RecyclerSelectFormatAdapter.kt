/*
 * Shows format names as cards and highlights the card at selectedItemPos with a theme color, while
 * every other card gets the inactive color. A tap only reports its position to PositionListener.
 * The highlight moves only when the caller then calls selectItem, which stores the position and
 * redraws all rows. The adapter never changes the list itself.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.databinding.ListItemSelectFormatBinding
import zenteto.soundeditor.music.cutter.audioconverter.utils.AppUtils

class RecyclerSelectFormatAdapter(
    private val context: Context,
    private val items: ArrayList<String>,
    private val listener: PositionListener,
) : RecyclerView.Adapter<RecyclerSelectFormatAdapter.SelectFormatViewHolder>() {

    val colorSelectedColor = AppUtils.resolveThemeAttrValue(
        R.attr.colorButtonSelectFormatBgActive,
        context,
        R.style.Base_Theme_Mp3ConverterZenteTo
    )

    val colorUnSelectedColor = AppUtils.resolveThemeAttrValue(
        R.attr.colorButtonSelectFormatBg,
        context,
        R.style.Base_Theme_Mp3ConverterZenteTo
    )

    /**
     * Starts at 0, so the first format is highlighted before any choice is made. selectItem does
     * not check the range, and a position outside the list highlights no card.
     */
    var selectedItemPos = 0

    override fun getItemCount(): Int = items.size

    @SuppressLint("NotifyDataSetChanged")
    fun selectItem(position: Int) {
        selectedItemPos = position
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SelectFormatViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SelectFormatViewHolder {
        val binding = ListItemSelectFormatBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return SelectFormatViewHolder(binding)
    }

    inner class SelectFormatViewHolder(private val binding: ListItemSelectFormatBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            item: String,
            position: Int,
        ) {
            // Every bind sets one of the two colors, so a recycled card never keeps an old
            // highlight.
            if (selectedItemPos == position)
                binding.cardViewSelectFormat.setCardBackgroundColor(colorSelectedColor)
            else
                binding.cardViewSelectFormat.setCardBackgroundColor(colorUnSelectedColor)
            binding.textViewSelectFormat.text = item

            // Passes the position this card was bound at.
            binding.cardViewSelectFormat.setOnClickListener {
                listener.onPositionSelected(position)
            }

        }
    }
}
