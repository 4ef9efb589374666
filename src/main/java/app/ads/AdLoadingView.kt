/*
 * Loading overlay for ads that inflates its layout into itself and removes itself from its parent
 * when the close text is tapped. Taps on the progress bar, the showing-ads text or the card
 * container lead to the same removal.
 */
package app.ads

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.torvenia.admanager.databinding.AdmanagerLoadingBinding

class AdLoadingView constructor(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    lateinit var binding: AdmanagerLoadingBinding
    init {
        binding = AdmanagerLoadingBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)

        binding.textViewCloseAdsLoading.setOnClickListener{
            val parent: ViewGroup = this.parent as ViewGroup
            parent.removeView(this)
        }

        // Forwarding through performClick sends every tap to the close listener above, so close
        // behaviour is defined in one place.
        binding.progressBarAds.setOnClickListener{
            binding.textViewCloseAdsLoading.performClick()
        }
        binding.textViewShowingAds.setOnClickListener{
            binding.textViewCloseAdsLoading.performClick()
        }
        binding.cardViewContainer.setOnClickListener{
            binding.textViewCloseAdsLoading.performClick()
        }
    }
}
