/*
 * Shows or hides a selection toolbar and passes its close, play and options taps to an optional
 * MultiSelectionListener. The toolbar starts hidden once the view exists. open() and close()
 * switch its visibility and notify the listener, and the close button does the same work as
 * close(). setTextTitle, open and close all touch the binding, so they must only be called after
 * onCreateView has run.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import zenteto.soundeditor.music.cutter.audioconverter.databinding.FragmentMultiSelectionToolbarBinding

class MultiSelectionToolbarFragment : Fragment {

    private lateinit var binding: FragmentMultiSelectionToolbarBinding

    /**
     * Stays null when the no-argument constructor is used, as happens when the system recreates
     * the fragment. In that case taps still change visibility but notify no one.
     */
    private var listener: MultiSelectionListener? = null

    constructor() : super();

    constructor(listener: MultiSelectionListener) : super() {
        this.listener = listener
    }

    private fun initViews() {
        binding.toolbarMultiSelection.visibility = View.GONE
        binding.buttonToolbarSelectionClose.setOnClickListener {
            binding.toolbarMultiSelection.visibility = View.GONE
            listener?.onClose()
        }

        binding.buttonMultiSelectionPlay.setOnClickListener {
            listener?.onPlay()
        }

        binding.buttonMultiSelectionOptions.setOnClickListener {
            listener?.onOptions()
        }

    }

    fun setTextTitle(string: String) {
        binding.textViewMultiSelectionToolbarTitle.text = string
    }

    fun open() {
        binding.toolbarMultiSelection.visibility = View.VISIBLE
        listener?.onOpen()
    }

    fun close() {
        binding.toolbarMultiSelection.visibility = View.GONE
        listener?.onClose()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentMultiSelectionToolbarBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initViews needs the binding that onCreateView assigned, so it must not run earlier.
        initViews()
        super.onViewCreated(view, savedInstanceState)
    }

}
