/*
 * Shows purchase packages as cards with a title and a store-formatted price, with one card
 * highlighted by position. selectItem stores the chosen position and rebinds every row so the old
 * card loses its highlight and the new one gains it.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.revenuecat.purchases.Package
import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.databinding.ListItemPremiumBinding

class RecyclerPremiumItemAdapter(
    private val context: Context,
    private val revenuePackages: ArrayList<Package>,
    listener: BaseAdapterListener
): RecyclerView.Adapter<RecyclerPremiumItemAdapter.PremiumItemViewHolder>() {

    private var listener: BaseAdapterListener? = null

    /**
     * Starts at 0, so the first package is highlighted before any selection is made.
     */
    var selectedItemPos = 0

    override fun getItemCount() = revenuePackages.size

    @SuppressLint("NotifyDataSetChanged")
    fun selectItem(position: Int){
        selectedItemPos = position
        notifyDataSetChanged()
    }
    override fun onBindViewHolder(holder: PremiumItemViewHolder, position: Int) {
        holder.bind(revenuePackages[position],position)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PremiumItemViewHolder {
        return PremiumItemViewHolder(
            ListItemPremiumBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class PremiumItemViewHolder(private val binding: ListItemPremiumBinding): RecyclerView.ViewHolder(binding.root){

        fun bind(item: Package,position: Int){

            // Both branches set a background, so a recycled row never keeps the drawable from its
            // previous position.
            if (selectedItemPos == position){
                binding.constraintLayoutPremiumItemBg.setBackgroundResource(R.drawable.drawable_premium_selected)
            }
            else{
                binding.constraintLayoutPremiumItemBg.setBackgroundResource(R.drawable.drawable_premium_unselected)
            }

            // substringBefore returns the whole title when there is no "(" and keeps any trailing
            // space, so "Pro Monthly (App)" shows "Pro Monthly ".
            binding.textViewPremiumItemTitle.text = item.product.title.substringBefore("(")
            // formatted is the price string as the store provides it, already including the
            // currency.
            binding.textViewPremiumItemPrice.text = item.product.price.formatted
            binding.constraintLayoutPremiumItem.setOnClickListener {
                listener!!
            }
        }

    }

}
