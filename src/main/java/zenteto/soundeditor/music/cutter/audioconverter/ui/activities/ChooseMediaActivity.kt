/*
 * Lets the user pick audio or video items from the shared MediaRepository, search and sort them,
 * and then either return the chosen ids to the calling screen or open a merger or converter screen
 * with them. initItems loads the repository children into a full list (items) and a displayed list
 * (mediaItemsForFiltering), which the main adapter reads directly. The search filter rebuilds the
 * displayed list from the full list. selectedItems backs the horizontal strip, and entries in it
 * are matched to list entries by mediaId rather than by object. Selection has two caps: ten items
 * in total, counting items the caller already holds, and two items in merger modes unless the user
 * is pro or has unlocked more through an ad.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.activities

import ads.config.AdManagerConfig
import app.ads.AdLoadCallback
import app.ads.AdPlatformType
import app.ads.AdErrorSource
import app.billing.ProAccess
import logging.AppLogger
import media.repository.MediaRepository as MediaStoreReader
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Filter
import android.widget.Filterable
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.ConverterTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.FileTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.models.MediaM
import zenteto.soundeditor.music.cutter.audioconverter.data.models.MyMediaItem
import zenteto.soundeditor.music.cutter.audioconverter.data.models.SortItem
import zenteto.soundeditor.music.cutter.audioconverter.data.repo.MediaRepository
import zenteto.soundeditor.music.cutter.audioconverter.databinding.ActivityChooseMediaBinding
import zenteto.soundeditor.music.cutter.audioconverter.databinding.BottomSheetPremiumOptionsBinding
import zenteto.soundeditor.music.cutter.audioconverter.databinding.BottomsheetSortOrderBinding
import zenteto.soundeditor.music.cutter.audioconverter.ui.adapters.MediaItemActionListener
import zenteto.soundeditor.music.cutter.audioconverter.ui.adapters.MediaItemSelectionListener
import zenteto.soundeditor.music.cutter.audioconverter.ui.adapters.RecyclerChooseMediaItemsAdapter
import zenteto.soundeditor.music.cutter.audioconverter.ui.adapters.RecyclerSelectedItemAdapter
import zenteto.soundeditor.music.cutter.audioconverter.ui.adapters.RecyclerSortAdapter
import zenteto.soundeditor.music.cutter.audioconverter.ui.adapters.SortItemListener
import zenteto.soundeditor.music.cutter.audioconverter.utils.AnalyticsHelper
import zenteto.soundeditor.music.cutter.audioconverter.utils.AppUtils
import zenteto.soundeditor.music.cutter.audioconverter.utils.PrefsHelper
import zenteto.soundeditor.music.cutter.audioconverter.utils.SortComparators
import java.net.URLDecoder
import java.util.Collections

/**
 * The activity is also the Filterable source for the search box, so filter always refers to the
 * Filter built by getFilter below.
 */
class ChooseMediaActivity : AppCompatActivity(), Filterable {
    lateinit  var binding: ActivityChooseMediaBinding
    private var layoutManager: LinearLayoutManager? = null

    /**
     * Coroutines launched here run off the main thread and switch to Dispatchers.Main for view
     * work; onDestroy cancels the scope.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)

    /**
     * Full list for the chosen category, left unsorted after loading; the search filter always
     * reads from here, so items hidden by a previous query can come back.
     */
    private val items: MutableList<MyMediaItem> = Collections.synchronizedList<MyMediaItem>(mutableListOf())
    /**
     * The list actually shown; the same instance is handed to the main adapter, so it is only ever
     * changed in place (clear/addAll/sortWith) followed by a notify call.
     */
    private val mediaItemsForFiltering: MutableList<MyMediaItem> = Collections.synchronizedList<MyMediaItem>(mutableListOf())
    /**
     * Overwritten in initViews from the "fileType" extra, and read by initItems to choose the
     * category root.
     */
    private var fileType: Int = FileTypeEnum.AUDIO.value  // Varsayılan dosya türü
    private lateinit var popupMenuToolbarOptions: PopupMenu
    /**
     * Key under which SortComparators reads and saves the chosen sort order; initViews switches it
     * to the video key for video lists, so audio and video keep separate orders.
     */
    private var comparatorSpace = "comparator_choose_songs"


    private var adapter: RecyclerChooseMediaItemsAdapter? = null
    private var adapterSelected: RecyclerSelectedItemAdapter? = null

    /**
     * Backs the horizontal selected-items strip; all limit checks add
     * selectedItemCountFromConverter to its size.
     */
    val selectedItems: MutableList<MyMediaItem> = Collections.synchronizedList(mutableListOf())

    private var layoutManagerSelected: LinearLayoutManager?=null
    var converterTypeEnum: ConverterTypeEnum? = null
    private var isForActivityResult: Boolean = false
    /**
     * Number of items the calling converter already holds, read only when started for a result.
     * Example: with 7 here, the 10-item cap leaves room for 3 more.
     */
    private var selectedItemCountFromConverter=0
    /**
     * Lifts the two-item merger cap once set; code in this activity only ever sets it to true,
     * after a rewarded ad or the fallback ads in the premium sheet.
     */
    private var couldAddingFree=false

    /**
     * Stays null when fileType matches neither audio nor video; in that case the picker button
     * does nothing and the picker result builds no usable id.
     */
    private var fileTypeEnum: FileTypeEnum? = null
    private val selectedMaxLimitCount = 10 // sınır sayısı
    /**
     * Free cap that applies only to AUDIO_MERGER and VIDEO_MERGER, for non-pro users who have not
     * unlocked it.
     */
    private val selectedMaxLimitFreeCount=2

    /**
     * Registered as a field initializer because registerForActivityResult has to be called before
     * the activity reaches STARTED; the picker is launched from the content-folder button.
     */
    private val resultForGetContent =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            uri?.let {
                try {
                    // The decoded string is used only for logging and for the id-parsing fallback.
                    // MediaStoreReader receives the original Uri.
                    val decodedUri = URLDecoder.decode(uri.toString(), "UTF-8")
                    AppLogger.debug("Galeriden gelen uri değeri = $uri decode: $decodedUri")

                    try {
                        // Reads metadata for the picked Uri with the reader that matches the file
                        // type; any other type gives null and goes to the id-parsing fallback.
                        val media: MediaM? = when (fileTypeEnum?.value) {
                            FileTypeEnum.AUDIO.value -> {
                                val audioSource = MediaStoreReader(this)
                                audioSource.getAudioFromUri(uri)
                            }

                            FileTypeEnum.VIDEO.value -> {
                                val audioSource = MediaStoreReader(this)
                                audioSource.getVideoFromUri(uri)
                            }

                            else -> null
                        }

                        if (media != null) {
                            // Repository keys are the item id prefixed with a bracketed tag.
                            // Example: audio id 42 gives "[audioItem]42".
                            val mediaId = when (fileTypeEnum?.value) {
                                FileTypeEnum.AUDIO.value -> "[$TAG_AUDIO_ITEM]${media.mediaId}"
                                FileTypeEnum.VIDEO.value -> "[$TAG_VIDEO_ITEM]${media.mediaId}"
                                else -> ""
                            }
                            // A file not yet known to the repository is added, read back under its
                            // key, and appended to both lists unsorted, so it shows at the end
                            // until the next sort or filter.
                            if (MediaRepository.getMediaItem(mediaId) == null) {
                                MediaRepository.addMedia(media)
                                // Medianın eklenmiş olduğunu kontrol et
                                val addedMediaMediaItem = MediaRepository.getMediaItem(mediaId)
                                if (addedMediaMediaItem != null) {
                                    synchronized(items) {
                                        items.add(MyMediaItem(addedMediaMediaItem, isSelected = false))
                                    }
                                    synchronized(mediaItemsForFiltering) {
                                        mediaItemsForFiltering.add(
                                            MyMediaItem(
                                                addedMediaMediaItem, isSelected = false
                                            )
                                        )
                                    }
                                    // mediameta data elde edildiği için ekleme işlemi yapılıyor. Sadece eklenen medianın ouriginal media id değerini ekliyoruz
                                addMediaItemToSelectedList(mediaId)
                            } else {
                                // Adding did not make the key readable, so nothing is selected.
                                AppUtils.showToast(
                                    this, getString(R.string.the_file_could_not_be_found_please_try_again)
                                )
                                return@registerForActivityResult
                            }
                            }
                            else{
                                // The repository already knows this file, so it only needs to be
                                // selected; the duplicate and limit checks happen inside
                                // addMediaItemToSelectedList.
                                addMediaItemToSelectedList(mediaId)
                            }
                        } else {
                            // When MediaStoreReader gives nothing, or throws (see the catch below), the
                            // decoded URI string is parsed for an id instead. That path only
                            // succeeds if the repository already has the item.
                            addMediaItemToSelectedListByMediaId(decodedUri)
                        }
                    } catch (e: Exception) {
                        // Any failure while reading through the media store falls back to parsing
                        // the id out of the decoded URI string.
                        AppLogger.error("Dosya Media Store aracılığı ile alınırken hata alındı. MediaId ile alım deneniyor.  error : ${e.message}")
                        addMediaItemToSelectedListByMediaId(decodedUri)
                    }
                } catch (e: Exception) {
                    // Reached when decoding fails, for example on a malformed percent sequence, or
                    // when the fallback itself throws.
                    AppLogger.error("Dosya galeriden alınırken hata alındı. error : ${e.message}")
                    AppUtils.showToast(this, getString(R.string.the_file_could_not_be_found_please_try_again))
                }
            }
        }

    /**
     * Two modes. When started for a result, it returns the joined ids as the "media_ids" extra and
     * finishes. Otherwise it opens the screen for the converter type, and types not listed in the
     * when do nothing.
     */
    fun openConverterActivity(context: Context, converterTypeEnum: ConverterTypeEnum, mediaString: String) {
        if (isForActivityResult) {
            val returnIntent = Intent()
            returnIntent.putExtra("media_ids", mediaString)
            setResult(RESULT_OK, returnIntent)
            finish()
        } else {
            when (converterTypeEnum) {
                ConverterTypeEnum.AUDIO_MERGER -> AppUtils.startAudioMerger(context, mediaString)
                ConverterTypeEnum.VIDEO_MERGER -> AppUtils.startVideoMerger(context, mediaString)
                ConverterTypeEnum.VIDEO_CONVERTER -> AppUtils.startVideoConverter(context, mediaString)
                ConverterTypeEnum.AUDIO_CONVERTER -> AppUtils.startAudioConverter(context, mediaString)
                else -> {/*diğer*/
                }
            }
        }
    }

    /**
     * Gets a bare id out of a URI string. Picker-style strings containing both
     * "com.android.providers" and "picker" use the last path segment, and all others use the text
     * after the last colon. Example: ".../document/audio:42" has no "picker", so the text after
     * the last ':' gives "42".
     */
    private fun addMediaItemToSelectedListByMediaId(uri: String) {
        AppLogger.debug("Galeriden gelen uri değeri = $uri")
        val mediaId = if (uri.contains("com.android.providers") && uri.contains("picker")) {
            uri.substringAfterLast("/")
        } else {
            uri.substringAfterLast(":")
        }
        AppLogger.debug("Galeriden gelen mediaId = $mediaId")

        // The result is empty when the string ends in the delimiter, and the user is told the file
        // was not found.
        if (mediaId.isEmpty()) {
            AppUtils.showToast(
                this, getString(R.string.the_file_could_not_be_found_please_try_again)
            )
        } else {
            val newMediaId = when (fileTypeEnum?.value) {
                FileTypeEnum.AUDIO.value -> "[$TAG_AUDIO_ITEM]$mediaId"
                FileTypeEnum.VIDEO.value -> "[$TAG_VIDEO_ITEM]$mediaId"
                else -> ""
            }
            // This path only looks items up and never adds to the repository, so it selects only
            // files that the last load already returned.
            val addedMediaItem = MediaRepository.getMediaItem(newMediaId)
            if (addedMediaItem != null) {
                addMediaItemToSelectedList(newMediaId)
            } else {
                AppUtils.showToast(
                    this, getString(R.string.the_file_could_not_be_found_please_try_again)
                )
            }
        }
    }

    /**
     * Refuses ids already in selectedItems, applies the merger free cap, and then hands off to
     * addMediaItemToSelectedListByMediaIdInTree, which enforces the overall cap of 10.
     */
    private fun addMediaItemToSelectedList(mediaID:String) {
        // Eğer seçilen öge listesinde yok ise ekleme yapılır. Eğer varsa uyarı verlir.
        val isAdded = selectedItems.find { it.mediaItem.mediaId ==  mediaID} != null
        if (isAdded) {
            AppUtils.showToast(this, getString(R.string.the_file_you_chose_is_already_added))
            return
        }

        // The count is checked before adding. Example: AUDIO_MERGER, 0 from the converter and 2
        // already selected gives 2 >= 2, so a non-pro user who has not unlocked more gets the
        // premium sheet and the third item is not added.
        val currentCount = selectedItems.size + selectedItemCountFromConverter
     // Eğer ücretsiz işlemleri yapıyorsa sınır kontrolu
        if (converterTypeEnum == ConverterTypeEnum.AUDIO_MERGER || converterTypeEnum == ConverterTypeEnum.VIDEO_MERGER) {
            if (currentCount >= selectedMaxLimitFreeCount) {
                    if (!couldAddingFree&&!ProAccess.isPro) {
                        showPremiumOptionsMenu()
                    }
                    else{
                        addMediaItemToSelectedListByMediaIdInTree(mediaID)
                    }

            }
            else{
                addMediaItemToSelectedListByMediaIdInTree(mediaID)
            }
        }
        // ücretsiz dışındaki alanlar için sınır kontrolü yapılmaz
        else {
            addMediaItemToSelectedListByMediaIdInTree(mediaID)
        }

        // Only video modes toggle the selected strip here, and this check uses selectedItems
        // alone, without the converter count.
        if (converterTypeEnum == ConverterTypeEnum.VIDEO_MERGER || converterTypeEnum == ConverterTypeEnum.VIDEO_CONVERTER) {
            if (selectedItems.size == 0) {
                binding.recyclerViewSelectedItems.visibility = View.GONE
            } else {
                binding.recyclerViewSelectedItems.visibility = View.VISIBLE
            }
        }
        setTextSelectedCount()
    }

    /**
     * Turns each non-null URI into a document id with AppUtils.getDocumentIdValue, joins the ids,
     * and passes them to openConverterActivity. An empty or all-null result does nothing.
     */
    private val resultForGetMultipleContents =
        registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uriList: List<Uri?>? ->
            uriList?.let { uris ->

                val mediaIds = arrayListOf<String>()

                for (uri in uris) {
                    uri?.let {
                        mediaIds.add(
                            AppUtils.getDocumentIdValue(it)
                        )
                    }
                }
                if (mediaIds.isNotEmpty()) {
                    val mediaString = AppUtils.joinStrings(mediaIds)
                    converterTypeEnum?.let { openConverterActivity(this, it, mediaString) }
                }
            }
        }

    /**
     * Loads the category list into both lists and restores selection flags by id from
     * selectedItems, so a refresh keeps the current selection. Without storage permission it
     * requests it with code 118, which onRequestPermissionsResult matches to call this again.
     */
    private fun initItems() {


        /*
        * Gerekli izin verilmediyse izin iste, uyarı ver ve çık
        * Onun dışında medya listesini yükle
        * Ekledikten sonra koleksiyonu sırala
        * */
        if (!AppUtils.hasStoragePermissions(this)) {
            AppUtils.requestStoragePermissions(this, 118)
            AppUtils.showToast(
                this@ChooseMediaActivity, getString(R.string.please_allow_file_write_permission)
            )
            removeRefreshingProgress()
            return
        }

        ioScope.launch {

            withContext(Dispatchers.Main) {
                binding.progressBarSelectMedia.visibility = View.VISIBLE
            }

            // The repository is reloaded only while its scanning flag is off, and the flag is then
            // set. Later calls reuse the loaded data until swipe-to-refresh clears the flag.
            if (!MediaRepository.isScanning()) {
                MediaRepository.reload(application)
                MediaRepository.setScanning(true)
            }

            // Category roots are bracketed tags such as "[audioID]"; any file type other than
            // video falls back to the audio root.
            val rootNode = when (fileType) {
                FileTypeEnum.AUDIO.value -> TAG_AUDIO_CATEGORY
                FileTypeEnum.VIDEO.value -> TAG_VIDEO_CATEGORY
                else -> TAG_AUDIO_CATEGORY // Varsayılan olarak audio kullanılacak
            }

            val mediaItemList = MediaRepository.getChildren(rootNode)

            // With no children for the root, loading ends without touching either list, and the
            // previous contents stay on screen.
            if (mediaItemList == null) {
                withContext(Dispatchers.Main) {
                    binding.progressBarSelectMedia.visibility = View.GONE
                    removeRefreshingProgress()
                }
                return@launch
            }

            // The lists are rebuilt on the main thread because the main adapter reads
            // mediaItemsForFiltering during layout.
            withContext(Dispatchers.Main) {
            items.clear()
            mediaItemsForFiltering.clear()

            synchronized(items) {
                synchronized(mediaItemsForFiltering) {
                    // The two lists get separate MyMediaItem objects for the same media item,
                    // which is why selection elsewhere is matched by mediaId.
                    mediaItemList.forEach { mediaItem ->
                        val isSelected =
                            selectedItems.any { it.mediaItem.mediaId == mediaItem.mediaId }
                        items.add(MyMediaItem(mediaItem, isSelected))
                        mediaItemsForFiltering.add(MyMediaItem(mediaItem, isSelected))
                    }
                }
            }

            // Listeyi kopyala (sıralamayı bozmamak için)
            val sortedList = mediaItemsForFiltering.toMutableList()

            // Seçili sıralamaya göre sırala
            sortedList.sortWith(SortComparators.getComparator(comparatorSpace))

            // mediaItemsForFiltering güncelle
            synchronized(mediaItemsForFiltering) {
                // Only the displayed list is replaced with the sorted copy; items keeps repository
                // order, and the filter sorts its own output.
                mediaItemsForFiltering.clear()
                mediaItemsForFiltering.addAll(sortedList)
            }

                adapter?.notifyDataSetChanged()
                binding.progressBarSelectMedia.visibility = View.GONE
                removeRefreshingProgress()
                setTextSelectedCount()

                // If the search box already has text, the query is applied again so a reload or
                // refresh does not show unfiltered results.
                val searchText = binding.editTextChooseSearch.text
                if (!searchText.isNullOrEmpty()) {
                    filter.filter(searchText)
                }
            }
        }
    }


    /**
     * Builds the options popup that the options button shows. popupMenuToolbarOptions is lateinit,
     * so this must run in onCreate before that button can be pressed.
     */
    private fun initPopupMenuToolbarOptions(view: View) {
        popupMenuToolbarOptions = PopupMenu(this, view)
        popupMenuToolbarOptions.inflate(R.menu.menu_choose_items)
        popupMenuToolbarOptions.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menu_choose_unselect_all -> {
                    // Clears the selection and the flags of the displayed items. Items hidden by
                    // the current query keep their flags until the next filter pass recomputes
                    // them from selectedItems.
                    selectedItems.clear()

                    synchronized(mediaItemsForFiltering) {
                        mediaItemsForFiltering.forEach { item ->
                            item.isSelected=false
                        }
                        adapter?.notifyDataSetChanged()
                    }

                    setTextSelectedCount()

                }
                R.id.menu_choose_select_all -> {
                    selectedItems.clear()
                    // Selects displayed items in display order until the total cap is reached.
                    // Example: 3 items from the converter gives limit 7, so the first 7 displayed
                    // items are selected and the rest are cleared.
                    val limit = selectedMaxLimitCount - selectedItemCountFromConverter

                    synchronized(mediaItemsForFiltering) {
                        mediaItemsForFiltering.forEach { item ->
                            item.isSelected = selectedItems.size < limit
                            if (item.isSelected) selectedItems.add(item)
                        }
                        adapter?.notifyDataSetChanged()
                    }

                    setTextSelectedCount()
                }
            }
        // Returning true marks the menu click as handled.
        true
        }
    }
    /**
     * The main adapter gets mediaItemsForFiltering itself, so the positions it reports index that
     * list, and toggleSelection reads them there.
     */
    private fun initRecyclerView() {
        layoutManager = LinearLayoutManager(this)
        binding.recyclerChooseMediaList.layoutManager = layoutManager

        val listener = object : MediaItemSelectionListener {
            override  fun onMediaItemSelected(myMediaItem: MyMediaItem, position: Int) {
                try {
                  // Errors from toggling, such as a position that no longer exists after the list
                  // changed, are logged rather than crashing.
                  toggleSelection(position)
                } catch (e: Exception) {
                    AppLogger.error("RecyclerView de öğe seçme hatası error:$e")
                }
            }
        }

        adapter =
            RecyclerChooseMediaItemsAdapter(this, mediaItemsForFiltering, listener)
        binding.recyclerChooseMediaList.adapter = adapter
        AppUtils.setupFastScroll(this,binding.recyclerChooseMediaList)
    }

    /**
     * Horizontal strip showing selectedItems; this adapter also holds the list instance, so it
     * needs a notify call after every change to selectedItems.
     */
    private fun initRecyclerViewSelectedItems() {
        layoutManagerSelected = LinearLayoutManager(
            this,
            RecyclerView.HORIZONTAL,
            false
        )
        binding.recyclerViewSelectedItems.layoutManager = layoutManagerSelected

        val listener = object : MediaItemActionListener {
           // Removing a chip clears the matching displayed item's flag by mediaId and removes the
           // chip, then refreshes both adapters and the counter.
           override fun onMediaItemAction(selectedItem: MyMediaItem, position: Int) {
              /*
               * Seçilen listeden öğe kaldırılıyor.
               * Galeri listesindeki aynı mediaId'ye sahip öğenin seçimi geri alınıyor.
               * Ardından adapterlar ve seçilen dosya sayısı güncelleniyor.
               * */
                mediaItemsForFiltering
                    .find { it.mediaItem.mediaId == selectedItem.mediaItem.mediaId }?.isSelected=false

                selectedItems.remove(selectedItem)


                adapterSelected?.notifyDataSetChanged()

                adapter?.notifyDataSetChanged()
                setTextSelectedCount()
            }
        }
        adapterSelected = RecyclerSelectedItemAdapter(this, selectedItems, listener)
        binding.recyclerViewSelectedItems.adapter = adapterSelected
    }

    /**
     * Reads the launch extras and wires the controls. It has to run before initItems, because
     * fileType and comparatorSpace decide which category is loaded and how it is sorted.
     */
    private fun initViews() {
        setSupportActionBar(binding.materialToolbarChooseMedia)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A missing "converter_type" extra is treated as AUDIO_MERGER, which brings the free cap
        // into play.
        val converterType = intent.getIntExtra(
            "converter_type", ConverterTypeEnum.AUDIO_MERGER.id
        )
        converterTypeEnum = ConverterTypeEnum.fromId(converterType)
        fileType = intent.getIntExtra("fileType", 0)

        // Result mode and the converter's existing item count are read only when
        // "isForActivityResult" is present; otherwise both keep their defaults of false and 0.
        if (intent.hasExtra("isForActivityResult")) {
            isForActivityResult = intent.getBooleanExtra("isForActivityResult", false)
            if (intent.hasExtra("item_count_from_converter")) {
                selectedItemCountFromConverter = intent.getIntExtra("item_count_from_converter", 0)
            }
        }

        if (fileType == FileTypeEnum.AUDIO.value) {
            fileTypeEnum = FileTypeEnum.AUDIO
        } else if (fileType == FileTypeEnum.VIDEO.value) {
            fileTypeEnum = FileTypeEnum.VIDEO
        }

        if (fileType == FileTypeEnum.AUDIO.value) {
            comparatorSpace = "comparator_choose_songs"
        } else if (fileType == FileTypeEnum.VIDEO.value) {
            comparatorSpace = "comparator_choose_videos"
        }
        binding.textViewMediaCount.text = "0"

        binding.buttonChooseSort.setOnClickListener {
            showSortingDialog() }

        binding.buttonChooseOptions.setOnClickListener {
            popupMenuToolbarOptions.show()
        }

        // Selecting with nothing chosen shows a toast and does nothing else.
        binding.buttonChooseSelect.setOnClickListener {
            if (selectedItems.isEmpty()) {
                AppUtils.showToast(this, getString(R.string.please_select_a_item))
                return@setOnClickListener
            }

            // The ids are built on the IO scope. Each repository key goes through
            // AppUtils.parseIdFromBrackets, and the results are joined with AppUtils.joinStrings
            // before openConverterActivity is called.
            ioScope.launch {
                val mediaIds = arrayListOf<String>()
                // Iterating a Collections.synchronizedList requires holding its lock by hand; only
                // single calls on it are locked automatically.
                synchronized(selectedItems) {
                    selectedItems.forEach { myMediaItem ->
                        val mediaId = AppUtils.parseIdFromBrackets(myMediaItem.mediaItem.mediaId).toString()
                        mediaIds.add(mediaId)
                        AppLogger.debug("Ekelenecek MediaID : $mediaId")
                    }
                }

                // Burada joinStrings fonksiyonunu kullanarak mediaIds listesini birleştiriyoruz
                val mediaString = AppUtils.joinStrings(mediaIds)
                AppLogger.debug("Gönderilecek mediaString : $mediaString")

                converterTypeEnum?.let { converter ->
                    openConverterActivity(this@ChooseMediaActivity, converter, mediaString)
                }
            }
        }

        binding.editTextChooseSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                AppLogger.debug("beforeTextChanged $s")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                AppLogger.debug("onTextChange $s")
            }

            // Every edit runs the filter, including clearing the box. An empty query matches every
            // title because any string contains "", so clearing restores the full sorted list.
            override fun afterTextChanged(s: Editable?) {
                AppLogger.debug("afterTextChanged $s")
                filter.filter(s)
            }
        })

        // Clearing the scanning flag first forces initItems to reload the repository instead of
        // reusing the cached data.
        binding.swipeRefreshSelectMedia.setOnRefreshListener {
            MediaRepository.setScanning(false)
            initItems()
        }

        // Opens the system content picker with a MIME type matching the file type; the result
        // arrives in resultForGetContent.
        binding.buttonOpenContentFolder.setOnClickListener {
            if (!AppUtils.hasStoragePermissions(this@ChooseMediaActivity)) {
                AppUtils.requestStoragePermissions(this@ChooseMediaActivity, 118)
                AppUtils.showToast(
                    this@ChooseMediaActivity,
                    getString(R.string.please_allow_file_write_permission)
                )
                return@setOnClickListener
            }

            when (fileTypeEnum?.value) {
                FileTypeEnum.AUDIO.value -> {
                    resultForGetContent.launch("audio/*")
                }
                FileTypeEnum.VIDEO.value -> {
                    resultForGetContent.launch("video/*")
                }
            }
        }
    }

      /**
       * Called on every exit path of initItems so the swipe spinner never stays on.
       */
      fun removeRefreshingProgress() {
        if (binding.swipeRefreshSelectMedia.isRefreshing) {
            binding.swipeRefreshSelectMedia.isRefreshing = false
        }
    }

    /**
     * The counter shows only items chosen on this screen; items from the converter are not
     * included.
     */
    fun setTextSelectedCount(){
        binding.textViewMediaCount.text=selectedItems.size.toString()
    }

    /**
     * Offers two ways past the merger free cap. Unlocking does not add the item that triggered the
     * sheet, so the user has to select it again.
     */
    private fun showPremiumOptionsMenu() {
        val bottomSheetDialog = BottomSheetDialog(this)
        val binding = BottomSheetPremiumOptionsBinding.inflate(layoutInflater)
        bottomSheetDialog.setContentView(binding.root)

        binding.buttonPremiumOptionsUnlockFree.setOnClickListener {
            val adManager = AdManagerConfig.adManager
            // When a rewarded ad is ready, the unlock is granted only later, in its onRewarded
            // callback. Otherwise an interstitial and an app-open ad are requested and the unlock
            // is granted at once.
            if (adManager != null && adManager.isRewardedReady()) {
                showRewardedAdForAddingMore(this)
            } else {
                // Reklam hazır değilse, sadece bir kereliğine izin ver // Interstitial göster
                adManager?.showInterstitial(this, "chooseMedia")
                adManager?.showAppOpen(this)

                couldAddingFree = true
            }
            bottomSheetDialog.dismiss()
        }

        binding.buttonPremiumOptionsGoPremium.setOnClickListener {
            AppUtils.startPremiumActivity(this)
            bottomSheetDialog.dismiss()
        }
        bottomSheetDialog.show()
    }

    /**
     * Only onRewarded sets couldAddingFree; a failed show logs an analytics event and tells the
     * user to try later, and the cap stays in place.
     */
    private fun showRewardedAdForAddingMore(activity: Activity) {
        val adManager = AdManagerConfig.adManager
        adManager?.showRewarded(activity, object :  AdLoadCallback() {
            override fun onAdLoaded(platform: AdPlatformType?) {
                super.onAdLoaded(platform)
            }

            override fun onAdShowFailed(source: AdErrorSource?, message: String?, platform: AdPlatformType?) {
                super.onAdShowFailed(source, message, platform)
                AnalyticsHelper.logEvent("chooseMediaShowRewardedFail")
                AppUtils.showToast(
                    this@ChooseMediaActivity,
                    this@ChooseMediaActivity.getString(R.string.the_rewarded_ad_could_not_be_loaded_please_try_again_later))
            }

            override fun onRewarded(message: String?, rewardAmount: Int?, platform: AdPlatformType?) {
                super.onRewarded(message, rewardAmount, platform)

                    AnalyticsHelper.logEvent("chooseMediaOnShowRewardedSuccess")
                    couldAddingFree = true
                }
        })
    }

    /**
     * Shows the sort options for comparatorSpace. Picking one saves it through
     * SortComparators.saveComparator and sorts the displayed list in place with the comparator it
     * returns. items is not resorted, and later filter passes read the saved order with
     * getComparator.
     */
    private fun showSortingDialog() {

        val bottomSheetDialog = BottomSheetDialog(this)
        val binding = BottomsheetSortOrderBinding.inflate(layoutInflater)
        bottomSheetDialog.setContentView(binding.root)

        val sortItems = SortComparators.getSortItems(this, comparatorSpace)

        val layoutManager = LinearLayoutManager(this)
        binding.recyclerViewSort.layoutManager = layoutManager
        val listener = object : SortItemListener {
            override fun onSortItemSelected(sortItem: SortItem) {

                synchronized(mediaItemsForFiltering) {
                    mediaItemsForFiltering.sortWith(
                        SortComparators.saveComparator(
                            comparatorSpace, sortItem.nameId, sortItem.isReverse
                        )
                    )
                    adapter?.notifyDataSetChanged()

                }
            }
        }

        val adapter = RecyclerSortAdapter(this, sortItems, listener)
        binding.recyclerViewSort.adapter = adapter

        bottomSheetDialog.show()
    }

    /**
     * Flips the item at the adapter position, keeps selectedItems in step by mediaId, and then
     * applies the caps after the fact by rolling the change back. Example: 4 items from the
     * converter and 7 selected here gives 11 > 10, so the item is cleared again and a toast is
     * shown.
     */
    private fun toggleSelection(position: Int) {

        val item = mediaItemsForFiltering[position]
        // Öğenin seçili durumunu ters çevir
        mediaItemsForFiltering[position].isSelected = !item.isSelected
        // Adapter'ı bilgilendir
        adapter?.notifyItemChanged(position)

        if (mediaItemsForFiltering[position].isSelected) {
          // galeri taraftan seçim yapıldığı zaman seçilen listeye ekleme
            val isAdded = selectedItems.find { it.mediaItem.mediaId == mediaItemsForFiltering[position].mediaItem.mediaId } != null
            if (!isAdded) {
                selectedItems.add(mediaItemsForFiltering[position])
            }
            AppLogger.debug("Seçilen öğelere ekeleme yapıldı.")
        } else {
            // galeri tarafta seçim kaldırıldığı zaman seçilen listeden çıkarma
            val item = selectedItems.find { it.mediaItem.mediaId ==  mediaItemsForFiltering[position].mediaItem.mediaId }
            if (item != null) {
                selectedItems.remove(item)
            }
            AppLogger.debug("Seçilen öğelerden bir öğe kaldırıldı.")
        }

        adapterSelected?.notifyDataSetChanged()
        binding.recyclerViewSelectedItems.scrollToPosition(adapterSelected?.let { it.itemCount - 1 } ?: 0)

        // sınır için seçilen öğe sayıları birleştirilecek
        val currentCount = selectedItems.size + selectedItemCountFromConverter

        setTextSelectedCount()



        // The check is strictly greater than, after adding, so exactly 10 combined items are
        // allowed.
        if( currentCount > selectedMaxLimitCount) {
            AppUtils.showToast(
                this@ChooseMediaActivity,
                getString(R.string.you_cannot_add_more_items)
            )
            // seçilenleri geri alma
            mediaItemsForFiltering[position].isSelected = false
            adapter?.notifyItemChanged(position)

            selectedItems.remove(mediaItemsForFiltering[position])
            adapterSelected?.notifyDataSetChanged()
            setTextSelectedCount()
            return
        }
        else if (converterTypeEnum == ConverterTypeEnum.AUDIO_MERGER || converterTypeEnum == ConverterTypeEnum.VIDEO_MERGER) {
            // Merger free cap, checked after the fact. Example: with 0 from the converter, a third
            // pick gives 3 > 2, so it is rolled back and the premium sheet opens.
            if (currentCount > selectedMaxLimitFreeCount && !ProAccess.isPro && !couldAddingFree) {
                // seçilenleri geri alma
                mediaItemsForFiltering[position].isSelected = false
                adapter?.notifyItemChanged(position)

                val selectedItem = selectedItems.find { it.mediaItem.mediaId == mediaItemsForFiltering[position].mediaItem.mediaId }
                if (selectedItem != null) {
                    selectedItems.remove(selectedItem)
                }
                adapterSelected?.notifyDataSetChanged()

                setTextSelectedCount()
                showPremiumOptionsMenu()
                return
            }
        }

        // Unlike addMediaItemToSelectedList, the visibility check here uses the combined count, so
        // the strip stays visible when the converter supplied items even if none are selected
        // here.
        if (converterTypeEnum == ConverterTypeEnum.VIDEO_MERGER || converterTypeEnum == ConverterTypeEnum.VIDEO_CONVERTER) {
            if (currentCount == 0) {
                binding.recyclerViewSelectedItems.visibility = View.GONE
            } else {
                binding.recyclerViewSelectedItems.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Wraps the base context with the saved language before the activity inflates any resources;
     * without a saved language the system locale is used.
     */
    override fun attachBaseContext(newBase: Context?) {
        val savedLang = PrefsHelper.getLanguage()
        if (savedLang != null) {
            super.attachBaseContext(AppUtils.createLocalizedContext(newBase!!, savedLang))
        } else {
            super.attachBaseContext(newBase)
        }
    }

    /**
     * Each call builds a new Filter. Android runs performFiltering on a worker thread and
     * publishResults on the main thread.
     */
    override fun getFilter(): Filter {
        return object : Filter() {

           /**
            * Matches the query case-insensitively against title or artist in the full list, so
            * null fields simply fail to match. A null query gives an empty result, which shows the
            * no-result view.
            */
           override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val results = FilterResults()
                val filteredList = mutableListOf<MyMediaItem>()

                AppLogger.debug("Filter constraint : $charSequence")
                // Listede filtreleme işlemi yapılıyor
                if (charSequence != null) {
                    // Mevcut listeyi başlık ve sanatçı adına göre filtreleyin
                    val filtered = items.filter { myMediaItem ->
                        // Başlık null olabilir, bu yüzden güvenli bir şekilde işlem yapın
                        val title = myMediaItem.mediaItem.mediaMetadata.title
                        title != null && title.contains(charSequence, ignoreCase = true) ||
                                // Sanatçı adı null olabilir, bu yüzden güvenli bir şekilde işlem yapın
                                myMediaItem.mediaItem.mediaMetadata.artist?.contains(charSequence, ignoreCase = true) == true
                    }
                    for (item in filtered) {
                        // Öğenin seçilen öğeler listesinde olup olmadığına göre seçim durumu güncellenir
                        val isSelected = selectedItems.any { it.mediaItem.mediaId == item.mediaItem.mediaId }
                        // This sets flags on objects taken from items, which publishResults then
                        // places in the displayed list, so after a filter pass the two lists share
                        // objects.
                        item.isSelected = isSelected
                        filteredList.add(item)
                    }
                    // Results are sorted with the saved comparator, so the current sort choice
                    // holds after every search.
                    filteredList.sortWith(SortComparators.getComparator(comparatorSpace))
                }
                results.values = filteredList
                return results
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                if (results == null) return
                AppLogger.debug("publishResults sonucu var")

                // Filtrelenmiş listeyi ekle
                try {
                    // FilterResults.values is an untyped Any, so a safe cast is used and anything
                    // other than a list is ignored.
                    val filteredItems = results.values as? List<MyMediaItem>
                    if (filteredItems != null) {
                        AppLogger.debug("publishResults filteredItems Size : ${filteredItems.size}")
                        synchronized(mediaItemsForFiltering) {
                            mediaItemsForFiltering.clear()
                            mediaItemsForFiltering.addAll(filteredItems)
                            adapter?.notifyDataSetChanged()
                        }

                        // An empty result swaps the list for the no-result layout, and a non-empty
                        // one swaps them back.
                        if (filteredItems.isEmpty()) {
                            binding.constraintLayoutChooseMediaNoResult.visibility = View.VISIBLE
                            binding.recyclerChooseMediaList.visibility = View.GONE
                        }
                        else{

                            binding.recyclerChooseMediaList.visibility = View.VISIBLE
                            binding.constraintLayoutChooseMediaNoResult.visibility = View.GONE
                        }
                    }
                }
                catch (e:Exception){
                    AppLogger.exception(e)
                }
            }
        }
    }

    /**
     * The init order matters. initViews reads the extras and sets comparatorSpace, both adapters
     * must exist before initItems notifies them, and the popup must exist before its button can be
     * pressed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChooseMediaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()
        initRecyclerView()
        initRecyclerViewSelectedItems()
        initPopupMenuToolbarOptions(binding.buttonChooseOptions)
        initItems()
        AnalyticsHelper.logEvent("openChooseMediaActivity")
    }

    /**
     * The banner is requested on every resume while ads are enabled; otherwise its container is
     * hidden.
     */
    override fun onResume() {
        super.onResume()
        val adsEnabled = AdManagerConfig.adsEnabled

        if(adsEnabled) {

                val adManager = AdManagerConfig.adManager
                adManager?.showBanner(this, binding.bannerContainer)
            } else {
                binding.bannerContainer.visibility = View.GONE

        }
    }

    /**
     * Item tags prefix media ids to form repository keys such as "[audioItem]42", and the category
     * tags are the repository roots passed to getChildren.
     */
    companion object {
        private const val TAG_AUDIO_ITEM = "audioItem"
        private const val TAG_VIDEO_ITEM = "videoItem"
        private const val  TAG_AUDIO_CATEGORY ="[audioID]"
        private const val  TAG_VIDEO_CATEGORY ="[videoID]"
    }

    /**
     * 118 is the request code used by both permission requests in this activity; once the
     * permission is granted, the list load is retried.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 118 && AppUtils.hasStoragePermissions(this)) {
            initItems()
        }
    }

    /**
     * Cancelling the scope stops pending loads from touching views after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        ioScope.cancel()
    }

    /**
     * The toolbar up arrow behaves exactly like the back action.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    /**
     * Enforces the overall cap before adding. Example: 8 from the converter and 1 selected gives 9
     * < 10, so the item is added; at 8 and 2 the total is 10 and the item is refused. It flags
     * both the displayed copy and the full-list copy, and it is the full-list object that goes
     * into selectedItems.
     */
    private fun addMediaItemToSelectedListByMediaIdInTree(mediaId: String) {
        // eğer sınırı geçmiyor ise dosya ekleyebilir. Sınırı geçmemesi için seçilen listesi + converterin gönderdiğine bakması gerekiyor
        if ((selectedItems.size + selectedItemCountFromConverter) < selectedMaxLimitCount) {

            synchronized(mediaItemsForFiltering) {
                val mediaItem = mediaItemsForFiltering.find { it.mediaItem.mediaId == mediaId }
                if (mediaItem != null) {
                    mediaItem.isSelected = true
                }
                adapter?.notifyDataSetChanged()
            }
            val allItem = items.find { it.mediaItem.mediaId == mediaId }
            synchronized(items) {
                allItem?.isSelected = true
            }
            synchronized(selectedItems) {
                if (allItem != null) {
                    selectedItems.add(allItem)
                }
                adapterSelected?.notifyDataSetChanged()
            }

            AppUtils.showToast(this@ChooseMediaActivity, getString(R.string.file_added_to_the_list))
        } else {
            AppUtils.showToast(this@ChooseMediaActivity,
                getString(R.string.you_cannot_add_more_items)
            )
        }
    }
}
