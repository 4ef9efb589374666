/*
 * Trims one video by keeping a start and end time in milliseconds and playing the MediaItem
 * clipped to that range in an ExoPlayer. The range view and the ± buttons write the two times; a
 * finished drag or a button step clips the player again. The seek bar stays inside the range, and
 * a 100 ms Timer moves it by turning clip time back into file time. Thumbnails and the frame size
 * are read on a background scope. The size sets the resolution choices in the save sheet, which
 * turns a ProcessFileInfo into JSON and starts ProcessService.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.video

import android.content.Context
import android.content.DialogInterface
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import rangeview.DraggingState
import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.ConverterTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.FileTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.VideoFormatEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.models.InputFileInfo
import zenteto.soundeditor.music.cutter.audioconverter.data.models.OutputFileInfo
import zenteto.soundeditor.music.cutter.audioconverter.data.models.ProcessFileInfo
import zenteto.soundeditor.music.cutter.audioconverter.data.models.Resolution
import zenteto.soundeditor.music.cutter.audioconverter.data.models.TimeInfo
import zenteto.soundeditor.music.cutter.audioconverter.data.repo.MediaRepository
import zenteto.soundeditor.music.cutter.audioconverter.databinding.ActivityVideoCutterBinding
import zenteto.soundeditor.music.cutter.audioconverter.databinding.BottomSheetVideoCutterSaveBinding
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.ConverterBaseActivity
import zenteto.soundeditor.music.cutter.audioconverter.utils.AnalyticsHelper
import zenteto.soundeditor.music.cutter.audioconverter.utils.AppUtils
import zenteto.soundeditor.music.cutter.audioconverter.utils.MediaFileUtils
import zenteto.soundeditor.music.cutter.audioconverter.utils.MediaUtils
import zenteto.soundeditor.music.cutter.audioconverter.utils.PrefsHelper

/**
 * Keeps a range of one video. The range view and the ± buttons pick the range, the player plays
 * only that clip, and Save sends a VIDEO_TRIM job at the chosen resolution.
 */
class VideoCutterActivity : ConverterBaseActivity() {

    private lateinit var binding: ActivityVideoCutterBinding
    /**
     * Runs the frame and size reads and every timer hop. onDestroy cancels it, which also stops
     * timer ticks from launching work.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)
    private var player: ExoPlayer? = null
    private var mediaItem: MediaItem? = null
    private var timer: Timer? = null
    /**
     * File length from the "duration" extra; 0 when the extras are missing, and then every range
     * collapses to 0..0.
     */
    private var totalTimeMs = 0L
    /**
     * moveRange keeps 0 <= trimStartMs <= trimEndMs <= totalTimeMs; during a drag the range view
     * writes these fields directly.
     */
    private var trimStartMs = 0L
    private var trimEndMs = 0L
    private var videoWidth = 0
    private var videoHeight = 0
    private var title = ""
    /**
     * While true, the timer leaves the seek bar alone, so the user's drag is not overwritten.
     */
    private var isDragging = false
    /**
     * Set by any touch on the converter area; once true, leaving the screen asks for confirmation.
     */
    private var isTouched = false

    /** One step of the ± buttons in milliseconds. */
    private val timeStep = 100L
    /**
     * Milliseconds between seek bar updates from the player.
     */
    private val timerPeriod = 100L

    /** Output sizes offered in the save sheet, in percent of the video's own size. */
    private val resolutionPercents = listOf(100, 75, 50)

    /**
     * When a language is stored, the activity runs in a context localized to it; otherwise the
     * base context is used as it is.
     */
    override fun attachBaseContext(newBase: Context?) {
        PrefsHelper.getLanguage()?.let {
            val context = AppUtils.createLocalizedContext(newBase!!, it)
            super.attachBaseContext(context)
        } ?: super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoCutterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The player must exist before initViews, because prepareUIWithMediaItem already clips and
        // prepares it.
        initPlayer()
        initViews()
        AnalyticsHelper.logEvent("openConverterVideoCutter")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released here, after which it cannot be used again.
        player?.let {
            if (it.isPlaying) it.stop()
            it.release()
        }
        timer?.cancel()
        timer = null
        ioScope.cancel()
    }

    override fun onPause() {
        super.onPause()
        if (player?.isPlaying == true) player?.pause()
        // A cancelled Timer cannot run again, so onResume builds a new one.
        timer?.cancel()
        timer = null
    }

    override fun onResume() {
        super.onResume()
        // onCreate already started a timer, so the null check stops a second one on the first
        // resume. Without a media item no timer is ever started.
        if (timer == null && mediaItem != null) seekBarSet()
        showBanner(binding.bannerContainer)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    // Asks before leaving once the user has touched the converter.
    override fun onBackPressed() {
        // An untouched screen is left at once.
        if (!isTouched) {
            super.onBackPressed()
            return
        }
        try {
            // Both buttons share the listener, but only the positive one leaves; Cancel, a tap
            // outside and Back only close the dialog.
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
        player = ExoPlayer.Builder(this).build()
        binding.videoCutterPlayerView.player = player
    }

    private fun initViews() {
        setSupportActionBar(binding.materialToolbarVideoCutter)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The extra holds the bare MediaStore id; the repository key adds the video prefix, so
        // "42" is looked up as "[videoItem]42".
        intent.getStringExtra("mediaId")?.let {
            mediaItem = MediaRepository.getMediaItem("[videoItem]$it")
            AppLogger.log("VideoCommand Cutter a gelen id değeri : $it")
        }

        val item = mediaItem
        // Without an item the screen stays open with a toast and no player content, timer or
        // previews.
        if (item == null) {
            AnalyticsHelper.logEvent("mediaItemNull_VIDEO_TRIM")
            AppUtils.showToast(this, resources.getString(R.string.the_file_could_not_be_found_please_try_again))
            return
        }
        prepareUIWithMediaItem(item)
        seekBarSet()
        setPreviewImages()
        getHeightAndWidth()
        AnalyticsHelper.logEvent("mediaItemSuccess_VIDEO_TRIM")
    }

    private fun prepareUIWithMediaItem(item: MediaItem) {
        // Returning false does not consume the touch, so the views underneath still get it.
        binding.touchAreaConverter.setOnTouchListener { _, _ -> isTouched = true; false }

        // getInt gives 0 when the key is absent; the elvis only covers missing extras.
        totalTimeMs = item.mediaMetadata.extras?.getInt("duration")?.toLong() ?: 0L
        title = item.mediaMetadata.title.toString()
        trimStartMs = 0L
        trimEndMs = totalTimeMs
        // Both bars count file time in milliseconds, so their progress can be compared directly
        // with the trim times.
        binding.seekBarVideoCutter.max = totalTimeMs.toInt()
        binding.seekBarVideoCutterPreview.max = totalTimeMs.toInt()
        // The first clip is the whole file.
        prepareMediaItemEndStartPosition(trimStartMs, trimEndMs)

        binding.rangeViewVideoCutter.setSelectedRange(trimStartMs, trimEndMs)
        binding.rangeViewVideoCutter.setMinValue(0f)
        binding.rangeViewVideoCutter.setMaxValue(totalTimeMs.toFloat())
        updateRangeTexts()

        binding.seekBarVideoCutter.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.textViewVideoCutterCurrentTime.text =
                    AppUtils.formatDurationWithMillis(progress.toLong())
                // The preview bar copies every change of the main bar.
                binding.seekBarVideoCutterPreview.progress = progress
                // Changes made by code (timer ticks, moveRange, the clamp below) update only the
                // texts; only a user drag seeks.
                if (!fromUser) return
                // The player holds the clip, so it seeks in clip time: 2500 with start 2000 is
                // 500. Outside the range the bar is pulled back to the nearer edge.
                val clamped = progress.toLong().coerceIn(trimStartMs, trimEndMs)
                // Setting progress here calls this listener again with fromUser false, so the
                // second call only updates the texts.
                if (clamped != progress.toLong()) seekBar?.progress = clamped.toInt()
                player?.seekTo(clamped - trimStartMs)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                isDragging = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                isDragging = false
            }
        })

        // Updates the times and texts live during a drag but leaves the player alone.
        binding.rangeViewVideoCutter.setRangeValueChangeListener { _, _, startValue, endValue ->
            trimStartMs = startValue.toLong()
            trimEndMs = endValue.toLong()
            updateRangeTexts()
        }

        // The player is clipped again only when a drag ends.
        binding.rangeViewVideoCutter.setRangeDraggingChangeListener { draggingState ->
            when (draggingState) {
                // A conflict leaves isDragging unchanged until the first move picks a thumb.
                DraggingState.DRAGGING_LEFT_TOGGLE, DraggingState.DRAGGING_RIGHT_TOGGLE -> isDragging = true
                DraggingState.DRAGGING_END -> {
                    isDragging = false
                    // The new clip restarts playback at its own start, and the timer then shows
                    // trimStartMs.
                    prepareMediaItemEndStartPosition(trimStartMs, trimEndMs)
                }
                DraggingState.NO_DRAGGING -> isDragging = false
                DraggingState.DRAGGING_CONFLICT_TOGGLE -> {}
            }
        }

        binding.buttonVideoCutterDecreaseStartTime.setOnClickListener {
            // Each press moves one edge by timeStep; moveRange clamps, so pressing at start 50
            // gives 0, not -50.
            moveRange(trimStartMs - timeStep, trimEndMs)
        }
        binding.buttonVideoCutterIncreaseStartTime.setOnClickListener {
            moveRange(trimStartMs + timeStep, trimEndMs)
        }
        binding.buttonVideoCutterDecreaseEndTime.setOnClickListener {
            moveRange(trimStartMs, trimEndMs - timeStep)
        }
        binding.buttonVideoCutterIncreaseEndTime.setOnClickListener {
            moveRange(trimStartMs, trimEndMs + timeStep)
        }

        binding.buttonCutterSave.setOnClickListener {
            showSaveBottomSheet()
        }
    }

    /**
     * Keeps both ends within the video and the start not past the end, then re-clips the player.
     */
    private fun moveRange(startMs: Long, endMs: Long) {
        // The end is clamped first and the start to the new end, so pushing the start past the end
        // stops it there: start 4950, end 5000, +100 gives 5000..5000.
        val newEnd = endMs.coerceIn(0L, totalTimeMs)
        val newStart = startMs.coerceIn(0L, newEnd)
        // A press at an edge changes nothing, and the player is not loaded again.
        if (newStart == trimStartMs && newEnd == trimEndMs) return
        trimStartMs = newStart
        trimEndMs = newEnd
        binding.rangeViewVideoCutter.setSelectedRange(trimStartMs, trimEndMs)
        // The bar jumps to the start because the re-clipped player starts there.
        binding.seekBarVideoCutter.progress = trimStartMs.toInt()
        updateRangeTexts()
        prepareMediaItemEndStartPosition(trimStartMs, trimEndMs)
    }

    private fun prepareMediaItemEndStartPosition(startMs: Long, endMs: Long) {
        if (startMs < 0 || endMs < 0) return
        try {
            val clipConfig = MediaItem.ClippingConfiguration.Builder()
                .setStartPositionMs(startMs)
                .setEndPositionMs(endMs)
                .build()
            // buildUpon keeps the item's id, URI and metadata and only adds the clip; with no item
            // nothing is loaded.
            val clippedItem = mediaItem?.buildUpon()?.setClippingConfiguration(clipConfig)?.build()
            if (clippedItem != null) {
                player?.setMediaItem(clippedItem)
                // prepare is needed after setMediaItem before the new clip can play.
                player?.prepare()
            }
        } catch (e: Exception) {
            // On failure the player keeps its previous clip.
            AppLogger.error(e.message)
        }
    }

    /**
     * Ticks on the Timer's thread and hops to Main. The player counts from the clip start, so the
     * bar shows trimStartMs plus the player position.
     */
    private fun seekBarSet() {
        timer = Timer()
        // The first tick runs at once (delay 0), then every timerPeriod.
        timer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                ioScope.launch {
                    // currentPosition is read on Main, the thread the player was built on, not on
                    // the Timer's thread.
                    withContext(Dispatchers.Main) {
                        if (!isDragging) {
                            val position = player?.currentPosition ?: 0L
                            // A clip from 2000 with the player at 1500 puts the bar at 3500.
                            binding.seekBarVideoCutter.progress = (position + trimStartMs).toInt()
                        }
                    }
                }
            }
        }, 0, timerPeriod)
    }

    private fun updateRangeTexts() {
        binding.textViewVideoCutterStartTime.text = AppUtils.formatDurationWithMillis(trimStartMs)
        binding.textViewVideoCutterEndTime.text = AppUtils.formatDurationWithMillis(trimEndMs)
        // The selected length is end minus start: 2000..5500 shows 3500 ms.
        val selected = AppUtils.formatDurationWithMillis(trimEndMs - trimStartMs)
        binding.textViewCutterSelectedRangeTime.text = "$selected s ${getString(R.string.selected)}"
    }

    private fun getHeightAndWidth() {
        ioScope.launch {
            try {
                val uri = mediaItem?.requestMetadata?.mediaUri ?: return@launch
                val retriever = MediaMetadataRetriever()
                try {
                    retriever.setDataSource(this@VideoCutterActivity, uri)
                    // A missing or non-numeric value gives 0.
                    videoWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                        ?.toIntOrNull() ?: 0
                    videoHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                        ?.toIntOrNull() ?: 0
                    if (MediaUtils.isStoredSideways(retriever)) {
                        // also swaps in one expression: width takes the old height, then height
                        // takes the old width.
                        videoWidth = videoHeight.also { videoHeight = videoWidth }
                    }
                } finally {
                    // The retriever is released whether or not the reads throw.
                    retriever.release()
                }
            } catch (e: Exception) {
                // After a failure the size stays 0, so the save sheet offers percents.
                AppLogger.error("VideoCommand çözünürlüğü alınırken hata. error message: ${e.message}")
            }
        }
    }

    /**
     * Seven frames spread over the video fill the strip under the range view.
     */
    private fun setPreviewImages() {
        ioScope.launch {
            try {
                val uri = mediaItem?.requestMetadata?.mediaUri ?: return@launch
                val retriever = MediaMetadataRetriever()
                val bitmaps = try {
                    retriever.setDataSource(this@VideoCutterActivity, uri)
                    // Milliseconds are divided by 7 before being turned into microseconds: 70000
                    // ms gives 10,000,000 µs and frames at 0 s, 10 s ... 60 s. Below 7 ms every
                    // frame is at 0.
                    val intervalUs = totalTimeMs / 7 * 1000
                    (0 until 7).mapNotNull {
                        // Frames that cannot be read are dropped, so later bitmaps move forward
                        // and the last image views stay empty.
                        retriever.getFrameAtTime(it * intervalUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                    }
                } finally {
                    retriever.release()
                }
                withContext(Dispatchers.Main) {
                    val imageViews = listOf(
                        binding.videoImage1, binding.videoImage2, binding.videoImage3,
                        binding.videoImage4, binding.videoImage5, binding.videoImage6,
                        binding.videoImage7
                    )
                    // There are at most seven bitmaps, so each index has an image view.
                    bitmaps.forEachIndexed { index, bitmap ->
                        Glide.with(this@VideoCutterActivity).load(bitmap).into(imageViews[index])
                    }
                }
            } catch (e: Exception) {
                AppLogger.error("VideoCommand preview hazırlanırken hata ile karşılaşıldı. error message: ${e.message}")
            }
        }
    }

    /**
     * An unknown size (0) stays 0, which the scale filter reads as "keep the input's size".
     */
    private fun resolutionFor(percent: Int): Resolution = Resolution(
        width = AppUtils.makeEven(videoWidth * percent / 100),
        height = AppUtils.makeEven(videoHeight * percent / 100)
    )

    private fun showSaveBottomSheet() {
        val bottomSheetDialog = BottomSheetDialog(this)
        val sheet = BottomSheetVideoCutterSaveBinding.inflate(layoutInflater)
        bottomSheetDialog.setContentView(sheet.root)
        bottomSheetDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Expanded with skipCollapsed, a swipe down closes the sheet instead of collapsing it.
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetDialog.behavior.skipCollapsed = true

        // The suggested name is the prefix plus the media title; the user can edit it.
        sheet.editTextVideoCutterFileName.setText("Video_Cutter_$title")

        // Index into resolutionPercents; 0 (100%) matches the spinner's first row, which is
        // selected at the start.
        var resolutionPosition = 0
        val labels = resolutionPercents.map {
            val resolution = resolutionFor(it)
            // The pixel size is shown when both sides are known, otherwise the percent, e.g. "75%"
            // before the size is read.
            if (resolution.width > 0 && resolution.height > 0) "${resolution.width}x${resolution.height}" else "$it%"
        }
        val adapter = ArrayAdapter(this, R.layout.list_item_spinner, labels)
        adapter.setDropDownViewResource(R.layout.list_item_spinner)
        sheet.spinnerVideoCutterVideoResolutions.adapter = adapter
        sheet.spinnerVideoCutterVideoResolutions.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Save reads this index when it builds the job.
                    resolutionPosition = position
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }

        sheet.buttonVideoCutterDialogCancel.setOnClickListener { bottomSheetDialog.dismiss() }

        sheet.buttonVideoCutterDialogSave.setOnClickListener {
            if (!AppUtils.hasStoragePermissions(this)) {
                // Save does nothing this time; the user taps it again after granting.
                AppUtils.requestStoragePermissions(this, 118)
                AppUtils.showToast(this, resources.getString(R.string.please_allow_file_write_permission))
                return@setOnClickListener
            }
            val fileName = sheet.editTextVideoCutterFileName.text.toString()
            if (fileName.isEmpty()) {
                AppUtils.showToast(this, resources.getString(R.string.file_name_cannot_be_empty))
                return@setOnClickListener
            }
            // Names longer than 255 characters are refused.
            if (fileName.length > 255) {
                AppUtils.showToast(this, resources.getString(R.string.file_name_length_error))
                return@setOnClickListener
            }
            // The input path comes from the item's "path" extra.
            val path = mediaItem?.mediaMetadata?.extras?.getString("path")
            if (path == null) {
                AppUtils.showToast(this, resources.getString(R.string.file_path_is_empty))
                return@setOnClickListener
            }

            // The output keeps the input's container.
            val extension = "." + MediaFileUtils.getExtensionFromPath(path)
            // The ext values differ, so only one entry can match; an extension outside
            // VideoFormatEnum stops the save.
            val videoFormat = VideoFormatEnum.entries.lastOrNull { it.format.ext == extension }
            if (videoFormat == null) {
                AppUtils.showToast(this, resources.getString(R.string.the_file_extension_is_not_supported))
                return@setOnClickListener
            }

            // The output length is end minus start. The time info carries all three times and the
            // resolution comes from the chosen percent. The audio format and bitrate are left
            // null.
            val processFileInfo = ProcessFileInfo(
                inputFileInfoList = arrayListOf(InputFileInfo(path = path, isHasAudio = MediaUtils.hasAudio(path))),
                outputFileInfoList = arrayListOf(
                    OutputFileInfo(fileName = fileName, duration = trimEndMs - trimStartMs)
                ),
                fileTypeEnumId = FileTypeEnum.VIDEO.value,
                audioFormatEnumId = null,
                videoFormatEnumId = videoFormat.format.typeId,
                timeInfo = TimeInfo(
                    totalTimeMillis = totalTimeMs,
                    startTimeMillis = trimStartMs,
                    endTimeMillis = trimEndMs
                ),
                resolution = resolutionFor(resolutionPercents[resolutionPosition]),
                converterTypeEnumId = ConverterTypeEnum.VIDEO_TRIM.id,
                bitrateEnumId = null,
            )

            // If serialisation gives null, nothing starts and the sheet stays open.
            val json = AppUtils.processFileInfoToJson(processFileInfo) ?: return@setOnClickListener
            AppLogger.log("Video Cutter sending Json String : $json")
            // The job is handed to ProcessService as JSON; the sheet then closes and
            // ProcessActivity opens to show the queue.
            AppUtils.startProcessService(this, json)
            bottomSheetDialog.dismiss()
            AppUtils.startProcessActivity(this)
        }

        // The sheet is shown only after all its listeners are set.
        bottomSheetDialog.show()
    }
}
