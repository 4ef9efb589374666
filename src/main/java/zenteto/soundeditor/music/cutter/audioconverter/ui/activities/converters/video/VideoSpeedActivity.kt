/*
 * Lets the user choose a speed for one stored video, hear and see it in the player, and queue a
 * speed-change job for it. onCreate builds the player before initViews, because initViews looks up
 * the MediaItem by the intent's mediaId under a "[videoItem]" key prefix and hands it to that
 * player. The slider listener keeps speedValue, fileName and the output-duration label in step.
 * save reads those same fields to build a ProcessFileInfo, serialises it to JSON and starts the
 * process service and screen. The preview is paused in onPause and the player is released in
 * onDestroy.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.video

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import logging.AppLogger
import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.ConverterTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.FileTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.VideoFormatEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.models.InputFileInfo
import zenteto.soundeditor.music.cutter.audioconverter.data.models.OutputFileInfo
import zenteto.soundeditor.music.cutter.audioconverter.data.models.ProcessFileInfo
import zenteto.soundeditor.music.cutter.audioconverter.data.models.TimeInfo
import zenteto.soundeditor.music.cutter.audioconverter.data.repo.MediaRepository
import zenteto.soundeditor.music.cutter.audioconverter.databinding.ActivityVideoSpeedBinding
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.ConverterBaseActivity
import zenteto.soundeditor.music.cutter.audioconverter.utils.AnalyticsHelper
import zenteto.soundeditor.music.cutter.audioconverter.utils.AppUtils
import zenteto.soundeditor.music.cutter.audioconverter.utils.MediaFileUtils
import zenteto.soundeditor.music.cutter.audioconverter.utils.MediaUtils
import zenteto.soundeditor.music.cutter.audioconverter.utils.PrefsHelper

/**
 * Changes the speed of one video. The slider previews the speed in the player; Save sends a
 * VIDEO_SPEED job for the whole file.
 */
class VideoSpeedActivity : ConverterBaseActivity() {

    /**
     * Set in onCreate before any other method reads it.
     */
    private lateinit var binding: ActivityVideoSpeedBinding
    /**
     * Null until initPlayer runs; every use goes through ?., so a call made before that is
     * skipped.
     */
    private var player: ExoPlayer? = null
    private var mediaItem: MediaItem? = null
    /**
     * Read from the metadata extras; it stays 0 when they are absent, and then both shown
     * durations and the sent output duration are 0.
     */
    private var totalTimeMs: Long = 0L
    /**
     * Starts at 1x and is shared by the preview, the file name, the labels and the job.
     */
    private var speedValue = 1f
    /**
     * Rebuilt on every slider change so the name carries the current speed, e.g.
     * "Video_Speed_1.5x_" followed by the title.
     */
    private var fileName = ""
    /**
     * Set by the first touch on the touch area and never cleared; it decides whether back asks
     * first.
     */
    private var isTouched = false

    /**
     * When a language is saved, the base context is wrapped so resources resolve in that language;
     * otherwise the base is used unchanged.
     */
    override fun attachBaseContext(newBase: Context?) {
        PrefsHelper.getLanguage()?.let {
            val context = AppUtils.createLocalizedContext(newBase!!, it)
            super.attachBaseContext(context)
        } ?: super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoSpeedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initPlayer must come first, since initViews sets the media item on the player; the other
        // order would turn those calls into no-ops.
        initPlayer()
        initViews()
        AnalyticsHelper.logEvent("openConverterVideoSpeed")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops playback if it is running, then frees the player's resources.
        player?.let {
            if (it.isPlaying) it.stop()
            it.release()
        }
    }

    override fun onPause() {
        super.onPause()
        // The preview is paused when the screen leaves the foreground and is not restarted on
        // resume.
        if (player?.isPlaying == true) player?.pause()
    }

    override fun onResume() {
        super.onResume()
        // The banner is shown again on every resume.
        showBanner(binding.bannerContainer)
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar's up arrow goes through onBackPressed, so it also gets the exit
        // confirmation.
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
            // Both buttons share this listener; only the positive one leaves, while the negative
            // one just dismisses.
            val clickListener = DialogInterface.OnClickListener { _, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) super.onBackPressed()
            }
            val dialog = AlertDialog.Builder(this)
                .setTitle(getString(R.string.attention))
                .setMessage(getString(R.string.converter_exit_message))
                .setPositiveButton(getString(R.string.ok), clickListener)
                .setNegativeButton(getString(R.string.cancel), clickListener)
                .create()
            // Back or a tap outside closes only the dialog and keeps the screen open.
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
        binding.videoSpeedPlayerView.player = player
    }

    private fun initViews() {
        setSupportActionBar(binding.materialToolbarVideoSpeed)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Without a mediaId extra, mediaItem stays null and the not-found branch below runs.
        intent.getStringExtra("mediaId")?.let {
            mediaItem = MediaRepository.getMediaItem("[videoItem]$it")
            AppLogger.log("VideoCommand speed a gelen id değeri : $it")
        }

        val item = mediaItem
        // On a missing item the screen stays open with an empty player and no slider or Save
        // listeners.
        if (item == null) {
            AnalyticsHelper.logEvent("mediaItemNull_VIDEO_SPEED")
            AppUtils.showToast(this, resources.getString(R.string.the_file_could_not_be_found_please_try_again))
            return
        }
        player?.setMediaItem(item)
        player?.prepare()
        prepareUIWithMediaItem(item)
        AnalyticsHelper.logEvent("mediaItemSuccess_VIDEO_SPEED")
    }

    private fun prepareUIWithMediaItem(item: MediaItem) {
        // Returns false so the touch still reaches the views underneath; it only arms the exit
        // confirmation.
        binding.touchAreaConverter.setOnTouchListener { _, _ -> isTouched = true; false }

        // Bundle.getInt gives 0 for a missing key, so a missing key and missing extras both end at
        // 0.
        totalTimeMs = item.mediaMetadata.extras?.getInt("duration")?.toLong() ?: 0L
        fileName = "Video_Speed_${speedValue}x_${item.mediaMetadata.title}"
        // Both labels start equal, because the speed starts at 1x.
        binding.textViewVideoSpeedDuration.text = AppUtils.formatDurationWithMillis(totalTimeMs)
        binding.textViewVideoSpeedOutputDuration.text = AppUtils.formatDurationWithMillis(totalTimeMs)
        updateSpeedText()

        binding.sliderVideoSpeedPlaybackSpeed.addOnChangeListener { _, value, _ ->
            speedValue = AppUtils.roundToOneDecimal(value)
            // The preview plays at the same rounded speed that the job will receive.
            player?.setPlaybackSpeed(speedValue)
            updateSpeedText()
            // The output lasts the input divided by the speed: 60000 ms at 2x gives 30000 ms.
            binding.textViewVideoSpeedOutputDuration.text =
                AppUtils.formatDurationWithMillis((totalTimeMs / speedValue).toLong())
            fileName = "Video_Speed_${speedValue}x_${item.mediaMetadata.title}"
        }

        // Save uses the item captured here, i.e. the one set when the screen was built.
        binding.buttonVideoSpeedSave.setOnClickListener { save(item) }
    }

    private fun updateSpeedText() {
        binding.textViewPlaybackSpeed.text =
            "${resources.getString(R.string.playback_speed)} :${speedValue}x"
    }

    private fun save(item: MediaItem) {
        // After asking for permission with request code 118, it returns; the user must tap Save
        // again.
        if (!AppUtils.hasStoragePermissions(this)) {
            AppUtils.requestStoragePermissions(this, 118)
            AppUtils.showToast(this, resources.getString(R.string.please_allow_file_write_permission))
            return
        }
        val path = item.mediaMetadata.extras?.getString("path")
        if (path == null) {
            AppUtils.showToast(this, resources.getString(R.string.file_path_is_empty))
            return
        }

        // The output keeps the input's container.
        val extension = "." + MediaFileUtils.getExtensionFromPath(path)
        // The match is exact string equality on ext, dot included; if two entries share an
        // extension, lastOrNull picks the later one.
        val videoFormat = VideoFormatEnum.entries.lastOrNull { it.format.ext == extension }
        if (videoFormat == null) {
            AppUtils.showToast(this, resources.getString(R.string.the_file_extension_is_not_supported))
            return
        }

        // Uses the same division as the label, e.g. 90000 ms at 1.5x gives 60000 ms.
        val outputDuration = (totalTimeMs / speedValue).toLong()
        // One input and one output cover the whole file; the input records whether
        // MediaUtils.hasAudio finds audio, and the speed travels in playbackSpeed.
        val processFileInfo = ProcessFileInfo(
            inputFileInfoList = arrayListOf(InputFileInfo(path = path, isHasAudio = MediaUtils.hasAudio(path))),
            outputFileInfoList = arrayListOf(OutputFileInfo(fileName = fileName, duration = outputDuration)),
            fileTypeEnumId = FileTypeEnum.VIDEO.value,
            audioFormatEnumId = null,
            videoFormatEnumId = videoFormat.format.typeId,
            timeInfo = TimeInfo(totalTimeMs, 0L, totalTimeMs, 0L, 0L, 0L),
            converterTypeEnumId = ConverterTypeEnum.VIDEO_SPEED.id,
            bitrateEnumId = null,
            playbackSpeed = speedValue,
        )

        // If serialisation gives null, nothing starts and the screen stays open.
        val json = AppUtils.processFileInfoToJson(processFileInfo) ?: return
        AppLogger.log("Video Speed sending Json String : $json")
        // The service is started before the progress screen opens; this activity is not finished
        // here.
        AppUtils.startProcessService(this, json)
        AppUtils.startProcessActivity(this)
    }
}
