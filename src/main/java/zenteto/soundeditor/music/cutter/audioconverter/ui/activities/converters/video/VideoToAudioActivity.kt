/*
 * Lets the user play a video, choose a time window with a range view, step buttons and a seek bar,
 * pick an audio format, bitrate and title, and then hand an audio-extraction job as JSON to a
 * processing service. onCreate builds the player before initViews, which resolves the media item
 * and wires the editor in prepareUIWithMediaItem only when the file has an audio stream. The
 * window lives in trimStartMs and trimEndMs, and the player plays the source clipped to that
 * window, so player positions are relative to trimStartMs while the seek bar, range view and time
 * texts use the full timeline. A 100 ms timer copies playback progress onto the seek bar unless
 * isDragging is set, and the lifecycle callbacks pause, restart or tear down the timer, the player
 * and the IO scope.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.video

import logging.AppLogger
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.SeekBar
import androidx.annotation.OptIn
import androidx.appcompat.app.AlertDialog
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import ads.config.AdManagerConfig
import com.bumptech.glide.Glide
import rangeview.RangeDraggingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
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
import zenteto.soundeditor.music.cutter.audioconverter.databinding.ActivityVideoToAudioBinding
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.ConverterBaseActivity
import zenteto.soundeditor.music.cutter.audioconverter.ui.custom_views.range_view.RangeView
import zenteto.soundeditor.music.cutter.audioconverter.utils.AnalyticsHelper
import zenteto.soundeditor.music.cutter.audioconverter.utils.AppUtils
import zenteto.soundeditor.music.cutter.audioconverter.utils.MediaUtils
import zenteto.soundeditor.music.cutter.audioconverter.utils.PrefsHelper
import java.util.Timer
import java.util.TimerTask

/**
 * Editor state is kept in mutable fields that are read and written on the main thread, except
 * videoWidth and videoHeight, which the IO coroutine in getHeightAndWidth writes.
 */
class VideoToAudioActivity : ConverterBaseActivity() {

    /**
     * Runs metadata and frame extraction off the main thread; onDestroy cancels it, so jobs still
     * running then are cancelled with the activity.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)

    lateinit var binding: ActivityVideoToAudioBinding
    private var player: ExoPlayer? = null
    private var timer: Timer? = null
    /**
     * Set by the first touch on touchAreaConverter and never cleared; onBackPressed asks for
     * confirmation only once it is true.
     */
    private var isTouched = false
    /**
     * Created lazily on the main looper by startIncreasing or startDecreasing and shared by all
     * four step buttons, so releasing any one of them removes every pending repeat.
     */
    private var handler: Handler? = null
    /**
     * Full duration in milliseconds, read from the item's "duration" extra; it is 0 when that
     * extra is missing.
     */
    private var totalTimeMs = 0L
    /**
     * trimStartMs and trimEndMs are the selected window on the full timeline; the step methods
     * keep the start within 0..trimEndMs and the end within trimStartMs..totalTimeMs.
     */
    private var trimStartMs = 0L
    private var videoWidth = 0
    private var videoHeight = 0
    private var trimEndMs = 0L
    private var currentPosition = 0L
    private var mediaItem: MediaItem? = null
    private var title: String = ""
    /**
     * True while a range handle or a step button is held; while it is set, the timer in seekBarSet
     * leaves the seek bar's progress alone.
     */
    private var isDragging = false
    /**
     * Each step call moves a bound by this many milliseconds, and delayMillis reuses it as the
     * repeat interval for held buttons, so holding a button for one second gives about ten steps,
     * roughly 1000 ms.
     */
    private val timeStep = 100
    val delayMillis = timeStep.toLong()
    /**
     * Interval of the seek bar sync task scheduled in seekBarSet.
     */
    private val timerPeriod = 100L


    /**
     * Reads the video's pixel size from the media URI on the IO scope. A missing or non-numeric
     * value becomes 0, and a missing URI leaves both fields unchanged. The retriever is released
     * in the finally block even when setDataSource throws, and any exception is only logged.
     */
    private fun getHeightAndWidth() {
        ioScope.launch {
            try {
                val uri = mediaItem?.requestMetadata?.mediaUri ?: return@launch
                val retriever = MediaMetadataRetriever()
                try {
                    retriever.setDataSource(this@VideoToAudioActivity, uri)
                    videoWidth =
                        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull()
                            ?: 0
                    videoHeight =
                        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull()
                            ?: 0
                } finally {
                    retriever.release()
                }
            } catch (e: Exception) {
                AppLogger.error("VideoCommand çözünürlüğü alınırken hata. error message: ${e.message}")
            }
        }
    }


    /**
     * Must run before initViews, which reaches the player only through player?.let and safe calls
     * and would skip all editor setup if the player were still null.
     */
    private fun initPlayer() {
        player = ExoPlayer.Builder(this).build()
        binding.VideoToAudioPlayerView.player = player
    }


    /**
     * Resolves the media item from the "mediaId" extra through MediaRepository, or else from the
     * intent's data URI through MediaUtils. When both the player and the item exist it logs
     * success and returns, whether or not the item carries a "path" extra; without a path neither
     * the editor nor the warning dialog is set up. Only when the player or the item is null does
     * it log the null event and show the not-found toast, and the screen stays open.
     */
    @OptIn(UnstableApi::class)
    private fun initViews() {
        setSupportActionBar(binding.materialToolbarVideoToAudio)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val id = intent.getStringExtra("mediaId")
        mediaItem = if (id != null) {
            // The repository lookup key is the incoming id with this prefix in front of it.
            val newId = "[videoItem]$id"
            MediaRepository.getMediaItem(newId)
                .also { AppLogger.info("VideoCommand Cutter a gelen id değeri : $id") }
        } else {
            val videoUri: Uri? = intent.data
            MediaUtils.getMediaItem(this, videoUri, FileTypeEnum.VIDEO)
        }
        player?.let { player ->
            mediaItem?.let { mediaItem ->
                player.setMediaItem(mediaItem)
                // The controller stays hidden at first; prepareUIWithMediaItem turns auto-show
                // back on after playback starts.
                binding.VideoToAudioPlayerView.controllerAutoShow = false
                binding.VideoToAudioPlayerView.controllerHideOnTouch = true
                val path = mediaItem.mediaMetadata.extras?.getString("path")
                path?.let {
                    // The editor is only set up when hasAudio is true; otherwise a non-cancelable
                    // dialog closes the screen.
                    val isValid = MediaUtils.hasAudio(it)
                    if (isValid) {
                        seekBarSet()
                        prepareUIWithMediaItem(this.mediaItem)
                        setPreviewImages()
                        getHeightAndWidth()
                        AdManagerConfig.adManager?.trackEvent(
                            this,
                            "videoToAudioActivityOpen"
                        )
                    } else {
                        val hasAudioAlertDialog = AlertDialog.Builder(this)
                            .setTitle(R.string.warning)
                            .setMessage(R.string.no_audio_streaming_warning_message)
                            .setCancelable(false)
                            .setPositiveButton(resources.getString(R.string.ok)) { dialog, _ ->
                                dialog.dismiss()
                                // The dialog is non-cancelable, so OK is the only way out; the
                                // screen closes 500 ms after the dialog is dismissed.
                                Handler(Looper.getMainLooper()).postDelayed({
                                    finish()
                                }, 500)
                            }.create()
                        hasAudioAlertDialog.show()
                    }
                }
                AnalyticsHelper.logEvent("mediaItemSuccess_VIDEO_TO_AUDIO")
                return
            }
        }
        AppLogger.info("VideoCommand Cutter a gelen id değeri : Null")
        AnalyticsHelper.logEvent("mediaItemNull_VIDEO_TO_AUDIO")
        AppUtils.showToast(
            this,
            resources.getString(R.string.the_file_could_not_be_found_please_try_again)
        )

    }

    /**
     * Each tick goes from the Timer thread into ioScope and then to Main, because the player and
     * the views are used on the main thread. The player's position is relative to the clip, so
     * trimStartMs is added: with the start at 2000 ms and the player at 500 ms the bar shows 2500.
     * Ticks start at once and repeat every timerPeriod; onPause cancels the timer and onResume
     * calls this again when it is null.
     */
    @OptIn(UnstableApi::class)
    private fun seekBarSet() {
        timer = Timer()
        timer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                ioScope.launch {
                    withContext(Dispatchers.Main) {
                        currentPosition = player?.currentPosition ?: 0
                        if (!isDragging) {
                            binding.seekBarVideoCutter.progress =
                                currentPosition.toInt() + trimStartMs.toInt()
                        }
                    }
                }
            }
        }, 0, timerPeriod)
    }

    /**
     * Makes the whole file the window, sizes both seek bars and the range view to totalTimeMs,
     * loads the clipped item and starts playback, then registers every listener on the screen. It
     * runs before setPreviewImages, which needs totalTimeMs already set.
     */
    @OptIn(UnstableApi::class)
    private fun prepareUIWithMediaItem(mediaItem: MediaItem?) {
        if (mediaItem == null) return
        // Returning false lets the touch go on to other handlers; the listener only marks the
        // session as touched for onBackPressed.
        binding.touchAreaConverter.setOnTouchListener { _, _ ->
            if (!isTouched) {
                isTouched = true
            }
            false
        }
        // Bundle.getInt returns 0 for a missing key, and null extras fall to ?: 0, so an item
        // without a duration gets a zero-length timeline.
        totalTimeMs =
            mediaItem.mediaMetadata.extras?.getInt("duration")?.toLong() ?: 0
        title = mediaItem.mediaMetadata.title.toString()
        AppLogger.info("Vide cutter gelen media Item bilgileri Duration: $totalTimeMs Title: $title")
        trimStartMs = 0L
        trimEndMs = totalTimeMs
        binding.seekBarVideoCutterPreview.max = totalTimeMs.toInt()
        binding.seekBarVideoCutter.max = totalTimeMs.toInt()
        // The first clip spans the whole file; later calls narrow it to the chosen window.
        prepareMediaItemEndStartPosition(trimStartMs, trimEndMs)

        player?.play()
        binding.VideoToAudioPlayerView.setControllerAutoShow(true)


        updateRangeTimeText()
        updateStartTimeText(trimStartMs)
        updateEndTimeText(trimEndMs)

        binding.rangeViewVideoCutter.setSelectedRange(trimStartMs, trimEndMs)
        binding.rangeViewVideoCutter.setMinValue(0F)
        binding.rangeViewVideoCutter.setMaxValue(totalTimeMs.toFloat())

        binding.seekBarVideoCutter.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // Moves the current-time label so that its centre sits over the thumb. Example: a 1000
            // px bar with 20 px padding on each side and progress 5000 of 10000 puts the thumb at
            // 20 + 960 * 5000 / 10000 = 500, and an 80 px label gets x = seekBar.x + 500 - 40.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                updateSeekBarText(progress.toLong())
                val seekBarWidth =
                    (seekBar?.width ?: 0) - (seekBar?.paddingLeft
                        ?: 0) - (seekBar?.paddingRight ?: 0)
                val thumbPosition =
                    (seekBar?.paddingLeft ?: 0) + (seekBarWidth * (seekBar?.progress
                        ?: 0) / (seekBar?.max ?: 1))
                // Measuring with unspecified specs gives the label's natural width for the text
                // that updateSeekBarText just set.
                binding.textViewVideoCutterCurrentTime.measure(0, 0)
                val toolTipWidth = binding.textViewVideoCutterCurrentTime.measuredWidth / 2
                binding.textViewVideoCutterCurrentTime.x =
                    (seekBar?.x ?: 0F) + thumbPosition - toolTipWidth

                // The preview bar mirrors every progress change, whether it comes from the user or
                // from the timer.
                binding.seekBarVideoCutterPreview.progress = progress
                // A drag outside the window snaps the bar back and seeks to the clip's edge: with
                // start 2000 and end 8000, a drag to 9000 sets the bar to 8000 and seeks the
                // player to 6000. Setting progress here calls this listener again with fromUser
                // false, and that nested call only updates the label and the preview bar.
                if (fromUser) {
                    if (progress < trimStartMs) {
                        seekBar?.progress = trimStartMs.toInt()
                        player?.let {
                            it.seekTo(0L)
                            AppLogger.info("Seek Bar Set trimStartMs: $trimStartMs")
                        }
                    } else if (progress > trimEndMs) {
                        seekBar?.progress = trimEndMs.toInt()
                        player?.let {
                            it.seekTo(trimEndMs - trimStartMs)
                            AppLogger.info("Seek Bar Set trimEndMs: $trimEndMs")
                        }
                    }
                    // Checks the original progress, so after a clamp this branch is skipped.
                    // Inside the window the player seeks to progress minus trimStartMs, for
                    // example 5000 with a start of 2000 seeks to 3000.
                    if (player != null && progress in trimStartMs..trimEndMs) {
                        player?.apply {
                            seekTo(progress - trimStartMs)
                            AppLogger.info("Seek Bar Set progress :$progress trimStart:$trimStartMs  Seek To : ${progress - trimStartMs}")
                        }
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })
        // Moving a handle only updates the fields, the seek bar and the texts; the player is
        // re-clipped once, on DRAGGING_END, not on every change. maxValue and minValue are only
        // logged.
        binding.rangeViewVideoCutter.setRangeValueChangeListener { maxValue, minValue, startValue, endValue ->
            trimStartMs = startValue.toLong()
            trimEndMs = endValue.toLong()
            binding.seekBarVideoCutter.progress = trimStartMs.toInt()
            updateRangeTimeText()
            updateStartTimeText(trimStartMs)
            updateEndTimeText(trimEndMs)
            AppLogger.info("Range Values START = $trimStartMs  END = $trimEndMs MaxValue= $maxValue MinValue=$minValue")
        }

        binding.rangeViewVideoCutter.setRangePositionChangeListener(object :
            RangeView.RangePositionChangeListener {
            override fun onLeftPositionChanged(valueLeft: Float, xLeft: Float) {
                AppLogger.info("Range Values LEFT X = $valueLeft  Value = $xLeft")
            }

            override fun onRightPositionChanged(valueRight: Float, xRight: Float) {
                AppLogger.info("Range Values RIGHT X = $valueRight  Value = $xRight")

            }

        })
        // While a handle moves, isDragging keeps the timer from moving the seek bar. DRAGGING_END
        // re-clips with the range view's own left and right values rather than the trim fields,
        // and DRAGGING_CONFLICT_TOGGLE leaves isDragging as it was.
        binding.rangeViewVideoCutter.setRangeDraggingChangeListener { draggingState ->
            when (draggingState) {
                RangeDraggingState.NO_DRAGGING -> {
                    isDragging = false
                    AppLogger.info("Range View --> NO_DRAGGING")

                }

                RangeDraggingState.DRAGGING_LEFT_TOGGLE -> {
                    isDragging = true
                    AppLogger.info("Range View --> DRAGGING_LEFT_TOGGLE ")
                }

                RangeDraggingState.DRAGGING_RIGHT_TOGGLE -> {
                    isDragging = true
                    AppLogger.info("Range View --> DRAGGING_RIGHT_TOGGLE")
                }

                RangeDraggingState.DRAGGING_CONFLICT_TOGGLE -> AppLogger.info("Range View --> DRAGGING_CONFLICT_TOGGLE")
                RangeDraggingState.DRAGGING_END -> {
                    AppLogger.info("Range View --> DRAGGING_END value Left : ${binding.rangeViewVideoCutter.getLeftValue()} value right : ${binding.rangeViewVideoCutter.getRightValue()}")
                    prepareMediaItemEndStartPosition(
                        binding.rangeViewVideoCutter.getLeftValue().toLong(),
                        binding.rangeViewVideoCutter.getRightValue().toLong()
                    )
                    isDragging = false

                }
            }

        }
        // Keeps the chosen window, returns to the first section and applies the window to the
        // player again.
        binding.buttonVideoToAudioVideoTrimOk.setOnClickListener {
            binding.constraintLayoutVideoToAudioSectionOne.visibility = View.VISIBLE
            binding.constraintLayoutVideoToAudioSectionTwo.visibility = View.GONE
            prepareMediaItemEndStartPosition(trimStartMs, trimEndMs)
        }

        // Drops the chosen window: the fields, the player's clip, the range view, the seek bar and
        // all three texts go back to the whole file.
        binding.buttonVideoToAudioTrimBack.setOnClickListener {
            binding.constraintLayoutVideoToAudioSectionOne.visibility = View.VISIBLE
            binding.constraintLayoutVideoToAudioSectionTwo.visibility = View.GONE
            trimStartMs = 0L
            trimEndMs = totalTimeMs
            prepareMediaItemEndStartPosition(0, totalTimeMs)
            binding.rangeViewVideoCutter.setSelectedRange(trimStartMs, trimEndMs)
            binding.seekBarVideoCutter.progress = trimStartMs.toInt()

            updateRangeTimeText()
            updateEndTimeText(trimEndMs)
            updateStartTimeText(trimStartMs)
        }

        // Opens the trimming section without changing the window.
        binding.buttonVideoToAudioTrimVideo.setOnClickListener {
            binding.constraintLayoutVideoToAudioSectionOne.visibility = View.GONE
            binding.constraintLayoutVideoToAudioSectionTwo.visibility = View.VISIBLE
        }
        // A click makes exactly one step; the touch listeners below add repeating steps while a
        // button is held.
        binding.buttonVideoCutterDecreaseStartTime.setOnClickListener {
            decreaseStartTime()
        }
        binding.buttonVideoCutterIncreaseStartTime.setOnClickListener {
            increaseStartTime()
        }
        binding.buttonVideoCutterDecreaseEndTime.setOnClickListener {
            decreaseEndTime()
        }
        binding.buttonVideoCutterIncreaseEndTime.setOnClickListener {
            increaseEndTime()
        }
        // On press a repeating decrease of the start begins after delayMillis; on release or
        // cancel every pending repeat is removed and the player is re-clipped once. Returning
        // false leaves the view's own click handling in place, so the click listener above still
        // fires for the same gesture.
        binding.buttonVideoCutterDecreaseStartTime.setOnTouchListener { _, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    isDragging = true
                    startDecreasing(true)
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    isDragging = false
                    handler?.removeCallbacksAndMessages(null)
                    prepareMediaItemEndStartPosition(trimStartMs, trimEndMs)
                }
            }
            false
        }

        // Same press-and-hold pattern, moving the start later.
        binding.buttonVideoCutterIncreaseStartTime.setOnTouchListener { _, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    isDragging = true
                    startIncreasing(true)
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    isDragging = false
                    handler?.removeCallbacksAndMessages(null)
                    prepareMediaItemEndStartPosition(trimStartMs, trimEndMs)
                }
            }
            false
        }

        // Same press-and-hold pattern, moving the end earlier.
        binding.buttonVideoCutterDecreaseEndTime.setOnTouchListener { _, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    isDragging = true
                    startDecreasing(false)
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    isDragging = false
                    handler?.removeCallbacksAndMessages(null)
                    prepareMediaItemEndStartPosition(trimStartMs, trimEndMs)
                }
            }
            false
        }

        // Same press-and-hold pattern, moving the end later.
        binding.buttonVideoCutterIncreaseEndTime.setOnTouchListener { _, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    isDragging = true
                    startIncreasing(false)
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    isDragging = false
                    handler?.removeCallbacksAndMessages(null)
                    prepareMediaItemEndStartPosition(trimStartMs, trimEndMs)
                }
            }
            false
        }

        binding.editTextVideoToAudioTitle.setText(title)
        // These locals are captured by the spinner listeners and the save click. bitratePos starts
        // at 3 to match setSelection(3) below, and formatPos starts at 0, the spinner's first
        // item.
        var formatPos = 0
        var bitratePos = 3
        val formatList = arrayListOf<String>()
        // Spinner positions are passed straight to fromId, so these lists must keep the entries
        // order.
        for (format in AudioFormatEnum.entries) {
            formatList.add(format.format.name)
        }
        val bitrateList = arrayListOf<String>()
        for (bitrate in BitrateEnum.entries) {
            bitrateList.add(bitrate.bitrate.name)
        }

        val audioFormatAdapter =
            ArrayAdapter(this, R.layout.list_item_spinner, formatList)
        val bitrateFormatAdapter =
            ArrayAdapter(this, R.layout.list_item_spinner, bitrateList)
        bitrateFormatAdapter.setDropDownViewResource(R.layout.list_item_spinner)
        audioFormatAdapter.setDropDownViewResource(R.layout.list_item_spinner)
        binding.spinnerVideoToAudioFormats.adapter = audioFormatAdapter
        binding.spinnerVideoToAudioBitrate.adapter = bitrateFormatAdapter
        binding.spinnerVideoToAudioBitrate.setSelection(3)

        binding.spinnerVideoToAudioFormats.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    formatPos = position
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }

            }
        binding.spinnerVideoToAudioBitrate.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    bitratePos = position
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }

            }
        // Checks that the title is not empty and has at most 255 characters, and that a source
        // path exists; each failure shows a toast and returns before any job is built. It then
        // builds one input and one output, the AUDIO file type, the VIDEO_TO_AUDIO converter and
        // the trim window, and serializes them.
        binding.buttonVideoToAudioSave.setOnClickListener {
            val formatTitle = binding.editTextVideoToAudioTitle.text.toString()
            val bitrate = BitrateEnum.fromId(bitratePos)
            val audioFormat = AudioFormatEnum.fromId(formatPos)
            // mediaItem here is the non-null parameter of prepareUIWithMediaItem, which shadows
            // the field of the same name.
            val path = mediaItem.mediaMetadata.extras?.getString("path")
            if (formatTitle.isEmpty()) {
                AppUtils
                    .showToast(this, resources.getString(R.string.file_name_cannot_be_empty))
                return@setOnClickListener
            }
            if (formatTitle.length > 255) {
                AppUtils
                    .showToast(
                        this,
                        resources.getString(R.string.file_name_length_error)
                    )
                return@setOnClickListener
            }
            if (path == null) {
                AppUtils.showToast(
                    this,
                    resources.getString(R.string.file_path_is_empty)
                )
                return@setOnClickListener
            }

            // Whether the file has audio is checked again at save time, not reused from the check
            // in initViews.
            val inputFiles = InputFileInfo(
                path,
                isHasAudio = MediaUtils.hasAudio(path)
            ).let { arrayListOf(it) }

            // The output duration and totalTimeMillis carry the full file length; the chosen
            // window goes separately as startTimeMillis and endTimeMillis on the full timeline.
            val duration = totalTimeMs

            val outputFiles = OutputFileInfo(
                formatTitle,
                duration,
            ).let { arrayListOf(it) }

            // Only audio fields are filled: the video format and aspect ratio ids are null and the
            // resolution has its default values.
            val processFileInfo = ProcessFileInfo(
                inputFileInfoList = inputFiles,
                outputFileInfoList = outputFiles,
                fileTypeEnumId = FileTypeEnum.AUDIO.value,
                audioFormatEnumId = audioFormat?.format?.typeId,
                videoFormatEnumId = null,
                timeInfo = TimeInfo(
                    totalTimeMillis = duration,
                    startTimeMillis = trimStartMs,
                    endTimeMillis = trimEndMs
                ),
                resolution = Resolution(),
                converterTypeEnumId = ConverterTypeEnum.VIDEO_TO_AUDIO.id,
                bitrateEnumId = bitrate?.bitrate?.typeId,
                bitrate = bitrate?.bitrate?.value!!.toLong(),
                aspectRatioEnumId = null,
            )
            // When processFileInfoToJson yields null, no service is started and no message is shown.
            val processJson = AppUtils.processFileInfoToJson(processFileInfo)
            // With non-null JSON, the processing service is started before the progress activity
            // opens.
            processJson?.let {
                AppLogger.info("Video to Audio sending Json String : $it")
                AppUtils.startProcessService(
                    this,
                    it
                )
                AppUtils.startProcessActivity(this)
            }
        }
    }

    /**
     * Posts a runnable that applies one step and then posts itself again every delayMillis until a
     * touch release calls removeCallbacksAndMessages. The first step comes only after delayMillis,
     * so a press shorter than 100 ms adds no repeated step. Each call starts a new chain.
     */
    private fun startIncreasing(isStart: Boolean) {
        if (handler == null) handler = Handler(Looper.getMainLooper())
        handler?.postDelayed(object : Runnable {
            override fun run() {
                if (isStart)
                    increaseStartTime()
                else
                    increaseEndTime()
                handler?.postDelayed(this, delayMillis)
            }
        }, delayMillis)
    }

    /**
     * Counterpart of startIncreasing that calls the decrease methods instead.
     */
    private fun startDecreasing(isStart: Boolean) {
        if (handler == null) handler = Handler(Looper.getMainLooper())
        handler?.postDelayed(object : Runnable {
            override fun run() {
                if (isStart)
                    decreaseStartTime()
                else
                    decreaseEndTime()
                handler?.postDelayed(this, delayMillis)
            }
        }, delayMillis)
    }

    /**
     * Always clips the stored unclipped mediaItem field, so each call replaces the window rather
     * than nesting clips. Either bound below 0 makes the call do nothing. setMediaItem replaces
     * the current item and by default resets the position to the new clip's start, and prepare
     * loads it. Exceptions are logged, and the player keeps its previous item.
     */
    @OptIn(UnstableApi::class)
    private fun prepareMediaItemEndStartPosition(startPositionMsTime: Long, endPositionMsTime: Long) {
        if (startPositionMsTime < 0 || endPositionMsTime < 0) return

        try {
            // MediaItem klonla ve clipping configuration ekle
            val clipConfig = MediaItem.ClippingConfiguration.Builder()
                .setStartPositionMs(startPositionMsTime)
                .setEndPositionMs(endPositionMsTime)
                .build()

            // Yeni MediaItem oluştur (clone + clipping)
            val clippedItem = mediaItem?.buildUpon()
                ?.setClippingConfiguration(clipConfig)
                ?.build()

            // Playera yükle ve hazırla
            if (clippedItem != null) {
                player?.setMediaItem(clippedItem)
                player?.prepare()
            }

        } catch (e: IllegalArgumentException) {
            // Geçersiz değer varsa hata mesajını logla
            AppLogger.error(e.message)
        } catch (e: Exception) {
            AppLogger.error(e.message)
        }
    }


    /**
     * Moves the end later by timeStep, snapping to totalTimeMs when less than a step is left: with
     * a total of 10050 and an end of 10000 the end becomes 10050. At the end of the file it does
     * nothing. The seek bar jumps back to the start, and the player is not re-clipped here; the
     * touch release branch does that.
     */
    @SuppressLint("SetTextI18n")
    fun increaseEndTime() {
        if (trimEndMs < totalTimeMs) {
            if (totalTimeMs - trimEndMs < timeStep) {
                trimEndMs = totalTimeMs
            } else {
                trimEndMs += timeStep
            }
            binding.rangeViewVideoCutter.setSelectedRange(trimStartMs, trimEndMs)
            binding.seekBarVideoCutter.progress = trimStartMs.toInt()
            updateRangeTimeText()
            updateEndTimeText(trimEndMs)
        }
    }

    /**
     * Refuses the step when the gap to the end is under timeStep instead of snapping, so the start
     * never passes the end: with start 7950 and end 8000 nothing changes. A gap of exactly 100
     * lets the start reach the end, giving a zero-length window.
     */
    @SuppressLint("SetTextI18n")
    fun increaseStartTime() {
        if (trimStartMs < trimEndMs) {

            if (trimEndMs - trimStartMs < timeStep) {
                return
            } else {
                trimStartMs += timeStep
            }
            binding.rangeViewVideoCutter.setSelectedRange(trimStartMs, trimEndMs)
            binding.seekBarVideoCutter.progress = trimStartMs.toInt()
            updateRangeTimeText()
            updateStartTimeText(trimStartMs)
        }
    }


    /**
     * Same rule from the other side: the end moves 100 ms earlier only while at least a full step
     * separates it from the start, and it may land exactly on the start.
     */
    @SuppressLint("SetTextI18n")
    fun decreaseEndTime() {
        if (trimStartMs < trimEndMs) {

            if (trimEndMs - trimStartMs < timeStep) {
                return
            } else {
                trimEndMs -= timeStep
            }
            binding.rangeViewVideoCutter.setSelectedRange(trimStartMs, trimEndMs)
            binding.seekBarVideoCutter.progress = trimStartMs.toInt()
            updateRangeTimeText()
            updateEndTimeText(trimEndMs)

        }
    }

    /**
     * Moves the start earlier by timeStep, snapping to 0 when less than a step is left: a start of
     * 60 becomes 0. At 0 it does nothing.
     */
    @SuppressLint("SetTextI18n")
    fun decreaseStartTime() {
        if (trimStartMs > 0) {

            if (trimStartMs < timeStep) {
                trimStartMs = 0L
            } else {
                trimStartMs -= timeStep
            }
            binding.rangeViewVideoCutter.setSelectedRange(trimStartMs, trimEndMs)
            binding.seekBarVideoCutter.progress = trimStartMs.toInt()
            updateRangeTimeText()
            updateStartTimeText(trimStartMs)
        }
    }


    /**
     * Each time text goes through AppUtils.formatDurationWithMillis, so all labels share one
     * format.
     */
    @SuppressLint("SetTextI18n")
    private fun updateStartTimeText(startTime: Long) {
        binding.textViewVideoCutterStartTime.text = AppUtils.formatDurationWithMillis(startTime)
    }

    @SuppressLint("SetTextI18n")
    private fun updateEndTimeText(endTime: Long) {
        binding.textViewVideoCutterEndTime.text = AppUtils.formatDurationWithMillis(endTime)
    }

    @SuppressLint("SetTextI18n")
    private fun updateRangeTimeText(
    ) {
        binding.textViewCutterSelectedRangeTime.text =
            selectedRangeTimeToText(trimStartMs, trimEndMs)
    }

    @SuppressLint("SetTextI18n")
    private fun updateSeekBarText(progress: Long) {
        binding.textViewVideoCutterCurrentTime.text =
            AppUtils.formatDurationWithMillis(progress)
    }

    /**
     * Formats the window's length and appends " s " and the localized "selected" string: with
     * start 2000 and end 5500, 3500 ms is formatted.
     */
    private fun selectedRangeTimeToText(startTime: Long, endTime: Long): String {
        val res = resources
        val diff = endTime - startTime
        val duration = AppUtils.formatDurationWithMillis(diff)
       return "$duration s ${res.getString(R.string.selected)}"
    }


    /**
     * Loads seven evenly spaced thumbnails. The interval is divided in milliseconds before the
     * conversion to microseconds: a total of 10000 ms gives 1428 ms, so 1428000 µs, and frames are
     * taken at 0, 1428000, and so on up to 8568000 µs. OPTION_CLOSEST_SYNC takes the nearest sync
     * frame. mapNotNull drops missing frames, so later bitmaps move into earlier slots and the
     * last image views stay untouched. The retriever is released before the switch to Main, where
     * Glide loads each bitmap.
     */
    private fun setPreviewImages() {
        ioScope.launch {
            try {
                val uri = mediaItem?.requestMetadata?.mediaUri ?: return@launch
                val retriever = MediaMetadataRetriever()
                val bitmapList = try {
                    retriever.setDataSource(this@VideoToAudioActivity, uri)

                    // Yedi önizleme karesi arasındaki aralık (mikrosaniye)
                    val videoLengthMicroSec = totalTimeMs / 7 * 1000

                    (0 until 7).mapNotNull { index ->
                        retriever.getFrameAtTime(
                            index * videoLengthMicroSec,
                            MediaMetadataRetriever.OPTION_CLOSEST_SYNC
                        )
                    }
                } finally {
                    retriever.release()
                }

                withContext(Dispatchers.Main) {
                    try {
                        bitmapList.forEachIndexed { index, bitmap ->
                            val imageView = when (index) {
                                0 -> binding.videoImage1
                                1 -> binding.videoImage2
                                2 -> binding.videoImage3
                                3 -> binding.videoImage4
                                4 -> binding.videoImage5
                                5 -> binding.videoImage6
                                6 -> binding.videoImage7
                                else -> binding.videoImage1
                            }
                            Glide.with(this@VideoToAudioActivity).load(bitmap).into(imageView)
                        }
                    } catch (e: Exception) {
                        AppLogger.error("Resimler yüklenirken hata : ${e.message}")
                    }
                }
            } catch (e: Exception) {
                AppLogger.error("VideoCommand preview hazırlanırken hata ile karşılaşıldı. error message: ${e.message}")
            }
        }
    }

    /**
     * With a saved language the activity runs on a localized context, so its resources resolve in
     * that language; without one the base context is used unchanged.
     */
    override fun attachBaseContext(newBase: Context?) {
        val language = PrefsHelper.getLanguage()
        if (language != null) {
            val context = AppUtils.createLocalizedContext(newBase!!, language)
            super.attachBaseContext(context)
        } else {
            super.attachBaseContext(newBase)
        }
    }

    /**
     * The binding must exist before initPlayer and initViews, which both use it, and the player is
     * built before initViews loads the media item into it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoToAudioBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initPlayer()
        initViews()
        AnalyticsHelper.logEvent("openConverterVideoToAudio")
    }

    /**
     * Stops and releases the player, cancels and drops the sync timer, and cancels the IO scope
     * with any extraction still running.
     */
    override fun onDestroy() {
        super.onDestroy()
        player?.let {
            if (it.isPlaying) {
                it.stop()
            }
            it.release()
        }
        timer?.cancel()
        timer?.purge()
        timer = null
        ioScope.cancel()
    }

    /**
     * Pauses playback and stops the sync timer while the screen is not in front; onResume starts a
     * new timer.
     */
    override fun onPause() {
        super.onPause()
        if (player?.isPlaying == true) {
            player?.pause()
        }
        timer?.cancel()
        timer?.purge()
        timer = null
    }

    /**
     * A timer is created only when none exists, so the first resume after onCreate, where
     * seekBarSet already ran, adds no second one. When the audio check failed, the timer is
     * started here.
     */
    override fun onResume() {
        super.onResume()
        if (timer == null) {
            seekBarSet()
        }

        showBanner(binding.bannerContainer)
    }

    /**
     * The toolbar's up arrow goes through onBackPressed, so the same exit confirmation applies.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Leaves at once until the touch area has been touched; after that a dialog appears, and only
     * its positive button leaves. Cancel, back or a touch outside only dismiss the dialog and keep
     * the screen open. If building or showing the dialog throws, the error is logged and the
     * screen closes anyway.
     */
    override fun onBackPressed() {
        if (!isTouched) {
            super.onBackPressed()
        } else {
            try {
                val title = getString(R.string.attention)
                val message = getString(R.string.converter_exit_message)
                val positiveText = getString(R.string.ok)
                val negativeText = getString(R.string.cancel)
                val dialogClickListener =
                    DialogInterface.OnClickListener { _, which ->
                        when (which) {
                            DialogInterface.BUTTON_POSITIVE -> super.onBackPressed()
                            else -> {}
                        }
                    }
                val builder = AlertDialog.Builder(this)
                builder.setTitle(title)
                builder.setMessage(message)
                builder.setPositiveButton(positiveText, dialogClickListener)
                builder.setNegativeButton(negativeText, dialogClickListener)
                val alertDialog = builder.create()
                alertDialog.setCancelable(true)
                alertDialog.setCanceledOnTouchOutside(true)
                alertDialog.show()
            } catch (e: Exception) {
                AppLogger.exception(e)
                super.onBackPressed()
            }
        }
    }
}
