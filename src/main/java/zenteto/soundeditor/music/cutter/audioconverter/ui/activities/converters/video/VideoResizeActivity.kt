/*
 * Lets the user pick an aspect ratio and a colour or blurred background for one video, previews
 * the result, and passes the settings as JSON to a processing service. onCreate restores or
 * creates the two option fragments, then initPlayer builds two players and initViews loads the
 * media item into both. The ExoPlayer drives the visible PlayerView, the play button and the seek
 * bar. The muted SimpleExoPlayer feeds a GlPlayerView whose GL blur filter draws the background.
 * The fragments call back into applyAspectRatio and applyBackground, which store the choices that
 * the save sheet later packs into a ProcessFileInfo, while a Timer running between onResume and
 * onPause keeps the seek bar in step with playback.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.video

import glfilter.BlurGlFilter
import logging.AppLogger
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.annotation.OptIn
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.ads.AdErrorSource
import app.ads.AdLoadCallback
import app.ads.AdPlatformType
import ads.config.AdManagerConfig
import glplayer.GlPlayerView
import glplayer.PlayerScaleMode
import imageblur.ImageBlur
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.AspectRatioEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.BitrateEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.ConverterTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.FileTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.QualityEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.VideoFormatEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.models.AspectRatio
import zenteto.soundeditor.music.cutter.audioconverter.data.models.InputFileInfo
import zenteto.soundeditor.music.cutter.audioconverter.data.models.OutputFileInfo
import zenteto.soundeditor.music.cutter.audioconverter.data.models.ProcessBackground
import zenteto.soundeditor.music.cutter.audioconverter.data.models.ProcessFileInfo
import zenteto.soundeditor.music.cutter.audioconverter.data.models.Resolution
import zenteto.soundeditor.music.cutter.audioconverter.data.models.TimeInfo
import zenteto.soundeditor.music.cutter.audioconverter.data.repo.ColorRepository
import zenteto.soundeditor.music.cutter.audioconverter.data.repo.MediaRepository
import zenteto.soundeditor.music.cutter.audioconverter.databinding.ActivityVideoResizeBinding
import zenteto.soundeditor.music.cutter.audioconverter.databinding.BottomSheetPremiumOptionsBinding
import zenteto.soundeditor.music.cutter.audioconverter.databinding.BottomSheetVideoResizeSaveBinding
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.ConverterBaseActivity
import zenteto.soundeditor.music.cutter.audioconverter.ui.adapters.ViewPagerAdapterVideoResize
import zenteto.soundeditor.music.cutter.audioconverter.ui.fragments.AspectRatiosFragment
import zenteto.soundeditor.music.cutter.audioconverter.ui.fragments.SelectColorAndBlurFragment
import zenteto.soundeditor.music.cutter.audioconverter.utils.AnalyticsHelper
import zenteto.soundeditor.music.cutter.audioconverter.utils.AppUtils
import zenteto.soundeditor.music.cutter.audioconverter.utils.MediaFileUtils
import zenteto.soundeditor.music.cutter.audioconverter.utils.MediaUtils
import zenteto.soundeditor.music.cutter.audioconverter.utils.PrefsHelper

/**
 * Holds its state in mutable fields. Most are touched only on the main thread, but videoWidth,
 * videoHeight and bitmap are written from ioScope coroutines.
 */
class VideoResizeActivity : ConverterBaseActivity() {
    private lateinit var binding: ActivityVideoResizeBinding
    /**
     * Default output name offered in the save sheet, set to "Video_Resize_" plus the media title
     * once the item is loaded.
     */
    private var fileName: String = ""
    /**
     * Background scope for metadata and frame reads, and for the timer's hop back to the main
     * thread.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)
    private var timer: Timer? = null
    /**
     * Seek bar refresh interval in milliseconds, giving ten updates per second.
     */
    private val timerPeriod: Long = 100L
    private var player: ExoPlayer? = null
    /**
     * Filled asynchronously by getHeightAndWidth, so it stays 0 until that job finishes or when
     * the metadata is missing; the save sheet uses it as the fallback resolution.
     */
    private var videoWidth = 0
    private var videoHeight = 0
    /**
     * The last ratio passed to applyAspectRatio; prepareUIWithMediaItem sets it to 1:1 before the
     * user picks anything.
     */
    private var selectedAspectRatio: AspectRatio = AspectRatio()
    /**
     * Computed from fileSize and totalTimeMs only when the user saves.
     */
    private var bitrate = 0L
    private var fileSize = 0L
    /**
     * 0 is the aspect ratio tab and 1 the background tab, matching the order in which initViews
     * adds the tabs.
     */
    private var selectedTabPosition = 0
    private var tabLayoutMediator: TabLayoutMediator? = null
    private var viewAdapter: ViewPagerAdapterVideoResize? = null
    /**
     * Changes only when applyBackground accepts a background, so a blur choice blocked by the
     * premium gate leaves the previous value in place.
     */
    private var selectedProcessBackground: ProcessBackground = ProcessBackground()
    private var aspectRatiosFragment: AspectRatiosFragment? = null
    private var selectColorAndBlurFragment: SelectColorAndBlurFragment? = null
    private var mediaItem: MediaItem? = null
    /**
     * Both positions are sampled on every timer tick; only currentPosition drives the seek bar.
     */
    private var currentPosition = 0L
    /**
     * Video length in milliseconds taken from the item's "duration" extra; it sets the seek bar
     * maximum, the save time range and the bitrate calculation.
     */
    private var totalTimeMs = 0L
    /**
     * True while the user holds the seek bar thumb, so timer ticks do not pull the thumb away from
     * the finger.
     */
    private var isDraggingSeekBar = false
    /**
     * Set by the first touch on the touch area; onBackPressed asks for confirmation only after
     * that.
     */
    private var isTouched = false
    /**
     * Second, muted player whose output goes through gpuPlayerView and the blur filter.
     */
    private var simpleExoPlayer: SimpleExoPlayer? = null
    private var gpuPlayerView: GlPlayerView? = null
    /**
     * applyBlur replaces this with a new instance each time blur settings change.
     */
    private var glGaussianBlurFilter: BlurGlFilter = BlurGlFilter()
    /**
     * Set only by the SimpleExoPlayer error handler, which grabs a still frame; while it is
     * non-null, applyBlur also blurs it into the image background.
     */
    internal var bitmap: Bitmap? = null
    private var playerView: PlayerView? = null
    private var simplePlayerCurrentPosition = 0L


    /**
     * Keeps the play/pause button in step with the main player. STATE_ENDED resets the button
     * itself because playWhenReady stays true when playback reaches the end, so
     * onPlayWhenReadyChanged does not fire then.
     */
    private fun addPlayerListener(player: ExoPlayer) {
        player.addListener(object : Player.Listener {

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                super.onPlayWhenReadyChanged(playWhenReady, reason)
                updateIsPlayingChangedUI(playWhenReady)
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                when (playbackState) {
                    Player.STATE_IDLE -> {
                        AppLogger.instance.info("CUTTER PLAYER PLAYER IDLE")
                    }

                    Player.STATE_BUFFERING -> {
                        AppLogger.instance.info("CUTTER PLAYER BUFFERING")
                    }

                    Player.STATE_READY -> {
                        AppLogger.instance.info("CUTTER PLAYER PLAYER READY")
                    }

                    Player.STATE_ENDED -> {
                        AppLogger.instance.info("CUTTER PLAYER PLAYER ENDED")
                        updateIsPlayingChangedUI(false)
                    }
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                AppLogger.instance.error("Player bir hatadan dolayı oynatılamadı = ${error.message}")
            }
        })
    }

    /**
     * Hides the solid colour view so the blurred layers underneath show, then applies the same
     * strength to the GL preview and, when present, to the still frame.
     */
    private fun applyBlur(processBackground: ProcessBackground) {
        binding.viewVideoResizeBg.visibility = View.INVISIBLE

        glGaussianBlurFilter = BlurGlFilter()

        // The slider value is scaled by 5 for both the GL filter and the image blur radius. For
        // example, blurLevel 2 gives strength 10f and radius 10.
        val sanitizedBlurValue = processBackground.blurLevel * 5f

        glGaussianBlurFilter.setBlurStrength(sanitizedBlurValue)
        // These offsets are smaller than the 0.01f that prepareUIWithMediaItem sets for the first
        // faint blur.
        glGaussianBlurFilter.setHorizontalOffset(0.0008f)
        glGaussianBlurFilter.setVerticalOffset(0.0008f)
        gpuPlayerView?.setGlFilter(glGaussianBlurFilter)
        // When bitmap is set, the GL path has failed, and the blurred still frame fills the
        // background instead.
        if (bitmap !== null) {
            ImageBlur.with(this)
                .radius(sanitizedBlurValue.toInt()).sampling(5)
                .from(bitmap)
                .into(binding.imageViewVideoResizeBlurBg)
        }

    }

    /**
     * Reads the source width and height on the IO dispatcher so the UI thread does not block. It
     * returns without changes when there is no request URI, and missing or non-numeric values
     * become 0.
     */
    private fun getHeightAndWidth() {
        ioScope.launch {
            try {
                val path = mediaItem?.requestMetadata?.mediaUri ?: return@launch
                val retriever = MediaMetadataRetriever()
                try {
                    retriever.setDataSource(this@VideoResizeActivity, path)

                    val videoWidthStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                    val videoHeightStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)

                    videoWidth = videoWidthStr?.toIntOrNull() ?: 0
                    videoHeight = videoHeightStr?.toIntOrNull() ?: 0
                } finally {
                    // Release sits in finally so the retriever is freed even when setDataSource or
                    // extraction throws.
                    retriever.release()
                }
                AppLogger.instance.info("VideoCommand width = $videoWidth height=$videoHeight")

            } catch (e: Exception) {
                AppLogger.instance.error("VideoCommand çözünürlüğü alınırken hata. error message: ${e.message}")
            }
        }
    }

    /**
     * Builds both preview players. The second one is muted so only the main player is heard while
     * both play the same file.
     */
    @OptIn(UnstableApi::class)
    private fun initPlayer() {
        player = ExoPlayer.Builder(this).build()
        binding.playerViewVideoResize.player = player

        simpleExoPlayer = SimpleExoPlayer.Builder(this).build()

        simpleExoPlayer?.volume = 0f

        // The non-null assertion holds because player was assigned just above.
        addPlayerListener(player!!)
    }

    /**
     * Loads the media item named by the "mediaId" extra into both players. Without an item it only
     * shows a toast and leaves the screen empty.
     */
    private fun initViews() {
        setSupportActionBar(binding.materialToolbarVideoResize)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val videoItemId = intent.getStringExtra("mediaId")
        if (videoItemId != null) {
            // MediaRepository is keyed by the id with a "[videoItem]" prefix, for example
            // "[videoItem]42".
            val videoMediaIdModel = "[videoItem]$videoItemId"
            mediaItem = MediaRepository.getMediaItem(videoMediaIdModel)
        }

        // Copied to a local so the nullable field can be smart-cast for the calls below.
        val mediaItem = this.mediaItem
        if (mediaItem != null) {
            player?.setMediaItem(mediaItem)
            player?.prepare()
            player?.play()

            // The GL player is loaded from the file path in the extras, not from the item URI; a
            // missing path becomes an empty URI, which fails in that player and triggers its error
            // handler.
            val path = mediaItem.mediaMetadata.extras?.getString("path") ?: ""
            val mediaItemP = com.google.android.exoplayer2.MediaItem.fromUri(path)
            simpleExoPlayer?.setMediaItem(mediaItemP)
            simpleExoPlayer?.prepare()
            simpleExoPlayer?.setPlayWhenReady(true)

            // Must run after mediaItem is set, because it reads the title and duration from it.
            prepareUIWithMediaItem()
            getHeightAndWidth()

            AdManagerConfig.adManager?.trackEvent(this, "videoResizeActivityOpen")

            AnalyticsHelper.logEvent("mediaItemSuccess_VIDEO_RESIZE")

        } else {
            AnalyticsHelper.logEvent("mediaItemNull_VIDEO_RESIZE")
            val text = resources.getString(R.string.the_file_could_not_be_found_please_try_again)
            AppUtils.showToast(this, text)
        }
    }

    private fun prepareUIWithMediaItem() {
        // Returning false leaves the touch unconsumed so the views below still receive it; the
        // listener only records that the user has interacted.
        binding.touchAreaConverter.setOnTouchListener { _, _ ->
            if (!isTouched)
                isTouched = true
            false
        }

        fileName = "Video_Resize_" + (mediaItem?.mediaMetadata?.title ?: "")

        // Duration is stored as an Int in the extras; the 0 fallback applies only when the extras
        // bundle is missing.
        totalTimeMs = mediaItem?.mediaMetadata?.extras?.getInt("duration")?.toLong() ?: 0

        // The GL view is created in code and added to the frame layout, filling it; RESIZE_NONE
        // leaves the scaling to the view's defaults instead of fitting the video.
        gpuPlayerView = GlPlayerView(this).also {
            it.setSimpleExoPlayer(simpleExoPlayer)
        }
        gpuPlayerView?.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        gpuPlayerView?.setPlayerScaleType(PlayerScaleMode.RESIZE_NONE)

        binding.frameLayoutVideoResize.addView(gpuPlayerView)

        // Starts with a faint blur that applyBackground may replace right after, when the default
        // background is applied.
        glGaussianBlurFilter.setBlurStrength(0.3f)
        glGaussianBlurFilter.setHorizontalOffset(0.01f)
        glGaussianBlurFilter.setVerticalOffset(0.01f)
        gpuPlayerView?.setGlFilter(glGaussianBlurFilter)

        gpuPlayerView?.onResume()

        // The seek bar works directly in milliseconds, so progress values can be passed to seekTo
        // unchanged.
        binding.seekBarVideoResize.max = totalTimeMs.toInt()
        binding.textViewVideoResizePlayerTime.text =
            AppUtils.formatDurationFromMillis(totalTimeMs)

        binding.seekBarVideoResize.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags seek the players; progress set by the timer reports fromUser
                // false and is ignored here.
                if (fromUser) {
                    player?.seekTo(progress.toLong())
                    simpleExoPlayer?.seekTo(progress.toLong())
                    binding.textViewVideoResizePlayerTime.text = AppUtils.formatDurationFromMillis(progress.toLong())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                isDraggingSeekBar = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                isDraggingSeekBar = false
            }
        })

        // If the GL player fails, falls back to a blurred still image. It grabs the frame at half
        // the duration, converting milliseconds to the microseconds getFrameAtTime expects, for
        // example 10000 ms gives 5000 ms and 5,000,000 µs. CLOSEST_SYNC takes the nearest key
        // frame.
        simpleExoPlayer?.addListener(object : com.google.android.exoplayer2.Player.Listener {
            override fun onPlayerError(error: com.google.android.exoplayer2.PlaybackException) {
                super.onPlayerError(error)
                AppLogger.instance.error("Simple Exo Player bir hatadan dolayı oynatılamadı. Hata : $error")

                ioScope.launch {
                    try {
                        val path = mediaItem?.requestMetadata?.mediaUri ?: return@launch

                        val retriever = MediaMetadataRetriever()
                        try {
                            retriever.setDataSource(this@VideoResizeActivity, path)

                            bitmap = retriever.getFrameAtTime(
                                (totalTimeMs / 2) * 1000,
                                MediaMetadataRetriever.OPTION_CLOSEST_SYNC
                            )
                        } finally {
                            retriever.release()
                        }

                        // View changes must run on the main thread, so the coroutine switches back
                        // before touching the image view.
                        withContext(Dispatchers.Main) {
                            binding.imageViewVideoResizeBlurBg.visibility = View.VISIBLE
                            ImageBlur.with(this@VideoResizeActivity).radius(5).sampling(5)
                                .async().from(bitmap).into(binding.imageViewVideoResizeBlurBg)
                        }
                    } catch (e: Exception) {
                        AppLogger.instance.error("Videodan alınan görüntü ekrana blur olarak verilirken hata alındı error = ${e.message}")
                    }
                }
            }
        })

        // Pausing plays the Lottie animation backwards with speed -1; playing runs it forwards.
        binding.buttonLottieVideoResizePlayPause.setOnClickListener {
            if (player?.isPlaying == true) {
                player?.pause()
                simpleExoPlayer?.pause()
                binding.buttonLottieVideoResizePlayPause.setSpeed(-1f)
                binding.buttonLottieVideoResizePlayPause.playAnimation()
            } else {
                // After the end, both players restart from 0 instead of doing nothing.
                if (player?.playbackState == Player.STATE_ENDED) {
                    player?.seekTo(0L)
                    simpleExoPlayer?.seekTo(0L)
                }

                // Before resuming, the GL player is moved to the main player's position, so the
                // background and the visible video start from the same millisecond.
                val trimPlayerPosition = player?.currentPosition ?: 0L
                val cropPlayerPosition = simpleExoPlayer?.currentPosition

                if (cropPlayerPosition == null || trimPlayerPosition != cropPlayerPosition) {
                    simpleExoPlayer?.seekTo(trimPlayerPosition)
                }

                // prepare is called again so a player that dropped to idle, for example after an
                // error, can play.
                player?.prepare()
                player?.play()


                simpleExoPlayer?.prepare()
                simpleExoPlayer?.play()

                if (playerView?.visibility != View.VISIBLE)
                    playerView?.visibility = View.VISIBLE

                binding.buttonLottieVideoResizePlayPause.setSpeed(1f)
                binding.buttonLottieVideoResizePlayPause.playAnimation()
            }
        }

        // Fragment choices feed into the same apply methods that set the defaults below.
        aspectRatiosFragment?.setOnItemClickListener(object : AspectRatiosFragment.OnItemClickListener {
            override fun onAspectRatioSelected(selectedAspectRatio: AspectRatio) {
                applyAspectRatio(selectedAspectRatio)
            }
        })

        selectColorAndBlurFragment?.setOnItemClickListener(object : SelectColorAndBlurFragment.OnBackgroundSelectListener {
            override fun onBackgroundChanged(selectedProcessBackground: ProcessBackground) {
                applyBackground(selectedProcessBackground)
            }
        })

        // Defaults are 1:1 with the first palette colour and no blur, so the gate in
        // applyBackground is never hit here.
        applyAspectRatio(AspectRatio(1, 1))
        applyBackground(ProcessBackground(false, ColorRepository.INSTANCE.colorPalette.first()))

        // The fragments are added under their class names as tags; onCreate looks them up by these
        // tags after the activity is recreated.
        if (aspectRatiosFragment != null && selectColorAndBlurFragment != null) {

            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fragmentContainerAspectRatio,
                    aspectRatiosFragment!!,
                    AspectRatiosFragment::class.java.name
                )
                .replace(
                    R.id.fragmentContainerBackground,
                    selectColorAndBlurFragment!!,
                    SelectColorAndBlurFragment::class.java.name
                )
                .commit()
        }

        // Tab order must match the positions that switchFragment handles: 0 for aspect ratio, 1
        // for background.
        binding.tabLayoutVideoResize.addTab(
            binding.tabLayoutVideoResize.newTab().setText(R.string.aspect_ratio)
        )
        binding.tabLayoutVideoResize.addTab(
            binding.tabLayoutVideoResize.newTab().setText(R.string.background)
        )

        binding.tabLayoutVideoResize.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    selectedTabPosition = it.position
                    switchFragment(it.position)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // Applies the fragment visibility for the starting tab, since adding tabs alone does not
        // call switchFragment.
        switchFragment(selectedTabPosition)

        binding.buttonVideoResizeSave.setOnClickListener {
            showSaveBottomSheet(this)
        }
    }

    /**
     * The Timer fires on its own thread, so each tick is handed through ioScope to the main thread
     * before it reads the players or touches views. It starts with no delay and repeats every
     * timerPeriod.
     */
    private fun seekBarSet() {
        timer = Timer()
        timer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                ioScope.launch {
                    withContext(Dispatchers.Main) {
                        currentPosition = player?.currentPosition ?: 0L
                        simplePlayerCurrentPosition = simpleExoPlayer?.currentPosition ?: 0L
                        if (!isDraggingSeekBar) {
                            binding.seekBarVideoResize.progress = currentPosition.toInt()
                            binding.textViewVideoResizePlayerTime.text = AppUtils.formatDurationFromMillis(currentPosition)
                        }
                    }
                }
            }
        }, 0, timerPeriod)
    }

    /**
     * Shown when the user picks blur before it is unlocked. It offers an ad unlock or the premium
     * screen, and the sheet closes after either button.
     */
    private fun showPremiumOptionsMenu() {
        val bottomSheetDialog = BottomSheetDialog(this)
        val bottomSheetView = BottomSheetPremiumOptionsBinding.inflate(layoutInflater)
        bottomSheetView.textViewPremiumOptionsWatchAdTitle.text = resources.getString(R.string.free_unlock_blur)
        bottomSheetView.textViewPremiumOptionsUnlockForFree.text = resources.getString(R.string.free_unlock_blur_desc)
        bottomSheetDialog.setContentView(bottomSheetView.root)

        bottomSheetView.buttonPremiumOptionsUnlockFree.setOnClickListener {
            val adManager = AdManagerConfig.adManager
            // With a rewarded ad available, blur is unlocked only in onRewarded. Otherwise an
            // interstitial is shown and blur is unlocked at once.
            if (adManager?.isRewardedReady() == true) {
                showRewardedAdForAddingMore(this@VideoResizeActivity)
            } else {
                adManager?.trackEvent(this@VideoResizeActivity, "videoResizeForOpenBlur")
                adManager?.showInterstitial(this@VideoResizeActivity)
                // Marks blur as unlocked and asks the fragment to select its blur card again.
                selectColorAndBlurFragment?.canAddBlur = true
                selectColorAndBlurFragment?.performSelectBlurCardView()
            }
            bottomSheetDialog.dismiss()
        }

        bottomSheetView.buttonPremiumOptionsGoPremium.setOnClickListener {
            AppUtils.startPremiumActivity(this)
            bottomSheetDialog.dismiss()
        }

        bottomSheetDialog.show()
    }

    /**
     * Shows a rewarded ad. A failure only logs and shows a toast, so blur stays locked, and only
     * onRewarded unlocks it.
     */
    private fun showRewardedAdForAddingMore(context: Activity) {
        AdManagerConfig.adManager?.showRewarded(context, object : AdLoadCallback() {
            override fun onAdLoaded(platformType: AdPlatformType?) {
                super.onAdLoaded(platformType)
            }

            override fun onAdShowFailed(
                source: AdErrorSource?,
                message: String?,
                platformType: AdPlatformType?
            ) {
                super.onAdShowFailed(source, message, platformType)
                AnalyticsHelper.logEvent("chooseMediaShowRewardedFail")
                val text = resources.getString(R.string.the_rewarded_ad_could_not_be_loaded_please_try_again_later)
                AppUtils.showToast(this@VideoResizeActivity, text)
            }

            override fun onRewarded(
                rewardType: String?,
                rewardAmount: Int?,
                platformType: AdPlatformType?
            ) {
                super.onRewarded(rewardType, rewardAmount, platformType)
                AnalyticsHelper.logEvent("chooseMediaOnShowRewardedSuccess")
                selectColorAndBlurFragment?.canAddBlur = true
                selectColorAndBlurFragment?.performSelectBlurCardView()
            }

        })
    }

    /**
     * Validates the input in this order: storage permission (request code 118), input path, a
     * non-empty name, a name of at most 255 characters, then a supported extension. Any failure
     * shows a toast and leaves the sheet open; success starts the process service and activity.
     */
    private fun showSaveBottomSheet(context: Context) {
        val bottomSheetDialog = BottomSheetDialog(context)
        val bottomSheetView = BottomSheetVideoResizeSaveBinding.inflate(layoutInflater)
        bottomSheetDialog.setContentView(bottomSheetView.root)

        //resize the window when the keyboard is shown
        val window = bottomSheetDialog.window
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        //expand bottom sheet fully
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetDialog.behavior.skipCollapsed = true


        // A local copy; names typed here do not change the activity's fileName field.
        var fileName: String = this@VideoResizeActivity.fileName
        bottomSheetView.editTextVideoResizeFileName.setText(fileName)

        bottomSheetView.buttonVideoResizeDialogCancel.setOnClickListener {
            bottomSheetDialog.dismiss()
        }

        bottomSheetView.buttonVideoResizeDialogSave.setOnClickListener {
            if (!AppUtils.hasStoragePermissions(this)) {
                AppUtils.requestStoragePermissions(this, 118)
                val text = resources.getString(R.string.please_allow_file_write_permission)
                AppUtils.showToast(this, text)
                AppLogger.instance.info("Dosya işleme için gerekli izinler alınmamış")
                return@setOnClickListener
            }

            val inputPath = mediaItem?.mediaMetadata?.extras?.getString("path")
            if (inputPath == null) {
                val text = resources.getString(R.string.file_path_is_empty)
                AppUtils.showToast(this, text)
                return@setOnClickListener
            }

            fileName = bottomSheetView.editTextVideoResizeFileName.text.toString()
            if (fileName.isEmpty()) {
                val text = resources.getString(R.string.file_name_cannot_be_empty)
                AppUtils.showToast(context, text)
                return@setOnClickListener
            }

            if (fileName.length > 255) {
                val text = resources.getString(R.string.file_name_length_error)
                AppUtils.showToast(this, text)
                return@setOnClickListener
            }


            // If no radio button is checked, checkedRadioButtonId matches none of the ids and
            // medium quality is used.
            val selectedId = bottomSheetView.radioGroupVideoResizeQuality.checkedRadioButtonId
            val qualityEnum = when (selectedId) {
                R.id.radioButtonHigh -> QualityEnum.HIGH_QUALITY
                R.id.radioButtonMedium -> QualityEnum.MEDIUM_QUALITY
                R.id.radioButtonLow -> QualityEnum.LOW_QUALITY
                else -> QualityEnum.MEDIUM_QUALITY
            }


            val inputFileInfoList = arrayListOf<InputFileInfo>()
            val hasAudio = MediaUtils.hasAudio(inputPath)
            inputFileInfoList.add(InputFileInfo(inputPath, isHasAudio = hasAudio))

            val inputFileExtension = MediaFileUtils.getExtensionFromPath(inputPath)
            // A dot is added to the extension before comparing it with the format extensions, for
            // example "mp4" becomes ".mp4".
            val extension = ".$inputFileExtension"

            AppLogger.instance.info("Dosyanın dosya uzantısı : $extension")

            val videoEnum = VideoFormatEnum.entries.find { extension == it.format.ext }

            if (videoEnum == null) {
                val text = resources.getString(R.string.the_file_extension_is_not_supported)
                AppUtils.showToast(this, text)
                return@setOnClickListener
            }

            // Bundle.getLong returns 0 for a missing key; AppUtils.calculateBitrate may return
            // null, which also becomes 0.
            fileSize = mediaItem?.mediaMetadata?.extras?.getLong("size") ?: 0L
            bitrate = AppUtils.calculateBitrate(fileSize, totalTimeMs) ?: 0L

            // Ratios with no matching enum give null; the resolution then falls back to the source
            // size, which is still 0x0 if getHeightAndWidth has not finished.
            val selectedAspectRatioEnum = AspectRatioEnum
                .fromAspectRatio(selectedAspectRatio)

            val resolution = selectedAspectRatioEnum?.let {
                MediaUtils.getResolution(it, qualityEnum)
            } ?: Resolution(videoWidth, videoHeight)


            // One output covering the whole clip, as the time range below spans 0 to totalTimeMs.
            val outputInfoList = arrayListOf(
                OutputFileInfo(fileName, totalTimeMs)
            )

            val processFileInfo = ProcessFileInfo(
                inputFileInfoList = inputFileInfoList,
                outputFileInfoList = outputInfoList,
                fileTypeEnumId = FileTypeEnum.VIDEO.value,
                audioFormatEnumId = null,
                videoFormatEnumId = videoEnum.format.typeId,
                timeInfo = TimeInfo(totalTimeMillis = totalTimeMs, startTimeMillis = 0L, endTimeMillis = totalTimeMs),
                resolution = resolution,
                converterTypeEnumId = ConverterTypeEnum.VIDEO_RESIZE.id,
                bitrateEnumId = BitrateEnum.BITRATE_192.bitrate.typeId,
                bitrate = bitrate,
                aspectRatioEnumId = selectedAspectRatioEnum?.id,
                aspectRatio = selectedAspectRatio,
                processBackground = selectedProcessBackground
            )

            // If serialization gives null, nothing starts, but the sheet is still dismissed.
            val processFileInfoJson = AppUtils.processFileInfoToJson(processFileInfo)
            if (processFileInfoJson != null) {
                AppLogger.instance.info("Video Resize sending Json String : $processFileInfoJson")
                AppUtils.startProcessService(this, processFileInfoJson)
                AppUtils.startProcessActivity(this)
            }

            bottomSheetDialog.dismiss()
        }

        bottomSheetDialog.show()
    }

    /**
     * Shows and hides fragments instead of replacing them, so each fragment keeps its state across
     * tab switches. Positions other than 0 and 1 commit an empty transaction.
     */
    private fun switchFragment(position: Int) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val aspectRatiosFragment = aspectRatiosFragment
        val selectColorAndBlurFragment = selectColorAndBlurFragment

        when (position) {
            0 -> {
                if (aspectRatiosFragment != null && selectColorAndBlurFragment != null) {
                    fragmentTransaction
                        .show(aspectRatiosFragment)
                        .hide(selectColorAndBlurFragment)

                }
            }

            1 -> {
                if (aspectRatiosFragment != null && selectColorAndBlurFragment != null) {
                    fragmentTransaction
                        .hide(aspectRatiosFragment)
                        .show(selectColorAndBlurFragment)

                }
            }
        }
        fragmentTransaction.commit()
    }

    /**
     * Jumps the Lottie button to its last frame (playing) or first frame (paused) without
     * animating.
     */
    private fun updateIsPlayingChangedUI(isPlaying: Boolean) {
        if (!isPlaying) {
            binding.buttonLottieVideoResizePlayPause.progress = 0f
        } else {
            binding.buttonLottieVideoResizePlayPause.progress = 1f
        }
    }

    fun applyAspectRatio(aspectRatio: AspectRatio) {

        // A ratio with both parts 0 leaves the layout unchanged but is still stored; for example
        // AspectRatio(16, 9) sets a dimension ratio of "16:9".
        if (aspectRatio.aspectRatioX != 0 || aspectRatio.aspectRatioY != 0) {
            val ratio: String = aspectRatio.aspectRatioX.toString() + ":" + aspectRatio.aspectRatioY.toString()
            val params = binding.linearLayoutVideoResizePlayer.layoutParams as ConstraintLayout.LayoutParams
            params.dimensionRatio = ratio
            binding.linearLayoutVideoResizePlayer.layoutParams = params
        }

        selectedAspectRatio = aspectRatio
    }

    fun applyBackground(processBackground: ProcessBackground) {
        // Blur seçiliyse ve blur henüz eklenemiyorsa premium seçeneklerini göster
        if (
            processBackground.isBlur &&
            selectColorAndBlurFragment?.canAddBlur == false) {
            showPremiumOptionsMenu()
            return
        }

        selectedProcessBackground = processBackground

        if (processBackground.isBlur) {
            applyBlur(processBackground)
        } else {
            binding.viewVideoResizeBg.visibility = View.VISIBLE
            // color must be a string that Color.parseColor accepts, such as "#RRGGBB"; any other
            // value makes it throw IllegalArgumentException.
            binding.viewVideoResizeBg.setBackgroundColor(Color.parseColor(processBackground.color))
        }

    }

    /**
     * Wraps the base context in the saved language before any resources are read, so every
     * getString in this activity uses that locale.
     */
    override fun attachBaseContext(newBase: Context) {
        val language = PrefsHelper.getLanguage()
        if (language != null) {
            super.attachBaseContext(AppUtils.createLocalizedContext(newBase, language))
        } else {
            super.attachBaseContext(newBase)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoResizeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // After recreation the FragmentManager has already restored the fragments under their
        // tags. A missing tag makes the cast of null fail; that failure is logged and a new
        // fragment is created below.
        if (savedInstanceState != null) {
            try {
                aspectRatiosFragment =
                    supportFragmentManager.findFragmentByTag(AspectRatiosFragment::class.java.name) as AspectRatiosFragment

            } catch (e: Exception) {
                AppLogger.instance.logException(e)
            }

            try {
                selectColorAndBlurFragment =
                    supportFragmentManager.findFragmentByTag(SelectColorAndBlurFragment::class.java.name) as SelectColorAndBlurFragment
            } catch (e: Exception) {
                AppLogger.instance.logException(e)
            }
        }

        if (aspectRatiosFragment == null) {
            aspectRatiosFragment = AspectRatiosFragment()
        }

        if (selectColorAndBlurFragment == null) {
            selectColorAndBlurFragment = SelectColorAndBlurFragment()
        }

        // initViews uses both players, so initPlayer must run first.
        initPlayer()
        initViews()

        AnalyticsHelper.logEvent("openConverterVideoResize")
    }

    /**
     * Releases both players and stops the seek bar timer.
     */
    override fun onDestroy() {
        super.onDestroy()
        player?.let {
            if (it.isPlaying) {
                it.stop()
            }
            it.release()
        }
        simpleExoPlayer?.release()

        timer?.let {
            it.cancel()
            it.purge()
            timer = null
        }
    }

    /**
     * Pauses both players and cancels the timer; onResume recreates the timer because it is set to
     * null here.
     */
    override fun onPause() {
        super.onPause()
        player?.let {
            if (it.isPlaying) {
                it.pause()
            }
        }

        simpleExoPlayer?.let {
            if (it.isPlaying) {
                it.pause()
            }
        }
        timer?.let {
            it.cancel()
            it.purge()
            timer = null
        }
    }

    override fun onResume() {
        super.onResume()

        if (timer == null) {
            seekBarSet()
        }
        // The banner is requested on every resume.
        showBanner(binding.bannerContainer)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Leaves at once if the user never touched the editor. Otherwise it asks for confirmation: OK
     * leaves, while Cancel or dismissing the dialog stays. If building the dialog throws, the
     * activity leaves anyway.
     */
    override fun onBackPressed() {
        if (!isTouched) {
            super.onBackPressed()
            return
        }
        try {
            val title = getString(R.string.attention)
            val message = getString(R.string.converter_exit_message)
            val yesButtonText = getString(R.string.ok)
            val noButtonText = getString(R.string.cancel)

            val builder = AlertDialog.Builder(this)
            builder.setTitle(title)
            builder.setMessage(message)

            val listener = DialogInterface.OnClickListener { _, which ->
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        super.onBackPressed()
                    }

                    DialogInterface.BUTTON_NEGATIVE -> {
                    }
                }
            }
            builder.setPositiveButton(yesButtonText, listener)
            builder.setNegativeButton(noButtonText, listener)

            val dialog = builder.create()
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
        } catch (e: Exception) {
            AppLogger.instance.logException(e)
            super.onBackPressed()
        }
    }

}
