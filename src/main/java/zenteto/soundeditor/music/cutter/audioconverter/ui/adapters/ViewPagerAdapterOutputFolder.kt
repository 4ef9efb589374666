/*
 * Supplies two ViewPager2 pages of output files, audio first and video second. A new fragment is
 * created each time a page is requested.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import zenteto.soundeditor.music.cutter.audioconverter.ui.fragments.output_folders.AudioOutputFilesFragment
import zenteto.soundeditor.music.cutter.audioconverter.ui.fragments.output_folders.VideoOutputFilesFragment

class ViewPagerAdapterOutputFolder(fragment: Fragment) :
    FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return 2
    }

    /**
     * ViewPager2 asks only for positions 0 and 1 because the count is 2. The else branch would
     * return the audio page.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                AudioOutputFilesFragment()
            }

            1 -> {
                VideoOutputFilesFragment()
            }

            else -> {
                AudioOutputFilesFragment()
            }
        }
    }


}
