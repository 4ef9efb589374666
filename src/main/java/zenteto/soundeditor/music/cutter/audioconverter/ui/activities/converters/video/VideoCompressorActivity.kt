/*
 * Lets the user compress one video picked elsewhere in the app, preview it in an ExoPlayer, choose
 * a target resolution and bitrate with two sliders, and hand the job to the processing service as
 * JSON. The shared media item drives the setup: its extras give duration, size and path, and its
 * URI is read on an IO coroutine for the pixel size. The base bitrate is derived from size and
 * duration, scaled once by the resolution percent into resolutionBitrate, then again by the
 * bitrate slider percent into bitrate, which sets the estimated output size. onCreate must inflate
 * the binding, build the player and only then load the item, because later steps use both.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.video

import logging.AppLogger
import ads.config.AdManagerConfig
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.media.MediaMetadataRetriever
import android.os.Bundle
import androidx.annotation.OptIn
import androidx.appcompat.app.AlertDialog
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import com.arthenica.ffmpegkit.FFmpegKitConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import zenteto.soundeditor.music.cutter.audioconverter.R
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
import zenteto.soundeditor.music.cutter.audioconverter.databinding.ActivityVideoCompressorBinding
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.ConverterBaseActivity
import zenteto.soundeditor.music.cutter.audioconverter.utils.AnalyticsHelper
import zenteto.soundeditor.music.cutter.audioconverter.utils.AppUtils
import zenteto.soundeditor.music.cutter.audioconverter.utils.MediaFileUtils
import zenteto.soundeditor.music.cutter.audioconverter.utils.MediaUtils
import zenteto.soundeditor.music.cutter.audioconverter.utils.PrefsHelper

/**
 * The slider and metadata callbacks all run on the main thread, except the metadata read in
 * getHeightAndWidth, which writes the size fields from IO before posting to Main.
 */
class VideoCompressorActivity : ConverterBaseActivity() {

    private lateinit var binding: ActivityVideoCompressorBinding
    private var player: ExoPlayer? = null
    private var mediaItem: MediaItem? = null

    /**
     * videoWidth and videoHeight hold the scaled, even target size sent to the service; the
     * original pair keeps the full size every resolution percent is applied to.
     */
    private var videoWidth = 0           // Hedef genişlik
    private var videoHeight = 0          // Hedef yükseklik
    private var originalVideoWidth = 0   // Orijinal genişlik
    private var originalVideoHeight = 0  // Orijinal yükseklik

    private var totalTimeMs: Long = 0L
    private var fileName = ""
    private var fileTitle = ""
    private var fileSize: Long = 0L
    private var bitrate: Long = 0L
    /**
     * Bitrates here are in kbps, as shown in the UI; all three stay 0 when the item reports no
     * size.
     */
    private var originalBitrate: Long = 0L    // Bitrate hesaplamalari icin
    private var resolutionBitrate: Long = 0L  // Bitrate hesaplamalari icin.

    /**
     * Set by the first touch on the converter area; once true, leaving the screen asks for
     * confirmation.
     */
    private var isTouched = false

    private val ioScope = CoroutineScope(Dispatchers.IO)

    // Orijinal video genişlik ve yüksekliğini al
    private fun getHeightAndWidth() {

        // The URI comes from the item's request metadata; without it the coroutine ends and the
        // sizes stay 0.
        ioScope.launch {
            val retriever = MediaMetadataRetriever()
            try {
                val uri = mediaItem?.requestMetadata?.mediaUri ?: return@launch

                retriever.setDataSource(this@VideoCompressorActivity, uri)

                val widthString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                videoWidth = widthString?.toIntOrNull() ?: 0
                val heightString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                videoHeight = heightString?.toIntOrNull() ?: 0
                // For a video stored rotated, width and height are swapped so the values match the
                // picture as shown.
                if (MediaUtils.isStoredSideways(retriever)) {
                    videoWidth = videoHeight.also { videoHeight = videoWidth }
                }

                // Orijinal boyutları varsayılan olarak ayarla
                originalVideoWidth = videoWidth
                originalVideoHeight = videoHeight

                AppLogger.info(
                    "video width:${videoWidth} video height: ${videoHeight} " +
                            "medium width: ${videoWidth*0.75} medium height: ${videoHeight*0.75} " +
                            "small width: ${videoWidth*0.50} small height: ${videoHeight*0.50}"
                )
                // Applies 100% so the target size equals the original and the bitrate is reset
                // from originalBitrate. The metadata is read on the IO scope; the views are set on Main.
                withContext(Dispatchers.Main) { updateResolution(originalVideoWidth, originalVideoHeight, 100) }

            } catch (e: Exception) {
                AppLogger.error("VideoCommand çözünürlüğü alınırken hata. error message: ${e.message}")
            } finally {
                // Runs on every path, including the early return, so the retriever is released
                // each time.
                retriever.release()
            }
        }

    }

    /**
     * Both callbacks are registered globally on FFmpegKitConfig and only log session results and
     * progress statistics; they don't change this screen.
     */
    private fun initFfmpegSessionCallback() {

        FFmpegKitConfig.enableFFmpegSessionCompleteCallback { session ->
            val sessionId = session.sessionId
            val statistics = session.statistics
            val state = session.state
            AppLogger.info("VideoCommand Compressor SessionId -> $sessionId  Statistics -> $statistics Complete -> $state")
        }

        FFmpegKitConfig.enableStatisticsCallback { statistics ->
            val videoFrameNumber = statistics.videoFrameNumber
            val videoSpeed = statistics.speed
            val size = statistics.size
            val progress = statistics.time

            AppLogger.info("VideoCommand Compressor videoFrameNumber -> $videoFrameNumber videoSpeed -> $videoSpeed size -> $size progress -> $progress")
        }


    }

    /**
     * Must run before initViews, which only loads the item when player is non-null.
     */
    private fun initPlayer() {
        player = ExoPlayer.Builder(this).build()
        binding.videoCompressorPlayerView.player = player
    }

    @OptIn(UnstableApi::class)
    private fun initViews() {
        setSupportActionBar(binding.materialToolbarVideoCompressor)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The repository key is the received id with the "[videoItem]" prefix; a missing extra
        // leaves mediaItem null.
        intent.getStringExtra("mediaId")?.let { id ->
            mediaItem = MediaRepository.getMediaItem("[videoItem]$id")
            AppLogger.info("VideoCommand Compressor a gelen id değeri : $id")
        }

        val player = this.player
        val mediaItem = this.mediaItem

        // Without a player or item the screen shows a toast and stays open with its controls not
        // wired.
        if (player != null && mediaItem != null){

            player.setMediaItem(mediaItem)
            player.prepare()
            binding.videoCompressorPlayerView.controllerAutoShow = false
            binding.videoCompressorPlayerView.controllerHideOnTouch = true
            // prepareUIWithMediaItem runs first so originalBitrate is already set when the async
            // size read calls updateResolution with it.
            prepareUIWithMediaItem()
            getHeightAndWidth()

            val screenName = "videoCompressorActivityOpen"
            val adManager = AdManagerConfig.adManager
            adManager?.trackEvent(this, screenName)
            AnalyticsHelper.logEvent("mediaItemSuccess_VIDEO_COMPRESSOR")

        }else{
            AppUtils.showToast(this, getString(R.string.the_file_could_not_be_found_please_try_again))
            AppLogger.info("VideoCommand Compresor a gelen id değeri : Null")
            AnalyticsHelper.logEvent("mediaItemNull_VIDEO_COMPRESSOR")
        }


    }

    @SuppressLint("ClickableViewAccessibility")
    private fun prepareUIWithMediaItem(){
        mediaItem?.let {
            // Returning false leaves the touch unconsumed, so views under this area still get it.
            binding.touchAreaConverter.setOnTouchListener { _, _ ->
                if (!isTouched) isTouched = true
                false
            }

            // Duration is read as an Int extra in milliseconds; a missing extras bundle gives 0.
            totalTimeMs = it.mediaMetadata.extras?.getInt("duration")?.toLong() ?: 0L
            fileTitle = it.mediaMetadata.title.toString()
            fileName = "Compress_$fileTitle"
            fileSize = it.mediaMetadata.extras?.getLong("size") ?: 0L

            // A size of 0 skips the bitrate math, so every bitrate stays 0 and the output size
            // label is left unset.
            if (fileSize != 0L){
                bitrate = AppUtils.calculateBitrate(fileSize, totalTimeMs) ?: 0L
                originalBitrate = bitrate
                resolutionBitrate = bitrate
                binding.textViewVideoCompressorFileSize.text = AppUtils.formatFileSize(fileSize)
                updateOutputFileSizeUI()
            }
            // The starting bitrate is 95% of the original; for 2000 kbps that shows 1900 kbps.
            updateBitrate(originalBitrate, 95)

            AppLogger.info("Gelen VideoCommand bilgileri title:$fileTitle totalTimeMs : $totalTimeMs  size byte: $fileSize file size: ${AppUtils.formatFileSize(fileSize)} bitrate : $bitrate kbps")

            // The bitrate slider scales resolutionBitrate, not the original, so its percent stacks
            // on top of the chosen resolution.
            binding.sliderVideoCompressorBitrate.addOnChangeListener { slider, value, fromUser ->
                updateBitrate(resolutionBitrate, value.toInt())
                updateOutputFileSizeUI()
            }
            // Moving the resolution slider also resets the bitrate to 95% of the new resolution
            // bitrate.
            binding.sliderVideoCompressorResolution.addOnChangeListener { slider, value, fromUser ->
                updateResolution(originalVideoWidth, originalVideoHeight, value.toInt())
                updateOutputFileSizeUI()
            }

            binding.buttonVideoCompressorCompress.setOnClickListener { _ ->
                val hasPermissions = AppUtils.hasStoragePermissions(this)

                if (!hasPermissions) {

                    // 118 is the request code passed with the permission request; the compress tap
                    // is not retried afterwards.
                    AppUtils.requestStoragePermissions(this, 118)
                    AppLogger.info("Dosya işleme için gerekli izinler alınmamış")
                    AppUtils.showToast(this, getString(R.string.please_allow_file_write_permission))

                } else {

                    val path = it.mediaMetadata.extras?.getString("path")

                    if (path == null){
                        AppUtils.showToast(this, getString(R.string.file_path_is_empty))
                        return@setOnClickListener
                    }

                    val inputList = mutableListOf<InputFileInfo>()
                    val hasAudio = MediaUtils.hasAudio(path)
                    inputList.add(InputFileInfo(path, isHasAudio = hasAudio))

                    // The extension is given a leading dot before it is matched against each video
                    // format's ext, so an unlisted extension stops the job with a toast.
                    val extensionFromPath = "." + MediaFileUtils.getExtensionFromPath(path)
                    AppLogger.info("Dosyanın dosya uzantısı : $extensionFromPath")

                    val fileType = VideoFormatEnum.entries.find {
                        extensionFromPath == it.format.ext
                    }

                    if (fileType == null) {
                        AppUtils.showToast(this, getString(R.string.the_file_extension_is_not_supported))
                        return@setOnClickListener
                    }

                    // The output is named "Compress_" plus the title, and its duration is the
                    // whole clip.
                    val outputFileInfoList = arrayListOf(OutputFileInfo(fileName = fileName, duration = totalTimeMs))
                    val fileTypeId = FileTypeEnum.VIDEO.value
                    val formatId = fileType.format.typeId
                    // The time range spans the full clip, from 0 to totalTimeMs.
                    val timeInfo = TimeInfo(
                        totalTimeMillis = totalTimeMs,
                        startTimeMillis = 0L,
                        endTimeMillis = totalTimeMs
                    )
                    // The size sent is the current scaled, even target, or 0x0 if the metadata
                    // read failed or has not finished.
                    val resolution = Resolution(videoWidth, videoHeight)
                    val converterType = ConverterTypeEnum.VIDEO_COMPRESSOR.id
                    // A fixed bitrate enum id goes along with the slider-derived kbps value in
                    // bitrate.
                    val conversionBitrate = BitrateEnum.BITRATE_192.bitrate.typeId
                    val sliderBitrate = bitrate

                    val processFileInfo = ProcessFileInfo(
                        inputFileInfoList = ArrayList(inputList),
                        outputFileInfoList = outputFileInfoList,
                        fileTypeEnumId = fileTypeId,
                        audioFormatEnumId = null,
                        videoFormatEnumId = formatId,
                        timeInfo = timeInfo,
                        resolution = resolution,
                        converterTypeEnumId = converterType,
                        bitrateEnumId = conversionBitrate,
                        bitrate = sliderBitrate,
                        aspectRatioEnumId = null,
                    )
                    // If serialization returns null, nothing is started and the tap has no visible
                    // effect.
                    val jsonCommand = AppUtils.processFileInfoToJson(processFileInfo)
                    if (jsonCommand != null) {
                        AppLogger.info("Video Compressor sending Json String : $jsonCommand")
                        // The service is started before the progress screen opens.
                        AppUtils.startProcessService(this, jsonCommand)
                        AppUtils.startProcessActivity(this)
                    }

                }
            }
        }
    }

    /**
     * The result is truncated toward zero; 1500 kbps at 95% gives 1425.
     */
    private fun updateBitrate(baseBitrate: Long, percent: Int) {
        bitrate = (baseBitrate * (percent / 100.0)).toLong()
        binding.textViewVideoCompressorBitrate.text = "$bitrate kbps"
        binding.textViewVideoCompressorBitratePercent.text = "$percent%"
    }

    private fun updateOutputFileSizeUI() {
        // The estimate comes from duration and the current bitrate only, so resolution changes it
        // only through the bitrate.
        val outputFileSize = AppUtils.calculateFileSize(totalTimeMs, bitrate)
        AppLogger.info("VideoCommand Compressor totalTimeMs: $totalTimeMs bitrate:$bitrate outputSize: $outputFileSize")
        binding.textViewVideoCompressorOutputFileSize.text = AppUtils.formatFileSize(outputFileSize)
    }

    private fun updateResolution(width: Int, height: Int, percent: Int) {
        // Each side is scaled, truncated and made even by makeEven; 1920x1080 at 75% gives
        // 1440x810.
        videoWidth = AppUtils.makeEven((width * (percent / 100.0)).toInt())
        videoHeight = AppUtils.makeEven((height * (percent / 100.0)).toInt())

        binding.textViewVideoCompressorResolution.text = "${videoWidth}x$videoHeight"
        binding.textViewVideoCompressorResolutionPercent.text = "$percent%"

        // The resolution percent scales the original bitrate in the same way: 2000 kbps at 75%
        // gives 1500, then 1425 after the 95% reset.
        resolutionBitrate = (originalBitrate * (percent / 100.0)).toLong()
        updateBitrate(resolutionBitrate, 95)
        // Keeps the bitrate slider in step with the 95% value just applied.
        binding.sliderVideoCompressorBitrate.value = 95f
    }

    override fun attachBaseContext(newBase: Context?) {
        // When a language is saved, the base context is wrapped in a localized one before the
        // activity attaches, so resources load in that language.
        PrefsHelper.getLanguage()?.let {
            val context = AppUtils.createLocalizedContext(newBase!!, it)
            super.attachBaseContext(context)
        } ?: run {
            super.attachBaseContext(newBase)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initPlayer and initViews, which both reach into it.
        binding = ActivityVideoCompressorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initPlayer()
        initViews()
        initFfmpegSessionCallback()
        AnalyticsHelper.logEvent("openConverterVideoCompressor")

    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is stopped if playing, then released.
        player?.let {
            if (it.isPlaying){
                it.stop()
            }
            it.release()
        }

    }

    override fun onPause() {
        super.onPause()
        player?.let {
            // Playback pauses while the screen is hidden; onResume does not resume it.
            if (it.isPlaying) it.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        val bannerContainer = binding.bannerContainer
        // The banner is shown again on each resume.
        showBanner(bannerContainer)

    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar's up arrow goes through the same exit confirmation as the back key.
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        // An untouched screen closes at once without a dialog.
        if (!isTouched) {
            super.onBackPressed()
            return
        }

        try {
            val title = this@VideoCompressorActivity.getString(R.string.attention)
            val message = this@VideoCompressorActivity.getString(R.string.converter_exit_message)
            val positiveBtnText = this@VideoCompressorActivity.getString(R.string.ok)
            val negativeBtnText = this@VideoCompressorActivity.getString(R.string.cancel)
            // One listener serves both buttons; only the positive one leaves, while cancel, back
            // or an outside tap just closes the dialog.
            val listener: DialogInterface.OnClickListener =
                DialogInterface.OnClickListener { dialog, which ->
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        super.onBackPressed()
                    }
                }

            val builder: AlertDialog.Builder =
                AlertDialog.Builder(this@VideoCompressorActivity)
            builder.setTitle(title)
            builder.setMessage(message)
            builder.setPositiveButton(positiveBtnText, listener)
            builder.setNegativeButton(negativeBtnText, listener)
            val dialog: AlertDialog = builder.create()
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
        } catch (e: Exception) {
            AppLogger.logException(e)
            // If the dialog can't be built or shown, the screen closes as if confirmed.
            super.onBackPressed()
        }
    }


}
