/*
 * Turns a caller-built list of fragments into ViewPager2 pages. The list's size sets the page
 * count and its order sets the page order. createFragment returns the stored instance itself
 * rather than building a new one.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPagerAdapterVideoResize(
    fragmentManager: FragmentManager, lifecycle: Lifecycle,
    private val fragmentList: ArrayList<Fragment>,
) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount(): Int {
        return fragmentList.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }
}
