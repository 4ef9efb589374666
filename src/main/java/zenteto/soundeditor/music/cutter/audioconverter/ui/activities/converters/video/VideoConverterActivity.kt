/*
 * Shows the video items named by an intent extra, lets the user play them as one player playlist,
 * reorder or remove them by drag, pick an output video format from a grid, and queue one
 * conversion job per item. The player is created before initViews so the listener can be attached
 * to it. The media list must be filled before initRecyclerViewMediaItems hands it to the adapter.
 * The mediaItems list, the player's playlist and the adapter rows are kept in step by position.
 * formatEnumId carries the grid choice into each job, and isTouched decides whether leaving asks
 * for confirmation.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.video

import android.content.Context
import android.content.DialogInterface
import android.media.MediaMetadataRetriever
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
import ads.config.AdManagerConfig
import logging.AppLogger
import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.AudioFormatEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.BitrateEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.ConverterTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.FileTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.VideoFormatEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.models.InputFileInfo
import zenteto.soundeditor.music.cutter.audioconverter.data.models.OutputFileInfo
import zenteto.soundeditor.music.cutter.audioconverter.data.models.ProcessFileInfo
import zenteto.soundeditor.music.cutter.audioconverter.data.models.Resolution
import zenteto.soundeditor.music.cutter.audioconverter.data.models.TimeInfo
import zenteto.soundeditor.music.cutter.audioconverter.data.repo.MediaRepository
import zenteto.soundeditor.music.cutter.audioconverter.databinding.ActivityVideoConverterBinding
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

class VideoConverterActivity : ConverterBaseActivity() {
    /**
     * Built over mediaItems; its row positions are the same indices used against mediaItems and
     * the player's playlist.
     */
    private var adapter: RecyclerDragDropItemAdapter? = null
    private var adapterFormat: RecyclerSelectFormatAdapter? = null
    private var mediaIdsString: String? = null
    /**
     * Filled from VideoFormatEnum.entries in declaration order, so a grid position is also an
     * index into those entries.
     */
    private val formats = arrayListOf<String>()
    private lateinit var binding: ActivityVideoConverterBinding
    /**
     * Removing an item must happen here and in the player at the same position, as
     * onItemDragStarted does, or indices in later callbacks point at different items.
     */
    private val mediaItems = arrayListOf<MediaItem>()
    private var player: ExoPlayer? = null
    /**
     * Set by the first touch on the touch area and never cleared, so after any interaction
     * onBackPressed always shows the dialog.
     */
    private var isTouched = false
    /**
     * Overwritten inside the convert loop with each item's duration, so after the loop it holds
     * the last item's value.
     */
    private var totalTimeMs: Long = 0L
    private var fileName: String = ""
    /**
     * Holds the selected grid position, which starts at 0 and is passed unchanged into every
     * ProcessFileInfo.
     */
    private var formatEnumId: Int? = null
    private var isDraggingProgress: Boolean = false

    /**
     * Assigned in initRecyclerViewMediaItems; onItemDragFinished uses it, so no drag callback can
     * run before that assignment.
     */
    lateinit var touchHelper: ItemTouchHelper

    /**
     * A saved language replaces the base context with a localized one; newBase is force-unwrapped
     * only on that branch.
     */
    override fun attachBaseContext(newBase: Context?) {
        val lang = PrefsHelper.getLanguage()
        if (lang != null) {
            val context = AppUtils.createLocalizedContext(newBase!!, lang)
            super.attachBaseContext(context)
        } else {
            super.attachBaseContext(newBase)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityVideoConverterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The player has to exist before initViews, which attaches the listener to it, and
        // initViews fills mediaItems before the media list adapter is created.
        initPlayer()
        initViews()
        initRecyclerViewMediaItems()
        initRecyclerViewFormats()
        AnalyticsHelper.logEvent("openConverterVideoConverter")
    }

    /**
     * The player is stopped if playing and then released, but the field keeps the released
     * instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        player?.let {
            if (it.isPlaying) it.stop()
            it.release()
        }
    }

    /**
     * Keeps the list rows in step with playback: item transitions move the highlight,
     * playWhenReady changes flip the row icon, and STATE_ENDED clears it.
     */
    private fun addPlayerListener(player: ExoPlayer) {
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                when (playbackState) {
                    Player.STATE_IDLE -> {
                        // Player is idle
                        AppLogger.logDebug("CUTTER PLAYER PLAYER IDLE")
                    }
                    Player.STATE_BUFFERING -> {
                        // Player is buffering
                        AppLogger.logDebug("CUTTER PLAYER BUFFERING")
                    }
                    Player.STATE_READY -> {
                        // Player is ready to play
                        AppLogger.logDebug("CUTTER PLAYER PLAYER READY")
                    }
                    Player.STATE_ENDED -> {
                        // Player has finished playing
                        AppLogger.logDebug("CUTTER PLAYER PLAYER ENDED")
                        updatePlayingStateInRecyclerView(false)
                    }
                }
            }

            override fun onMediaItemTransition(mediaItem: MediaItem?, transitionReason: Int) {
                updatePlayingItemPosition()
            }

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                super.onPlayWhenReadyChanged(playWhenReady, reason)
                updatePlayingStateInRecyclerView(playWhenReady)
            }
        })
    }

    private fun initPlayer() {
        // Built with no items; the playlist is first loaded only when a row is dropped and
        // onItemDropped calls setMediaItems.
        player = ExoPlayer.Builder(this).build()
    }

    private fun initRecyclerViewFormats() {
        // The format grid uses four columns.
        val layoutManager = GridLayoutManager(this, 4)
        binding.recyclerViewVideoConverterFormats.layoutManager = layoutManager

        val items = VideoFormatEnum.entries.map { it.format.name }
        formats.clear()
        formats.addAll(items)

        adapterFormat = RecyclerSelectFormatAdapter(this, formats, object : PositionListener {
            override fun onPositionSelected(position: Int) {
                // A tap both highlights the cell and stores its position as the chosen format.
                adapterFormat?.selectItem(position)
                formatEnumId = position
            }
        })

        binding.recyclerViewVideoConverterFormats.adapter = adapterFormat
        // The first format is preselected so a job never starts with no format chosen.
        adapterFormat?.selectItem(0)
        formatEnumId = 0
    }

    private fun initRecyclerViewMediaItems() {
        binding.recyclerViewVideoConverterMediaItems.layoutManager = LinearLayoutManager(this)
        adapter =
            RecyclerDragDropItemAdapter(this, mediaItems, object : DragDropListener {
                // Repeats the list's move in the player's playlist so indices keep matching after
                // a reorder.
                override fun onItemMoved(fromPosition: Int, toPosition: Int) {
                    player ?: return
                    AppLogger.logDebug("Media Item moved $fromPosition position to $toPosition")
                    player?.moveMediaItem(fromPosition, toPosition)
                }

                // Removes the row rather than starting a drag. With one item left the activity
                // closes instead of leaving an empty list. Otherwise, for example removing
                // position 1 of three, the player and the list both drop index 1 and two items
                // remain. The highlight and icon are then recomputed.
                override fun onItemDragStarted(mediaItem: MediaItem, position: Int) {
                    player ?: return
                    if (mediaItems.size <= 1) {
                        finish()
                    } else {
                        player?.removeMediaItem(position)
                        mediaItems.removeAt(position)
                        adapter?.notifyDataSetChanged()
                        updatePlayingItemPosition()
                        updatePlayingStateInRecyclerView(
                            player?.isPlaying ?: false
                        )
                    }
                }

                override fun onItemDragFinished(viewHolder: RecyclerView.ViewHolder) {
                    // Hands the row to ItemTouchHelper so it begins a manual drag.
                    touchHelper.startDrag(viewHolder)
                }

                // Acts as a play or pause toggle. If the dropped row is the one playing, playback
                // pauses. Otherwise the whole list is reloaded into the player starting at that
                // row, from its default position (C.TIME_UNSET), and plays. For example, while
                // item 0 plays, dropping row 2 reloads the playlist and starts at index 2.
                override fun onItemDropped(mediaItem: MediaItem, position: Int) {
                    player ?: return
                    val currentItemTemp = player?.currentMediaItemIndex

                    if (player?.isPlaying == true && currentItemTemp == position) {
                        player?.pause()
                    } else {
                        player?.setMediaItems(mediaItems, position, C.TIME_UNSET)
                        player?.prepare()
                        player?.play()
                    }
                }
            })

        val callback = adapter?.let { ItemMoveCallbackListener(it) }
        // The adapter was assigned just above, so the callback built from it is non-null here.
        touchHelper = ItemTouchHelper(callback!!)
        touchHelper.attachToRecyclerView(binding.recyclerViewVideoConverterMediaItems)
        binding.recyclerViewVideoConverterMediaItems.adapter = adapter

        // update playing item UI with first item
        updatePlayingItemPosition()
        // The row icon starts from player.isPlaying, which is false when nothing has been loaded
        // yet.
        updatePlayingStateInRecyclerView(
            player?.isPlaying ?: false
        )
    }

    private fun initViews() {
        setSupportActionBar(binding.materialToolbarVideoConverter)

        val actionbar = supportActionBar
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(true)
        }
        // Without this extra, nothing is loaded and no toast is shown.
        mediaIdsString = intent.getStringExtra("media_ids")

        mediaIdsString?.let { idsString ->
            val mediaIds = AppUtils.splitCommaSeparated(idsString)

            mediaItems.clear()

            for (id in mediaIds) {
                // Each id is prefixed to form the repository key; ids with no matching item are
                // skipped without notice.
                val mediaId = "[videoItem]$id"
                val mediaItem = MediaRepository.getMediaItem(mediaId)
                mediaItem?.let {
                    mediaItems.add(it)
                    AppLogger.logDebug("Media Listesine eklenen değer mediaId : ${it.mediaId} title : ${it.mediaMetadata.title}")
                }
            }

            // The convert button and the player listener are wired only when at least one item was
            // found.
            if (mediaItems.isNotEmpty()) {
                prepareMediaItemsWithUI()
                player?.let { addPlayerListener(it) }
                AdManagerConfig.adManager?.trackEvent(this, "videoConverterActivityOpen")
            } else {
                AnalyticsHelper.logEvent("mediaItemsEmpty_VIDEO_CONVERTER")
                AppUtils.showToast(this, getString(R.string.the_file_could_not_be_found_please_try_again))
            }
        }
    }

    private fun prepareMediaItemsWithUI() {

        // remembers that the user interacted, so leaving asks for confirmation
        binding.touchAreaConverter.setOnTouchListener { _, event ->
            if (!isTouched) {
                isTouched = true
            }
            // Returning false leaves the event unconsumed, so views underneath still receive it.
            return@setOnTouchListener false
        }

        binding.buttonVideoConverterConvert.setOnClickListener {

            if (mediaItems.isEmpty()) {
                AppUtils.showToast(this, getString(R.string.list_is_empty_please_add_an_item))
                return@setOnClickListener
            }

            // Herhangi bir dosya işlemi için, öncelikle gerekli izinleri kontrol ederiz
            if (!AppUtils.hasStoragePermissions(this)) {
                // İzinler verilmemişse, kullanıcıdan izinleri iste
                AppUtils.requestStoragePermissions(this, 118)
                AppUtils.showToast(this, getString(R.string.please_allow_file_write_permission))
                AppLogger.logDebug("Dosya işleme için gerekli izinler alınmamış")
                // The click ends here after requesting permission with code 118; the user has to
                // press Convert again once it is granted.
                return@setOnClickListener
            }

            // Each media item becomes its own ProcessFileInfo job sent to the process service.
            // startProcessActivity runs once, after every job is queued.
            for (mediaItem in mediaItems) {
                val inputFileList = arrayListOf<InputFileInfo>()
                val mediaItemExtras = mediaItem.mediaMetadata.extras
                // A missing path becomes an empty string, which is still passed to hasAudio and to
                // the job.
                val filePath = mediaItemExtras?.getString("path")?:""
                val fileTitle = mediaItem.mediaMetadata?.title.toString()
                val hasAudio = MediaUtils.hasAudio(filePath)
                inputFileList.add(InputFileInfo(filePath, isHasAudio = hasAudio))

                // Duration is read as an Int extra and widened; if it is missing, the value is 0.
                val duration = mediaItemExtras?.getInt("duration")?.toLong()?:0

                totalTimeMs = duration

                val fileSize:Long = mediaItemExtras?.getLong("size")?:0
                // A null result from calculateBitrate becomes 0, and then estimatedSize is 0 too.
                val fileBitRate: Long = AppUtils.calculateBitrate(fileSize, duration)?:0

                // Takes 90% of the computed bitrate value, for example 1,000,000 gives 900,000.
                val estimatedSize:Long = (fileBitRate*0.9).toLong()

                // These defaults survive only when the retriever throws before extraction; missing
                // metadata sets them to 0 instead.
                var fileWidth: Int = 1920
                var fileHeight: Int = 1080

                val retriever = MediaMetadataRetriever()
                try {
                    val mediaSource = mediaItem.requestMetadata.mediaUri
                    retriever.setDataSource(this, mediaSource) // context gerektiriyor (ContentUri veya path)
                    fileWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull()?:0
                    fileHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull()?:0
                    if (MediaUtils.isStoredSideways(retriever)) {
                        // Swaps width and height when the video is stored sideways, for example
                        // 1920x1080 becomes 1080x1920.
                        fileWidth = fileHeight.also { fileHeight = fileWidth }
                    }

                } catch (e: Exception) {
                    AppLogger.logError("VideoCommand çözünürlüğü alınırken hata alındı error: ${e.message}")
                } finally {
                    // Release is wrapped so an error from it cannot escape the finally block.
                    runCatching { retriever.release() }
                }

                // One output per job, named by the item's title and carrying its full duration.
                val outputFileList: ArrayList<OutputFileInfo> = arrayListOf(
                    OutputFileInfo(fileTitle, duration)
                )
                val fileTypeEnumId = FileTypeEnum.VIDEO.value
                // The audio format is always MP3 and the bitrate is always 192 for these jobs,
                // whatever the item is.
                val audioFormatEnumId = AudioFormatEnum.MP3.format.typeId
                val totalTime = totalTimeMs
                // Uses the item's duration in the first and third positions and 0 in the second.
                val timeInfo: TimeInfo = TimeInfo(totalTime, 0L, totalTimeMs)
                val resolution = Resolution(fileWidth, fileHeight)

                val convertTypeEnumId = ConverterTypeEnum.VIDEO_CONVERTER.id
                val bitrateValueEnumId = BitrateEnum.BITRATE_192.bitrate.typeId

                val audioConverterFileInfo: ProcessFileInfo = ProcessFileInfo(
                    inputFileList,
                    outputFileList,
                    fileTypeEnumId,
                    audioFormatEnumId,
                    formatEnumId,
                    timeInfo,
                    resolution,
                    convertTypeEnumId,
                    bitrateValueEnumId,
                    estimatedSize,
                    null
                )
                // If conversion to JSON returns null, that item is not sent to the service, and
                // the loop continues.
                val json: String? = AppUtils.processFileInfoToJson(audioConverterFileInfo)

                json?.let {
                    AppLogger.logDebug("Video Converter sending Json String : $it")
                    AppUtils.startProcessService(this, it)
                }
            }
            // Runs once after the loop, even when no job JSON was produced.
            AppUtils.startProcessActivity(this)
        }
    }

    override fun onPause() {
        super.onPause()
        // Playback is paused when the screen leaves the foreground; nothing resumes it in
        // onResume.
        player?.let {
            if (it.isPlaying) {
                it.pause()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        val adView = binding.bannerContainer
        // The banner is requested again on every resume.
        showBanner(adView)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Toolbar up goes through the same confirmation path as the back key.
        onBackPressed()
        return true
    }

    /**
     * Without any touch, back leaves at once. Otherwise a dialog asks first, and only the positive
     * button leaves; cancel, back or an outside tap just dismisses it. If building or showing the
     * dialog throws, the activity leaves anyway.
     */
    override fun onBackPressed() {
        if (!isTouched) super.onBackPressed()
        else {
            try {
                val title = getString(R.string.attention)
                val message = getString(R.string.converter_exit_message)
                val buttonYes = getString(R.string.ok)
                val buttonNo = getString(R.string.cancel)

                val builder = AlertDialog.Builder(this)
                builder.setTitle(title)
                builder.setMessage(message)

                val dialogClickListener =
                    DialogInterface.OnClickListener { _, which ->
                        when (which) {
                            DialogInterface.BUTTON_POSITIVE -> super.onBackPressed()
                        }
                    }

                builder.setPositiveButton(buttonYes, dialogClickListener)

                builder.setNegativeButton(buttonNo, dialogClickListener)

                val alertDialog = builder.create()
                alertDialog.setCancelable(true)
                alertDialog.setCanceledOnTouchOutside(true)
                alertDialog.show()

            } catch (e: Exception) {
                AppLogger.logException(e)
                super.onBackPressed()
            }
        }
    }

    /**
     * Finds the row holding the current MediaItem and highlights it. A negative index means no row
     * matched, and it is ignored.
     */
    private fun updatePlayingItemPosition() {
        // Nothing to update without a player
        player?: return
        val currentMediaItem = player?.currentMediaItem

        // If no item is playing ignore
        currentMediaItem ?: return

        // UI change to playing item
        val index = adapter?.findItemWithMediaItem(currentMediaItem)
        index?.let {
            if (it >= 0) {
                adapter?.setPlayingPosition(it)
            }
        }
    }

    /**
     * Passes the playing flag to the adapter, which applies it to its play and pause display.
     */
    private fun updatePlayingStateInRecyclerView(playing: Boolean) {
        if (adapter != null){
            adapter?.setPlayPauseItem(playing)
        }
    }
}
