/*
 * Shows a video in an ExoPlayer preview, lets the user choose one cut point, and on save sends a
 * JSON job that splits the file into two outputs. onCreate calls initPlayer first, because
 * initViews stops early when the player or the media item is null. initViews then wires the
 * controls, starts the position timer and launches background reads of preview frames and
 * resolution. The cut point, duration and resolution are kept in shared fields that the save
 * handler reads when it builds the job. onPause stops the timer, onResume restarts it, and
 * onDestroy releases the player and cancels the coroutine scope.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.video

import logging.AppLogger

import ads.config.AdManagerConfig

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar

import androidx.annotation.OptIn
import androidx.appcompat.app.AlertDialog
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer

import com.bumptech.glide.Glide

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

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
import zenteto.soundeditor.music.cutter.audioconverter.databinding.ActivityVideoSplitBinding
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.ConverterBaseActivity
import zenteto.soundeditor.music.cutter.audioconverter.utils.AnalyticsHelper
import zenteto.soundeditor.music.cutter.audioconverter.utils.AppUtils
import zenteto.soundeditor.music.cutter.audioconverter.utils.MediaFileUtils
import zenteto.soundeditor.music.cutter.audioconverter.utils.MediaUtils
import zenteto.soundeditor.music.cutter.audioconverter.utils.PrefsHelper

/**
 * Holds the playback, cut-point and layout state for one split editing session.
 */
class VideoSplitActivity : ConverterBaseActivity() {

    private lateinit var binding: ActivityVideoSplitBinding
    /**
     * This scope is not tied to the activity lifecycle, so onDestroy cancels it; timer ticks,
     * frame extraction and the resolution read all launch here.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)

    private var player: ExoPlayer? = null
    /**
     * Null means no position polling is running: onPause cancels the timer and sets it to null,
     * and onResume only creates a new one when it is null.
     */
    private var timer: Timer? = null
    private var mediaItem: MediaItem? = null

    /**
     * Only the touch listener on touchAreaConverter sets this, and only to true; once set, back
     * navigation asks for confirmation before leaving.
     */
    private var isTouched: Boolean = false

    /**
     * The cut point in milliseconds and the length of the first output; it starts at half the
     * duration and follows the split seekbar and the step buttons.
     */
    private var splitTime: Long = 0L

    private var fileName: String = ""

    private var currentPosition: Long = 0L

    /**
     * Created lazily and shared by both step buttons, so removeCallbacksAndMessages(null) on
     * release stops whichever repeat is running.
     */
    private var handler: Handler? = null
    /**
     * Milliseconds moved per step; holding a button for one second at the 100 ms delay moves the
     * cut point by about ten steps, or 1,000 ms.
     */
    private val timeStep = 100 // Adjust this value to change the speed
    private val timerPeriod = 100L
    private val delayMillis = 100L // Adjust this value to change the interval

    /**
     * Duration in milliseconds taken from the media item's extras; it is the max of all three
     * seekbars, so seekbar progress values are milliseconds.
     */
    private var totalTimeMs = 0L

    /**
     * These four thumb-geometry values size the two coloured part views, and they are recomputed
     * on every change of the split seekbar.
     */
    private var seekbarWidth = 0
    private var thumbXLeft = 0
    private var thumbXRight = 0
    private var thumbIntrinsicWidth = 0

    /**
     * Filled in the background by getHeightAndWidth; they stay 0 until that finishes or if it
     * fails, and they are sent as-is in the job's Resolution.
     */
    private var videoHeight: Int = 0
    private var videoWidth: Int = 0
    private var width: Int = 0

    /**
     * Wraps the base context in a localized one when a language is stored; otherwise the context
     * is used unchanged.
     */
    override fun attachBaseContext(newBase: Context) {
        PrefsHelper.getLanguage()?.let {appLanguage->
            val localizedContext = AppUtils.createLocalizedContext(newBase, appLanguage)
            super.attachBaseContext(localizedContext)
        } ?: super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoSplitBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initPlayer must run first, because initViews reads player and stops early when it is
        // null.
        initPlayer()
        initViews()

        AnalyticsHelper.logEvent("openConverterVideoSplit")
    }

    /**
     * Stops and releases the player, cancels the timer, and cancels ioScope so queued tick
     * coroutines and background reads end with the activity.
     */
    override fun onDestroy() {
        super.onDestroy()

        player?.apply {
            if (isPlaying) stop()
            release()
        }
        timer?.apply {
            cancel()
            purge()
        }
        timer = null

        ioScope.cancel()
    }

    /**
     * A cancelled java.util.Timer cannot schedule again, so the field is set to null and onResume
     * builds a fresh one.
     */
    override fun onPause() {
        super.onPause()
        if (player?.isPlaying == true) player?.pause()
        timer?.apply {
            cancel()
            purge()  // Removes all previously scheduled tasks that have been cancelled
        }
        timer = null
    }

    override fun onResume() {
        super.onResume()
        // On the first resume, initViews has already started a timer, and this null check keeps a
        // second one from being created.
        if (timer == null) seekBarSet()
        showBanner(binding.bannerContainer)
    }

    /**
     * The toolbar's up arrow goes through onBackPressed so that it gets the same confirmation as
     * the back key.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Leaves at once if the user never touched the editing area; otherwise it shows a dialog, and
     * only its OK button leaves.
     */
    override fun onBackPressed() {
        if (isTouched.not()) {
            super.onBackPressed()
        } else {
            try {
                // Define strings
                val okString = getString(R.string.ok)
                val cancelString = getString(R.string.cancel)
                val attentionString = getString(R.string.attention)
                val interruptDialogMessageString = getString(R.string.converter_exit_message)

                // Show warning dialog
                val builder = AlertDialog.Builder(this)
                builder.apply {
                    setTitle(attentionString)
                    setMessage(interruptDialogMessageString)
                    setPositiveButton(okString) { dialog, whichButton ->
                        when (whichButton) {
                            DialogInterface.BUTTON_POSITIVE -> {
                                // Calls the inherited onBackPressed, skipping this override, so
                                // the dialog does not open again.
                                super@VideoSplitActivity.onBackPressed()
                            }
                        }
                    }
                    // The cancel button has no action; the dialog dismisses itself and the user
                    // stays on the screen.
                    setNegativeButton(cancelString) { dialog, whichButton ->
                    }
                }
                val dialog: AlertDialog = builder.create()
                dialog.apply {
                    setCancelable(true)
                    setCanceledOnTouchOutside(true)
                    show()
                }
            } catch (ex: Exception) {
                // If building or showing the dialog throws, the error is logged and the activity
                // leaves anyway, so back navigation still works.
                AppLogger.instance.exception(ex)
                super.onBackPressed()
            }
        }
    }

    /**
     * Builds the player, attaches it to the player view and registers the listener that keeps the
     * play/pause icon in sync.
     */
    private fun initPlayer() {
        player = ExoPlayer.Builder(this@VideoSplitActivity).build().also {
            binding.videoSplitPlayerView.player = it
            addPlayerListener(it)
        }
    }

    /**
     * Looks up the media item by the id extra; when the item or the player is missing it shows a
     * toast and returns before any control is wired.
     */
    @OptIn(UnstableApi::class)
    private fun initViews() {
        setSupportActionBar(binding.materialToolbarVideoSplit)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val mediaDataItemId = intent.getStringExtra(PARAM_MEDIA_ITEM_ID)
        mediaDataItemId?.let {id ->
            val formattedId = "[videoItem]$id"
            mediaItem = MediaRepository.getMediaItem(formattedId)
            AppLogger.instance.info("VideoCommand split a gelen id değeri : $id")
        }

        val safeMediaItem = mediaItem
        val safePlayer = player
        if (safeMediaItem == null || safePlayer == null) {
            AppLogger.instance.info("VideoCommand split a gelen id değeri : Null")
            AnalyticsHelper.logEvent("mediaItemNull_VIDEO_SPLIT")
            val fileNotFoundString = resources.getString(R.string.the_file_could_not_be_found_please_try_again)
            AppUtils.showToast(context = this@VideoSplitActivity, msg = fileNotFoundString)
            return
        }

        // Preparing starts loading the media, but playback does not begin until the play button is
        // pressed.
        safePlayer.setMediaItem(safeMediaItem)
        safePlayer.prepare()

        binding.videoSplitPlayerView.apply {
            setControllerAutoShow(false)
            setControllerHideOnTouch(true)
        }

        // prepareUIWithMediaItem sets totalTimeMs, and setPreviewImages reads it to space the
        // frames, so it must run first.
        prepareUIWithMediaItem()
        seekBarSet()
        setPreviewImages()
        getHeightAndWidth()

        AdManagerConfig.adManager?.trackEvent(this@VideoSplitActivity, "videoSplitActivityOpen")
        AnalyticsHelper.logEvent("mediaItemSuccess_VIDEO_SPLIT")
    }
    /**
     * Every 100 ms, a TimerTask on the timer thread launches a coroutine that moves to the main
     * thread to read the player position. Setting progress fires the drop seekbar's listener with
     * fromUser false, which updates the labels without seeking.
     */
    private fun seekBarSet() {
        timer = Timer()
        timer!!.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // Create a coroutine to handle the task
                ioScope.launch {
                    withContext(Dispatchers.Main) {
                        // The player is read on the main thread because ExoPlayer must be used
                        // from the thread it was built on.
                        currentPosition = player?.currentPosition ?: 0
                        binding.seekBarDropVideoSplit.progress = currentPosition.toInt()
                    }
                }
            }
        }, 0, timerPeriod)
    }

    private fun prepareUIWithMediaItem() {
        // The listener returns false, so the touch still goes through normal handling; its only
        // effect is to mark the session as touched.
        binding.touchAreaConverter.setOnTouchListener { _, _ ->
            if (isTouched.not()) isTouched = true
            false
        }

        val mediaItemExtra = mediaItem?.mediaMetadata?.extras
        // A missing "duration" key reads as 0 from getInt, and null extras also give 0; either way
        // the seekbars get max 0.
        totalTimeMs = mediaItemExtra?.getInt("duration")?.toLong() ?: 0L

        binding.seekBarDropVideoSplit.max = totalTimeMs.toInt()
        binding.seekBarVideoSplitPreview.max = totalTimeMs.toInt()
        binding.textViewVideoSplitEndTime.text = AppUtils.formatDurationFromMillis(totalTimeMs)

        binding.seekBarVideoSplit.apply {
            max = totalTimeMs.toInt()
            // With a zero duration the cut point stays 0 and the split label is not set;
            // otherwise, for example, 90,000 ms gives splitTime 45,000.
            if (totalTimeMs != 0L) {
                splitTime = totalTimeMs / 2
                progress = splitTime.toInt()
                updateSplitTimeText(splitTime)
            }
        }

        // Waits 500 ms so the split seekbar has been laid out; before layout its width and thumb
        // bounds are 0.
        Handler(Looper.getMainLooper()).postDelayed({
            seekbarWidth = binding.seekBarVideoSplit.width - binding.seekBarVideoSplit.paddingLeft - binding.seekBarVideoSplit.paddingRight
            thumbXLeft = binding.seekBarVideoSplit.thumb?.bounds?.left ?: 0
            thumbXRight = seekbarWidth - (binding.seekBarVideoSplit.thumb?.bounds?.right ?: 0)
            thumbIntrinsicWidth = binding.seekBarVideoSplit.thumb?.intrinsicWidth ?: 0

            AppLogger.instance.info("seekBarVideoSplitPreview - > seekbar width : $seekbarWidth   thumbXLeft : $thumbXLeft thumbXRight: $thumbXRight thumbIntrinsicWidth:$thumbIntrinsicWidth")

            binding.apply {
                viewVideoSplitPartOne.apply {
                    // Part one ends half a thumb before the thumb's left bound; for example, left
                    // 300 and intrinsic width 40 give 280. Part two, with content width 1000 and
                    // right bound 340, gives 660 + 20 = 680.
                    layoutParams.width = thumbXLeft - thumbIntrinsicWidth / 2
                    requestLayout()
                }
                viewVideoSplitPartTwo.apply {
                    layoutParams.width = thumbXRight + thumbIntrinsicWidth / 2
                    requestLayout()
                }
            }
        }, 500L)

        // Updates the current-time label, the start label and the preview seekbar; only a drag by
        // the user seeks.
        binding.seekBarDropVideoSplit.apply {
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

                    updateSeekBarText(progress.toLong())
                    updateStartTimeText(progress.toLong())

                    val seekBarPaddingLeft = seekBar?.paddingLeft ?: 0
                    val seekBarMax = seekBar?.max ?: 1
                    val seekBarContentWidth = (seekBar?.width ?: 0) - (seekBar?.paddingLeft ?: 0) - (seekBar?.paddingRight ?: 0)

                    // Tik View'in yeni pozisyonunu hesapla
                    val thumbPos = seekBarPaddingLeft + seekBarContentWidth * progress.toLong() / seekBarMax

                    // Tik View'in boyutlarını al
                    binding.textViewVideoSplitCurrentTime.measure(0, 0)
                    val textViewWidth = binding.textViewVideoSplitCurrentTime.measuredWidth

                    // Tik View'i güncellenen pozisyonu için ayarla
                    val seekBarX = seekBar?.x ?: 0f
                    // Centres the label over the thumb; for example, 353 + seekbar x 16 − 60 / 2
                    // gives 339.
                    val textViewX = thumbPos + seekBarX - textViewWidth / 2
                    binding.textViewVideoSplitCurrentTime.x = textViewX

                    AppLogger.instance.info("For Current Text View seekbar after width = $seekBarContentWidth thumbPos=$thumbPos textViewWidth=$textViewWidth seekbarX=$seekBarX textViewX=$textViewX seekbarPaddingLeft=$seekBarPaddingLeft seekbarProgress = ${seekBar?.progress} seekbarMax=$seekBarMax ")

                    binding.seekBarVideoSplitPreview.progress = progress
                    // Timer updates come with fromUser false, so they never seek, which avoids a
                    // loop between the player and the seekbar.
                    if (fromUser) player?.seekTo(progress.toLong())
                }
                override fun onStartTrackingTouch(seekBar: SeekBar?) { }
                override fun onStopTrackingTouch(seekBar: SeekBar?) { }
            })
        }

        // Runs for user drags and also for progress set from code, such as the initial midpoint
        // and the step buttons.
        binding.seekBarVideoSplit.apply {
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

                    seekbarWidth = seekBar?.width?.minus(seekBar.paddingLeft)?.minus(seekBar.paddingRight) ?: 0
                    thumbXLeft = seekBar?.thumb?.bounds?.left ?: 0
                    thumbXRight = seekbarWidth - (seekBar?.thumb?.bounds?.right ?: 0)
                    thumbIntrinsicWidth = seekBar?.thumb?.intrinsicWidth ?: 0

                    AppLogger.instance.info("seekBarVideoSplitPreview - > seekbar width : $seekbarWidth   thumbXLeft : $thumbXLeft thumbXRight: $thumbXRight thumbIntrinsicWidth:$thumbIntrinsicWidth")

                    binding.apply {
                        viewVideoSplitPartOne.apply {
                            layoutParams.width = thumbXLeft - thumbIntrinsicWidth / 2
                            requestLayout()
                        }
                        viewVideoSplitPartTwo.apply {
                            layoutParams.width = thumbXRight + thumbIntrinsicWidth / 2
                            requestLayout()
                        }
                    }

                    // splitTime follows every change, but the player only seeks when the drag
                    // ends, so it does not seek on each move.
                    splitTime = progress.toLong()
                    updateSplitTimeText(splitTime)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) { }
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    player?.seekTo(splitTime)
                }
            })
        }

        binding.buttonVideoSplitSkipPrevious.setOnClickListener {
            player?.seekTo(0)
        }
        binding.buttonVideoSplitSkipNext.setOnClickListener {
            player?.seekTo(splitTime)
        }
        // When playing, it pauses and runs the Lottie animation backwards (speed −1); otherwise it
        // plays and runs it forwards.
        binding.buttonLottieVideoSplitPlayPause.setOnClickListener {
            if (player?.isPlaying == true) {
                player?.pause()
                binding.buttonLottieVideoSplitPlayPause.speed = -1f
                binding.buttonLottieVideoSplitPlayPause.playAnimation()
            }
            else {
                // Prepares again in case the player went idle, and restarts from 0 if playback has
                // ended, since play alone would not replay an ended item.
                player?.prepare()
                if (player?.playbackState == Player.STATE_ENDED) player?.seekTo(0)
                player?.play()
                binding.buttonLottieVideoSplitPlayPause.speed = 1f
                binding.buttonLottieVideoSplitPlayPause.playAnimation()
            }
        }

        // A short tap moves one step here, and this also runs after a long press because the touch
        // listeners below return false.
        binding.buttonVideoSplitDecreaseSplitTime.setOnClickListener {
            decreaseSplitTime()
        }
        binding.buttonVideoSplitIncreaseSplitTime.setOnClickListener {
            increaseSplitTime()
        }

        // ACTION_DOWN schedules the first repeat after delayMillis; ACTION_UP or ACTION_CANCEL
        // removes every pending callback and refreshes the label.
        binding.buttonVideoSplitDecreaseSplitTime.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> startDecreasing()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    handler?.removeCallbacksAndMessages(null)
                    AppLogger.instance.info("Button buttonvideoSplitDecreaseSplitTime dokunma bırakıldı")
                    updateSplitTimeText(splitTime)
                }
            }
            false
        }
        binding.buttonVideoSplitIncreaseSplitTime.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> startIncreasing()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    handler?.removeCallbacksAndMessages(null)
                    AppLogger.instance.info("Button buttonVideoSplitIncreaseSplitTime dokunma bırakıldı")
                    updateSplitTimeText(splitTime)
                }
            }
            false
        }

        // Without storage permission it asks for it and stops; the user has to press save again
        // after granting it.
        binding.buttonVideoSplitSave.setOnClickListener {
            if(AppUtils.hasStoragePermissions(this).not()){
                AppUtils.requestStoragePermissions(
                    activity = this,
                    REQUEST_STORAGE_PERMISSIONS_FOR_VIDEO_SPLIT
                )
                AppLogger.instance.info("Dosya işleme için gerekli izinler alınmamış")
                val fileOperation = resources.getString(R.string.please_allow_file_write_permission)
                AppUtils.showToast(msg = fileOperation, context = this)
                return@setOnClickListener
            }
            // The source path comes from the item's extras; without it a toast is shown and
            // nothing is sent.
            val filePath = mediaItem?.mediaMetadata?.extras?.getString("path") ?: run{
                val fileNotFound = resources.getString(R.string.file_path_is_empty)
                AppUtils.showToast(msg = fileNotFound, context = this)
                return@setOnClickListener
            }

            val inputFileInfoList = ArrayList<InputFileInfo>()
            val videoInputFileInfo = InputFileInfo(
                path = filePath,
                isHasAudio = MediaUtils.hasAudio(filePath)
            )
            inputFileInfoList.add(videoInputFileInfo)

            val fileExtension = MediaFileUtils.getExtensionFromPath(filePath)
            val dotFileExtension = ".$fileExtension"
            AppLogger.instance.info("Dosyanın dosya uzantısı : $dotFileExtension")

            // Compares the dotted extension with each format's ext; if several match, the last one
            // wins, and with no match the save stops.
            var selectedVideoFormat: VideoFormatEnum? = null
            VideoFormatEnum.entries.forEach {
                if (dotFileExtension == it.format.ext) {
                    selectedVideoFormat = it
                }
            }
            if(selectedVideoFormat == null) {
                val fileOperation =  resources.getString(R.string.the_file_extension_is_not_supported)
                AppUtils.showToast(msg = fileOperation, context = this)
                return@setOnClickListener
            }
            val title = mediaItem?.mediaMetadata?.title
            fileName = "Split_${title}"
            val twoFileName = "${fileName}_part_Two"

            val outputFileInfoList = ArrayList<OutputFileInfo>()
            // For example, with 90,000 ms total and a split at 30,000, part one lasts 30,000 ms
            // and part two 60,000 ms.
            val videoOutputFileInfoPartOne = OutputFileInfo(
                fileName = fileName,
                duration = splitTime
            )
            outputFileInfoList.add(videoOutputFileInfoPartOne)
            val videoOutputFileInfoPartTwo = OutputFileInfo(
                fileName = twoFileName,
                duration = totalTimeMs - splitTime
            )
            outputFileInfoList.add(videoOutputFileInfoPartTwo)

            // The start of the range is 0L, so the whole file from 0 to totalTimeMs is covered and
            // cut at splitTime.
            val timeInfo = TimeInfo(
                totalTimeMillis = totalTimeMs,
                startTimeMillis = 0L,
                endTimeMillis = totalTimeMs,
                splitTimeMillis = splitTime
            )

            // This may be 0×0 if the background resolution read has not finished yet or failed.
            val resolution = Resolution(
                width = videoWidth,
                height = videoHeight,
            )

            val sendingProcessInfo = ProcessFileInfo(
                inputFileInfoList = inputFileInfoList,
                outputFileInfoList = outputFileInfoList,
                fileTypeEnumId = FileTypeEnum.VIDEO.value,
                audioFormatEnumId = null,
                videoFormatEnumId = selectedVideoFormat!!.format.typeId,
                timeInfo = timeInfo,
                resolution = resolution,
                converterTypeEnumId = ConverterTypeEnum.VIDEO_SPLIT.id,
                bitrateEnumId = null,
                aspectRatioEnumId = null
            )
            // When serialization returns null, no service or screen is started and no message is
            // shown.
            val stringData = AppUtils.processFileInfoToJson(processFileInfo = sendingProcessInfo)
            if (stringData != null) {
                AppLogger.instance.info("Video Split sending Json String : $stringData")
                // The service gets the job before the progress screen opens.
                AppUtils.startProcessService(context = this, stringData)
                AppUtils.startProcessActivity(this)
            }
        }

        // Each click adds another marker at the drop seekbar's current position; the markers build
        // up in the layout.
        binding.buttonVideoSplitAddPoint.setOnClickListener {
            addImageViewAtProgress(binding.seekBarDropVideoSplit.progress)
        }
    }
    /**
     * Places a thumb image over the drop seekbar with the same mapping as the time label;
     * coerceAtLeast(1) keeps a max of 0 from dividing by zero.
     */
    private fun addImageViewAtProgress(progress: Int) {
        // 1. Yeni ImageView oluştur
        val imageView = ImageView(this).apply {
            setImageResource(R.drawable.ic_thumb_audio_cutter) // Resim kaynağını belirtin
        }

        // 2. LayoutParams ayarları
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )

        // 3. Progress değerine göre x koordinatını çizilebilir alan içinde hesapla
        val seekBarWidth = binding.seekBarDropVideoSplit.width
        val padding = binding.seekBarDropVideoSplit.paddingLeft
        val max = binding.seekBarDropVideoSplit.max

        // Genişlik: seekbar width - sol padding - sağ padding
        val contentWidth = seekBarWidth - padding - binding.seekBarDropVideoSplit.paddingRight

        // Long math avoids overflow; for example, padding 20, content width 1000, progress 45,000
        // and max 90,000 give 20 + 500 = 520 before the seekbar's x is added.
        val hamburgPositionX = padding + contentWidth.toLong() * progress / max.coerceAtLeast(1)
        imageView.x = binding.seekBarDropVideoSplit.x + hamburgPositionX

        binding.relativeLayoutVideoSplitForAdd.addView(imageView, layoutParams)
    }
    /**
     * On the IO dispatcher, it grabs seven evenly spaced frames, then loads them into the seven
     * image views on the main thread with Glide.
     */
    private fun setPreviewImages() {
        ioScope.launch {
            try {
                val safeMediaItem = mediaItem ?: return@launch
                val safeRequestMetadata = safeMediaItem.requestMetadata ?: return@launch
                val safeMediaUri = safeRequestMetadata.mediaUri ?: return@launch

                val mediaMetadataRetriever = MediaMetadataRetriever()
                val frames = mutableListOf<Bitmap?>()
                try {
                mediaMetadataRetriever.setDataSource(this@VideoSplitActivity, safeMediaUri)

                // Calculate the time step between images in microseconds
                val imageCount = 7
                // Milliseconds are divided first, then scaled to the microseconds getFrameAtTime
                // expects; for example, 70,000 ms gives 10,000,000 µs, so frames are taken at 0 s
                // through 60 s.
                val interval = (totalTimeMs / imageCount) * 1000
                for (i in 0 until imageCount) {
                    // A null frame is skipped, so later frames move into earlier slots and the
                    // last views stay empty.
                    mediaMetadataRetriever.getFrameAtTime(i * interval, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)?.let {
                        frames.add(it)
                    }
                }
                } finally {
                    // The retriever is released in finally, before the UI step, whether or not
                    // extraction threw.
                    mediaMetadataRetriever.release()
                }

                withContext(Dispatchers.Main) {
                    try {
                        frames.forEachIndexed { index, bitmap ->
                            (when (index) {
                                0 -> binding.videoImage1
                                1 -> binding.videoImage2
                                2 -> binding.videoImage3
                                3 -> binding.videoImage4
                                4 -> binding.videoImage5
                                5 -> binding.videoImage6
                                6 -> binding.videoImage7
                                else -> binding.videoImage1
                            }?.let {
                                Glide.with(this@VideoSplitActivity).load(bitmap)
                                    .into(it)
                            })
                        }
                    } catch (ex :Exception) {
                        AppLogger.instance.error("Resimler yüklenirken hata : ${ex.message}")
                    }
                }
            } catch (exception: Exception) {
                AppLogger.instance.error("VideoCommand preview hazırlanırken hata ile karşılaşıldı. error message: ${exception.message}")
            }
        }
    }

    /**
     * Setting progress runs the split seekbar's listener, which copies the progress, clamped to
     * max, back into splitTime; for example, max 90,000 and splitTime 89,950 end at 90,000.
     */
    private fun increaseSplitTime() {
        if (splitTime < totalTimeMs) {
            splitTime += timeStep
            binding.seekBarVideoSplit.progress = splitTime.toInt()
            player?.seekTo(splitTime)
            updateSplitTimeText(splitTime)
        }
    }
    /**
     * Progress is clamped at 0, so 50 − 100 leaves the bar at 0, and the listener sets splitTime
     * back to 0.
     */
    private fun decreaseSplitTime() {
        if (splitTime > 0) {
            splitTime -= timeStep
            binding.seekBarVideoSplit.progress = splitTime.toInt()
            player?.seekTo(splitTime)
            updateSplitTimeText(splitTime)
        }
    }
    /**
     * The runnable reposts itself every delayMillis until a release clears the handler, so the
     * first step comes 100 ms after the press.
     */
    private fun startIncreasing() {
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        }
        handler?.postDelayed(object : Runnable {
            override fun run() {
                increaseSplitTime()
                handler?.postDelayed(this, delayMillis)
            }
        }, delayMillis)
    }
    private fun startDecreasing() {
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        }
        handler?.postDelayed(object : Runnable {
            override fun run() {
                decreaseSplitTime()
                handler?.postDelayed(this, delayMillis)
            }
        }, delayMillis)
    }

    /**
     * Logs each playback state; on STATE_ENDED, and whenever playWhenReady changes, it sets the
     * play/pause icon.
     */
    private fun addPlayerListener(player : ExoPlayer) {
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                when (playbackState) {
                    Player.STATE_IDLE -> {
                        AppLogger.instance.info("PLAYER PLAYER IDLE")
                    }
                    Player.STATE_BUFFERING -> {
                        AppLogger.instance.info("PLAYER BUFFERING")
                    }
                    Player.STATE_READY -> {
                        AppLogger.instance.info("PLAYER PLAYER READY")
                    }
                    Player.STATE_ENDED -> {
                        AppLogger.instance.info("PLAYER PLAYER ENDED")
                        updateIsPlayingChangedUI(false)
                    }
                }
            }
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                super.onPlayWhenReadyChanged(playWhenReady, reason)
                updateIsPlayingChangedUI(playWhenReady)
            }
        })
    }

    private fun updateIsPlayingChangedUI(isPlaying: Boolean) {
        when(isPlaying) {
            // Progress 1 shows the animation's end frame (the playing icon), and 0 shows its start
            // frame.
            true -> binding.buttonLottieVideoSplitPlayPause.progress = 1f
            false ->  binding.buttonLottieVideoSplitPlayPause.progress = 0f
        }
    }
    /**
     * The split and current-time labels use the format with milliseconds; the start label below
     * uses the plain duration format.
     */
    private fun updateSplitTimeText(splitTime: Long) {
        binding.textViewVideoSplitTime.text = AppUtils.formatDurationWithMillis(splitTime)
    }
    private fun updateStartTimeText(currentPosition: Long) {
        binding.textViewVideoSplitStartTime.text = AppUtils.formatDurationFromMillis(currentPosition)
    }
    private fun updateSeekBarText(currentPosition: Long) {
        binding.textViewVideoSplitCurrentTime.text = AppUtils.formatDurationWithMillis(currentPosition)
    }
    /**
     * Reads the width and height metadata on IO; values that are missing or not numeric become 0,
     * and the retriever is released in every case.
     */
    private fun getHeightAndWidth() {
        // Launch a coroutine
        ioScope.launch{
            val retriever = MediaMetadataRetriever()
            try {
                // Get video resolution
                val safeMediaItem = mediaItem ?: return@launch
                val safeRequestMetadata = safeMediaItem.requestMetadata ?: return@launch
                val safeMediaUri = safeRequestMetadata.mediaUri ?: return@launch

                retriever.setDataSource(this@VideoSplitActivity, safeMediaUri)

                val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)

                videoWidth = width?.toIntOrNull() ?: 0
                videoHeight = height?.toIntOrNull() ?: 0
            } catch (ex: Exception) {
                AppLogger.instance.error("VideoCommand çözünürlüğü alınırken hata. error message: ${ex.message}")
            } finally {
                // Release retriever after use
                retriever.release()
            }
        }
    }

    companion object {
        /**
         * The intent extra key for the media id, and the request code passed with the storage
         * permission request.
         */
        const val PARAM_MEDIA_ITEM_ID = "mediaId"
        const val REQUEST_STORAGE_PERMISSIONS_FOR_VIDEO_SPLIT = 118
    }
}
