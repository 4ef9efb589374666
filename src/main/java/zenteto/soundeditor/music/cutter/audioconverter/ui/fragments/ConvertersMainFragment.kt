/*
 * Hosts the converter category pages in a ViewPager2 with a TabLayout above it. initViews first
 * sets the pager adapter, then creates a TabLayoutMediator that links the tabs to the pages and
 * names the first three. If building or setting the adapter throws IllegalStateException, the
 * error is logged and sent to analytics, and setup continues without an adapter.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.fragments

import logging.AppLogger

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayoutMediator

import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.databinding.FragmentConvertersMainBinding
import zenteto.soundeditor.music.cutter.audioconverter.ui.adapters.ViewPagerAdapterConvertersMain
import zenteto.soundeditor.music.cutter.audioconverter.utils.AnalyticsHelper

class ConvertersMainFragment : Fragment() {

    private lateinit var binding: FragmentConvertersMainBinding
    private var adapter: ViewPagerAdapterConvertersMain? = null
    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentConvertersMainBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
    }

    private fun initViews() {
        // Keeps pages up to 3 positions from the current one created, so switching between nearby
        // tabs reuses their existing page views instead of rebuilding them.
        binding.viewPagerConverters.offscreenPageLimit = 3

        try {
            adapter = ViewPagerAdapterConvertersMain(this@ConvertersMainFragment)
            binding.viewPagerConverters.adapter = adapter
        } catch (e: IllegalStateException) {
            AppLogger.logException(e)
            // The exception message goes into the analytics event under error_message.
            val params = Bundle().apply {
                putString("error_message", e.message)
            }
            AnalyticsHelper.logEventWithParams("converterMainViewPagerError", params)
        }

        // Titles are read from string resources as each tab is configured. Any position other than
        // 0, 1 or 2 gets no text.
        tabLayoutMediator = TabLayoutMediator(binding.tabLayoutConverterCategory, binding.viewPagerConverters) {tab, position ->
            when (position) {
                0 -> {
                    tab.text = this@ConvertersMainFragment.resources.getString(R.string.all)
                }
                1 -> {
                    tab.text = this@ConvertersMainFragment.resources.getString(R.string.video)
                }
                2 -> {
                    tab.text = this@ConvertersMainFragment.resources.getString(R.string.audio)
                }
            }
        }
        // attach is called only when this mediator is not yet attached, because TabLayoutMediator
        // throws IllegalStateException if it is attached twice.
        tabLayoutMediator?.let { if (!it.isAttached) it.attach() }
    }
}
