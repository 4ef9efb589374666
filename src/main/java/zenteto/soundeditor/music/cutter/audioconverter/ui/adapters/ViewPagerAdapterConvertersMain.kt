/*
 * Supplies three ViewPager2 pages. Each page is a ConvertersFragment given a category as the
 * enum's ordinal, in the order all, video, audio.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.ConverterCategoryEnum
import zenteto.soundeditor.music.cutter.audioconverter.ui.fragments.ConvertersFragment

class ViewPagerAdapterConvertersMain(fragment: Fragment) :
    FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return 3
    }


    /**
     * With getItemCount returning 3, only positions 0 to 2 arrive here. The else branch falls back
     * to the all category.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> ConvertersFragment.newInstance(ConverterCategoryEnum.ALL.ordinal)
            1 -> ConvertersFragment.newInstance(ConverterCategoryEnum.VIDEO.ordinal)
            2 -> ConvertersFragment.newInstance(ConverterCategoryEnum.AUDIO.ordinal)
            else -> ConvertersFragment.newInstance(ConverterCategoryEnum.ALL.ordinal)
        }
    }
}
