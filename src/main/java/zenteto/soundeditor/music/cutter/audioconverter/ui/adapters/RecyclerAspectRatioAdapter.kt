/*
 * Renders a list of AspectRatio entries as cards whose shape follows each ratio, labelled "X:Y"
 * with an optional icon, and highlights the entry at selectedItemPosition using three theme
 * colours resolved once when the adapter is built. Taps are only passed on to AspectRatioListener
 * with the ratio and its position. The adapter never changes selectedItemPosition itself, so the
 * caller must set it and notify the adapter before the highlight moves.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.data.models.AspectRatio
import zenteto.soundeditor.music.cutter.audioconverter.databinding.ListItemAspectRatioBinding
import zenteto.soundeditor.music.cutter.audioconverter.utils.AppUtils

class RecyclerAspectRatioAdapter(
    private val context: Context,
    private val aspectRatios: ArrayList<AspectRatio>,
    private val listener: AspectRatioListener
) : RecyclerView.Adapter<RecyclerAspectRatioAdapter.AspectRatioViewHolder>() {

    inner class AspectRatioViewHolder(private val binding: ListItemAspectRatioBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Rebinds every view property on each call, because RecyclerView reuses holders and any
         * value left unset would keep the previous item's state.
         */
        fun bind(context: Context, aspectRatio: AspectRatio, position: Int) {
            // For AspectRatio(16, 9) this gives "16:9", which serves both as the label and as the
            // ConstraintLayout dimensionRatio string.
            val aspectText = "${aspectRatio.aspectRatioX}:${aspectRatio.aspectRatioY}"

            val params = binding.cardViewAspectRatioItem.layoutParams as ConstraintLayout.LayoutParams
            // A zero side would make an invalid ratio, so it is skipped here. A reused card then
            // keeps its old ratio until the AspectRatio(0, 0) branch below resets it to "1:1".
            if (aspectRatio.aspectRatioX != 0 && aspectRatio.aspectRatioY != 0) {
                params.dimensionRatio = aspectText
                binding.cardViewAspectRatioItem.layoutParams = params
            }

            binding.textViewAspectRatioItem.text = aspectText

            // The highlight depends only on comparing positions, so it is correct only after the
            // caller updates selectedItemPosition and rebinds the affected rows.
            if (selectedItemPosition == position) {
                binding.constraintLayoutAspectRatioItemRatio.setBackgroundColor(colorSelected)
                binding.textViewAspectRatioItem.setTextColor(colorSelected)
            } else {
                binding.constraintLayoutAspectRatioItemRatio.setBackgroundColor(colorUnSelected)
                binding.textViewAspectRatioItem.setTextColor(colorUnSelectedText)
            }

            // Each branch is compared with equals against a newly built AspectRatio, so which
            // branch matches depends on how AspectRatio defines equality. Ratios without a branch
            // hide the icon.
            when (aspectRatio) {
                // The zero ratio stands for the free choice: its "0:0" label is replaced with the
                // string resource and its card is drawn square.
                AspectRatio(0, 0) -> {
                    binding.textViewAspectRatioItem.text = context.resources.getString(R.string.free)
                    params.dimensionRatio = "1:1"
                    binding.cardViewAspectRatioItem.layoutParams = params  // 1:1 ratio
                    binding.imageViewAspectRatioItemIcon.visibility = View.INVISIBLE
                }
                AspectRatio(16, 9) -> {
                    binding.imageViewAspectRatioItemIcon.visibility = View.VISIBLE
                    binding.imageViewAspectRatioItemIcon.setImageResource(R.drawable.ic_video_a)
                }
                AspectRatio(1, 1) -> {
                    binding.imageViewAspectRatioItemIcon.visibility = View.VISIBLE
                    binding.imageViewAspectRatioItemIcon.setImageResource(R.drawable.ic_ig_logo)
                }
                AspectRatio(4, 5) -> {
                    binding.imageViewAspectRatioItemIcon.visibility = View.VISIBLE
                    binding.imageViewAspectRatioItemIcon.setImageResource(R.drawable.ic_ig_logo)
                }
                AspectRatio(9, 16) -> {
                    binding.imageViewAspectRatioItemIcon.visibility = View.VISIBLE
                    binding.imageViewAspectRatioItemIcon.setImageResource(R.drawable.ic_tk_logo)
                }
                else -> {
                    binding.imageViewAspectRatioItemIcon.visibility = View.INVISIBLE
                }
            }

            // Set click listener for aspect ratio selection
            binding.constraintLayoutAspectRatioItem.setOnClickListener {
                // The position is captured when the row is bound, so it can be stale if the list
                // changes without a rebind.
                listener.onAspectRatioSelected(aspectRatio, position)
            }
        }
    }

    /**
     * -1 matches no row, so nothing is highlighted until the caller sets a position.
     */
    var selectedItemPosition = -1
    /**
     * The colours are read from the given theme style through AppUtils once per adapter, not on
     * each bind.
     */
    val colorSelected =
        AppUtils.resolveThemeAttrValue(
            R.attr.colorSuccess,
            context,
            R.style.Base_Theme_Mp3ConverterZenteTo
        )

    val colorUnSelected =
        AppUtils.resolveThemeAttrValue(
            R.attr.colorAspectRatioBg,
            context,
            R.style.Base_Theme_Mp3ConverterZenteTo
        )

    val colorUnSelectedText =
        AppUtils.resolveThemeAttrValue(
            R.attr.colorWhite,
            context,
            R.style.Base_Theme_Mp3ConverterZenteTo
        )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AspectRatioViewHolder {
        val binding =
            ListItemAspectRatioBinding.inflate(LayoutInflater.from(context), parent, false)
        return AspectRatioViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AspectRatioViewHolder, position: Int) {
        holder.bind(context, aspectRatios[position], position)
    }

    override fun getItemCount(): Int = aspectRatios.size
}
