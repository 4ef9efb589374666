/*
 * Lets the user pick either a solid colour from a horizontal list or a blurred background, and
 * reports each pick to an OnBackgroundSelectListener as a ProcessBackground. selectedPosition
 * tracks the highlighted colour, and -1 means blur is chosen with no colour highlighted. Picking a
 * colour hides the blur controls, while picking blur shows them and clears the highlight. Blur is
 * enabled only if ProAccess.isPro is true when the view is created; otherwise a tap still reports
 * a blur request with canBlur set to false. Events are dropped while no listener is set.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.fragments

import logging.AppLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.slider.Slider
import app.billing.ProAccess
import zenteto.soundeditor.music.cutter.audioconverter.data.models.ProcessBackground
import zenteto.soundeditor.music.cutter.audioconverter.data.repo.ColorRepository
import zenteto.soundeditor.music.cutter.audioconverter.databinding.FragmentSelectColorAndBlurBinding
import zenteto.soundeditor.music.cutter.audioconverter.ui.adapters.FileNameListener
import zenteto.soundeditor.music.cutter.audioconverter.ui.adapters.RecyclerColorAdapter

class SelectColorAndBlurFragment : Fragment() {

    private lateinit var binding: FragmentSelectColorAndBlurBinding
    private var adapter: RecyclerColorAdapter? = null
    /**
     * Set to 0 on first open, to the tapped index when a colour is picked, and to -1 when blur is
     * picked.
     */
    private var selectedPosition = 0
    private var listener: OnBackgroundSelectListener? = null

    /**
     * initViews overwrites this from ProAccess.isPro, so any value set before the view is created
     * does not last.
     */
    var canAddBlur = false
    /**
     * Holds the last slider value the user chose, truncated to an Int; for example, 3.7 becomes 3.
     */
    private var blurLevel = 1

    private fun initRecyclerView() {
        binding.recyclerViewSelectColor.layoutManager = LinearLayoutManager(
            requireContext(), LinearLayoutManager.HORIZONTAL, false
        )
        adapter = RecyclerColorAdapter(
            requireContext(),
            ColorRepository.INSTANCE.colorPalette,
            object : FileNameListener {
                override fun onFileNameChanged(color: String, position: Int) {
                    adapter?.setSelectedItemPosition(position)
                    selectedPosition = position
                    adapter?.setSelectedItemPosition(selectedPosition)
                    // Rebinds every item so the old highlight is cleared and the new one is drawn.
                    adapter?.notifyDataSetChanged()

                    // Choosing a colour hides the blur slider row and the image that the blur card
                    // shows.
                    binding.linearLayoutBlurBar.visibility = View.INVISIBLE
                    binding.imageViewSelectedColor.visibility = View.INVISIBLE
                    // The ProcessBackground carries isBlur false and the colour string that the
                    // adapter passed in.
                    listener?.onBackgroundChanged(
                        ProcessBackground(
                            isBlur = false,
                            color = color
                        )
                    )

                }
            },
        )

        binding.recyclerViewSelectColor.adapter = adapter
        // Highlights index 0 without calling the listener, so nothing is reported until the user
        // taps.
        setFirstOpen()
    }



    companion object {
        /**
         * Reaches the fragment's private state through the instance passed in. Only drags by the
         * user are reported, so changes made in code leave blurLevel and the listener untouched.
         * For example, a drag to 5.0 stores 5 and sends a blur background with blurLevel 5.
         */
        private fun onBlurSliderChanged(
            fragment: SelectColorAndBlurFragment,
            slider: Slider,
            values: Float,
            fromUser: Boolean
        ) {
            if (fromUser) {
                fragment.blurLevel = values.toInt()
                AppLogger.logInfo("Blur Level Selected : ${fragment.blurLevel}")
                fragment.listener?.onBackgroundChanged(
                    ProcessBackground(
                        isBlur = true,
                        blurLevel = fragment.blurLevel,
                    )
                )
            }
        }

    }

    private fun initViews() {

        if (ProAccess.isPro) {
            canAddBlur = true
            binding.imageViewBlurPremium.visibility = View.GONE
        } else {
            binding.imageViewBlurPremium.visibility = View.VISIBLE
            canAddBlur = false
        }

        binding.linearLayoutBlurBar.visibility = View.INVISIBLE
        binding.imageViewSelectedColor.visibility = View.INVISIBLE

        binding.cardViewSelectBlur.setOnClickListener {
            if (canAddBlur) {
                // -1 matches no colour index, so after the refresh no colour appears selected.
                selectedPosition = -1
                binding.linearLayoutBlurBar.visibility = View.VISIBLE
                binding.imageViewSelectedColor.visibility = View.VISIBLE
                adapter?.setSelectedItemPosition(selectedPosition)
                adapter?.notifyDataSetChanged()
                // This report sets no blurLevel, so it uses ProcessBackground's default and not
                // the last slider value.
                listener?.onBackgroundChanged(
                    ProcessBackground(
                        isBlur = true,
                    )
                )
            } else {
                // Non-Pro users still report a blur request. canBlur is always false in
                // this branch.
                listener?.onBackgroundChanged(
                    ProcessBackground(
                        isBlur = true,
                        canBlur = canAddBlur,
                    )
                )
            }
        }


        binding.sliderSelectBlurLevel.addOnChangeListener { slider, value, fromUser ->
            onBlurSliderChanged(
                this, slider, value, fromUser
            )
        }

    }

    private fun setFirstOpen() {
        selectedPosition = 0
        adapter?.setSelectedItemPosition(selectedPosition)
        adapter?.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentSelectColorAndBlurBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both steps use the binding, and initViews sets canAddBlur and hides the blur controls
        // before the list is filled.
        initViews()
        initRecyclerView()
    }

    fun performSelectBlurCardView() {
        // Runs the same handler as a real tap on the blur card, including the Pro check, so the
        // view must already exist.
        binding.cardViewSelectBlur.performClick()
    }

    interface OnBackgroundSelectListener {
        fun onBackgroundChanged(background: ProcessBackground)
    }

    /**
     * Replaces any earlier listener, because only one is kept.
     */
    fun setOnItemClickListener(listener: OnBackgroundSelectListener) {
        this.listener = listener
    }

}
