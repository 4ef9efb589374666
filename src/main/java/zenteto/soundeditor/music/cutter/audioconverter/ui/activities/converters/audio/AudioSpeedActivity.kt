/*
 * Lets the user preview one audio item in ExoPlayer, pick a playback speed with a slider and
 * submit a speed-change job for it. onCreate builds the binding and the player, then initViews
 * looks up the item by the intent's id. If the item is found, initViews loads it into the player,
 * starts the position timer, wires every control in prepareUIWithMediaItem and attaches the player
 * listener. A Timer ticking every 100 ms hops to the main thread to move the seek bar and
 * elapsed-time label. onPause cancels the timer and onResume recreates it. Save packs the input
 * path, output name, expected duration and speed into a ProcessFileInfo, sends it as JSON to the
 * process service and opens the process screen.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.audio

import ads.config.AdManagerConfig
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.annotation.OptIn
import androidx.appcompat.app.AlertDialog
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import logging.AppLogger
import com.bumptech.glide.Glide
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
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
import zenteto.soundeditor.music.cutter.audioconverter.databinding.ActivityAudioSpeedBinding
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.ConverterBaseActivity
import zenteto.soundeditor.music.cutter.audioconverter.utils.AnalyticsHelper
import zenteto.soundeditor.music.cutter.audioconverter.utils.AppUtils
import zenteto.soundeditor.music.cutter.audioconverter.utils.MediaFileUtils
import zenteto.soundeditor.music.cutter.audioconverter.utils.PrefsHelper

/**
 *  Audio Speed Activity
 * Converter Page
 * **/
class AudioSpeedActivity : ConverterBaseActivity() {

    /**
     * Built in initPlayer before initViews runs; released in onDestroy.
     */
    var player: ExoPlayer? = null
    lateinit var binding: ActivityAudioSpeedBinding
    private var mediaItem: MediaItem? = null
    /**
     * Null means no tick is scheduled; onResume relies on this to avoid scheduling a second timer.
     */
    private var timer: Timer? = null
    private val ioScope = CoroutineScope(Dispatchers.Default)
    /**
     * Tick interval in milliseconds, giving ten seek bar updates per second.
     */
    private val timerPeriod = 100L
    /**
     * Item length in milliseconds, taken from the "duration" extra or 0 when it is missing; used
     * as the seek bar max and to derive the output duration.
     */
    private var totalTimeMs: Long = 0L
    /**
     * Current speed multiplier, starting at 1 and rounded to one decimal on each slider change.
     */
    private var speedValue = 1f
    var currentPosition: Long = 0L
    /**
     * Set on the first touch of the converter area and never cleared; once true, back navigation
     * asks for confirmation.
     */
    private var isTouched = false
    /**
     * Output name, rebuilt on each slider change, e.g. speed 1.5 gives "Audio_Speed_1.5x_<title>".
     */
    private var fileName = ""
    private var audioTitle = ""





    /**
     * Keeps the still frame of the play/pause animation in step with the player, both when
     * play-when-ready changes and when playback ends.
     */
    private fun addPlayerListener(player: ExoPlayer) {
        player.addListener(object : Player.Listener {
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                super.onPlayWhenReadyChanged(playWhenReady, reason)
                updateIsPlayingChangedUI(playWhenReady)
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                when(playbackState) {
                    Player.STATE_IDLE -> { AppLogger.log("CUTTER PLAYER PLAYER IDLE") }
                    Player.STATE_BUFFERING -> { AppLogger.log("CUTTER PLAYER BUFFERING") }
                    Player.STATE_READY -> { AppLogger.log("CUTTER PLAYER PLAYER READY") }
                    // ExoPlayer keeps playWhenReady true on reaching the end, so
                    // onPlayWhenReadyChanged does not fire; resetting the frame here shows the
                    // stopped state.
                    Player.STATE_ENDED -> { 
                        AppLogger.log("CUTTER PLAYER PLAYER ENDED")
                        updateIsPlayingChangedUI(false)
                    }
                }
            }
        })
    }


    /**
     * Must run before initViews, which only loads the item when the player is non-null.
     */
    private fun initPlayer(){
        player = ExoPlayer.Builder(this).build()
    }

    private fun initViews(){
        setSupportActionBar(binding.materialToolbarAudioSpeed)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)


        // The repository key is the intent id prefixed with "[audioItem]".
        intent.getStringExtra("mediaId")?.let {
            val audioItemId = "[audioItem]$it"
            mediaItem = MediaRepository.getMediaItem(audioItemId)
            AppLogger.log("AudioCommand Cutter a gelen id değeri : $it")
        }

        // When the item is missing, no controls are wired, so only the toast and the back
        // navigation respond.
        if (player != null && mediaItem != null){
            // The item is set but not prepared; preparation happens on the first play press.
            player?.setMediaItem(mediaItem!!)
            // Starting the timer here means the first onResume finds it non-null and does not
            // start another.
            seekBarSet()
            prepareUIWithMediaItem(mediaItem)
            addPlayerListener(player!!)
            AdManagerConfig.adManager?.trackEvent(this, "audioSpeedActivityOpen")
            AnalyticsHelper.logEvent("mediaItemSuccess_AUDIO_SPEED")
        }else{
            AppLogger.log("AudioCommand Cutter a gelen id değeri : Null")
            AnalyticsHelper.logEvent("mediaItemNull_AUDIO_SPEED")
            AppUtils.showToast(this, resources.getString(R.string.the_file_could_not_be_found_please_try_again))
        }

    }




    /**
     * Wires labels, cover art, seek bar, slider, transport buttons and the save action for the
     * given item; it returns early on null.
     */
    private fun prepareUIWithMediaItem(item: MediaItem?){
        if (item == null)return
        // Returning false leaves the touch unconsumed, so it still reaches the controls beneath.
        binding.touchAreaConverter.setOnTouchListener { _, _ -> if (!isTouched) { isTouched = true }; false }
        totalTimeMs = item.mediaMetadata.extras?.getInt("duration")?.toLong() ?:0L
        binding.textViewAudioSpeedDuration.text = AppUtils.formatDurationWithMillis(totalTimeMs)
        binding.textViewAudioSpeedOutputDuration.text = AppUtils.formatDurationWithMillis(totalTimeMs)
        fileName = "Audio_Speed_1x_${item.mediaMetadata.title}"
        audioTitle = item.mediaMetadata.title.toString()
        binding.textViewAudioSpeedTitle.text = audioTitle
        binding.textViewPlaybackSpeed.text = "${resources.getString(R.string.playback_speed)} :${speedValue}x"
        try {
            Glide.with(this).load(item.mediaMetadata.artworkUri).into(binding.imageViewAudioSpeedAudioCover)
        }catch (e: Exception){
            AppLogger.logWarning("Error Song Item Image Load ")
        }
        updateIsPlayingChangedUI(player?.isPlaying ?: false)
        binding.textViewPlayerEndTime.text = AppUtils.formatDurationFromMillis(totalTimeMs)
        // The seek bar is measured in milliseconds, so progress equals the player position
        // directly.
        binding.seekBarPlayer.max = totalTimeMs.toInt()

        // Playback speed slider
        binding.sliderAudioSpeedPlaybackSpeed.addOnChangeListener{ slider, value, fromUser ->
            speedValue = AppUtils.roundToOneDecimal(value)
            // Output duration is the length divided by speed, e.g. 90000 ms at 2.0 shows 45000 ms.
            AppLogger.log("Speed Value : $speedValue")
            player?.setPlaybackSpeed(speedValue)
            binding.textViewPlaybackSpeed.text = "${resources.getString(R.string.playback_speed)} :${speedValue}x"
            binding.textViewAudioSpeedOutputDuration.text = AppUtils.formatDurationWithMillis((totalTimeMs/speedValue).toLong())
            fileName = "Audio_Speed_${speedValue}x_${item.mediaMetadata.title}"
        }

        binding.seekBarPlayer.setOnSeekBarChangeListener(object : android.widget.SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: android.widget.SeekBar?) {}
            override fun onProgressChanged(seekBar: android.widget.SeekBar?, progress: Int, fromUser: Boolean) {
                // Only drags by the user seek; progress set by the timer also fires this callback
                // and must not loop back into seekTo.
                if (fromUser && player != null){
                    player?.seekTo(progress.toLong())
                }
            }
            override fun onStopTrackingTouch(seekBar: android.widget.SeekBar?) {}
        })


        binding.buttonAudioSpeedBackward.setOnClickListener {
            try {
                // Jumps 5000 ms back from the current position; the forward button mirrors it with
                // +5000.
                player?.let { it.seekTo(it.currentPosition - 5000) }
            }catch (e: Exception){

            }
        }
        binding.buttonAudioSpeedForward.setOnClickListener {
            try {
                player?.let { it.seekTo(it.currentPosition + 5000) }
            }catch (e: Exception){

            }
        }

        // Toggles playback and plays the button animation in reverse on pause and forward on play.
        binding.buttonLottieAudioSpeedPlayPause.setOnClickListener {
            if (player?.isPlaying == true){
                player?.pause()
                binding.buttonLottieAudioSpeedPlayPause.speed = -1f
                binding.buttonLottieAudioSpeedPlayPause.playAnimation()
            }else{
                // Prepare is called before every play, so playback also works if the player was
                // never prepared. After reaching the end, playback restarts from the beginning.
                if (player?.playbackState == Player.STATE_ENDED) player?.seekTo(0)
                player?.prepare()
                player?.play()
                binding.buttonLottieAudioSpeedPlayPause.speed = 1f
                binding.buttonLottieAudioSpeedPlayPause.playAnimation()
            }
        }


        // Checks run in order (storage permission, then source path, then a supported extension);
        // each failure shows a toast and stops before any job is built.
        binding.buttonAudioSpeedSave.setOnClickListener {
            // Önce gerekli değişkenleri kontrol et, Null dönerlerse Activity nin patlamasını önlemek için return kullan. Sağlıklı değer ilerlemeyecek yani.
            val checkStoragePermissions = AppUtils.hasStoragePermissions(this)
            if (!checkStoragePermissions){
                // 118 is the request code passed with the permission request.
                AppUtils.requestStoragePermissions(this , 118)
                AppUtils.showToast(this, resources.getString(R.string.please_allow_file_write_permission))
                AppLogger.log("Dosya işleme için gerekli izinler alınmamış")
                return@setOnClickListener
            }

            // Path null gelir ise return dönelim
            val path = item.mediaMetadata.extras?.getString("path")
            if (path == null){
                AppUtils.showToast(this, resources.getString(R.string.file_path_is_empty))
                return@setOnClickListener
            }

            val inputInfo = InputFileInfo(path = path)
            val selectedInputInfoList = arrayListOf(inputInfo)

            // dosya uzantısı, kullanıcıya döndürelecek olan çıktı uzantısı olacak
            val fileExtensions = "." + MediaFileUtils.getExtensionFromPath(path)
            AppLogger.log("Dosyanın dosya uzantısı : $fileExtensions")


            // Selected output format for converter
            var outputAudioFormat: AudioFormatEnum? = null
            // The loop does not break, so if several entries share an extension the last one wins.
            for (format in AudioFormatEnum.entries) {
                if (fileExtensions == format.format.ext) {
                    outputAudioFormat = format
                }
            }
            if (outputAudioFormat == null) {
                AppUtils.showToast(this, resources.getString(R.string.the_file_extension_is_not_supported))
                return@setOnClickListener
            }

            // duration is the expected output duration in milliseconds, e.g. 60000 / 1.5 = 40000.
            val outputFile = OutputFileInfo(
                fileName = fileName,
                duration = (totalTimeMs/speedValue).toLong()
            )
            val selectedOutputFileList  = arrayListOf(outputFile)

            // The time range covers the whole item from 0 to totalTimeMs; only the speed changes
            // the result.
            val fileInfo = ProcessFileInfo(
                inputFileInfoList = selectedInputInfoList,
                outputFileInfoList = selectedOutputFileList,
                fileTypeEnumId = FileTypeEnum.AUDIO.value,
                audioFormatEnumId = outputAudioFormat.format.typeId,
                videoFormatEnumId = null,
                timeInfo = TimeInfo(totalTimeMs, 0L, totalTimeMs, 0L, 0L, 0L),
                resolution = Resolution(), // Boş olarak göndericez, gelmesi gereken değer yok
                converterTypeEnumId = ConverterTypeEnum.AUDIO_SPEED.id,
                bitrateEnumId = BitrateEnum.BITRATE_192.bitrate.typeId,
                aspectRatioEnumId = null,
                playbackSpeed = speedValue
            )

            // Şimdi json a çevirip serviste işlemeyi başlatalım
            val jsonFileInfo = AppUtils.processFileInfoToJson(fileInfo)
            // When JSON conversion returns null, the press does nothing and shows no message.
            if (jsonFileInfo != null){
                AppLogger.log("Audio Speed sending Json String : $jsonFileInfo")
                // The service is started with the job before the process screen opens.
                AppUtils.startProcessService(this, jsonFileInfo)
                AppUtils.startProcessActivity(this)
            }
        }

    }





    /**
     * Sets the animation's first frame (0) when stopped or its last frame (1) when playing,
     * without animating.
     */
    private fun updateIsPlayingChangedUI(isPlaying: Boolean){
        if (!isPlaying){
            binding.buttonLottieAudioSpeedPlayPause.progress = 0f
        }else{
            binding.buttonLottieAudioSpeedPlayPause.progress = 1f
        }
    }






    /**
     * TimerTask runs on the timer's own thread, so each tick launches on the Default scope and
     * switches to Main before touching the player and views.
     */
    @OptIn(UnstableApi::class)
    private fun seekBarSet() {
        // The field is overwritten without cancelling a previous timer, so callers must ensure
        // none is running.
        timer = Timer()
        timer!!.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                ioScope.launch {
                    withContext(Dispatchers.Main) {
                        currentPosition = player?.currentPosition ?: 0L
                        binding.textViewPlayerStartTime.text =
                            AppUtils.formatDurationFromMillis(currentPosition)
                        // toInt matches the seek bar max set from totalTimeMs.
                        binding.seekBarPlayer.progress = currentPosition.toInt()
                    }
                }
            }
        }, 0, timerPeriod)
    }

    /**
     * Wraps the base context in the saved language when one is stored; otherwise the system
     * context is used unchanged.
     */
    override fun attachBaseContext(newBase: Context?) {
        PrefsHelper.getLanguage()?.let {
            val context = AppUtils.createLocalizedContext(newBase!!, it)
            super.attachBaseContext(context)
        } ?: super.attachBaseContext(newBase)
    }


    /**
     * The binding must exist before initViews, and initPlayer must precede it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAudioSpeedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initPlayer()
        initViews()
        AnalyticsHelper.logEvent("openConverterAudioSpeed")
    }

    /**
     * Stops playback if needed before releasing, and cancels and clears the timer so no tick
     * touches released views.
     */
    override fun onDestroy() {
        super.onDestroy()
        player?.let {
            if (it.isPlaying){ it.stop() }
            it.release()
        }
        timer?.let { it.cancel();it.purge();timer = null }
    }

    /**
     * Pauses audio when the screen leaves the foreground and stops the ticks; onResume starts them
     * again.
     */
    override fun onPause() {
        super.onPause()
        if (player?.isPlaying == true){
            player?.pause()
        }
        timer?.let { it.cancel();it.purge();timer = null }
    }

    override fun onResume() {
        super.onResume()
        // Starts a timer only if none exists, covering a return from onPause.
        timer ?: seekBarSet()
        // Shows the banner in its container on every resume.
        showBanner(binding.bannerContainer)

    }



    /**
     * The toolbar up arrow goes through the same confirmation as the back key.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    // Asks for confirmation before leaving once the user has interacted with the converter
    override fun onBackPressed() {
        // Without any interaction the screen closes at once.
        if (!isTouched) {
            super.onBackPressed()
            return
        }
        try {
            val title = getString(R.string.attention)
            val message = getString(R.string.converter_exit_message)
            val positiveText = getString(R.string.ok)
            val negativeText = getString(R.string.cancel)
            val builder = AlertDialog.Builder(this)
            builder.setTitle(title)
            builder.setMessage(message)
            // One listener serves both buttons; only the positive one leaves, while the negative
            // button or a cancel just closes the dialog.
            val clickListener = DialogInterface.OnClickListener { _, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // Calls the superclass back handling directly, so the dialog is not shown
                    // again.
                    super.onBackPressed()
                }
            }
            builder.setPositiveButton(positiveText, clickListener)
            builder.setNegativeButton(negativeText, clickListener)
            val dialog = builder.create()
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
        } catch (e: Exception) {
            // If building or showing the dialog fails, the exception is logged and the screen
            // closes normally.
            AppLogger.logException(e)
            super.onBackPressed()
        }
    }


}
