/*
 * Shows a video's first frame in a crop view, plays the video in a player inside that view, and
 * turns the chosen crop area into a conversion job. onCreate builds the player first, then loads
 * the media item by id from MediaRepository, prepares it, and starts IO work to decode the first
 * frame and read the pixel size; results reach the views only through
 * withContext(Dispatchers.Main). The aspect ratio list is filled on IO and then handed to the
 * adapter on Main. A Timer started in onResume copies the player position into the seek bar and is
 * torn down in onPause and onDestroy. The save button checks permission, path and extension, packs
 * the whole time range and crop size into a ProcessFileInfo, and passes its JSON to the process
 * service and screen.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.video

import logging.AppLogger
import ads.config.AdManagerConfig
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Timer
import java.util.TimerTask
import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.BitrateEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.ConverterTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.FileTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.VideoFormatEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.models.AspectRatio
import zenteto.soundeditor.music.cutter.audioconverter.data.models.InputFileInfo
import zenteto.soundeditor.music.cutter.audioconverter.data.models.OutputFileInfo
import zenteto.soundeditor.music.cutter.audioconverter.data.models.ProcessFileInfo
import zenteto.soundeditor.music.cutter.audioconverter.data.models.Resolution
import zenteto.soundeditor.music.cutter.audioconverter.data.models.TimeInfo
import zenteto.soundeditor.music.cutter.audioconverter.data.repo.AspectRatioRepository
import zenteto.soundeditor.music.cutter.audioconverter.data.repo.MediaRepository
import zenteto.soundeditor.music.cutter.audioconverter.databinding.ActivityVideoCropBinding
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.ConverterBaseActivity
import zenteto.soundeditor.music.cutter.audioconverter.ui.adapters.AspectRatioListener
import zenteto.soundeditor.music.cutter.audioconverter.ui.adapters.RecyclerAspectRatioAdapter
import zenteto.soundeditor.music.cutter.audioconverter.ui.custom_views.crop_view.CropImageView
import zenteto.soundeditor.music.cutter.audioconverter.utils.AnalyticsHelper
import zenteto.soundeditor.music.cutter.audioconverter.utils.AppUtils
import zenteto.soundeditor.music.cutter.audioconverter.utils.MediaFileUtils
import zenteto.soundeditor.music.cutter.audioconverter.utils.MediaUtils
import zenteto.soundeditor.music.cutter.audioconverter.utils.PrefsHelper

class VideoCropActivity : ConverterBaseActivity() {
    private lateinit var binding: ActivityVideoCropBinding
    /**
     * Created in initPlayer before any view setup, so every listener below sees a built player;
     * onDestroy releases it.
     */
    private var player: ExoPlayer? = null
    private var playerView: PlayerView? = null
    /**
     * Last polled playback position in milliseconds, written only on Main by the timer task.
     */
    private var currentPosition: Long = 0
    /**
     * Duration in milliseconds from the media item's "duration" extra, or 0 without it; it sets
     * the seek bar max and the end time of the output.
     */
    private var totalTimeMs = 0L
    /**
     * Both are 10, so the crop view first gets a 10:10 ratio, which prepareUIWithMediaItem then
     * unlocks with setFixedAspectRatio(false).
     */
    private val mAspectRatioX = DEFAULT_ASPECT_RATIO_VALUES
    private val mAspectRatioY = DEFAULT_ASPECT_RATIO_VALUES
    /**
     * Turns true on the first touch of the touch area and never goes back to false; while true,
     * leaving the screen asks for confirmation.
     */
    private var isTouched = false
    /**
     * Null means no polling runs. It is nulled after cancel because a cancelled java.util.Timer
     * cannot take new tasks, so onResume must build a fresh one.
     */
    private var timer: Timer? = null
    private var isDraggingSeekBar: Boolean = false // bar kaydırılıyor mu kontrolü
    private var mediaItem: MediaItem? = null // Videoya ait bilgiler
    private var cropImageView: CropImageView? = null
    /**
     * Written from an IO coroutine in getHeightAndWidth and read on save; both stay 0 until that
     * finishes or when the metadata lacks them.
     */
    private var videoWidth = 0
    private var videoHeight = 0
    private var adapter: RecyclerAspectRatioAdapter? = null
    private var fileName = ""
    /**
     * The same list object is given to the adapter, so it is filled in place and then the adapter
     * is notified.
     */
    private val aspectRatios = arrayListOf<AspectRatio>()
    private val timerPeriod: Long =
        100

    /**
     * Every view update made from this scope first switches with withContext(Dispatchers.Main).
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)


    /**
     * Wraps the context with the stored language before resources are used, so every getString
     * here returns that language; with no stored language the system context is kept.
     */
    override fun attachBaseContext(newBase: Context?) {
        //Dil kontrolü ekliyoruz.
        val languageCode = PrefsHelper.getLanguage()
        if (languageCode != null) {
            val newContext = AppUtils
                .createLocalizedContext(newBase!!, languageCode)
            super.attachBaseContext(newContext)
        } else {
            super.attachBaseContext(newBase)
        }
    }


    /**
     * Order matters: initViews gives the player its media item and prepareUIWithMediaItem attaches
     * it to the view, so initPlayer has to run first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityVideoCropBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initPlayer()
        initViews()
        initRecyclerViewAspectRatios()

        AnalyticsHelper.logEvent("openConverterVideoCrop")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops only if playing, then releases the player; the timer is cancelled and purged so no
        // task posts into the destroyed views.
        if (player != null) {
            if (player!!.isPlaying) {
                player!!.stop()
            }

            player!!.release()
        }
        timer?.cancel()
        timer?.purge()
        timer = null
    }

    override fun onPause() {
        super.onPause()
        // Pauses and stops polling while hidden; onResume starts a new timer.
        if (player != null && player!!.isPlaying) {
            player!!.pause()
        }
        timer?.cancel()
        timer?.purge()
        timer = null
    }

    override fun onResume() {
        super.onResume()
        // The null check keeps a second timer from being scheduled when onResume runs without an
        // onPause before it.
        if (timer == null) {
            seekBarSet()
        }

        val adView = binding.bannerContainer
        showBanner(adView)
    }


    override fun onSupportNavigateUp(): Boolean {
        // Sends the toolbar up arrow through the same confirmation as the back key.
        onBackPressed()
        return true
    }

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
                // One listener serves both buttons; only the positive button leaves. Cancel, back
                // or a touch outside just closes the dialog and the screen stays.
                val clickListener = DialogInterface.OnClickListener { _, which ->
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        // Calls the superclass version, so the dialog does not open again even
                        // though isTouched is still true.
                        super.onBackPressed()
                    }
                }
                builder.setPositiveButton(
                    positiveText,
                    clickListener
                )
                builder.setNegativeButton(
                    negativeText,
                    clickListener
                )
                val dialog = builder.create()
                dialog.setCancelable(true)
                dialog.setCanceledOnTouchOutside(true)
                dialog.show()
            } catch (e: Exception) {
                AppLogger.logException(e)
                // If the dialog fails the screen still closes, so back never does nothing.
                super.onBackPressed()  // alert verirken hata olabilir, böyle bir durumda activity kapatamayabiliriz, sadece uyarı vererek bırakmayalım kullanıcıyı.
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Mirrors player state into the play/pause button: play-when-ready changes set it, and
     * reaching the end resets it to the paused look; the other states are only logged.
     */
    private fun addPlayerListener(player: ExoPlayer) {
        player.addListener(object : Player.Listener {
            override fun onPlayWhenReadyChanged(
                playWhenReady: Boolean,
                reason: Int
            ) {
                super.onPlayWhenReadyChanged(playWhenReady, reason)
                // playWhenReady is already true while buffering, so the button shows playing as
                // soon as play is asked for.
                updateIsPlayingChangedUI(playWhenReady)
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                when (playbackState) {
                    Player.STATE_BUFFERING -> {
                        AppLogger.log("CUTTER PLAYER BUFFERING")
                    }

                    Player.STATE_ENDED -> {
                        AppLogger.log("CUTTER PLAYER PLAYER ENDED")
                        updateIsPlayingChangedUI(false)
                    }

                    Player.STATE_READY -> {
                        AppLogger.log("CUTTER PLAYER PLAYER READY")
                    }

                    Player.STATE_IDLE -> {
                        AppLogger.log("CUTTER PLAYER PLAYER IDLE")
                    }
                }
            }

        })
    }

    /**
     * Runs on IO from prepareUIWithMediaItem. It reads the sync frame closest to time 0; a missing
     * uri, a failed read or any exception gives null. The retriever is released in finally even
     * when reading fails.
     */
    private fun getFirstFrameFromVideo(): Bitmap? {
        try {
            val uri = mediaItem?.requestMetadata?.mediaUri
            if (uri != null) {
                val retriever = MediaMetadataRetriever()
                try {
                    retriever.setDataSource(this, uri)
                    val thumbnail =
                        retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)

                    return thumbnail
                } finally {
                    retriever.release()
                }
            } else {
                return null
            }
        } catch (e: Exception) {
            return null
        }
    }


    /**
     * Fire-and-forget on IO, so the size may not be known yet when save is tapped. A missing or
     * non-numeric value becomes 0; for example "1920" gives 1920 and null gives 0.
     */
    private fun getHeightAndWidth() {
        ioScope.launch {
            try {
                val uri = mediaItem?.requestMetadata?.mediaUri ?: return@launch
                val retriever = MediaMetadataRetriever()
                try {
                    retriever.setDataSource(this@VideoCropActivity, uri)
                    videoWidth =
                        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                            ?.toIntOrNull() ?: 0
                    videoHeight =
                        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                            ?.toIntOrNull() ?: 0
                } finally {
                    retriever.release() // MediaMetadataRetriever'ı serbest bırakıyoruz.
                }

                AppLogger.log("VideoCommand width = $videoWidth height=$videoHeight")
            } catch (e: Exception) {
                AppLogger.logError("VideoCommand çözünürlüğü alınırken hata. error message: ${e.message}")
            }
        }
    }


    private fun initPlayer() {
        player = ExoPlayer.Builder(this).build()
        addPlayerListener(player!!)
    }

    private fun initRecyclerViewAspectRatios() {
        val layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.recyclerViewVideoCropAspectRatios.layoutManager = layoutManager
        adapter = RecyclerAspectRatioAdapter(
            this,
            aspectRatios,
            object : AspectRatioListener {
                // The entry (0,0) is the free option and unlocks the crop; any other entry, such
                // as (16,9), locks the crop to that ratio. The tapped position then becomes the
                // selection and the whole list is redrawn.
                override fun onAspectRatioSelected(aspectRatio: AspectRatio, position: Int) {
                    if (aspectRatio.aspectRatioX == 0 && aspectRatio.aspectRatioY == 0) {
                        cropImageView?.setFixedAspectRatio(false)
                    } else {
                        cropImageView?.setFixedAspectRatio(true)
                        cropImageView?.setAspectRatio(
                            aspectRatio.aspectRatioX,
                            aspectRatio.aspectRatioY
                        )
                    }
                    adapter?.selectedItemPosition = position
                    adapter?.notifyDataSetChanged()
                }
            })
        binding.recyclerViewVideoCropAspectRatios.adapter = adapter

        // The list is built on IO, then filled and the adapter notified on Main. The free option
        // is added first, so selecting position 0 matches the unlocked crop set up in
        // prepareUIWithMediaItem.
        ioScope.launch {
            val loadedRatios = arrayListOf<AspectRatio>()
            // A 0:0 entry marks the free option.
            loadedRatios.add(AspectRatio(0, 0)) //free option

            for (aspect in AspectRatioRepository.INSTANCE.aspectRatios) {
                loadedRatios.add(aspect)
            }

            //Listeyi arayüze yansıtalım
            withContext(Dispatchers.Main) {
                // The list is changed on Main because the adapter reads it on that thread.
                aspectRatios.addAll(loadedRatios)
                adapter?.selectedItemPosition = 0
                adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun initViews() {
        setSupportActionBar(binding.materialToolbarVideoCrop)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        //Seçilen medya item'i alıyoruz.
        val mediaId = intent.getStringExtra("mediaId")
        if (mediaId != null) {
            val key = "[videoItem]$mediaId"
            mediaItem = MediaRepository.getMediaItem(key)
        }

        if (mediaItem != null) {
            player?.setMediaItem(mediaItem!!)
            player?.prepare()

            prepareUIWithMediaItem()
            getHeightAndWidth()
            AdManagerConfig.adManager?.trackEvent(this, "videoCropActivityOpen")
            AnalyticsHelper.logEvent("mediaItemSuccess_VIDEO_CROP")
        } else {
            AnalyticsHelper.logEvent("mediaItemNull_VIDEO_CROP")
            AppUtils.showToast(
                context = this,
                msg = this.resources.getString(R.string.the_file_could_not_be_found_please_try_again)
            )
        }
    }

    private fun prepareUIWithMediaItem() {
        // Returns false so the event still reaches the views underneath; the listener only records
        // that the user interacted.
        binding.touchAreaConverter.setOnTouchListener { v, event ->
            if (!isTouched) {
                isTouched = true
            }
            false
        }
        cropImageView = binding.cropImageViewVideoCrop
        // The spinner is shown on Main, the frame is decoded on IO, then the bitmap is set and the
        // spinner hidden on Main.
        ioScope.launch {
            withContext(Dispatchers.Main) {
                binding.progressBarVideoCropLoading.visibility = View.VISIBLE
            }

            val videoFrame = getFirstFrameFromVideo()
            AppLogger.log("Bitmap Width = ${videoFrame?.width}  Height= ${videoFrame?.height}")
            withContext(Dispatchers.Main) {
                try {
                    cropImageView?.setImageBitmap(videoFrame)
                } catch (e: Exception) {
                    AnalyticsHelper.logEventWithParams(
                        event = "videoCropSetBitmapError",
                        params = Bundle().apply {
                            putString("errorMessage", e.message)
                        }
                    )
                    AppLogger.logException(e)
                    // If the real frame cannot be set, a blank bitmap of the same width and height
                    // is tried so the crop view still gets the frame size; if that fails too it is
                    // only logged, and the spinner is hidden either way.
                    try {
                        if (videoFrame != null) {
                            val dummyBitmap =
                                AppUtils.createRgb565Bitmap(videoFrame.width, videoFrame.height)
                            cropImageView?.setImageBitmap(dummyBitmap)
                        }
                    } catch (e: Exception) {
                        AppLogger.logException(e)
                        AnalyticsHelper.logEventWithParams(
                            event = "videoCropSetBitmapBlackError",
                            params = Bundle().apply {
                                putString("errorMessage", e.message)
                            }
                        )
                    }
                }
                binding.progressBarVideoCropLoading.visibility = View.GONE
            }
        }

        // The player view belongs to the crop view, so the video plays inside the crop frame.
        playerView = cropImageView?.playerView
        cropImageView?.setAspectRatio(mAspectRatioX, mAspectRatioY)
        cropImageView?.setGuidelines(2)
        cropImageView?.setFixedAspectRatio(false)

        playerView?.player = player
        val extras = mediaItem?.mediaMetadata?.extras
        // Bundle.getInt gives 0 for a missing key, and null extras also give 0. For example, 95000
        // ms sets the seek bar max to 95000 and the label to the formatted length.
        totalTimeMs = extras?.getInt("duration")?.toLong() ?: 0
        binding.seekbarVideoCrop.max = totalTimeMs.toInt()
        binding.textViewVideoCropPlayerTime.text =
            AppUtils.formatDurationFromMillis(totalTimeMs)
        binding.seekbarVideoCrop.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user moves seek. The timer's setProgress calls arrive with fromUser false,
                // so they never seek the player.
                if (fromUser) {
                    player?.seekTo(progress.toLong())
                    binding.textViewVideoCropPlayerTime.text =
                        AppUtils.formatDurationFromMillis(progress.toLong())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // While dragging, the timer stops moving the thumb and label, so they follow the
                // finger.
                isDraggingSeekBar = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                isDraggingSeekBar = false
            }

        })
        binding.buttonLottieVideoCropPlayPause.setOnClickListener {
            // Pausing plays the Lottie animation backwards (speed -1) and playing runs it
            // forwards.
            if (player != null && player!!.isPlaying) {
                player!!.pause()
                binding.buttonLottieVideoCropPlayPause.speed = -1f
                binding.buttonLottieVideoCropPlayPause.playAnimation()
            } else {
                // Prepare is called again before play, and an ended video is sent back to 0 so
                // play starts over instead of doing nothing.
                player?.prepare()
                if (player?.playbackState == Player.STATE_ENDED) player?.seekTo(0)
                player?.play()
                if (playerView == null || playerView!!.visibility != View.VISIBLE) {
                    playerView?.visibility = View.VISIBLE
                }
                binding.buttonLottieVideoCropPlayPause.speed = 1f
                binding.buttonLottieVideoCropPlayPause.playAnimation()
            }
        }

        binding.buttonVideoCropSave.setOnClickListener {
            val context: Context = this

            if (!AppUtils.hasStoragePermissions(context)) {
                // 118 is the request code; the click stops here, so the user taps save again once
                // permission is granted.
                AppUtils.requestStoragePermissions(this, 118)
                AppUtils.showToast(
                    context = context,
                    msg = resources.getString(R.string.please_allow_file_write_permission)
                )
                AppLogger.log("Dosya işleme için gerekli izinler alınmamış")
                return@setOnClickListener
            }

            var filePath: String? = null
            var processFileInfo: ProcessFileInfo? = null
            var fileExtension: String? = null

            mediaItem?.let { media ->
                val extras = media.mediaMetadata.extras
                filePath = extras?.getString("path")
            }

            if (filePath == null) {
                AppUtils.showToast(
                    context = context,
                    msg = resources.getString(R.string.file_path_is_empty)
                )
                return@setOnClickListener
            }

            if (cropImageView == null) {
                AppUtils.showToast(
                    context = context,
                    msg = resources.getString(R.string.failed_please_try_again)
                )
                return@setOnClickListener
            }

            val hasAudio = MediaUtils.hasAudio(filePath!!)
            val inputFileInfoList = arrayListOf<InputFileInfo>()
            inputFileInfoList.add(
                InputFileInfo(
                    path = filePath!!,
                    isHasAudio = hasAudio
                )
            )

            // For example "clip.mp4" gives ".mp4", which is kept only if some VideoFormatEnum
            // entry has that exact ext; the first match is used, and with no match the click ends
            // with an unsupported-extension toast.
            val rawExtension = MediaFileUtils.getExtensionFromPath(filePath!!)
            AppLogger.log("Dosyanın dosya uzantısı : .$rawExtension")
            fileExtension = ".$rawExtension"

            val matchingVideo = VideoFormatEnum.entries.firstOrNull { v ->
                fileExtension == v.format.ext
            }

            fileExtension = matchingVideo?.format?.ext
            if (fileExtension == null) {
                AppUtils.showToast(
                    context = context,
                    msg = resources.getString(R.string.the_file_extension_is_not_supported)
                )
                return@setOnClickListener
            }

            // With no title the name is just "Video_Crop_".
            fileName = "Video_Crop_${mediaItem?.mediaMetadata?.title ?: ""}"

            // The job always covers the whole video, from 0 to the stored duration.
            val total = totalTimeMs
            val outputFileInfoList = arrayListOf<OutputFileInfo>(
                OutputFileInfo(
                    fileName = this.fileName,
                    duration = total
                )
            )

            processFileInfo = ProcessFileInfo(
                inputFileInfoList = inputFileInfoList,
                outputFileInfoList = outputFileInfoList,
                fileTypeEnumId = FileTypeEnum.VIDEO.value,
                audioFormatEnumId = null,
                videoFormatEnumId = matchingVideo?.format?.typeId,
                timeInfo = TimeInfo(
                    startTimeMillis = 0,
                    endTimeMillis = total,
                    totalTimeMillis = total,
                ),
                // Without a crop selection the full video size is used
                resolution = cropImageView?.getCropInfo()
                    ?: Resolution(videoWidth, videoHeight),
                converterTypeEnumId = ConverterTypeEnum.VIDEO_CROP.id,
                bitrateEnumId = BitrateEnum.BITRATE_192.bitrate.typeId
            )

            // When serialisation returns null nothing is started and the screen stays open. On
            // success the service gets the JSON and the process screen opens.
            val converterFileInfoString = AppUtils.processFileInfoToJson(processFileInfo)
            if (converterFileInfoString != null) {
                AppLogger.log("Video Crop sending Json String : $converterFileInfoString")
                AppUtils.startProcessService(context, converterFileInfoString)
                AppUtils.startProcessActivity(context)
            }
        }
    }


    /**
     * Fires at once and then every timerPeriod milliseconds on the timer's own thread; each tick
     * launches a coroutine that moves to Main before reading the player and touching views. The
     * Long position is cut to Int for the seek bar.
     */
    private fun seekBarSet() {
        if (timer == null) {
            timer = Timer()
        }

        timer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                ioScope.launch {
                    withContext(Dispatchers.Main) { // player ya da textSliderievents leri hata vermesin
                        currentPosition = player?.currentPosition ?: 0
                        if (!isDraggingSeekBar) {
                            binding.seekbarVideoCrop.setProgress(currentPosition.toInt())
                            binding.textViewVideoCropPlayerTime.text =
                                currentPosition.let { it1 ->
                                    AppUtils.formatDurationFromMillis(
                                        it1
                                    )
                                }
                        }
                    }
                }
            }
        }, 0L, timerPeriod)
    }

    private fun updateIsPlayingChangedUI(isPlaying: Boolean) {
        // Progress 0f is the paused frame of the button animation and 1f the playing frame.
        if (!isPlaying) {
            binding.buttonLottieVideoCropPlayPause.progress = 0f
        } else {
            binding.buttonLottieVideoCropPlayPause.progress = 1f
        }
    }

    companion object {
        private const val DEFAULT_ASPECT_RATIO_VALUES = 10
        private const val ASPECT_RATIO_X = "ASPECT_RATIO_X"
        private const val ASPECT_RATIO_Y = "ASPECT_RATIO_Y"
        private const val ROTATE_NINETY_DEGREES = 90
    }
}
