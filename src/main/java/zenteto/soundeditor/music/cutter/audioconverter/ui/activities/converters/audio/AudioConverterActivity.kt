/*
 * Shows the audio items named by the "media_ids" intent extra in a reorderable list with ExoPlayer
 * preview, lets the user pick an output format from a grid, and queues one conversion job per
 * item. onCreate builds the player first, then initViews fills mediaItems from MediaRepository and
 * wires the convert button, then the two lists are set up. The player, the drag-drop adapter and
 * mediaItems are kept in the same order through the list callbacks, and player events update the
 * highlighted row and play/pause icon. Pressing convert turns each item into a ProcessFileInfo,
 * sends its JSON to the process service, then opens the process screen.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.audio

import ads.config.AdManagerConfig
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dialogs.ProcessingDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.AudioFormatEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.BitrateEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.ConverterTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.FileTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.models.InputFileInfo
import zenteto.soundeditor.music.cutter.audioconverter.data.models.OutputFileInfo
import zenteto.soundeditor.music.cutter.audioconverter.data.models.ProcessFileInfo
import zenteto.soundeditor.music.cutter.audioconverter.data.models.Resolution
import zenteto.soundeditor.music.cutter.audioconverter.data.models.TimeInfo
import zenteto.soundeditor.music.cutter.audioconverter.data.repo.MediaRepository
import zenteto.soundeditor.music.cutter.audioconverter.databinding.ActivityAudioConverterBinding
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.ConverterBaseActivity
import zenteto.soundeditor.music.cutter.audioconverter.ui.adapters.PositionListener
import zenteto.soundeditor.music.cutter.audioconverter.ui.adapters.RecyclerSelectFormatAdapter
import zenteto.soundeditor.music.cutter.audioconverter.ui.adapters.drag_drop_item_adapter.DragDropListener
import zenteto.soundeditor.music.cutter.audioconverter.ui.adapters.drag_drop_item_adapter.ItemMoveCallbackListener
import zenteto.soundeditor.music.cutter.audioconverter.ui.adapters.drag_drop_item_adapter.RecyclerDragDropItemAdapter
import zenteto.soundeditor.music.cutter.audioconverter.utils.AnalyticsHelper
import zenteto.soundeditor.music.cutter.audioconverter.utils.AppUtils
import zenteto.soundeditor.music.cutter.audioconverter.utils.MediaUtils
import zenteto.soundeditor.music.cutter.audioconverter.utils.PrefsHelper

/**
 * Player and list must stay index-aligned: every move or removal in the list callbacks is applied
 * to both the player playlist and mediaItems at the same position.
 */
class AudioConverterActivity : ConverterBaseActivity() {

    private lateinit var binding: ActivityAudioConverterBinding
    /**
     * Set by the first touch on touchAreaConverter and never reset; once true, leaving the screen
     * asks for confirmation in onBackPressed.
     */
    private var isTouched = false
    /**
     * Display names for the format grid, one per AudioFormatEnum entry in enum order, so a grid
     * position doubles as an enum index.
     */
    private val formats: ArrayList<String> = ArrayList()
    private var adapter: RecyclerDragDropItemAdapter? = null
    private var adapterFormat: RecyclerSelectFormatAdapter? = null
    var progressDialog: ProcessingDialog? = null
    /**
     * Kept as a field because the drag-drop listener starts drags through it after
     * initRecyclerViewMediaItems has attached it.
     */
    lateinit var touchHelper: ItemTouchHelper
    /**
     * Starts at 0 to match the first grid cell, which initRecyclerViewFormats selects by default;
     * read by the convert loop when each job is built.
     */
    var formatEnumId: Int? = null
    /**
     * Runs the convert work off the main thread; cancelled in onDestroy, which stops the coroutine
     * at its next withContext so no dialog is touched and the process screen is not opened.
     */
    private var ioScope = CoroutineScope(Dispatchers.IO)
    /**
     * The same list object is handed to the drag-drop adapter and to player.setMediaItems, so
     * removals here must be followed by an adapter notify.
     */
    val mediaItems = arrayListOf<MediaItem>()
    private var mediaIdsString: String? = null
    private var player: ExoPlayer? = null
    /**
     * Overwritten for each item in the convert loop, so after the loop it holds the last item's
     * duration.
     */
    var totalTimeMs: Long = 0

    /**
     * Keeps the list in step with playback: item transitions move the highlighted row and
     * playWhenReady changes switch the play/pause icon.
     */
    private fun addPlayerListener(player: ExoPlayer) {
        player.addListener(object : Player.Listener {

            // Media Items otamatik ilerledikçe aktif eleman listede seçilsin
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                updatePlayingItemPosition()
            }

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                super.onPlayWhenReadyChanged(playWhenReady, reason)
                updatePlayingStateInRecyclerView(playWhenReady)
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                when (playbackState) {
                    Player.STATE_IDLE -> {
                        AppLogger.log("CUTTER PLAYER PLAYER IDLE")
                    }

                    Player.STATE_BUFFERING -> {
                        AppLogger.log("CUTTER PLAYER BUFFERING")
                    }

                    Player.STATE_READY -> {
                        AppLogger.log("CUTTER PLAYER PLAYER READY")
                    }

                    // playWhenReady stays true when the playlist ends, so onPlayWhenReadyChanged
                    // does not fire; the icon is reset to paused here instead.
                    Player.STATE_ENDED -> {
                        AppLogger.log("CUTTER PLAYER PLAYER ENDED")
                        updatePlayingStateInRecyclerView(false)
                    }
                }
            }
        })
    }

    /**
     * Must run before initViews, which only attaches the listener when player is non-null.
     */
    private fun initPlayer() {
        player = ExoPlayer.Builder(this).build()
    }


    /**
     * Four columns per row; with the enum order kept, the cell at row r and column c is entry 4*r
     * + c.
     */
    private fun initRecyclerViewFormats() {
        val gridLayoutManager = GridLayoutManager(this, 4)
        binding.recyclerViewAudioConverterFormats.layoutManager = gridLayoutManager
        val allFormats = AudioFormatEnum.entries
        formats.clear()
        allFormats.forEach { format ->
            formats.add(format.format.name)
        }
        adapterFormat = RecyclerSelectFormatAdapter(
            this,
            formats,
            listener = object : PositionListener {
                override fun onPositionSelected(position: Int) {
                    adapterFormat?.selectItem(position)
                    // The stored id is the grid position. The grid is filled from
                    // AudioFormatEnum.entries in order, so position i always names the i-th entry
                    // of that list.
                    formatEnumId = position
                }
            }
        )
        binding.recyclerViewAudioConverterFormats.adapter = adapterFormat
        // Selects the first cell so the grid and formatEnumId agree before the user taps anything.
        adapterFormat?.selectItem(0)
        formatEnumId = 0
    }


    /**
     * Relies on initViews having filled mediaItems first; the adapter is built over that list and
     * the current playback state is pushed into it at the end.
     */
    private fun initRecyclerViewMediaItems() {
        binding.recyclerViewAudioConverterMediaItems.layoutManager = LinearLayoutManager(this)
        val dragDropListener = object : DragDropListener {
            // Mirrors the list move into the player playlist so indexes used later by removal and
            // tap handling still match.
            override fun onItemMoved(fromPosition: Int, toPosition: Int) {
                if (player == null) return
                AppLogger.log("Media Item moved " + fromPosition + " position to " + toPosition)
                player?.moveMediaItem(fromPosition, toPosition)
            }

            override fun onItemDragStarted(mediaItem: MediaItem, position: Int) {
                if (player == null) return
                // The last remaining item is not removed; the screen closes instead, so the list
                // never becomes empty here.
                if (mediaItems.size <= 1) {
                    finish()
                    return
                }
                // Removes at the same index from the player and the list; the row highlight and
                // icon are then recomputed because indexes after the removed one shift down by
                // one.
                player?.removeMediaItem(position)
                mediaItems.removeAt(position)
                adapter?.notifyDataSetChanged()
                updatePlayingItemPosition()
                updatePlayingStateInRecyclerView(if (player?.isPlaying == true) true else false)

            }

            // Starts a manual drag on the given row through the attached ItemTouchHelper.
            override fun onItemDragFinished(viewHolder: RecyclerView.ViewHolder) {
                touchHelper.startDrag(viewHolder)
            }

            // Tapping the playing item pauses it; any other case reloads the whole list and plays
            // from the tapped index. Example: index 2 playing, tap 2 pauses; tap 0 restarts at
            // item 0. These calls are the only place items are loaded into the player.
            override fun onItemDropped(mediaItem: MediaItem, position: Int) {
                if (player == null) return
                val currentPlayingPosition = player?.currentMediaItemIndex
                if (player?.isPlaying == true) {
                    if (currentPlayingPosition == position) {
                        player?.pause()
                    } else {
                        // C.TIME_UNSET makes the chosen item start at its default position rather
                        // than a saved offset.
                        player?.setMediaItems(mediaItems, position, C.TIME_UNSET)
                        player?.prepare()
                        player?.play()
                    }
                } else {
                    player?.setMediaItems(mediaItems, position, C.TIME_UNSET)
                    player?.prepare()
                    player?.play()
                }
            }
        }

        adapter = RecyclerDragDropItemAdapter(
            this,
            mediaItems,
            dragDropListener
        )

        val callback = ItemMoveCallbackListener(adapter!!)
        touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(binding.recyclerViewAudioConverterMediaItems)
        binding.recyclerViewAudioConverterMediaItems.adapter = adapter

        // Syncs the new adapter with whatever the player already holds; with an empty player both
        // calls leave the rows unchanged.
        updatePlayingItemPosition()
        val isPlaying = player?.isPlaying
        updatePlayingStateInRecyclerView(if (isPlaying == true) true else false)

    }

    /**
     * Reads the comma-separated ids, prefixes each with "[audioItem]" to form the repository key,
     * and keeps only ids that resolve to a MediaItem; unknown ids are dropped silently.
     */
    private fun initViews() {
        setSupportActionBar(binding.materialToolbarAudioConverter)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        var list: List<String>
        mediaIdsString = intent.getStringExtra("media_ids")
        mediaIdsString?.let {
            list = AppUtils.splitCommaSeparated(it)
            mediaItems.clear()
            for (item in list) {
                val mediaId = "[audioItem]${item}"
                val mediaItem = MediaRepository.getMediaItem(mediaId)
                mediaItem?.let {
                    mediaItems.add(mediaItem)
                    AppLogger.log("Media Listesine eklenen değer mediaId : ${mediaItem.mediaId} title : ${mediaItem.mediaMetadata.title}")
                }
            }
            // With no resolvable items, only a toast is shown: the convert button and player
            // listener are not wired and the screen stays open.
            if (mediaItems.isEmpty()) {
                AnalyticsHelper.logEvent("mediaItemsEmpty_AUDIO_CONVERTER")
                val message =
                    resources.getString(R.string.the_file_could_not_be_found_please_try_again)
                AppUtils.showToast(this, message)
            } else {
                prepareMediaItemsWithUI()
                player?.let { addPlayerListener(it) }
                AdManagerConfig.adManager?.trackEvent(this, "audioConverterActivityOpen")
            }
        }
    }


    /**
     * Wires the touch tracker and the convert button; called only when at least one media item was
     * found.
     */
    private fun prepareMediaItemsWithUI() {
        // Returning false leaves the event unconsumed, so views under the touch area still get it.
        binding.touchAreaConverter.setOnTouchListener { v, event ->
            if (!isTouched) {
                isTouched = true
            }
            false // false iken touch eventlerini izlemeye devam eder
        }

        // Guards run on the main thread before any background work: an empty list or missing
        // storage permission stops the click, and 118 is the request code passed for the
        // permission prompt.
        binding.buttonAudioConverterConvert.setOnClickListener {
            if (mediaItems.isEmpty()) {
                val message = resources.getString(R.string.list_is_empty_please_add_an_item)
                AppUtils.showToast(this, message)
                return@setOnClickListener
            } else if (!AppUtils.hasStoragePermissions(this)) {
                AppUtils.requestStoragePermissions(this, 118)
                val message = resources.getString(R.string.please_allow_file_write_permission)
                AppUtils.showToast(this, message)
                AppLogger.log("Dosya işleme için gerekli izinler alınmamış")
                return@setOnClickListener
            }

            // Order inside the coroutine: show the dialog on Main, build and send one job per item
            // on IO, dismiss the dialog on Main, then open the process screen.
            ioScope.launch {
                withContext(Dispatchers.Main) {
                    if (isActive) {
                        try {
                            if (progressDialog == null) {
                                progressDialog = ProcessingDialog(this@AudioConverterActivity)
                                progressDialog?.setCancelableOnTouchOutside(false)
                                progressDialog?.show()
                            } else {
                                progressDialog?.show()
                            }
                        } catch (e: Exception) {
                            AppLogger.logError(e)
                        }
                    }
                }

                for (item in mediaItems) {
                    // Items without extras get an empty path and still produce a job.
                    val path = item.mediaMetadata.extras?.getString("path") ?: ""
                    // Falls back to the 192 bitrate value when reading the file's bitrate throws.
                    var bitrate: Long = BitrateEnum.BITRATE_192.bitrate.value.toLong()
                    try {
                        bitrate = MediaUtils.getBitrate(path).toLong()
                        AppLogger.log("Bitrate taken from the path. Bitrate: $bitrate , Path = $path")
                    } catch (e: Exception) {
                        AppLogger.logError(e)
                    }
                    val inputItems = arrayListOf(InputFileInfo(path))
                    // Only null extras give 0 here; Bundle.getInt already returns 0 for a missing
                    // "duration" key.
                    totalTimeMs = item.mediaMetadata.extras?.getInt("duration")?.toLong() ?: 0
                    val title = item.mediaMetadata.title.toString()
                    val duration = totalTimeMs
                    val outputItems = arrayListOf(OutputFileInfo(title, duration))
                    val fileTypeEnumId = FileTypeEnum.AUDIO.value
                    // Read per item, so a format change made while the loop runs can apply to
                    // later items only.
                    val format = formatEnumId
                    val videoFormatEnumId = null
                    val timeInfo = TimeInfo(totalTimeMs, 0, totalTimeMs, 0, 0, 0)
                    val resolution = Resolution()
                    val converterType = ConverterTypeEnum.AUDIO_CONVERTER.id
                    val bitrateId = BitrateEnum.BITRATE_192.bitrate.typeId
                    val bitrateValue = bitrate
                    val proFileInfo = ProcessFileInfo(
                        inputFileInfoList = inputItems, outputFileInfoList = outputItems,
                        fileTypeEnumId = fileTypeEnumId, audioFormatEnumId = format,
                        videoFormatEnumId = videoFormatEnumId, timeInfo = timeInfo,
                        resolution = resolution, converterTypeEnumId = converterType,
                        bitrateEnumId = bitrateId, bitrate = bitrateValue, aspectRatioEnumId = null
                    )
                    // When processFileInfoToJson returns null, that item gets no job and the loop moves on.
                    val proFileInfoJson = AppUtils.processFileInfoToJson(proFileInfo)
                    proFileInfoJson?.let {
                        AppLogger.log("Audio Converter sending Json String : $proFileInfoJson")
                        AppUtils.startProcessService(this@AudioConverterActivity, proFileInfoJson)
                    }
                }

                // Dismissed only if still showing, and only while the coroutine is active.
                withContext(Dispatchers.Main) {
                    if (isActive) {
                        try {
                            if (progressDialog != null && progressDialog?.isShowing() == true) {
                                progressDialog?.dismiss()
                            }
                        } catch (e: Exception) {
                            AppLogger.logError(e)
                        }
                    }
                }
                // Runs on the IO dispatcher after the dialog is gone, once all items have been
                // sent.
                AppUtils.startProcessActivity(this@AudioConverterActivity)
            }
        }

    }

    /**
     * Maps the player's current item to its adapter row; nothing is highlighted when there is no
     * current item or the adapter returns a negative index.
     */
    private fun updatePlayingItemPosition() {
        // player null ise çık
        if (player == null) return
        var currentPlayingItemPosition: Int? = null
        val mediaItem = player?.currentMediaItem
        mediaItem?.let {
            currentPlayingItemPosition = adapter?.findItemWithMediaItem(it)
            currentPlayingItemPosition?.let {
                if (it >= 0) {
                    adapter?.setPlayingPosition(it)
                }
            }
        }
    }

    private fun updatePlayingStateInRecyclerView(playWhenReady: Boolean) {
        adapter?.setPlayPauseItem(playWhenReady)
    }

    /**
     * With a saved language the base context is replaced by a localized one before the activity
     * uses resources; newBase is assumed non-null in that branch.
     */
    override fun attachBaseContext(newBase: Context?) {
        val language = PrefsHelper.getLanguage()
        if (language != null) {
            val updatedContext = AppUtils.createLocalizedContext(newBase!!, language)
            super.attachBaseContext(updatedContext)
        } else {
            super.attachBaseContext(newBase)
        }
    }

    /**
     * Call order matters: binding must exist before initViews, the player before initViews, and
     * mediaItems before the list adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAudioConverterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initPlayer()
        initViews()
        initRecyclerViewMediaItems()
        initRecyclerViewFormats()
        AnalyticsHelper.logEvent("openConverterAudioConverter")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling first keeps the background coroutine from showing or dismissing the dialog
        // after the window is gone; the player is then stopped and released.
        ioScope.cancel()
        player?.let {
            if (it.isPlaying) {
                it.stop()
            }
            it.release()
        }
        if (progressDialog != null && progressDialog?.isShowing() == true) {
            progressDialog?.dismiss()
        }
    }

    /**
     * Pauses playback whenever the activity leaves the foreground; playback is not resumed in
     * onResume.
     */
    override fun onPause() {
        super.onPause()
        player?.let {
            if (it.isPlaying) {
                it.pause()
            }
        }
    }

    /**
     * Re-shows the banner each time the activity returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        showBanner(binding.bannerContainer)
    }

    /**
     * Sends the toolbar up arrow through the same exit confirmation as the back key.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Asks for confirmation only after the user has touched the screen; otherwise leaves at once.
     */
    override fun onBackPressed() {
        if (isTouched) {
            try {
                val title = getString(R.string.attention)
                val message = getString(R.string.converter_exit_message)
                val positiveText = getString(R.string.ok)
                val negativeText = getString(R.string.cancel)
                val builder = AlertDialog.Builder(this)
                builder.setTitle(title)
                builder.setMessage(message)
                // This handler only receives BUTTON_POSITIVE, so the positive button always leaves
                // the screen.
                builder.setPositiveButton(positiveText) { dialog, which ->
                    when (which) {
                        DialogInterface.BUTTON_POSITIVE -> {
                            super.onBackPressed()
                        }

                        DialogInterface.BUTTON_NEGATIVE -> {

                        }
                    }
                }
                // This handler only receives BUTTON_NEGATIVE, whose branch is empty, so the dialog
                // just closes and the user stays.
                builder.setNegativeButton(negativeText) { dialog, which ->
                    when (which) {
                        DialogInterface.BUTTON_POSITIVE -> {
                            super.onBackPressed()
                        }

                        DialogInterface.BUTTON_NEGATIVE -> {

                        }
                    }
                }
                val dialog = builder.create()
                dialog.setCancelable(true)
                dialog.setCanceledOnTouchOutside(true)
                dialog.show()
            } catch (e: Exception) {
                AppLogger.logError(e)
                // If building or showing the dialog throws, the activity still leaves so back
                // never does nothing.
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }
}
