/*
 * Shows the converter catalogue for one category in a RecyclerView, as a grid or a list, and opens
 * a converter when an entry is clicked. A category id comes in through the fragment arguments set
 * by createWithTypeId. Saved state overrides it in onCreate, and onSaveInstanceState writes it
 * back. Once the view exists, initRecyclerView maps the id to a category and installs a layout
 * manager and adapter. It then refills converterList from ConverterRepository and notifies the
 * adapter. In grid mode it inserts empty title entries so that each heading fills a whole row of
 * gridSpanCount cells.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.ConverterCategoryEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.ConverterTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.ConverterViewType
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.FileTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.models.Converter
import zenteto.soundeditor.music.cutter.audioconverter.data.repo.ConverterRepository
import zenteto.soundeditor.music.cutter.audioconverter.databinding.FragmentConvertersBinding
import zenteto.soundeditor.music.cutter.audioconverter.ui.adapters.ConverterClickListener
import zenteto.soundeditor.music.cutter.audioconverter.ui.adapters.RecyclerViewConverterAdapter
import zenteto.soundeditor.music.cutter.audioconverter.ui.adapters.RecyclerViewConverterGridAdapter
import zenteto.soundeditor.music.cutter.audioconverter.utils.AppUtils

class ConvertersFragment : Fragment() {

    /**
     * Assigned in onCreateView. initRecyclerView reads it, so the list can only be built after the
     * view is inflated.
     */
    private lateinit var binding: FragmentConvertersBinding
    private lateinit var layoutManager: RecyclerView.LayoutManager
    /**
     * Each initRecyclerView call creates only one of adapter and adapterGrid, chosen by
     * isViewGrid, so the notifications below use ?. calls.
     */
    private var adapter: RecyclerViewConverterAdapter? = null
    private var adapterGrid: RecyclerViewConverterGridAdapter? = null
    /**
     * This field outlives the view. Every category branch clears it before refilling, so building
     * the list again for a new view does not duplicate entries.
     */
    private val converterList: ArrayList<Converter> = ArrayList()
    private var converterCategory = ConverterCategoryEnum.ALL
    /**
     * When true, GridLayoutManager is paired with RecyclerViewConverterGridAdapter. When false,
     * LinearLayoutManager is paired with RecyclerViewConverterAdapter. Heading padding is only
     * inserted in grid mode.
     */
    private var isViewGrid = true
    /**
     * Cells per grid row. The padding below depends on it: with 3, each heading is followed by two
     * blank titles, and with any other value by only one.
     */
    private var gridSpanCount = 3
    /**
     * Raw category id. It defaults to the ordinal of ALL and becomes a category only when
     * initRecyclerView passes it to ConverterCategoryEnum.fromId.
     */
    private var converterTypeId = ConverterCategoryEnum.ALL.ordinal

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The argument written by createWithTypeId is read first.
        arguments?.let {
            converterTypeId = it.getInt("converters_type_id")
        }
        // Saved state takes priority over the argument. Bundle.getInt returns 0 for a missing key,
        // so a state bundle without this key yields 0 rather than keeping the argument value.
        converterTypeId = savedInstanceState?.getInt("converters_type_id") ?: converterTypeId
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent container, using the fragment's own layoutInflater rather than
        // the inflater parameter.
        binding = FragmentConvertersBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key as the arguments, so onCreate restores the id after recreation,
        // including a value changed through setCategoryId.
        outState.putInt("converters_type_id", converterTypeId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initViews does nothing, so the list is built only by initRecyclerView, which runs after
        // binding is assigned.
        initViews()
        initRecyclerView()
    }

    private fun initViews() {

    }

    private fun initRecyclerView() {
        // An id that fromId cannot map falls back to ALL. This line also overwrites any category
        // passed to setCategory.
        converterCategory = ConverterCategoryEnum.fromId(converterTypeId) ?: ConverterCategoryEnum.ALL

        if (isViewGrid) {
            layoutManager = GridLayoutManager(requireContext(), gridSpanCount)
            binding.recyclerViewConverters.layoutManager = layoutManager
            adapterGrid = RecyclerViewConverterGridAdapter(
                requireContext(),
                converterList,
                object : ConverterClickListener {
                    override fun onConverterClick(converter: Converter, position: Int) {
                        // A click opens the converter named by the entry's converterTypeEnum. The
                        // position argument is not used.
                        AppUtils.openConverter(requireContext(), converter.converterTypeEnum)
                    }
                }
            )
            binding.recyclerViewConverters.adapter = adapterGrid
        } else {
            layoutManager = LinearLayoutManager(requireContext())
            binding.recyclerViewConverters.layoutManager = layoutManager
            adapter = RecyclerViewConverterAdapter(
                requireContext(),
                converterList,
                object : ConverterClickListener {
                    override fun onConverterClick(converter: Converter, position: Int) {
                        AppUtils.openConverter(requireContext(), converter.converterTypeEnum)
                    }
                }
            )
            binding.recyclerViewConverters.adapter = adapter
        }

        // Stays true until the first heading is placed. Until then, no row padding is added
        // before a heading.
        var addTitleVideo = true

        // In grid mode, extra title entries are added after a title to fill the rest of its row
        when (converterCategory) {
            ConverterCategoryEnum.ALL -> {
                // ALL keeps the repository order, so headings and items appear in the sequence
                // ConverterRepository gives them.
                val allConverters = ConverterRepository.INSTANCE.converters
                converterList.clear()
                for (converter in allConverters){
                    // Before a later heading, blank titles fill the rest of the current row, so
                    // the heading starts at a multiple of gridSpanCount. For example, after a
                    // 3-cell heading row and one item the size is 4, so two blank titles go in.
                    // Non-title entries are never padded here.
                    while (!addTitleVideo && isViewGrid && converter.converterViewType == ConverterViewType.TITLE && converterList.size % gridSpanCount != 0) {
                        if (converter.converterViewType == ConverterViewType.TITLE)
                            // Each blank is a TITLE-typed entry with R.string.empty as its text
                            // resource, so it takes a cell the way a heading does.
                            converterList.add(
                                Converter(
                                    "video_title",
                                    R.string.empty,
                                    ConverterTypeEnum.VIDEO_TRIM,
                                    R.drawable.ic_video_cutter,
                                    R.drawable.gradient_orange_pink,
                                    FileTypeEnum.VIDEO,
                                    ConverterCategoryEnum.VIDEO,
                                    ConverterViewType.TITLE
                                )
                            )
                    }
                    // The real entry is added after any padding, so a heading lands at the start
                    // of a row.
                    converterList.add(converter)

                    // First blank after a heading. With gridSpanCount 2 this alone completes the
                    // row, since the heading plus one blank makes 2 cells.
                    if (isViewGrid && converter.converterViewType == ConverterViewType.TITLE) {
                        converterList.add(
                            Converter(
                                "video_title",
                                R.string.empty,
                                ConverterTypeEnum.VIDEO_TRIM,
                                R.drawable.ic_video_cutter,
                                R.drawable.gradient_orange_pink,
                                FileTypeEnum.VIDEO,
                                ConverterCategoryEnum.VIDEO,
                                ConverterViewType.TITLE
                            )
                        )
                        // From now on, headings may get the row padding above.
                        addTitleVideo = false
                    }

                    // With gridSpanCount 3, a second blank completes the row. Trace: heading H1 at
                    // size 0 gives [H1, b, b], size 3. Items A to E bring the size to 8. Before
                    // the next heading, 8 % 3 = 2, so one blank goes in (size 9), then H2 and two
                    // blanks follow (size 12).
                    if (isViewGrid && converter.converterViewType == ConverterViewType.TITLE && gridSpanCount == 3)
                        converterList.add(
                            Converter(
                                "video_title",
                                R.string.empty,
                                ConverterTypeEnum.VIDEO_TRIM,
                                R.drawable.ic_video_cutter,
                                R.drawable.gradient_orange_pink,
                                FileTypeEnum.VIDEO,
                                ConverterCategoryEnum.VIDEO,
                                ConverterViewType.TITLE
                            )
                        )
                }
                // The ?. calls skip whichever adapter was not created. The whole list was
                // replaced, so every row is redrawn.
                adapter?.notifyDataSetChanged()
                adapterGrid?.notifyDataSetChanged()
            }
            ConverterCategoryEnum.VIDEO -> {
                // The category tabs pad only after each heading. There is no row padding before
                // headings, unlike ALL.
                val videoConverters = ConverterRepository.INSTANCE.converters.filter {
                    // Keeps only entries whose category is VIDEO, headings included, in repository
                    // order.
                    it.converterCategoryEnum == ConverterCategoryEnum.VIDEO
                }
                converterList.clear()
                for (converter in videoConverters) {
                    converterList.add(converter)
                    // Same per-heading padding as in ALL: the heading plus one blank, and a second
                    // blank when gridSpanCount is 3.
                    if (isViewGrid && converter.converterViewType == ConverterViewType.TITLE) {
                        converterList.add(
                            Converter(
                                "video_title",
                                R.string.empty,
                                ConverterTypeEnum.VIDEO_TRIM,
                                R.drawable.ic_video_cutter,
                                R.drawable.gradient_orange_pink,
                                FileTypeEnum.VIDEO,
                                ConverterCategoryEnum.VIDEO,
                                ConverterViewType.TITLE
                            )
                        )
                    }
                    if (isViewGrid && converter.converterViewType == ConverterViewType.TITLE && gridSpanCount == 3)
                        converterList.add(
                            Converter(
                                "video_title",
                                R.string.empty,
                                ConverterTypeEnum.VIDEO_TRIM,
                                R.drawable.ic_video_cutter,
                                R.drawable.gradient_orange_pink,
                                FileTypeEnum.VIDEO,
                                ConverterCategoryEnum.VIDEO,
                                ConverterViewType.TITLE
                            )
                        )
                }
                adapter?.notifyDataSetChanged()
                adapterGrid?.notifyDataSetChanged()
            }
            ConverterCategoryEnum.AUDIO -> {
                // Same build as VIDEO, filtered to AUDIO. In a 3-column grid, a heading row
                // followed by two items gives size 5, so a second heading here would start at
                // index 5, in the middle of a row.
                val videoConverters = ConverterRepository.INSTANCE.converters.filter {
                    it.converterCategoryEnum == ConverterCategoryEnum.AUDIO
                }
                converterList.clear()
                for (converter in videoConverters){
                    converterList.add(converter)
                    if (isViewGrid && converter.converterViewType == ConverterViewType.TITLE) {
                        converterList.add(
                            Converter(
                                "video_title",
                                R.string.empty,
                                ConverterTypeEnum.VIDEO_TRIM,
                                R.drawable.ic_video_cutter,
                                R.drawable.gradient_orange_pink,
                                FileTypeEnum.VIDEO,
                                ConverterCategoryEnum.VIDEO,
                                ConverterViewType.TITLE
                            )
                        )
                    }
                    if (isViewGrid && converter.converterViewType == ConverterViewType.TITLE && gridSpanCount == 3)
                        converterList.add(
                            Converter(
                                "video_title",
                                R.string.empty,
                                ConverterTypeEnum.VIDEO_TRIM,
                                R.drawable.ic_video_cutter,
                                R.drawable.gradient_orange_pink,
                                FileTypeEnum.VIDEO,
                                ConverterCategoryEnum.VIDEO,
                                ConverterViewType.TITLE
                            )
                        )
                }
                adapter?.notifyDataSetChanged()
                adapterGrid?.notifyDataSetChanged()
            }
            ConverterCategoryEnum.OTHER -> {
                // Same build as VIDEO, filtered to OTHER.
                val videoConverters = ConverterRepository.INSTANCE.converters.filter {
                    it.converterCategoryEnum == ConverterCategoryEnum.OTHER
                }
                converterList.clear()
                for (converter in videoConverters){
                    converterList.add(converter)
                    if (isViewGrid && converter.converterViewType == ConverterViewType.TITLE) {
                        converterList.add(
                            Converter(
                                "video_title",
                                R.string.empty,
                                ConverterTypeEnum.VIDEO_TRIM,
                                R.drawable.ic_video_cutter,
                                R.drawable.gradient_orange_pink,
                                FileTypeEnum.VIDEO,
                                ConverterCategoryEnum.VIDEO,
                                ConverterViewType.TITLE
                            )
                        )
                    }
                    if (isViewGrid && converter.converterViewType == ConverterViewType.TITLE && gridSpanCount == 3)
                        converterList.add(
                            Converter(
                                "video_title",
                                R.string.empty,
                                ConverterTypeEnum.VIDEO_TRIM,
                                R.drawable.ic_video_cutter,
                                R.drawable.gradient_orange_pink,
                                FileTypeEnum.VIDEO,
                                ConverterCategoryEnum.VIDEO,
                                ConverterViewType.TITLE
                            )
                        )
                }
                adapter?.notifyDataSetChanged()
                adapterGrid?.notifyDataSetChanged()
            }
        }
    }

    fun setCategory(converterCategoryEnum: ConverterCategoryEnum) {
        // initRecyclerView recomputes converterCategory from converterTypeId before using it, so a
        // value set here is replaced the next time the list is built.
        this.converterCategory = converterCategoryEnum
    }

    fun setCategoryId(converterTypeId: Int) {
        // Takes effect the next time initRecyclerView runs and is kept by onSaveInstanceState.
        // Calling it after the list is built does not refresh the list by itself.
        this.converterTypeId = converterTypeId
    }

    companion object {
        @JvmStatic
        fun newInstance(categoryId: Int) = createWithTypeId(categoryId)

        fun createWithTypeId(typeId: Int): ConvertersFragment {
            val fragment = ConvertersFragment()
            // The id is stored in the arguments under the key onCreate reads, and fragment
            // arguments are restored by the framework when the fragment is recreated.
            fragment.arguments = Bundle().apply {
                putInt("converters_type_id", typeId)
            }
            return fragment
        }
    }
}
