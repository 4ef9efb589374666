/*
 * Shows color strings as tappable swatches and marks one chosen position with a check image.
 * setSelectedItemPosition only stores the index and does not redraw; a row shows the new mark only
 * when it is bound again.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import zenteto.soundeditor.music.cutter.audioconverter.databinding.ListItemColorBinding

class RecyclerColorAdapter(
    private val context: Context,
    private val colors: ArrayList<String>,
    private val listener: FileNameListener
) : RecyclerView.Adapter<RecyclerColorAdapter.ColorViewHolder>() {
    /**
     * -1 means no swatch is marked, because list positions start at 0.
     */
    private var selectedItemPosition: Int = -1

    override fun getItemCount() = colors.size

    fun setSelectedItemPosition(position: Int){
        selectedItemPosition = position
    }

    override fun onBindViewHolder(holder: RecyclerColorAdapter.ColorViewHolder, position: Int) {
        holder.bind(colors[position], position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerColorAdapter.ColorViewHolder {
        return ColorViewHolder(
            ListItemColorBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
        )
    }

    inner class ColorViewHolder(private val binding: ListItemColorBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(color: String, position: Int) {
            // Holders are recycled, so the mark is hidden first on every bind; otherwise a reused
            // row could keep the mark from another position.
            binding.imageViewSelectedColor.visibility = View.INVISIBLE

            if (selectedItemPosition == position) {
                binding.imageViewSelectedColor.visibility = View.VISIBLE
            }

            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // every entry in colors must be a valid color string.
            binding.viewListItemColor.setBackgroundColor(Color.parseColor(color))
            binding.cardViewColor.setOnClickListener {
                // The tapped color string and its position are passed to onFileNameChanged. The
                // adapter does not change selectedItemPosition itself.
                listener.onFileNameChanged(color, position)
            }
        }

    }

}
