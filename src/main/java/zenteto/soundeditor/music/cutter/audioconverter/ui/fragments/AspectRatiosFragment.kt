/*
 * Shows a horizontal, single-selection list of aspect ratios and reports each tap to a listener
 * set by the host. onViewCreated builds the adapter over the fragment's list, then copies the
 * repository's ratios on an IO coroutine and swaps them into that list on the main thread. A tap
 * reports the ratio to the host first, then moves the highlight and redraws every row. The IO
 * scope lives until onDestroy cancels it.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import zenteto.soundeditor.music.cutter.audioconverter.data.models.AspectRatio
import zenteto.soundeditor.music.cutter.audioconverter.data.repo.AspectRatioRepository
import zenteto.soundeditor.music.cutter.audioconverter.databinding.FragmentAspectRatiosBinding
import zenteto.soundeditor.music.cutter.audioconverter.ui.adapters.AspectRatioListener
import zenteto.soundeditor.music.cutter.audioconverter.ui.adapters.RecyclerAspectRatioAdapter

class AspectRatiosFragment : Fragment() {
    /**
     * Never reassigned: the loader clears and refills this same object on the main thread only.
     */
    private val aspectRatios = ArrayList<AspectRatio>()
    /**
     * Not tied to the view lifecycle, so a load can finish after the view is gone; isAdded guards
     * the refresh.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)

    private var adapter: RecyclerAspectRatioAdapter? = null

    /**
     * Stays null until setOnItemClickListener is called, so earlier taps only move the highlight.
     */
    private var listener: OnItemClickListener? = null

    private lateinit var binding: FragmentAspectRatiosBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAspectRatiosBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRecyclerViewAspectRatios()
    }

    private fun initRecyclerViewAspectRatios() {
        binding.recyclerViewAspectRatios.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)

        adapter = RecyclerAspectRatioAdapter(requireContext(), aspectRatios,
            object : AspectRatioListener {
                override fun onAspectRatioSelected(aspectRatio: AspectRatio, position: Int) {
                    listener?.onAspectRatioSelected(aspectRatio)
                    // notifyDataSetChanged re-binds all rows, so both the old and the new
                    // highlighted item redraw.
                    adapter?.selectedItemPosition = position
                    adapter?.notifyDataSetChanged()
                }
            })

        binding.recyclerViewAspectRatios.adapter = adapter

        // Load the ratios in the background, then refresh the list on the main thread
        ioScope.launch {
            val loaded = ArrayList<AspectRatio>()
            // Copied into a local list first so aspectRatios is never touched off the main thread.
            for (aspectRatio in AspectRatioRepository.INSTANCE.aspectRatios) {
                loaded.add(aspectRatio)
            }

            withContext(Dispatchers.Main) {
                aspectRatios.clear()
                aspectRatios.addAll(loaded)
                if (isAdded) {
                    adapter?.notifyDataSetChanged()
                }
            }
        }
        // Runs before the load finishes, so index 0 shows as selected once data arrives, but the
        // host listener is not told about it.
        adapter?.selectedItemPosition = 0
    }

    override fun onDestroy() {
        // A load still pending is cancelled, so its main-thread update never runs.
        ioScope.cancel()
        super.onDestroy()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun interface OnItemClickListener {
        fun onAspectRatioSelected(aspectRatio: AspectRatio)
    }
}
