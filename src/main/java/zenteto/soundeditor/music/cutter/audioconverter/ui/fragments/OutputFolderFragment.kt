/*
 * Hosts a two-page pager of output files with matching tabs. The first tab is labelled with the
 * audio string and the second with the video string. After the view is inflated, initViews creates
 * the pager adapter and links the tab layout to the pager through a TabLayoutMediator. showAppRate
 * then may ask AppRateHelper to show a rating prompt. If creating the adapter fails, the error is
 * logged and sent as an analytics event with its message, and the mediator is still set up.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.fragments

import ads.config.AdManagerConfig
import logging.AppLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.databinding.FragmentOutputFolderBinding
import zenteto.soundeditor.music.cutter.audioconverter.ui.adapters.ViewPagerAdapterOutputFolder
import zenteto.soundeditor.music.cutter.audioconverter.utils.AnalyticsHelper
import zenteto.soundeditor.music.cutter.audioconverter.utils.AppRateHelper

class OutputFolderFragment : Fragment() {
    private lateinit var binding: FragmentOutputFolderBinding
    private var adapter: ViewPagerAdapterOutputFolder? = null
    private var tabLayoutMediator: TabLayoutMediator? = null

    private fun showAppRate() {
        // The prompt is only tried once AdManagerConfig.adShowCount is above zero. Any exception
        // it throws is logged instead of reaching the fragment.
        if (AdManagerConfig.adShowCount > 0) {
            try {
                AppRateHelper.showIfDue(requireActivity())
            } catch (e: Exception) {
                AppLogger.logError(e)
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentOutputFolderBinding.inflate(layoutInflater)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()



        showAppRate()

    }

    private fun initViews() {
        // With two pages, a limit of 2 keeps the page that is not shown alive, so switching tabs
        // does not rebuild it.
        binding.viewPagerOutputFiles.offscreenPageLimit = 2

        try {
            adapter = ViewPagerAdapterOutputFolder(this)
            binding.viewPagerOutputFiles.adapter = adapter
        } catch (e: IllegalStateException) {
            AppLogger.logError(e)
            AnalyticsHelper.logEventWithParams(
                "outputFolderViewPagerError",
                Bundle().apply { putString("error_message", e.message) },
            )
        }

        tabLayoutMediator = TabLayoutMediator(
            binding.tabLayoutOutputFiles,
            binding.viewPagerOutputFiles,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                when (position) {
                    // Positions other than 0 and 1 get no text.
                    0 -> {
                        tab.setText(resources.getString(R.string.audio))
                    }

                    1 -> {
                        tab.setText(resources.getString(R.string.video))
                    }
                }
            })
        // The isAttached check keeps the same mediator from being attached twice.
        if (!tabLayoutMediator!!.isAttached) tabLayoutMediator!!.attach()
    }

}
