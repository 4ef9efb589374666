/*
 * Lets the user build an ordered list of videos, play it as one playlist and turn it into a merge
 * job. onCreate builds the player first, then loads the ids passed in the intent into mediaItems
 * and hands that same list to the player and to the drag-and-drop adapter. Each add, removal, move
 * or drop must keep the list, the player playlist and the adapter rows in the same order. After
 * each add or removal onListChanged recomputes the total length. A 100 ms timer maps the player
 * position onto a seek bar that spans the whole list. Save collects name, frame shape and quality,
 * serialises a ProcessFileInfo to JSON and starts the process service and screen.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.video

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.AspectRatioEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.ConverterTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.FileTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.QualityEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.VideoFormatEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.models.InputFileInfo
import zenteto.soundeditor.music.cutter.audioconverter.data.models.OutputFileInfo
import zenteto.soundeditor.music.cutter.audioconverter.data.models.ProcessFileInfo
import zenteto.soundeditor.music.cutter.audioconverter.data.models.TimeInfo
import zenteto.soundeditor.music.cutter.audioconverter.data.repo.MediaRepository
import zenteto.soundeditor.music.cutter.audioconverter.databinding.ActivityVideoMergerBinding
import zenteto.soundeditor.music.cutter.audioconverter.databinding.BottomSheetVideoMergerSaveBinding
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.ChooseMediaActivity
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.ConverterBaseActivity
import zenteto.soundeditor.music.cutter.audioconverter.ui.adapters.drag_drop_item_adapter.DragDropListener
import zenteto.soundeditor.music.cutter.audioconverter.ui.adapters.drag_drop_item_adapter.ItemMoveCallbackListener
import zenteto.soundeditor.music.cutter.audioconverter.ui.adapters.drag_drop_item_adapter.RecyclerDragDropItemAdapter
import zenteto.soundeditor.music.cutter.audioconverter.utils.AnalyticsHelper
import zenteto.soundeditor.music.cutter.audioconverter.utils.AppUtils
import zenteto.soundeditor.music.cutter.audioconverter.utils.MediaUtils
import zenteto.soundeditor.music.cutter.audioconverter.utils.PrefsHelper

/**
 * Joins several videos into one MP4. The list can be reordered, trimmed of items and added to;
 * the player plays it as one playlist. Save asks for the name, frame shape and quality and sends
 * a VIDEO_MERGER job.
 */
class VideoMergerActivity : ConverterBaseActivity() {

    /**
     * Assigned in onCreate before any view is touched; every other method relies on it being set.
     */
    private lateinit var binding: ActivityVideoMergerBinding
    /**
     * The add button refuses to open the picker once the list holds this many items.
     */
    private val selectedMaxLimitCount = 10
    /**
     * Set by the touch listener on touchAreaConverter; onBackPressed shows the exit dialog only
     * once it is true.
     */
    private var isTouched = false
    /**
     * Null until initPlayer runs; released in onDestroy, so all uses go through safe calls.
     */
    private var player: ExoPlayer? = null
    /**
     * Handed to the adapter and mirrored in the player playlist; index i in the list is index i in
     * the player, which the seek mapping and row highlight depend on.
     */
    private val mediaItems: ArrayList<MediaItem> = ArrayList()
    /**
     * Assigned in initRecyclerView and used by the adapter callback that starts a drag.
     */
    private lateinit var touchHelper: ItemTouchHelper
    private var adapter: RecyclerDragDropItemAdapter? = null
    /**
     * True while the thumb is held, so timer ticks do not pull it back to the playing position.
     */
    private var isDraggingProgress = false
    /**
     * Created by seekBarSet and cancelled in onPause and onDestroy, so null means no ticks are
     * scheduled.
     */
    private var timer: Timer? = null
    /**
     * Used only to get from the Timer thread back onto the main thread.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)
    /**
     * Ticks every 100 ms, about ten seek bar updates a second.
     */
    private val timerPeriod = 100L
    /**
     * Sum of item durations in ms; it sets the seek bar maximum and is sent as the output
     * duration.
     */
    private var totalTimeMs: Long = 0

    /**
     * Spinner position indexes this list: 0 high, 1 medium, 2 low, and the label comes from the
     * paired string resource.
     */
    private val qualities = listOf(
        QualityEnum.HIGH_QUALITY to R.string.high,
        QualityEnum.MEDIUM_QUALITY to R.string.medium,
        QualityEnum.LOW_QUALITY to R.string.low
    )

    /**
     * Wraps the context in the saved language when one is set; newBase is asserted non-null only
     * on that path.
     */
    override fun attachBaseContext(newBase: Context?) {
        PrefsHelper.getLanguage()?.let {
            val context = AppUtils.createLocalizedContext(newBase!!, it)
            super.attachBaseContext(context)
        } ?: super.attachBaseContext(newBase)
    }

    /**
     * initPlayer must run before initViews, which loads the playlist into the player; the adapter
     * is built last, so its calls inside initViews are skipped through the null adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoMergerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initPlayer()
        initViews()
        initRecyclerView()
        AnalyticsHelper.logEvent("openConverterVideoMerger")
    }

    /**
     * The player is stopped if playing and then released; the timer is also cancelled here because
     * onPause may not have run.
     */
    override fun onDestroy() {
        super.onDestroy()
        player?.let {
            if (it.isPlaying) it.stop()
            it.release()
        }
        timer?.cancel()
        timer = null
    }

    override fun onPause() {
        super.onPause()
        if (player?.isPlaying == true) player?.pause()
        // A cancelled Timer cannot run again, so onResume builds a new one.
        timer?.cancel()
        timer = null
    }

    /**
     * After onPause or on first start the timer is null, so a fresh one is scheduled.
     */
    override fun onResume() {
        super.onResume()
        if (timer == null) seekBarSet()
        showBanner(binding.bannerContainer)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    // Asks before leaving once the user has touched the converter.
    override fun onBackPressed() {
        if (!isTouched) {
            super.onBackPressed()
            return
        }
        try {
            // Both buttons share this listener; only the positive one leaves, the negative one
            // just closes the dialog.
            val clickListener = DialogInterface.OnClickListener { _, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) super.onBackPressed()
            }
            val dialog = AlertDialog.Builder(this)
                .setTitle(getString(R.string.attention))
                .setMessage(getString(R.string.converter_exit_message))
                .setPositiveButton(getString(R.string.ok), clickListener)
                .setNegativeButton(getString(R.string.cancel), clickListener)
                .create()
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
        } catch (e: Exception) {
            AppLogger.logException(e)
            super.onBackPressed()
        }
    }

    private fun initPlayer() {
        player = ExoPlayer.Builder(this).build().also {
            binding.videoMergerPlayerView.player = it
            addPlayerListener(it)
        }
    }

    /**
     * Keeps the play button and the highlighted row in step with the player, whatever started the
     * change.
     */
    private fun addPlayerListener(exoPlayer: ExoPlayer) {
        exoPlayer.addListener(object : Player.Listener {
            // Fires on automatic advance and on seeks to another item, so the highlighted row
            // follows playback.
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                updatePlayingItemPosition()
            }

            // playWhenReady is the requested state, so the icon flips at once even while the
            // player is still buffering.
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                updateIsPlayingChangedUI(playWhenReady)
                adapter?.setPlayPauseItem(playWhenReady)
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                // At the end playWhenReady stays true, so the paused look is set here.
                if (playbackState == Player.STATE_ENDED) {
                    updateIsPlayingChangedUI(false)
                    adapter?.setPlayPauseItem(false)
                }
            }
        })
    }

    private fun initViews() {
        setSupportActionBar(binding.materialToolbarVideoMerger)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Returning false only records the touch and lets the event reach the views underneath.
        binding.touchAreaConverter.setOnTouchListener { _, _ -> isTouched = true; false }

        // Comma-separated ids; ids that do not resolve are skipped.
        intent.getStringExtra("media_ids")?.let { addMediaItems(it) }
        // An empty list only shows a toast; the screen stays open so items can still be added.
        if (mediaItems.isEmpty()) {
            AnalyticsHelper.logEvent("mediaItemsEmpty_VIDEO_MERGER")
            AppUtils.showToast(this, resources.getString(R.string.the_file_could_not_be_found_please_try_again))
        }
        // Only the ids that resolved were added, so the playlist matches mediaItems from the
        // start.
        player?.setMediaItems(mediaItems)
        player?.prepare()
        onListChanged()

        // A negative Lottie speed plays the icon animation backwards, from playing back to paused.
        binding.buttonLottieVideoMergerPlayPause.setOnClickListener {
            if (player?.isPlaying == true) {
                player?.pause()
                binding.buttonLottieVideoMergerPlayPause.speed = -1f
                binding.buttonLottieVideoMergerPlayPause.playAnimation()
            } else {
                // prepare is repeated in case the player went idle; at the end it seeks to the
                // start of item 0, so play restarts the whole list.
                player?.prepare()
                if (player?.playbackState == Player.STATE_ENDED) player?.seekTo(0, 0L)
                player?.play()
                binding.buttonLottieVideoMergerPlayPause.speed = 1f
                binding.buttonLottieVideoMergerPlayPause.playAnimation()
            }
        }
        // Skip buttons move within the playlist; at either end the player may have no item to go
        // to.
        binding.buttonVideoMergerSkipNext.setOnClickListener { player?.seekToNextMediaItem() }
        binding.buttonVideoMergerSkipPrevious.setOnClickListener { player?.seekToPreviousMediaItem() }

        binding.seekBarVideoMerger.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Only user moves update the label here; timer ticks set the label themselves.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    binding.textViewVideoMergerPlayerStartTime.text =
                        AppUtils.formatDurationFromMillis(progress.toLong())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isDraggingProgress = true
            }

            // The overall position is mapped onto the item that covers it: with 30000 and 45000
            // ms items, 50000 is 20000 into the second one.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Start of the current item on the overall time line.
                var itemStart = 0L
                for ((index, item) in mediaItems.withIndex()) {
                    val duration = durationOf(item)
                    // Uses <=, so a position exactly on a boundary seeks to the end of the earlier
                    // item: 30000 with a 30000 ms first item stays on item 0. If every duration is
                    // 0 and progress is above 0, no item matches and no seek happens.
                    if (seekBar.progress <= itemStart + duration) {
                        player?.seekTo(index, seekBar.progress - itemStart)
                        break
                    }
                    itemStart += duration
                }
                // Cleared after the seek so the next tick shows the new position.
                isDraggingProgress = false
            }
        })

        binding.buttonAddMedia.setOnClickListener {
            if (mediaItems.size >= selectedMaxLimitCount) {
                AppUtils.showToast(this, resources.getString(R.string.you_cannot_add_more_items))
            } else {
                val intent = Intent(this, ChooseMediaActivity::class.java)
                intent.putExtra("isForActivityResult", true)
                intent.putExtra("fileType", FileTypeEnum.VIDEO.value)
                intent.putExtra("converter_type", ConverterTypeEnum.VIDEO_MERGER.id)
                // The current count is passed so the picker can limit how many more may be chosen.
                intent.putExtra("item_count_from_converter", mediaItems.size)
                // 105 must match the check in onActivityResult.
                startActivityForResult(intent, 105)
            }
        }

        binding.buttonVideoMergerSave.setOnClickListener {
            // One video alone is nothing to merge.
            if (mediaItems.size < 2) {
                AppUtils.showToast(this, resources.getString(R.string.please_add_more_than_one_item))
            } else {
                showSaveBottomSheet()
            }
        }
    }

    private fun initRecyclerView() {
        binding.recyclerViewVideoMerger.layoutManager = LinearLayoutManager(this)
        // Each callback mirrors the adapter's change into the player so the two orders stay the
        // same.
        adapter = RecyclerDragDropItemAdapter(this, mediaItems, object : DragDropListener {
            // The player playlist and mediaItems stay index-aligned, so the row is removed from
            // both.
            override fun onItemDragStarted(mediaItem: MediaItem, position: Int) {
                // The item is removed from the player, the list and the rows at the same index,
                // then the total length is recomputed.
                player?.removeMediaItem(position)
                mediaItems.removeAt(position)
                adapter?.notifyDataSetChanged()
                onListChanged()
            }

            // Only the player playlist is moved here, one step at a time while the row is dragged.
            override fun onItemMoved(fromPosition: Int, toPosition: Int) {
                player?.moveMediaItem(fromPosition, toPosition)
            }

            override fun onItemDragFinished(viewHolder: RecyclerView.ViewHolder) {
                touchHelper.startDrag(viewHolder)
            }

            // The whole playlist is reloaded from mediaItems, starting at the dropped row;
            // C.TIME_UNSET starts that item at its default position.
            override fun onItemDropped(mediaItem: MediaItem, position: Int) {
                player?.setMediaItems(mediaItems, position, C.TIME_UNSET)
                player?.prepare()
                player?.play()
            }
        })
        // The !! holds because the adapter was assigned just above.
        touchHelper = ItemTouchHelper(ItemMoveCallbackListener(adapter!!))
        touchHelper.attachToRecyclerView(binding.recyclerViewVideoMerger)
        binding.recyclerViewVideoMerger.adapter = adapter
        // Highlights the row of the item the player already holds.
        updatePlayingItemPosition()
    }

    /**
     * Ids are looked up under the "[videoItem]" prefix; ids that resolve to null are skipped,
     * order is kept and repeated ids are added again.
     */
    private fun addMediaItems(mediaIdsString: String) {
        for (mediaId in AppUtils.splitCommaSeparated(mediaIdsString)) {
            MediaRepository.getMediaItem("[videoItem]$mediaId")?.let { mediaItems.add(it) }
        }
    }

    /**
     * Reads the "duration" extra as whole milliseconds; items with no extras count as 0 ms.
     */
    private fun durationOf(item: MediaItem): Long =
        item.mediaMetadata.extras?.getInt("duration")?.toLong() ?: 0L

    /** Recomputes the total length and the playing row after the list changed. */
    private fun onListChanged() {
        // Example: items of 30000 and 45000 ms give 75000, shown as the end time and used as the
        // seek bar maximum.
        totalTimeMs = mediaItems.sumOf { durationOf(it) }
        binding.seekBarVideoMerger.max = totalTimeMs.toInt()
        binding.textViewVideoMergerPlayerEndTime.text = AppUtils.formatDurationFromMillis(totalTimeMs)
        updatePlayingItemPosition()
        adapter?.setPlayPauseItem(player?.isPlaying == true)
    }

    private fun updatePlayingItemPosition() {
        // With an empty playlist there is no current item, so nothing is highlighted.
        val mediaItem = player?.currentMediaItem ?: return
        val position = adapter?.findItemWithMediaItem(mediaItem)
        // A negative result means the item is not among the rows, and the highlight is left alone.
        if (position != null && position >= 0) adapter?.setPlayingPosition(position)
    }

    private fun updateIsPlayingChangedUI(isPlaying: Boolean) {
        // Progress 0 is the paused icon and 1 the playing one.
        binding.buttonLottieVideoMergerPlayPause.progress = if (isPlaying) 1f else 0f
    }

    /**
     * Shows the position in the whole list: the lengths of the items before the current one plus
     * the position inside it.
     */
    private fun seekBarSet() {
        // Timer runs its task on its own thread, first at once and then every timerPeriod.
        timer = Timer()
        timer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                ioScope.launch {
                    // Views and the player may only be touched on the main thread, hence the
                    // switch from the Timer thread.
                    withContext(Dispatchers.Main) {
                        val exoPlayer = player ?: return@withContext
                        if (isDraggingProgress) return@withContext
                        val index = exoPlayer.currentMediaItemIndex
                        // Example: on item 2 with items of 30000 and 45000 ms before it and 12000
                        // ms played, the bar shows 87000.
                        val before = mediaItems.take(index).sumOf { durationOf(it) }
                        val position = before + exoPlayer.currentPosition
                        binding.seekBarVideoMerger.progress = position.toInt()
                        binding.textViewVideoMergerPlayerStartTime.text =
                            AppUtils.formatDurationFromMillis(position)
                    }
                }
            }
        }, 0, timerPeriod)
    }

    private fun showSaveBottomSheet() {
        val bottomSheetDialog = BottomSheetDialog(this)
        val sheet = BottomSheetVideoMergerSaveBinding.inflate(layoutInflater)
        bottomSheetDialog.setContentView(sheet.root)
        bottomSheetDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Opens fully expanded, and skipCollapsed makes a downward drag close the sheet instead of
        // stopping at the collapsed height.
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetDialog.behavior.skipCollapsed = true

        // Default name from the item count, such as "3_VideoFilesMerged" for three videos.
        sheet.editTextVideoMergerFileName.setText("${mediaItems.size}_VideoFilesMerged")
        // The frame shape is picked from the spinner; the list form is not used here.
        sheet.recyclerViewVideoMergerAspectRatio.visibility = View.GONE

        // Start values match the spinners: the first frame shape and index 1, medium quality.
        var aspectRatioPosition = 0
        var qualityPosition = 1
        // Labels are built in AspectRatioEnum.entries order, so a spinner position indexes entries
        // directly at save time.
        val aspectRatioLabels = AspectRatioEnum.entries.map { "${it.aspectRatioX}:${it.aspectRatioY}" }
        val aspectRatioAdapter = ArrayAdapter(this, R.layout.list_item_spinner, aspectRatioLabels)
        aspectRatioAdapter.setDropDownViewResource(R.layout.list_item_spinner)
        sheet.spinnerVideoMergerAspectRatio.adapter = aspectRatioAdapter
        sheet.spinnerVideoMergerAspectRatio.onItemSelectedListener = positionListener { aspectRatioPosition = it }

        val qualityAdapter = ArrayAdapter(this, R.layout.list_item_spinner, qualities.map { getString(it.second) })
        qualityAdapter.setDropDownViewResource(R.layout.list_item_spinner)
        sheet.spinnerVideoMergerQuality.adapter = qualityAdapter
        sheet.spinnerVideoMergerQuality.setSelection(qualityPosition)
        sheet.spinnerVideoMergerQuality.onItemSelectedListener = positionListener { qualityPosition = it }

        sheet.buttonVideoMergerDialogCancel.setOnClickListener { bottomSheetDialog.dismiss() }

        sheet.buttonVideoMergerDialogSave.setOnClickListener {
            // Without permission the request is made with code 118 and the sheet stays open; Save
            // has to be tapped again after granting.
            if (!AppUtils.hasStoragePermissions(this)) {
                AppUtils.requestStoragePermissions(this, 118)
                AppUtils.showToast(this, resources.getString(R.string.please_allow_file_write_permission))
                return@setOnClickListener
            }
            val fileName = sheet.editTextVideoMergerFileName.text.toString()
            if (fileName.isEmpty()) {
                AppUtils.showToast(this, resources.getString(R.string.file_name_cannot_be_empty))
                return@setOnClickListener
            }
            // Names longer than 255 characters are refused with a toast before any job is built.
            if (fileName.length > 255) {
                AppUtils.showToast(this, resources.getString(R.string.file_name_length_error))
                return@setOnClickListener
            }

            val inputList = ArrayList<InputFileInfo>()
            for (item in mediaItems) {
                // An item without a "path" extra is sent with an empty path.
                val path = item.mediaMetadata.extras?.getString("path") ?: ""
                inputList.add(InputFileInfo(path = path, isHasAudio = MediaUtils.hasAudio(path)))
            }
            val aspectRatio = AspectRatioEnum.entries[aspectRatioPosition]
            val quality = qualities[qualityPosition].first

            // The job has one output file whose duration is the combined length of all inputs.
            val processFileInfo = ProcessFileInfo(
                inputFileInfoList = inputList,
                outputFileInfoList = arrayListOf(OutputFileInfo(fileName = fileName, duration = totalTimeMs)),
                fileTypeEnumId = FileTypeEnum.VIDEO.value,
                audioFormatEnumId = null,
                videoFormatEnumId = VideoFormatEnum.V_MP4.format.typeId,
                timeInfo = TimeInfo(totalTimeMs, 0L, totalTimeMs, 0L, 0L, 0L),
                resolution = MediaUtils.getResolution(aspectRatio, quality),
                converterTypeEnumId = ConverterTypeEnum.VIDEO_MERGER.id,
                bitrateEnumId = null,
                aspectRatioEnumId = aspectRatio.id,
            )

            // If serialisation gives null, nothing starts and the sheet stays open.
            val json = AppUtils.processFileInfoToJson(processFileInfo) ?: return@setOnClickListener
            AppLogger.log("Video Merger sending Json String : $json")
            // The service is started before the sheet closes and the process screen opens.
            AppUtils.startProcessService(this, json)
            bottomSheetDialog.dismiss()
            AppUtils.startProcessActivity(this)
        }

        bottomSheetDialog.show()
    }

    /**
     * Adapts a spinner listener to a lambda taking the position; when nothing is selected the last
     * position is kept.
     */
    private fun positionListener(onSelected: (Int) -> Unit) = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            onSelected(position)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }

    /**
     * Only results for request 105 with RESULT_OK are used; a missing "media_ids" extra changes
     * nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 105 && resultCode == Activity.RESULT_OK) {
            val mediaIdsString = data?.getStringExtra("media_ids") ?: return
            // New items go to the end; the player then gets the whole list again, which also sends
            // playback back to the start of the first item.
            addMediaItems(mediaIdsString)
            player?.setMediaItems(mediaItems)
            player?.prepare()
            adapter?.notifyDataSetChanged()
            onListChanged()
            if (mediaItems.isNotEmpty()) {
                // Scrolls to the last row so the newest item is visible.
                binding.recyclerViewVideoMerger.smoothScrollToPosition(mediaItems.size - 1)
            }
        }
    }
}
