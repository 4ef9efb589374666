/*
 * Previews one audio item with a user-chosen volume level and then hands a volume-boost job to a
 * background process. On creation it builds an ExoPlayer with a LoudnessEnhancer tied to that
 * player's audio session, then loads the item from MediaRepository by the intent's id; if found,
 * it fills the UI, starts position polling and attaches a player listener. The 0–500 volume bar
 * lowers the player's volume below 100% and raises the enhancer's gain from 100% up, only for the
 * preview. The chosen percent is kept in volume and sent with the saved job. A 100 ms timer pushes
 * the playback position into the seek bar; it is stopped in onPause and rebuilt in onResume.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.audio

import ads.config.AdManagerConfig
import logging.AppLogger
import android.content.Context
import android.content.DialogInterface
import android.media.audiofx.LoudnessEnhancer
import android.os.Bundle
import android.widget.SeekBar
import androidx.annotation.OptIn
import androidx.appcompat.app.AlertDialog
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import com.bumptech.glide.Glide
import com.masoudss.lib.WaveformSeekBar
import com.masoudss.lib.SeekBarOnProgressChanged
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.log10
import kotlin.math.roundToInt
import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.AudioFormatEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.ConverterTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.FileTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.models.InputFileInfo
import zenteto.soundeditor.music.cutter.audioconverter.data.models.OutputFileInfo
import zenteto.soundeditor.music.cutter.audioconverter.data.models.ProcessFileInfo
import zenteto.soundeditor.music.cutter.audioconverter.data.models.Resolution
import zenteto.soundeditor.music.cutter.audioconverter.data.models.TimeInfo
import zenteto.soundeditor.music.cutter.audioconverter.data.repo.MediaRepository
import zenteto.soundeditor.music.cutter.audioconverter.databinding.ActivityAudioVolumeBoosterBinding
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.ConverterBaseActivity
import zenteto.soundeditor.music.cutter.audioconverter.utils.AnalyticsHelper
import zenteto.soundeditor.music.cutter.audioconverter.utils.AppUtils
import zenteto.soundeditor.music.cutter.audioconverter.utils.MediaFileUtils
import zenteto.soundeditor.music.cutter.audioconverter.utils.PrefsHelper

/**
 * The volume percent is applied twice: live to the preview through the player and enhancer, and to
 * the output file through the job data sent on save.
 */
class AudioVolumeBoosterActivity : ConverterBaseActivity() {

    /**
     * Set in onCreate before initPlayer and initViews run, so any view access before that point
     * would throw.
     */
    private lateinit var binding: ActivityAudioVolumeBoosterBinding

    /**
     * Used only to hop from the timer thread back to the main thread.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)

    /**
     * Non-null means position polling is running; onResume checks for null so it never starts a
     * second timer.
     */
    private var timer: Timer? = null
    /**
     * Milliseconds between position updates, so about ten UI refreshes per second.
     */
    private val timerPeriod: Long = 100

    private var currentPosition = 0L
    /**
     * Read from the item's "duration" extra; it sets the seek bar range and the output duration,
     * and stays 0 when the extra is missing.
     */
    private var totalTimeMs: Long = 0L

    private var fileSize = 0L

    private var fileName = ""
    private var audioTitle = ""
    /**
     * Stays empty when the "path" extra is missing, and the save button then refuses to run.
     */
    private var inputFilePath = ""

    /**
     * Set by the first touch in the touch area; from then on back navigation asks for
     * confirmation.
     */
    private var isTouched = false
    /**
     * Makes the above-200% warning toast appear at most once per activity instance.
     */
    private var isWarningShow = false

    private var player: ExoPlayer? = null
    private var mediaItem: MediaItem? = null

    /**
     * Percent from 0 to 500; starts at 100 to match the bar's initial progress and ends up in both
     * the output name and the job data.
     */
    private var volume = 100
    /**
     * Remains null if its constructor threw, so every later ?. call on it does nothing.
     */
    private var loudnessEnhancer: LoudnessEnhancer? = null

    private var audioSessionId: Int = 0

    /**
     * Wraps the base context with the saved language so resources resolve in that locale; with no
     * saved language the system locale is kept.
     */
    override fun attachBaseContext(newBase: Context) {
        val languageCode = PrefsHelper.getLanguage()
        if (languageCode != null) {
            val context = AppUtils.createLocalizedContext(newBase, languageCode)
            super.attachBaseContext(context)
        } else {
            super.attachBaseContext(newBase)
        }
    }

    /**
     * initPlayer must run before initViews, because initViews sets the media item on the player.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAudioVolumeBoosterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initPlayer()
        initViews()

        AnalyticsHelper.logEvent("openConverterAudioVolumeBooster")
    }


    override fun onDestroy() {
        super.onDestroy()
        player?.let {
            if (it.isPlaying) {
                it.stop()
            }
            it.release()
        }
        // Cancel plus purge drops any queued tasks; nulling the field records that polling is
        // stopped.
        timer?.let {
            it.cancel()
            it.purge()
            timer = null
        }
        loudnessEnhancer?.release()
    }


    /**
     * Stopping the timer here and setting it to null lets onResume start a fresh one when the user
     * comes back.
     */
    override fun onPause() {
        super.onPause()
        player?.let {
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

    /**
     * After onCreate found the item the timer already exists, so this call does not start a second
     * one; it starts polling only after a pause or when no item was loaded.
     */
    override fun onResume() {
        super.onResume()

        if (timer == null) {
            seekBarSet()
        }

        showBanner(binding.bannerContainer)
    }

    /**
     * The enhancer is created on the player's own session id, so its gain affects only this
     * preview's output.
     */
    @OptIn(UnstableApi::class)
    private fun initPlayer() {
        player = ExoPlayer.Builder(this)
                .setHandleAudioBecomingNoisy(true)
                .build()

        audioSessionId = player?.audioSessionId ?: 0
        AppLogger.info("Player sessionId = $audioSessionId")

        // LoudnessEnhancer construction can throw on some devices; the error is logged and
        // playback continues without boosting.
        try {
            loudnessEnhancer = LoudnessEnhancer(audioSessionId)
            loudnessEnhancer?.setEnabled(true)
        } catch (e: Exception) {
            AppLogger.error("Loudness Enhancer initialize error : ${e.message} ")
        }
    }

    /**
     * The intent's id is prefixed with "[audioItem]" to form the repository key. On success the
     * method returns early; it only reaches the toast when the player or item is null, and the
     * activity then stays open with empty views.
     */
    private fun initViews() {
        setSupportActionBar(binding.materialToolbarAudioVolumeBooster)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val mediaId = intent.getStringExtra("mediaId")
        mediaId?.let {
            mediaItem = MediaRepository.getMediaItem("[audioItem]$it")
        }

        player?.let { curPlayer ->
            mediaItem?.let {
                curPlayer.setMediaItem(it)
                seekBarSet()
                prepareUIWithMediaItem()
                addPlayerListener(curPlayer)

                AnalyticsHelper.logEvent("mediaItemSuccess_AUDIO_VOLUME_BOOSTER")
                AdManagerConfig.adManager?.trackEvent(this, "audioVolumeBoosterActivityOpen")
                return
            }
        }

        AppUtils.showToast(
            this, resources.getString(R.string.the_file_could_not_be_found_please_try_again)
        )
        AnalyticsHelper.logEvent("mediaItemNull_AUDIO_VOLUME_BOOSTER")

    }

    /**
     * At the end of playback playWhenReady stays true, so STATE_ENDED resets the button separately
     * to its paused state.
     */
    private fun addPlayerListener(curPlayer: ExoPlayer) {
        curPlayer.addListener(object : Player.Listener {
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                super.onPlayWhenReadyChanged(playWhenReady, reason)
                updateIsPlayingChangedUI(playWhenReady)
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)

                when (playbackState) {
                    Player.STATE_IDLE -> {
                        AppLogger.info("CUTTER PLAYER PLAYER IDLE")
                    }

                    Player.STATE_BUFFERING -> {
                        AppLogger.info("CUTTER PLAYER BUFFERING")
                    }

                    Player.STATE_READY -> {
                        AppLogger.info("CUTTER PLAYER PLAYER READY")
                    }

                    Player.STATE_ENDED -> {
                        AppLogger.info("CUTTER PLAYER PLAYER ENDED")
                        updateIsPlayingChangedUI(false)
                    }
                }
            }
        })
    }


    private fun prepareUIWithMediaItem() {
        // Returning false lets the touch reach the views underneath; the listener only records
        // that the user interacted.
        binding.touchAreaConverter.setOnTouchListener { _, _ ->
            if (!isTouched) {
                isTouched = true
            }
            false
        }

        // Duration is stored as an Int extra; Bundle.getInt yields 0 when the key is absent.
        totalTimeMs = mediaItem?.mediaMetadata?.extras?.getInt("duration")?.toLong() ?: 0L
        fileSize = mediaItem?.mediaMetadata?.extras?.getLong("size") ?: 0
        audioTitle = mediaItem?.mediaMetadata?.title.toString()
        inputFilePath = mediaItem?.mediaMetadata?.extras?.getString("path") ?: ""

        binding.textViewAudioVolumeBoosterTitle.text = audioTitle

        val durationTime = AppUtils.formatDurationFromMillis(totalTimeMs)
        // This local string shadows the byte-count field, hence the explicit this.fileSize.
        val fileSize = AppUtils.formatFileSize(this.fileSize)
        val fileType = MediaFileUtils.getExtensionFromPath(inputFilePath).uppercase()

        binding.textViewAudioVolumeBoosterInfo.text = "$durationTime | $fileSize | $fileType"

        try {
            Glide.with(this)
                    .load(mediaItem?.mediaMetadata?.artworkUri)
                    .into(binding.imageViewAudioVolumeBoosterAudioCover)
        } catch (e: Exception) {
            AppLogger.error("Error Song Item Image Load ")
        }

        updateIsPlayingChangedUI(player?.isPlaying ?: false)

        binding.textViewPlayerEndTime.text = AppUtils
            .formatDurationFromMillis(totalTimeMs)

        // Range is in milliseconds, so a progress value is directly a player position.
        binding.seekBarPlayer.max = totalTimeMs.toInt()
        // The waveform and the volume bar share the 0–500 range, so the waveform's progress
        // mirrors the volume percent one to one.
        binding.waveformAudioVolumeBooster.maxProgress = 500F
        binding.seekbarAudioVolumeBoosterVolume.max = 500

        // A rising ramp 0..499 makes the waveform draw a wedge whose filled share shows the level.
        val sampleFloat = mutableListOf<Int>()
        for (i in 0 until 500) {
            sampleFloat.add(i)
        }
        binding.waveformAudioVolumeBooster.setSampleFrom(sampleFloat.toIntArray())
        binding.waveformAudioVolumeBooster.progress = 100F
        binding.seekbarAudioVolumeBoosterVolume.progress = 100

        binding.waveformAudioVolumeBooster.onProgressChanged =
            object : SeekBarOnProgressChanged {
                override fun onProgressChanged(
                    waveformSeekBar: WaveformSeekBar,
                    progress: Float,
                    fromUser: Boolean,
                ) {
                }
            }

        binding.seekbarAudioVolumeBoosterVolume.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar, progress: Int, fromUser: Boolean,
                ) {
                    // The guard skips programmatic progress changes, such as the initial value of
                    // 100, so they apply no audio settings.
                    if (fromUser) {
                        volume = progress
                        setTextVolumePercent(progress)
                        if (progress > 200) {
                            if (!isWarningShow) {
                                AppUtils.showToast(
                                    this@AudioVolumeBoosterActivity,
                                    resources.getString(R.string.volume_level_warning)
                                )
                                isWarningShow = true
                            }
                        }

                        // Below 100% the player volume is lowered, above it the loudness enhancer boosts the gain
                        if (progress < 100) {
                            // For example 40 gives a player volume of 0.4; the gain is reset to 0
                            // so an earlier boost does not stack with the cut.
                            val playerVolume = progress / 100f
                            player?.volume = playerVolume
                            try {
                                loudnessEnhancer?.setTargetGain(0)
                            } catch (e: Exception) {
                                AppLogger.error("Loudness Enhancer gain error : ${e.message}")
                            }
                            AppLogger.info("Volume progress = $progress to Player = ${progress / 10}  Player Volume = ${player?.volume}")
                        } else {
                            // setTargetGain takes millibels. The saved file applies ffmpeg's
                            // volume=progress/100, so 250% gives 796 mB (+8 dB) and 100% gives 0 mB.
                            player?.volume = 1f
                            // More points on the same curve: 200% gives round(2000 × 0.30103) =
                            // 602 mB, and the maximum 500% gives 1398 mB, about +14 dB.
                            val gain = (2000 * log10(progress / 100.0)).roundToInt()
                            try {
                                loudnessEnhancer?.setTargetGain(gain)
                                AppLogger.info("Volume progress = $progress Gain = $gain  Player Volume = ${player?.volume}")
                            } catch (e: Exception) {
                                AppLogger
                                    .error("Ses düzeyi ayarlanırken hata alındı error : ${e.message}")
                            }
                        }
                        // Keeps the waveform fill in step with the bar.
                        binding.waveformAudioVolumeBooster.progress = progress.toFloat()
                    }

                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {

                }
            })

        // The timer updates this bar with fromUser false, so only real drags trigger a seek and
        // polling cannot cause a seek loop.
        binding.seekBarPlayer.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    player?.seekTo(progress.toLong())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })

        // Play calls prepare first and rewinds to 0 when playback has ended, so pressing play
        // after the end restarts the track; a negative Lottie speed runs the icon animation
        // backwards.
        binding.buttonLottieAudioVolumeBoosterPlayPause.setOnClickListener {
            if (player?.isPlaying == true) {
                player?.pause()
                binding.buttonLottieAudioVolumeBoosterPlayPause.speed = -1F
                binding.buttonLottieAudioVolumeBoosterPlayPause.playAnimation()
            } else {
                player?.prepare()
                if (player?.playbackState == Player.STATE_ENDED) {
                    player?.seekTo(0)
                }
                player?.play()
                binding.buttonLottieAudioVolumeBoosterPlayPause.speed = 1F
                binding.buttonLottieAudioVolumeBoosterPlayPause.playAnimation()
            }
        }


        // Checks run in order: storage permission (request code 118), a non-empty path, then a
        // supported extension; each failure shows a toast and stops.
        binding.buttonAudioVolumeBoosterSave.setOnClickListener {
            if (!AppUtils.hasStoragePermissions(this)) {
                AppUtils.requestStoragePermissions(this, 118)
                AppUtils.showToast(
                    this, resources.getString(R.string.please_allow_file_write_permission)
                )
                AppLogger.info("Dosya işleme için gerekli izinler alınmamış")
                return@setOnClickListener
            }

            if (inputFilePath.isEmpty()) {
                AppUtils
                    .showToast(this, resources.getString(R.string.file_path_is_empty))
                return@setOnClickListener
            }

            // For example volume 250 and title "Song" give "Volume Booster_250_Song".
            fileName = "Volume Booster_" + volume.toString() + "_" + audioTitle
            val inputFileInfo = InputFileInfo(inputFilePath)
            val listItem = ArrayList<InputFileInfo>()
            listItem.add(inputFileInfo)

            // The leading dot is added so the text can be compared with each format's ext; if
            // several match, the loop keeps the last one.
            val fileExtension = ".${MediaFileUtils.getExtensionFromPath(inputFilePath)}"
            AppLogger.info("Dosyanın dosya uzantısı : $fileExtension")

            var selectedFormat: AudioFormatEnum? = null
            for (audioEnum in AudioFormatEnum.entries) {
                val curExtension = audioEnum.format.ext
                if (fileExtension == curExtension) {
                    selectedFormat = audioEnum
                }
            }

            if (selectedFormat == null) {
                AppUtils
                    .showToast(this, resources.getString(R.string.the_file_extension_is_not_supported))
                return@setOnClickListener
            }

            // Positional arguments; totalTimeMs serves as both the output duration and the time
            // range, and the chosen volume percent is passed last.
            val processFileInfo = ProcessFileInfo(
                listItem, arrayListOf(OutputFileInfo(fileName, totalTimeMs)),
                FileTypeEnum.AUDIO.value,
                selectedFormat.format.typeId,
                null, TimeInfo(totalTimeMs), Resolution(),
                ConverterTypeEnum.AUDIO_VOLUME_BOOSTER.id,
                null, 0, null,
                0F, this@AudioVolumeBoosterActivity.volume
            )

            // When serialization returns null the click does nothing further; otherwise the
            // service and the progress screen start with the same JSON.
            val jsonString = AppUtils.processFileInfoToJson(processFileInfo)
            if (jsonString != null) {
                AppLogger.info("AudioCommand Split Gönderilen Json String : $jsonString")
                AppUtils.startProcessService(this, jsonString)
                AppUtils.startProcessActivity(this)
            }
        }
    }

    /**
     * TimerTask runs on the timer's own thread, so the player read and the view writes are moved
     * to the main thread; the first run comes with no delay.
     */
    private fun seekBarSet() {
        timer = Timer()
        timer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                ioScope.launch {
                    withContext(Dispatchers.Main) {
                        currentPosition = player?.currentPosition ?: 0L
                        binding.seekBarPlayer.progress = currentPosition.toInt()
                        binding.textViewPlayerStartTime.text = AppUtils
                            .formatDurationFromMillis(currentPosition)
                    }
                }
            }
        }, 0, timerPeriod)
    }

    /**
     * For example 250 is shown as "250%".
     */
    private fun setTextVolumePercent(percent: Int) {
        binding.textViewAudioVolumeBoosterVolumePercent.text = "$percent%"
    }

    /**
     * Sets the Lottie icon straight to its first or last frame without animating, 0 for paused and
     * 1 for playing.
     */
    private fun updateIsPlayingChangedUI(isPlaying: Boolean) {
        if (!isPlaying) {
            binding.buttonLottieAudioVolumeBoosterPlayPause.progress = 0F
        } else {
            binding.buttonLottieAudioVolumeBoosterPlayPause.progress = 1F
        }
    }

    /**
     * Routes the toolbar Up arrow through the same confirmation as the back key.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Without a touch it exits at once; otherwise a dialog asks, and only the positive button
     * leaves. Cancel, back or an outside tap keep the screen, and any error while building the
     * dialog falls back to a normal exit.
     */
    override fun onBackPressed() {
        if (!isTouched) {
            super.onBackPressed()
            return
        }
        try {
            val title = getString(R.string.attention)
            val message = getString(R.string.converter_exit_message)
            val btnPositive = getString(R.string.ok)
            val btnNegative = getString(R.string.cancel)

            val builder = AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(btnPositive) { dialog, which ->
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        super.onBackPressed()
                    }
                }
                .setNegativeButton(btnNegative) { dialog, which -> }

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
