/*
 * Lists the device's audio or video files from MediaRepository so the user can pick one, then
 * starts the editor screen that matches the converter type passed in the intent. initViews reads
 * the intent extras first, which sets fileType, fileTypeEnum and comparatorSpace before the
 * recycler, the sort sheet and the item loader use them. initItems loads the repository children
 * on an IO coroutine and swaps them into two synchronized lists: items holds the full set, while
 * filteredMediaItems is the list the adapter shows, refilled by the search Filter and reordered in
 * place by the sort sheet. A file chosen through the system content picker is resolved to a media
 * id, added to the repository when it is not already there, and then opened through
 * openProcessActivity in the same way as a tap on the list.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.activities

import ads.config.AdManagerConfig
import logging.AppLogger
import media.repository.MediaRepository as MediaStoreReader
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Filter
import android.widget.Filterable
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.URLDecoder
import java.util.Collections
import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.ConverterTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.FileTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.models.MediaM
import zenteto.soundeditor.music.cutter.audioconverter.data.models.MyMediaItem
import zenteto.soundeditor.music.cutter.audioconverter.data.models.SortItem
import zenteto.soundeditor.music.cutter.audioconverter.data.repo.MediaRepository
import zenteto.soundeditor.music.cutter.audioconverter.databinding.ActivitySelectAMediaBinding
import zenteto.soundeditor.music.cutter.audioconverter.databinding.BottomsheetSortOrderBinding
import zenteto.soundeditor.music.cutter.audioconverter.ui.adapters.MediaItemClickListener
import zenteto.soundeditor.music.cutter.audioconverter.ui.adapters.RecyclerSelectAMediaAdapter
import zenteto.soundeditor.music.cutter.audioconverter.ui.adapters.RecyclerSortAdapter
import zenteto.soundeditor.music.cutter.audioconverter.ui.adapters.SortItemListener
import zenteto.soundeditor.music.cutter.audioconverter.utils.AnalyticsHelper
import zenteto.soundeditor.music.cutter.audioconverter.utils.AppUtils
import zenteto.soundeditor.music.cutter.audioconverter.utils.PrefsHelper
import zenteto.soundeditor.music.cutter.audioconverter.utils.SortComparators

/**
 * Implements Filterable so that getFilter can drive the search box over items.
 */
class SelectAMediaActivity : AppCompatActivity(), Filterable {

    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var sortingBottomSheetDialog: BottomSheetDialog
    /**
     * Raw int from the "fileType" extra, compared against FileTypeEnum values throughout; it
     * starts as AUDIO until initViews overwrites it.
     */
    private var fileType = FileTypeEnum.AUDIO.value
    /**
     * Stays null if ConverterTypeEnum.fromId returns null; every launch path goes through
     * converterTypeEnum?.let, so in that case no editor opens.
     */
    private var converterTypeEnum: ConverterTypeEnum? = null
    /**
     * Set only for AUDIO or VIDEO; any other value leaves it null, so the picker paths build an
     * empty repository key and fail to find the item.
     */
    private var fileTypeEnum: FileTypeEnum? = null
    /**
     * Key handed to SortComparators to read and save the sort order; initViews switches it to the
     * video key for video files.
     */
    private var comparatorSpace = "comparator_select_a_media_song"

    lateinit var binding: ActivitySelectAMediaBinding
    var adapter: RecyclerSelectAMediaAdapter? = null
    /**
     * Full, unfiltered list that performFiltering searches.
     */
    private val items: MutableList<MyMediaItem> =  Collections.synchronizedList(mutableListOf())
    /**
     * The same instance is handed to RecyclerSelectAMediaAdapter, so it must be changed in place
     * (clear, addAll, sortWith) and followed by notifyDataSetChanged, never reassigned.
     */
    private val filteredMediaItems: MutableList<MyMediaItem> =  Collections.synchronizedList(mutableListOf())

    // Coroutine scope tanımlaması
    private val scope = CoroutineScope(Dispatchers.IO)


    /**
     * Wraps the base context in the saved language before any resources are read; with no saved
     * language the base context is used unchanged.
     */
    override fun attachBaseContext(newBase: Context?) {
        val lang = PrefsHelper.getLanguage()
        if (lang != null) {
            // Throws if newBase is null while a language is saved.
            val context = AppUtils.createLocalizedContext(newBase!!, lang)
            super.attachBaseContext(context)
        } else {
            super.attachBaseContext(newBase)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectAMediaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initViews must come first: it reads fileType and comparatorSpace, which the recycler,
        // the sort sheet and initItems depend on.
        initViews()
        initRecyclerView()
        initSortingBottomSheetDialog()
        initItems()

        showBanner()

        // Analytics
        AnalyticsHelper.logEvent("openSelectAMediaActivity")
    }

    // Dosya seçme işlemini başlatan ActivityResultLauncher
    private val resultForGetContent = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) {
            // The outer try catches failures in decoding and in the id fallback, showing the
            // not-found toast for both.
            try {
                // The decoded string is used only by the id-based fallback, which takes the id
                // from its tail.
                val str = URLDecoder.decode(uri.toString(), "UTF-8")
                AppLogger.i("Galeriden gelen uri değeri = $uri decode: $str")
                try {
                    // Reads the file's metadata through the MediaStore reader for the current
                    // type; a null fileTypeEnum gives null and leads to the id fallback.
                    val mediaM: MediaM? = when(fileTypeEnum) {
                        FileTypeEnum.AUDIO -> MediaStoreReader(this).getAudioFromUri(uri)
                        FileTypeEnum.VIDEO -> MediaStoreReader(this).getVideoFromUri(uri)
                        else -> null
                    }

                    if (mediaM != null) {
                        // Builds the repository key for a single item, e.g. an audio file with
                        // mediaId 42 gives "[audioItem]42".
                        val idString = when(fileTypeEnum) {
                            FileTypeEnum.AUDIO -> "[audioItem]${mediaM.mediaId}"
                            FileTypeEnum.VIDEO -> "[videoItem]${mediaM.mediaId}"
                            else -> ""
                        }

                        // A known item is opened directly; an unknown one is added and then read
                        // back, so the editor is started only once the repository can return it.
                        val item = MediaRepository.getMediaItem(idString)
                        if(item == null) {
                            MediaRepository.addMedia(mediaM)
                            val mediaItem = MediaRepository.getMediaItem(idString)
                            if (mediaItem == null){
                                val message = resources.getString(R.string.the_file_could_not_be_found_please_try_again)
                                AppUtils.showToast(this, message)
                                return@registerForActivityResult
                            }

                            // Appended to both lists unsorted and flagged true; the next filter or
                            // sort puts them in order.
                            items.add(MyMediaItem(mediaItem, true))
                            filteredMediaItems.add(MyMediaItem(mediaItem, true))

                            converterTypeEnum?.let { openProcessActivity(this, fileType, it, mediaM.mediaId.toString()) }
                        }
                        else {
                            converterTypeEnum?.let { openProcessActivity(this, fileType, it, mediaM.mediaId.toString()) }
                        }
                    }
                    else {
                        // The MediaStore reader returned nothing, so the id is parsed from the
                        // decoded URI instead.
                        addMediaItemToSelectedListByMediaId(str)
                    }
                } catch (e: Exception) {
                    // Bir hata oluşursa mediastore ile alınan dosyada sorun olabileceğini varsayıp mediaId ile almayı deniyoruz.
                    AppLogger.e("Dosya Media Store aracılığı ile alınırken hata alındı. MediaId ile alım deneniyor.  error : ${e.message}")

                    addMediaItemToSelectedListByMediaId(str)
                }
            } catch (e: Exception) {
                AppLogger.e("Dosya galeriden alınırken hata alındı. error : ${e.message}")
                val message = resources.getString(R.string.the_file_could_not_be_found_please_try_again)
                AppUtils.showToast(this, message)
            }
        }
    }

    /**
     * Parses a media id from the decoded URI and opens the editor only if the repository already
     * holds that item; unlike the MediaStore path, nothing is added here.
     */
    private fun addMediaItemToSelectedListByMediaId(idString: String) {
        AppLogger.i("Galeriden gelen uri değeri = $idString")

        var mediaId: String
        // Picker URIs end in "/<id>"; others are cut after the last ":", e.g. ".../audio:57" gives
        // "57". With no delimiter present, substringAfterLast returns the whole string.
        if(idString.contains("com.android.providers") && idString.contains("picker")) {
            mediaId =  idString.substringAfterLast("/")
        }
        else {
            mediaId = idString.substringAfterLast(":")
        }
        AppLogger.i("Galeriden gelen mediaId = $mediaId")
        // Empty only when the string ends with the delimiter.
        if (mediaId.isEmpty()) {
            val message = resources.getString(R.string.the_file_could_not_be_found_please_try_again)
            AppUtils.showToast(this, message)
            return
        }

        val idWithSpace = when(fileTypeEnum) {
            FileTypeEnum.AUDIO -> "[audioItem]$mediaId"
            FileTypeEnum.VIDEO -> "[videoItem]$mediaId"
            else -> ""
        }
        val mediaItem = MediaRepository.getMediaItem(idWithSpace)
        if (mediaItem == null){
            val message = resources.getString(R.string.the_file_could_not_be_found_please_try_again)
            AppUtils.showToast(this, message)
            return
        }

        converterTypeEnum?.let { openProcessActivity(this, fileType, it, mediaId) }
    }

    private fun initItems() {
        // Without storage permission it asks for it and stops; onRequestPermissionsResult calls
        // initItems again once the same request code returns granted.
        if(!AppUtils.hasStoragePermissions(this)) {
            AppUtils.requestStoragePermissions(this, 118)
            val message = resources.getString(R.string.please_allow_file_write_permission)
            AppUtils.showToast(this, message)
            removeRefreshingProgress()
            return
        }

        // Runs on the IO scope; every view change is wrapped in withContext(Dispatchers.Main).
        scope.launch {
            withContext(Dispatchers.Main) {
                binding.progressBarSelectAMedia.visibility = View.VISIBLE
            }

            // Reloads only when no scan is flagged; swipe-to-refresh clears the flag first, which
            // forces a reload.
            if (!MediaRepository.isScanning()) {
                MediaRepository.reload(this@SelectAMediaActivity.application)
                MediaRepository.setScanning(true)
            }

            // Parent key for the children listing; any fileType other than VIDEO keeps the audio
            // key.
            var idSpace = "[audioID]"  // başlangıç değeri
            if(fileType == FileTypeEnum.AUDIO.value) {
                idSpace = "[audioID]"
            }
            else if(fileType == FileTypeEnum.VIDEO.value) {
                idSpace = "[videoID]"
            }

            // If there are no children, only the progress indicators are cleared and both lists
            // keep their old contents.
            val mediaItems = MediaRepository.getChildren(idSpace) ?: run {
                withContext(Dispatchers.Main) {
                    binding.progressBarSelectAMedia.visibility = View.GONE
                    this@SelectAMediaActivity.removeRefreshingProgress()
                }
                return@launch
            }

            val tempList = ArrayList<MyMediaItem>()
            for (mediaItem in mediaItems) {
                tempList.add(MyMediaItem(mediaItem, false))
            }
            // Sorted with the comparator stored under comparatorSpace, off the main thread.
            tempList.sortWith(SortComparators.getComparator(comparatorSpace))

            // List changes, view changes and the adapter notification must run on the main
            // thread. This coroutine runs on Dispatchers.IO.
            withContext(Dispatchers.Main) {
                // Both locks are taken in the same order as the single lock in the sort and filter
                // callbacks, so the lists are never seen half replaced.
                synchronized(items) {
                    synchronized(filteredMediaItems) {
                        items.clear()
                        filteredMediaItems.clear()

                        // items keeps repository order and only filteredMediaItems gets the sorted
                        // copy; performFiltering sorts its own results, so the order of items does
                        // not reach the screen.
                        for (mediaItem in mediaItems) {
                            items.add(MyMediaItem(mediaItem, false))
                        }
                        filteredMediaItems.addAll(tempList)
                    }
                }
                adapter?.notifyDataSetChanged()
                binding.progressBarSelectAMedia.visibility = View.GONE
                this@SelectAMediaActivity.removeRefreshingProgress()

                val searchText = binding.editTextSelectAMediaSearch.text
                // Reapplies the current search text so that a reload does not wipe an active
                // filter.
                if (!searchText.isNullOrEmpty()) {
                    filter.filter(searchText)
                }
            }
        }
    }

    private fun initRecyclerView() {
        layoutManager = LinearLayoutManager(this)
        binding.recyclerSelectAMediaList.setLayoutManager(layoutManager)
        val listener = object : MediaItemClickListener {
            override fun onMediaItemClick(item: MyMediaItem, position: Int) {
                // Takes the numeric id from the bracketed mediaId, using 0 if it cannot be parsed.
                val id = AppUtils.parseIdFromBrackets(item.mediaItem.mediaId) ?: 0L
                converterTypeEnum?.let { openProcessActivity(this@SelectAMediaActivity, fileType, it, id.toString()) }
            }
        }
        adapter = RecyclerSelectAMediaAdapter(this, filteredMediaItems, listener)
        binding.recyclerSelectAMediaList.setAdapter(adapter)

        AppUtils.setupFastScroll(this, binding.recyclerSelectAMediaList)
    }

    /**
     * Builds the sort sheet once; the sort button in initViews only shows it, which works because
     * clicks arrive after onCreate has finished.
     */
    private fun initSortingBottomSheetDialog() {
        sortingBottomSheetDialog = BottomSheetDialog(this)
        val bindingBottomSheet: BottomsheetSortOrderBinding = BottomsheetSortOrderBinding.inflate(layoutInflater)
        sortingBottomSheetDialog.setContentView(bindingBottomSheet.getRoot())

        val sortItemList = SortComparators.getSortItems(this, comparatorSpace)

        val layoutManager = LinearLayoutManager(this)
        bindingBottomSheet.recyclerViewSort.setLayoutManager(layoutManager)
        val adapter = RecyclerSortAdapter(this, sortItemList,  object : SortItemListener{
            override fun onSortItemSelected(sortItem: SortItem) {
                synchronized(filteredMediaItems) {
                    // saveComparator stores the choice under comparatorSpace and returns the
                    // comparator; only the shown list is re-sorted, and items is left as it is.
                    val comparator = SortComparators.saveComparator(comparatorSpace, sortItem.nameId, sortItem.isReverse)
                    filteredMediaItems.sortWith(comparator)
                    this@SelectAMediaActivity.adapter?.notifyDataSetChanged()
                }
            }
        })
        bindingBottomSheet.recyclerViewSort.setAdapter(adapter)
    }

    private fun initViews() {
        // A missing "fileType" extra gives 0, which the AUDIO and VIDEO checks below compare
        // against.
        fileType = intent.getIntExtra("fileType", 0)
        // A missing "converter_type" extra falls back to VIDEO_TRIM.
        var converterType = intent.getIntExtra("converter_type", ConverterTypeEnum.VIDEO_TRIM.id)
        converterTypeEnum = ConverterTypeEnum.fromId(converterType)

        setSupportActionBar(binding.materialToolbarSelectAMedia)
        supportActionBar?.setDisplayHomeAsUpEnabled(true) // Geri butonunu aktif hale getirin

        // VIDEO AUDIO gibi filetype ları belirliyoruz
        if(fileType == FileTypeEnum.AUDIO.value) {
            fileTypeEnum = FileTypeEnum.AUDIO
        }
        else if(fileType == FileTypeEnum.VIDEO.value) {
            fileTypeEnum = FileTypeEnum.VIDEO
        }

        // Any fileType other than VIDEO keeps the song sort key.
        if(fileType == FileTypeEnum.AUDIO.value) {
            comparatorSpace = "comparator_select_a_media_song"
        }
        else if(fileType == FileTypeEnum.VIDEO.value) {
            comparatorSpace = "comparator_select_a_media_video"
        }

        binding.buttonSelectAMediaSort.setOnClickListener {
            sortingBottomSheetDialog.show()
        }
        binding.editTextSelectAMediaSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                AppLogger.i("beforeTextChanged $s")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                AppLogger.i("onTextChange $s")
            }

            override fun afterTextChanged(s: Editable?) {
                AppLogger.i("afterTextChanged $s")
                // Every edit reruns the filter; android.widget.Filter runs performFiltering on a
                // worker thread and publishResults on the main thread.
                filter.filter(s)
            }
        })

        binding.swipeRefreshSelectAMedia.setOnRefreshListener {
            // Clearing the scanning flag makes initItems reload the repository instead of reusing
            // the last scan.
            MediaRepository.setScanning(false)
            initItems()
        }

        binding.buttonOpenContentFolder.setOnClickListener {
            if (!AppUtils.hasStoragePermissions(this@SelectAMediaActivity)) {
                AppUtils.requestStoragePermissions(this@SelectAMediaActivity, 118)
                val message = resources.getString(R.string.please_allow_file_write_permission)
                AppUtils.showToast(this@SelectAMediaActivity, message)
                return@setOnClickListener
            }

            // Other fileType values launch nothing.
            when (fileType) {
                FileTypeEnum.AUDIO.value -> resultForGetContent.launch("audio/*")
                FileTypeEnum.VIDEO.value -> resultForGetContent.launch("video/*")
            }
        }
    }

    /**
     * Maps a file type and converter type pair to an editor starter; AUDIO_TRIM and
     * AUDIO_TRIM_MIDDLE both open the audio cutter, and a mismatched pair such as an audio file
     * with VIDEO_TRIM does nothing.
     */
    private fun openProcessActivity(context: Context, fileType: Int, converterTypeEnum: ConverterTypeEnum, id: String) {
        if(fileType == FileTypeEnum.AUDIO.value) {
            when(converterTypeEnum) {
                ConverterTypeEnum.AUDIO_TRIM -> AppUtils.startAudioCutter(context, id)
                ConverterTypeEnum.AUDIO_TRIM_MIDDLE ->  AppUtils.startAudioCutter(context, id)
                ConverterTypeEnum.AUDIO_SPEED -> AppUtils.startAudioSpeed(context, id)
                ConverterTypeEnum.AUDIO_SPLIT -> AppUtils.startAudioSplit(context, id)
                ConverterTypeEnum.AUDIO_VOLUME_BOOSTER -> AppUtils.startAudioVolumeBooster(context, id)
                else -> {}
            }
        }
        else if(fileType == FileTypeEnum.VIDEO.value) {
            when(converterTypeEnum) {
                ConverterTypeEnum.VIDEO_TRIM -> AppUtils.startVideoCutter(context, id)
                ConverterTypeEnum.VIDEO_TO_AUDIO -> AppUtils.startVideoToAudio(context, id)
                ConverterTypeEnum.VIDEO_SPEED -> AppUtils.startVideoSpeed(context, id)
                ConverterTypeEnum.VIDEO_COMPRESSOR -> AppUtils.startVideoCompressor(context, id)
                ConverterTypeEnum.VIDEO_SPLIT -> AppUtils.startVideoSplit(context, id)
                ConverterTypeEnum.VIDEO_CROP -> AppUtils.startVideoCrop(context, id)
                ConverterTypeEnum.VIDEO_RESIZE ->  AppUtils.startVideoResize(context, id)
                else -> {}
            }
        }
    }

    /**
     * Called after every load and early return, so the swipe spinner never stays on.
     */
    fun removeRefreshingProgress() {
        if (binding.swipeRefreshSelectAMedia.isRefreshing) {
            binding.swipeRefreshSelectAMedia.isRefreshing = false
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar up arrow behaves like the system back button.
        onBackPressedDispatcher.onBackPressed()  // Geri butonuna basıldığında onBackPressed() metodunu çağırın
        return true
    }

    /**
     * Called from both onCreate and onResume, so the banner is requested again each time the
     * screen comes back.
     */
    private fun showBanner() {
        // Reklamları göster
        if(AdManagerConfig.adsEnabled) {
            AdManagerConfig.adManager?.showBanner(this, binding.bannerContainer)
        }
        else {
            binding.bannerContainer.visibility = View.GONE
        }
    }

    /**
     * Returns a new Filter each call; afterTextChanged and initItems call filter on it directly.
     */
    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val listOfFilteredItems = mutableListOf<MyMediaItem>()

                AppLogger.i("Filter constraint : $constraint")

                // A null constraint yields an empty result and shows the no-result view. An empty
                // string matches every item with a non-null title or artist, since contains("") is
                // true.
                if (constraint != null) {
                    val filteredList = items.filter { item ->
                        item.mediaItem.mediaMetadata.title?.contains(constraint, ignoreCase = true) == true
                                || item.mediaItem.mediaMetadata.artist?.contains(constraint, ignoreCase = true) == true
                    }
                    listOfFilteredItems.addAll(filteredList)

                    AppLogger.i("Filtered Size = ${filteredList.size}")

                    // Results are sorted with the comparator stored under comparatorSpace, so
                    // search output follows the chosen sort order.
                    listOfFilteredItems.sortWith(SortComparators.getComparator(comparatorSpace))
                }

                val filterResults = FilterResults()
                filterResults.values = listOfFilteredItems
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Null results leave the current list unchanged.
                if (results == null) return

                AppLogger.i("publishResults sonucu var")

                try {
                    val values = results.values
                    if (values is MutableList<*>) {
                        // Unchecked cast; performFiltering only ever stores a MutableList of
                        // MyMediaItem here.
                        val listFiltered: List<MyMediaItem> = values as List<MyMediaItem>
                        AppLogger.i("publishResults filteredItems Size : " + listFiltered.size)

                        synchronized(filteredMediaItems) {
                            filteredMediaItems.clear()
                            filteredMediaItems.addAll(listFiltered)
                            adapter?.notifyDataSetChanged()
                        }
                        // Swaps the list for the no-result layout when the filter matched nothing.
                        if (listFiltered.isEmpty()) {
                            binding.constraintLayoutSelectAMediaNoResult.visibility = View.VISIBLE
                            binding.recyclerSelectAMediaList.visibility = View.GONE
                        } else {
                            binding.recyclerSelectAMediaList.visibility = View.VISIBLE
                            binding.constraintLayoutSelectAMediaNoResult.visibility  = View.GONE
                        }
                    }
                } catch (ex: Exception) {
                    AppLogger.logException(ex)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        showBanner()

    }

    /**
     * Reloads only for the request code used by initItems and the content-folder button, and only
     * if the permission is now held.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 118 && AppUtils.hasStoragePermissions(this)) {
            initItems()
        }
    }

    /**
     * Cancelling the IO scope stops a pending load, so its main-thread blocks never touch the
     * views of a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()

        // Coroutine'leri iptal et
        scope.cancel()
    }
}
