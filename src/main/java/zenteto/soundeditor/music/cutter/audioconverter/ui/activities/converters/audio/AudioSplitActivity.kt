/*
 * Lets the user pick a point at which one audio track is cut in two, preview both halves, and send
 * the split job off for processing. Three ExoPlayers are kept: one plays the whole track, and two
 * play clipped copies of the same MediaItem covering 0 to splitTime and splitTime to totalTimeMs,
 * which are rebuilt whenever the split point is committed. splitTime is moved by the preview seek
 * bar or by the minus/plus buttons in 100 ms steps, repeating while a button is held, while a 100
 * ms Timer copies all three player positions into the seek bars, time labels and waveform on the
 * main thread. The players must exist before initViews runs, the Timer is cancelled in onPause and
 * recreated in onResume, and everything is released in onDestroy. Saving turns the file path, the
 * two output lengths and the matched format into a ProcessFileInfo, serialises it to JSON and
 * starts the processing service and screen.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.audio

import logging.AppLogger

import ads.config.AdManagerConfig

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.widget.SeekBar

import androidx.annotation.OptIn
import androidx.appcompat.app.AlertDialog
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.Timer
import java.util.TimerTask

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
import zenteto.soundeditor.music.cutter.audioconverter.databinding.ActivityAudioSplitBinding
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.ConverterBaseActivity
import zenteto.soundeditor.music.cutter.audioconverter.utils.AnalyticsHelper
import zenteto.soundeditor.music.cutter.audioconverter.utils.AppUtils
import zenteto.soundeditor.music.cutter.audioconverter.utils.MediaFileUtils
import zenteto.soundeditor.music.cutter.audioconverter.utils.PrefsHelper

class AudioSplitActivity : ConverterBaseActivity() {

    lateinit var binding : ActivityAudioSplitBinding

    /**
     * Plays the whole track; its position drives the main seek bar and, unless a part is playing,
     * the waveform.
     */
    private var player : ExoPlayer? = null
    /**
     * Plays the clip from 0 to splitTime; its positions are relative to the clip start, so they go
     * straight into seekBarPlayerPartOne.
     */
    private var playerPartOne : ExoPlayer? = null
    /**
     * Plays the clip from splitTime to totalTimeMs; its positions start at 0 at the split point,
     * so splitTime is added back when mapping them onto the full-track waveform.
     */
    private var playerPartTwo : ExoPlayer? = null
    /**
     * The unclipped item fetched from MediaRepository; both clips are built from it, and if it
     * stays null none of the screen's controls are wired up.
     */
    private var mediaItem  : MediaItem? = null
    /**
     * Track length in ms read from the metadata extras; while it is 0, no split point or clips are
     * set up.
     */
    private var totalTimeMs = 0L
    /**
     * Non-null only while position polling runs; onPause sets it to null so onResume knows to
     * start a new one.
     */
    private var timer : Timer? = null
    private val ioScope = CoroutineScope(Dispatchers.IO)
    /**
     * Number of values handed to the waveform view.
     */
    private val waveFormListSize = 200

    /**
     * Last positions read by the Timer tick, in ms; the two part positions are relative to their
     * clip starts.
     */
    var currentPosition = 0L
    var currentPositionPartOne = 0L
    var currentPositionPartTwo = 0L

    /**
     * Thumb geometry of the preview seek bar in pixels, used to size the two overlay views on
     * either side of the thumb; width excludes the seek bar's horizontal padding.
     */
    private var thumbXLeft = 0
    private var thumbXRight = 0
    private var thumbIntrinsicWidth = 0
    private var width = 0
    /**
     * Amount in ms that each minus/plus step moves splitTime.
     */
    private val timeStep = 100
    /**
     * The split point in ms, kept within 0..totalTimeMs by the step methods and by the preview
     * seek bar's max.
     */
    var splitTime = 0L

    /**
     * Interval in ms of the position-polling Timer.
     */
    private val timerPeriod = 100L
    /**
     * Main-looper handler for the repeat-while-held runnables, created lazily and shared by both
     * step buttons, so removing its callbacks stops either repetition.
     */
    private var handler: Handler? = null
    /**
     * Delay in ms before the first repeat and between repeats while a step button is held.
     */
    private val delayMillis: Long = 100L
    private var isDragging = false

    /**
     * Becomes true on the first touch of touchAreaConverter and is not reset anywhere here;
     * onBackPressed uses it to decide whether to ask before leaving.
     */
    private var isTouched = false

    private var fileName = ""
    private var audioTitle = ""

    /**
     * initPlayer has to run before initViews, because initViews hands the media item to the
     * players and attaches listeners to all three; with the players still null, initViews would go
     * straight to the not-found toast.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAudioSplitBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initPlayer()
        initViews()
        AnalyticsHelper.logEvent("openConverterAudioSplit")
    }

    /**
     * Routes the toolbar's up arrow through onBackPressed so it gets the same exit confirmation.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Stops and releases all three players and cancels the polling Timer, so no later tick reads a
     * released player.
     */
    override fun onDestroy() {
        super.onDestroy()
        player?.let { mPlayer ->
            if (mPlayer.isPlaying) mPlayer.stop()
            mPlayer.release()
        }
        playerPartOne?.let{
            if (it.isPlaying){
                it.stop()
            }
            it.release()
        }
        playerPartTwo?.let {
            if (it.isPlaying){
                it.stop()
            }
            it.release()
        }
        timer?.let { mTime ->
            mTime.cancel()
            mTime.purge()
            timer = null
        }
    }

    /**
     * Pauses playback and drops the Timer while the screen is hidden; the players keep their items
     * and positions, so playback can carry on from there after onResume.
     */
    override fun onPause() {
        super.onPause()
        player?.let {
            if (it.isPlaying) it.pause()
        }
        playerPartOne?.let {
            if (it.isPlaying) it.pause()
        }
        playerPartTwo?.let {
            if (it.isPlaying) it.pause()
        }
        timer?.let {
            it.cancel()
            it.purge()
            timer = null
        }
    }

    /**
     * Restarts position polling only if no Timer exists; on first start initViews has already
     * created one, so this check keeps a second Timer from running alongside it.
     */
    override fun onResume() {
        super.onResume()
        if (timer == null) seekBarSet()
        showBanner(binding.bannerContainer)
    }

    /**
     * Leaves at once if the user never touched the editing area; otherwise asks for confirmation,
     * and only the positive button leaves. If the dialog can't be built or shown, the exception is
     * logged and the screen is left anyway.
     */
    override fun onBackPressed() {
        if (!isTouched) {
            super.onBackPressed()
            return
        }

        try {
            AlertDialog.Builder(this).apply {
                setTitle(R.string.attention)
                setMessage(R.string.converter_exit_message)
                setPositiveButton(R.string.ok) { _, i -> if (i == DialogInterface.BUTTON_POSITIVE) super.onBackPressed() }
                setNegativeButton(R.string.cancel) { _, _ -> }
            }.create().apply {
                setCancelable(true)
                setCanceledOnTouchOutside(true)
                show()
            }
        }catch (e : Exception){
            AppLogger.logException(e)
            super.onBackPressed()
        }

    }

    /**
     * Builds three independent players on this activity's context; they hold no media until
     * initViews and the clip builders set it.
     */
    private fun initPlayer(){
        player = ExoPlayer.Builder(this).build()
        playerPartOne = ExoPlayer.Builder(this).build()
        playerPartTwo = ExoPlayer.Builder(this).build()
    }

    /**
     * Looks up the media item from the mediaId extra and, if both the player and the item exist,
     * wires everything up and returns early; reaching the bottom means the extra was missing or
     * the repository returned nothing, and the user only sees a toast.
     */
    private fun initViews() {
        setSupportActionBar(binding.materialToolbarAudioSplit)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        intent.getStringExtra("mediaId")?.let { id ->
            mediaItem = MediaRepository.getMediaItem("[audioItem]$id")
            AppLogger.log("AudioCommand Cutter a gelen id değeri : $id")
        }
        player?.let { mPlayer ->
            mediaItem?.let { mMediaItem ->
                mPlayer.setMediaItem(mMediaItem)
                // Starts position polling here, so the following onResume sees a non-null timer
                // and does not start another.
                seekBarSet()
                prepareUIWithMediaItem(mediaItem)
                addPlayerListener(mPlayer)
                // Both part players are built in initPlayer, so the part listeners are attached
                // whenever the main item loads.
                if(playerPartOne != null && playerPartTwo != null){
                    addPlayerListenerPartOneAndTwo()
                }
                AnalyticsHelper.logEvent("mediaItemSuccess_AUDIO_SPLIT")
                AdManagerConfig.adManager?.trackEvent(this, "audioSplitActivityOpen")
                return
            }
        }
        AppUtils.showToast(this, resources.getString(R.string.the_file_could_not_be_found_please_try_again))
        AppLogger.log("AudioCommand Cutter a gelen id değeri : Null")
        AnalyticsHelper.logEvent("mediaItemNull_AUDIO_SPLIT")
    }
    
    /**
     * Moves the split point back by timeStep, clamped at 0, and mirrors it into the preview seek
     * bar and label; e.g. 50 ms becomes 0, and at 0 nothing happens. It does not rebuild the
     * clips: callers do that right after, or on button release.
     */
    private fun decreaseSplitTime() {
        if (splitTime > 0) {
            splitTime = (splitTime - timeStep).coerceAtLeast(0L)
            binding.seekBarAudioSplitPreview.progress = splitTime.toInt()
            updateSplitTimeText(splitTime)
        }
    }

    /**
     * Mirror of decreaseSplitTime, clamped at totalTimeMs: with totalTimeMs 90,000 and splitTime
     * 89,950 the result is 90,000. Setting the seek bar's progress also fires its
     * onProgressChanged, which recomputes the overlay widths.
     */
    private fun increaseSplitTime() {
        if (splitTime < totalTimeMs) {
            splitTime = (splitTime + timeStep).coerceAtMost(totalTimeMs)
            binding.seekBarAudioSplitPreview.progress = splitTime.toInt()
            updateSplitTimeText(splitTime)
        }
    }

    /**
     * Points playerPartTwo at a copy of mediaItem clipped to start..end and prepares it, which
     * resets its position to the clip start; e.g. start 45,000 and end 90,000 give a 45,000 ms
     * clip whose position 0 is the split point.
     */
    private fun prepareMediaItemPartTwo(start : Long , end : Long){
        mediaItem?.let {mMediaItem ->
            val partOne = mMediaItem.buildUpon()
                .setClippingConfiguration(
                    MediaItem.ClippingConfiguration.Builder()
                        .setStartPositionMs(start)
                        .setEndPositionMs(end)
                        .build()
                )
                .build()

            playerPartTwo?.setMediaItem(partOne)
            playerPartTwo?.prepare()
        }
    }

    /**
     * Same as prepareMediaItemPartTwo but always from 0 to end, for playerPartOne; callers pass
     * splitTime as end.
     */
    private  fun prepareMediaItemPartOne(end:Long){
        mediaItem?.let {mMediaItem ->

            val partOne = mMediaItem.buildUpon()
                .setClippingConfiguration(
                    MediaItem.ClippingConfiguration.Builder()
                        .setStartPositionMs(0L)
                        .setEndPositionMs(end)
                        .build()
                )
                .build()

            playerPartOne?.setMediaItem(partOne)
            playerPartOne?.prepare()
        }
    }

    /**
     * Only the ENDED state and play-when-ready changes affect the UI: both set the main play/pause
     * animation to its first or last frame, so it follows pause calls made from anywhere,
     * including onPause.
     */
    private fun addPlayerListener(player: ExoPlayer) {
        player.addListener(object : Player.Listener {

            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                when(playbackState){
                    Player.STATE_IDLE -> {
                        AppLogger.log("PLAYER PLAYER IDLE")
                    }
                    Player.STATE_BUFFERING -> {
                        AppLogger.log("PLAYER BUFFERING")
                    }
                    Player.STATE_READY -> {
                        AppLogger.log("PLAYER PLAYER READY")
                    }
                    Player.STATE_ENDED -> {
                        AppLogger.log("PLAYER PLAYER ENDED")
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

    /**
     * Keeps at most one part playing: when either part is asked to play, the other is paused if it
     * is playing. On reaching its end each part pauses itself, which turns playWhenReady false and
     * so also resets its button through onPlayWhenReadyChanged.
     */
    private fun addPlayerListenerPartOneAndTwo() {
        playerPartOne?.addListener(object : Player.Listener {

            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                when(playbackState){
                    Player.STATE_IDLE -> {
                        AppLogger.log("PLAYER PART ONE PLAYER IDLE")
                    }
                    Player.STATE_BUFFERING -> {
                        AppLogger.log("PLAYER PART ONE BUFFERING")
                    }
                    Player.STATE_READY -> {
                        AppLogger.log("PLAYER PART ONE PLAYER READY")
                    }
                    Player.STATE_ENDED -> {
                        AppLogger.log("PLAYER PART ONE PLAYER ENDED")
                        updateUIPlayPauseButtonPartOne(false)
                        // After this pause the state stays ENDED, so the next play press seeks
                        // back to 0 through the STATE_ENDED check in the click handler.
                        playerPartOne?.pause()
                    }
                }
            }

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                super.onPlayWhenReadyChanged(playWhenReady, reason)
                updateUIPlayPauseButtonPartOne(playWhenReady)
                if (playWhenReady){
                    playerPartTwo?.let {
                        if (it.isPlaying){
                            it.pause()
                        }
                    }
                }
            }
        })

         playerPartTwo?.addListener(object : Player.Listener {

             override fun onPlaybackStateChanged(playbackState: Int) {
                 super.onPlaybackStateChanged(playbackState)
                 when(playbackState){
                     Player.STATE_IDLE -> {
                         AppLogger.log("PLAYER PART TWO PLAYER IDLE")
                     }
                     Player.STATE_BUFFERING -> {
                         AppLogger.log("PLAYER PART TWO BUFFERING")
                     }
                     Player.STATE_READY -> {
                         AppLogger.log("PLAYER PART TWO PLAYER READY")
                     }
                     Player.STATE_ENDED -> {
                         AppLogger.log("PLAYER PART TWO PLAYER ENDED")
                         updateUIPlayPauseButtonPartTwo(false)
                         playerPartTwo?.pause()
                     }
                 }
             }

             override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                 super.onPlayWhenReadyChanged(playWhenReady, reason)
                 updateUIPlayPauseButtonPartTwo(playWhenReady)
                 if (playWhenReady){
                     playerPartOne?.let {
                         if (it.isPlaying){
                             it.pause()
                         }
                     }
                 }
             }
         })
    }

    /**
     * Shows the split point with millisecond precision under the preview seek bar.
     */
    private fun updateSplitTimeText(timeMs: Long) {
        val formattedTime = AppUtils.formatDurationWithMillis(timeMs)
        binding.textViewAudioSplitTime.text = formattedTime
    }
    
    /**
     * Does the one-time setup for a loaded item: reads title and duration, sizes the seek bars and
     * waveform, places the split point at half the track, builds both clips and attaches every
     * listener. A null item leaves the screen without any of this.
     */
    private fun prepareUIWithMediaItem(mMediaItem: MediaItem?){
        mMediaItem?.let { mediaItem ->

            binding.touchAreaConverter.setOnTouchListener { _, event ->
                if (!isTouched) {
                    isTouched = true
                }
                false
            }

            audioTitle = mediaItem.mediaMetadata.title.toString()

            // Reads the length from the Int extra named duration; if the extras bundle is absent,
            // totalTimeMs is 0 and every seek bar gets max 0.
            totalTimeMs = mediaItem.mediaMetadata.extras?.getInt("duration")?.toLong() ?: 0L

            updateIsPlayingChangedUI(player?.isPlaying ?: false)

            binding.textViewPlayerEndTime.text =  AppUtils.formatDurationFromMillis(totalTimeMs)
            binding.textViewAudioSplitEndTime.text = AppUtils.formatDurationWithMillis(totalTimeMs)

            // SeekBar maxima are Int, so the ms length is narrowed with toInt.
            binding.seekBarPlayer.max = totalTimeMs.toInt()
            binding.waveFormAudioSplit.setMaxProgress(totalTimeMs.toFloat())
            binding.waveFormAudioSplit.setProgress(0F)

            binding.seekBarAudioSplitPreview.max = totalTimeMs.toInt()
            // Starts the split in the middle: a 90,000 ms track gives splitTime 45,000, part one
            // 0..45,000 and part two 45,000..90,000, each with a 45,000 ms seek bar. A zero length
            // skips this, leaving both part players without media.
            if (totalTimeMs != 0L) {
                splitTime = totalTimeMs / 2
                binding.seekBarAudioSplitPreview.progress = splitTime.toInt()
                prepareMediaItemPartOne(splitTime)
                prepareMediaItemPartTwo(splitTime,totalTimeMs)
                prepareUIPartOne(splitTime)
                prepareUIPartTwo(splitTime,totalTimeMs)
                updateSplitTimeText(splitTime)
            }

            // The seek bar has no measured width until layout has run, so the overlay sizes are
            // read 500 ms later. Example: content width 1000 px, thumb bounds 480..520 and
            // intrinsic width 40 give part one 480 − 20 = 460 px and part two (1000 − 520) + 20 =
            // 500 px.
            Handler(Looper.getMainLooper()).postDelayed({
                width = binding.seekBarAudioSplitPreview.width - binding.seekBarAudioSplitPreview.paddingLeft - binding.seekBarAudioSplitPreview.paddingRight
                thumbXLeft =  binding.seekBarAudioSplitPreview.thumb?.bounds?.left ?: 0
                thumbXRight = width - (binding.seekBarAudioSplitPreview.thumb?.bounds?.right ?: 0)
                thumbIntrinsicWidth = binding.seekBarAudioSplitPreview.thumb?.intrinsicWidth ?: 0
                AppLogger.log("seekBarAudioSplitPreview - > seekbar width : $width   thumbX : $thumbXLeft")
                binding.viewAudioSplitPartOne.layoutParams.width = thumbXLeft - (thumbIntrinsicWidth/2)
                binding.viewAudioSplitPartOne.requestLayout()
                binding.viewAudioSplitPartTwo.layoutParams.width = thumbXRight + (thumbIntrinsicWidth/2)
                binding.viewAudioSplitPartTwo.requestLayout()
            },500)

            // Jumps 5 s back on the full-track player; any exception from the seek is caught and
            // dropped.
            binding.buttonAudioSplitBackward.setOnClickListener {
                try {
                    player?.let {
                        it.seekTo(it.currentPosition - 5000)
                    }
                }catch (err : Exception){

                }
            }

            // Jumps 5 s forward on the full-track player, with the same exception handling as the
            // backward button.
            binding.buttonAudioSplitForward.setOnClickListener {
                try {
                    player?.let {
                        it.seekTo(it.currentPosition + 5000)
                    }
                }catch (err : Exception){

                }
            }

            // When not playing, prepare is called each time so a player that was never prepared or
            // has gone idle can start, and a player that reached the end is sent back to 0 before
            // play. The Lottie animation runs backwards for pause and forwards for play.
            binding.buttonLottieAudioSplitPlayPause.setOnClickListener {
                if (player?.isPlaying == true){
                    player?.pause()
                    binding.buttonLottieAudioSplitPlayPause.speed = -1F
                    binding.buttonLottieAudioSplitPlayPause.playAnimation()
                }else{
                    player?.prepare()
                    if (player?.playbackState == Player.STATE_ENDED) player?.seekTo(0)
                    player?.play()
                    binding.buttonLottieAudioSplitPlayPause.speed = 1F
                    binding.buttonLottieAudioSplitPlayPause.playAnimation()
                }
            }

            // Starting part one pauses part two first; the part-one listener would also do this
            // once playWhenReady turns true.
            binding.buttonLottieAudioSplitPartOnePlayPause.setOnClickListener {
                if (playerPartOne?.isPlaying == true){
                    playerPartOne?.pause()
                    binding.buttonLottieAudioSplitPartOnePlayPause.speed = -1F
                    binding.buttonLottieAudioSplitPartOnePlayPause.playAnimation()
                }else{
                    playerPartTwo?.let {
                        if(it.isPlaying){
                            it.pause()
                        }
                    }
                    playerPartOne?.prepare()
                    if (playerPartOne?.playbackState == Player.STATE_ENDED) playerPartOne?.seekTo(0)
                    playerPartOne?.play()
                    binding.buttonLottieAudioSplitPartOnePlayPause.speed = 1F
                    binding.buttonLottieAudioSplitPartOnePlayPause.playAnimation()
                }
            }

            // Same as the part-one button, with the roles of the two parts swapped.
            binding.buttonLottieAudioSplitPartTwoPlayPause.setOnClickListener {
                if (playerPartTwo?.isPlaying == true){
                    playerPartTwo?.pause()
                    binding.buttonLottieAudioSplitPartTwoPlayPause.speed = -1F
                    binding.buttonLottieAudioSplitPartTwoPlayPause.playAnimation()
                }else{
                    playerPartOne?.let {
                        if(it.isPlaying){
                            it.pause()
                        }
                    }
                    playerPartTwo?.prepare()
                    if (playerPartTwo?.playbackState == Player.STATE_ENDED) playerPartTwo?.seekTo(0)
                    playerPartTwo?.play()
                    binding.buttonLottieAudioSplitPartTwoPlayPause.speed = 1F
                    binding.buttonLottieAudioSplitPartTwoPlayPause.playAnimation()
                }
            }

            // Only user drags seek; the Timer's own progress updates arrive with fromUser false
            // and are ignored, so polling does not fight playback.
            binding.seekBarPlayer.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
                override fun onProgressChanged(p0: SeekBar?, progress: Int, fromUser: Boolean) {
                    if (fromUser) {
                        player?.let {mPlayer ->
                            mPlayer.seekTo(progress.toLong())
                        }
                    }
                }
                override fun onStartTrackingTouch(p0: SeekBar?) {}
                override fun onStopTrackingTouch(p0: SeekBar?) {}
            })

            // Progress is clip-relative, matching playerPartOne's positions, so it is passed
            // straight to seekTo.
            binding.seekBarPlayerPartOne.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
                override fun onProgressChanged(p0: SeekBar?, progress: Int, fromUser: Boolean) {
                    if (fromUser) {
                        playerPartOne?.let {
                            it.seekTo(progress.toLong())
                        }
                    }
                }
                override fun onStartTrackingTouch(p0: SeekBar?) {}
                override fun onStopTrackingTouch(p0: SeekBar?) {}
            })

            // Same as part one: progress 0 is the split point, matching playerPartTwo's
            // clip-relative positions.
            binding.seekBarPlayerPartTwo.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
                override fun onProgressChanged(p0: SeekBar?, progress: Int, fromUser: Boolean) {
                    if (fromUser) {
                        playerPartTwo?.let {
                            it.seekTo(progress.toLong())
                        }
                    }
                }
                override fun onStartTrackingTouch(p0: SeekBar?) {}
                override fun onStopTrackingTouch(p0: SeekBar?) {}
            })

            // Every progress change, whether by drag or by the step methods, resizes the overlays
            // from the thumb's current bounds and updates splitTime and its label but leaves the
            // clips alone. They are rebuilt only in onStopTrackingTouch, so dragging does not
            // re-prepare the players at each pixel.
            binding.seekBarAudioSplitPreview.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    width = (seekBar?.width ?: 0) - (seekBar?.paddingLeft ?: 0) - (seekBar?.paddingRight ?: 0)
                    thumbXLeft = seekBar?.thumb?.bounds?.left ?: 0
                    thumbXRight = width - (seekBar?.thumb?.bounds?.right ?: 0)
                    thumbIntrinsicWidth = seekBar?.thumb?.intrinsicWidth ?: 0
                    AppLogger.log("seekBarAudioSplitPreview - > seekbar width : $width  thumbX : $thumbXLeft")
                    binding.viewAudioSplitPartOne.layoutParams.width = thumbXLeft -  (thumbIntrinsicWidth/2)
                    binding.viewAudioSplitPartOne.requestLayout()
                    binding.viewAudioSplitPartTwo.layoutParams.width = thumbXRight + (thumbIntrinsicWidth/2)
                    binding.viewAudioSplitPartTwo.requestLayout()
                    splitTime = progress.toLong()
                    updateSplitTimeText(splitTime)
                }

                override fun onStartTrackingTouch(p0: SeekBar?) {

                }

                // Commits the new split point: rebuilds both clips and resets the part seek bar
                // maxima and end labels.
                override fun onStopTrackingTouch(p0: SeekBar?) {
                    prepareMediaItemPartOne(splitTime)
                    prepareMediaItemPartTwo(splitTime,totalTimeMs)
                    prepareUIPartOne(splitTime)
                    prepareUIPartTwo(splitTime,totalTimeMs)

                }
            })

            // A tap steps once and then rebuilds the clips; the touch listener below also reacts
            // to the same press.
            binding.buttonAudioSplitDecreaseSplitTime.setOnClickListener {
                decreaseSplitTime()
                prepareMediaItemPartOne(splitTime)
                prepareMediaItemPartTwo(splitTime,totalTimeMs)
                prepareUIPartOne(splitTime)
                prepareUIPartTwo(splitTime,totalTimeMs)
            }

            binding.buttonAudioSplitIncreaseSplitTime.setOnClickListener {
                increaseSplitTime()
                prepareMediaItemPartOne(splitTime)
                prepareMediaItemPartTwo(splitTime,totalTimeMs)
                prepareUIPartOne(splitTime)
                prepareUIPartTwo(splitTime,totalTimeMs)
            }

            // Holding the button steps splitTime every delayMillis via startDecreasing; on release
            // the pending repeats are removed and the clips are rebuilt once. Returning false lets
            // the button still handle the touch, so a release also fires the click listener above,
            // which takes one more step and rebuilds again.
            binding.buttonAudioSplitDecreaseSplitTime.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        isDragging = true
                        startDecreasing()
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        isDragging = false
                        handler?.removeCallbacksAndMessages(null)
                        AppLogger.log("Button buttonAudioSplitDecreaseSplitTime dokunma bırakıldı")
                        prepareMediaItemPartOne(splitTime)
                        prepareMediaItemPartTwo(splitTime,totalTimeMs)
                        prepareUIPartOne(splitTime)
                        prepareUIPartTwo(splitTime,totalTimeMs)
                        updateSplitTimeText(splitTime)

                    }
                }
                false
            }

            // Same press-and-hold handling for the plus button, using startIncreasing.
            binding.buttonAudioSplitIncreaseSplitTime.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        isDragging = true
                        startIncreasing()
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        isDragging = false
                        handler?.removeCallbacksAndMessages(null)
                        AppLogger.log("Button buttonAudioSplitIncreaseSplitTime dokunma bırakıldı")
                        prepareMediaItemPartOne(splitTime)
                        prepareMediaItemPartTwo(splitTime,totalTimeMs)
                        prepareUIPartOne(splitTime)
                        prepareUIPartTwo(splitTime,totalTimeMs)
                        updateSplitTimeText(splitTime)

                    }
                }
                false
            }

            // Fills the waveform view with waveFormListSize values from
            // AppUtils.createRandomIntArray on ioScope; any exception is dropped.
            ioScope.launch {
                try {
                    val waveFormList = AppUtils.createRandomIntArray(waveFormListSize)
                    binding.waveFormAudioSplit.setSampleFrom(waveFormList)
                }catch (err : Exception){

                }
            }

            // Saving needs storage permission first: without it a request with code 118 is made, a
            // toast is shown and nothing else happens, so the user has to press save again once it
            // is granted.
            binding.buttonAudioSplitSave.setOnClickListener {

                if (!AppUtils.hasStoragePermissions(this)){
                    AppUtils.requestStoragePermissions(this, 118)
                    AppUtils.showToast(this, resources.getString(R.string.please_allow_file_write_permission))
                    AppLogger.log("Dosya işleme için gerekli izinler alınmamış")
                    return@setOnClickListener
                } else {
                    // The source path comes from the path extra; if it is missing, only a toast is
                    // shown.
                    mediaItem.mediaMetadata.extras?.getString("path")?.let {filePathKey ->
                        val selectedUris = ArrayList<InputFileInfo>()
                        selectedUris.add(InputFileInfo(filePathKey))

                        // The result of getExtensionFromPath gets a leading dot before being
                        // compared with each format's ext.
                        val extension = "." + MediaFileUtils.getExtensionFromPath(filePathKey)
                        AppLogger.log("Dosyanın dosya uzantısı : $extension")

                        // Eğer uzantı AudioFormatEnum içindeki extension değerleri ile eşleşmiyorsa, uyarı ver
                        val matchingFormat = AudioFormatEnum.entries.lastOrNull { it.format.ext == extension }

                        // lastOrNull picks the last entry whose ext matches, so if several formats
                        // share an extension the later one in the enum decides the typeId sent on.
                        if (matchingFormat == null) {
                            AppUtils.showToast(
                                this,
                                resources.getString(R.string.the_file_extension_is_not_supported)
                            )
                            return@setOnClickListener
                        }

                        // Part one's output is named Split_ plus the title, and part two appends
                        // _part_Two. The second field of each OutputFileInfo is that part's
                        // length: with totalTimeMs 90,000 and splitTime 30,000 they are 30,000 and
                        // 60,000.
                        fileName = "Split_$audioTitle"
                        var fileNamePartTwo = fileName + "_part_Two"

                        val selectedOutputs = ArrayList<OutputFileInfo>()
                        selectedOutputs.add(OutputFileInfo(fileName,splitTime))
                        selectedOutputs.add(OutputFileInfo(fileNamePartTwo , totalTimeMs - splitTime))

                        // The job always uses the audio file type, the matched format's typeId,
                        // the AUDIO_SPLIT converter id and the 192 bitrate entry; TimeInfo gets
                        // totalTimeMs, 0, totalTimeMs and splitTime in that order.
                        val fileInfoMod = ProcessFileInfo(
                            selectedUris,
                            selectedOutputs,
                            FileTypeEnum.AUDIO.value,
                            matchingFormat.format.typeId,
                            null,
                            TimeInfo(totalTimeMs, 0, totalTimeMs, splitTime),
                            Resolution(),
                            ConverterTypeEnum.AUDIO_SPLIT.id,
                            BitrateEnum.BITRATE_192.bitrate.typeId
                        )

                        // If serialising yields null, neither the service nor the progress screen
                        // is started and nothing is shown.
                        AppUtils.processFileInfoToJson(fileInfoMod)?.let {
                            AppLogger.log("Audio Split sending Json String : $it")
                            AppUtils.startProcessService(this,it)
                            AppUtils.startProcessActivity(this)
                        }

                    } ?: run {
                        AppUtils.showToast(this, resources.getString(R.string.file_path_is_empty))
                    }
                }
            }
        }
    }

    /**
     * Part one's seek bar runs 0..splitTime, matching playerPartOne's clip-relative positions.
     */
    private fun prepareUIPartOne(splitTime: Long) {
        binding.seekBarPlayerPartOne.max = splitTime.toInt()
        binding.textViewPlayerEndTimePartOne.text = AppUtils.formatDurationWithMillis(splitTime)
    }

    /**
     * Part two's range is totalTimeMs − splitTime: with 90,000 and 30,000 the seek bar max is
     * 60,000.
     */
    private fun prepareUIPartTwo(splitTime: Long,totalTimeMs: Long) {
        binding.seekBarPlayerPartTwo.max = totalTimeMs.toInt() - splitTime.toInt()
        binding.textViewPlayerEndTimePartTwo.text = AppUtils.formatDurationWithMillis(totalTimeMs - splitTime)
    }

    /**
     * Starts a Timer that fires at once and then every timerPeriod ms on its own thread; each tick
     * launches on ioScope and switches to the main thread, because the players and views are used
     * there. The onResume call is guarded by timer == null, and initViews calls it while timer is
     * still null.
     */
    @OptIn(UnstableApi::class)
    private fun seekBarSet(){
        timer = Timer()
        timer?.scheduleAtFixedRate(object : TimerTask(){
            override fun run() {
                ioScope.launch {
                    withContext(Dispatchers.Main){
                        currentPosition = player?.currentPosition ?: 0L
                        currentPositionPartOne = playerPartOne?.currentPosition ?: 0L
                        currentPositionPartTwo = playerPartTwo?.currentPosition ?: 0L

                        binding.textViewPlayerStartTime.text = AppUtils.formatDurationFromMillis(currentPosition)
                        binding.seekBarPlayer.progress = currentPosition.toInt()
                        // The waveform first follows the main player; if a part is playing, the
                        // lines below move it to that part's place in the full track instead.
                        binding.waveFormAudioSplit.setProgress(currentPosition.toFloat())

                        binding.textViewPlayerStartTimePartOne.text = AppUtils.formatDurationWithMillis(currentPositionPartOne)
                        binding.seekBarPlayerPartOne.progress = currentPositionPartOne.toInt()

                        binding.textViewPlayerStartTimePartTwo.text = AppUtils.formatDurationWithMillis(currentPositionPartTwo)
                        binding.seekBarPlayerPartTwo.progress = currentPositionPartTwo.toInt()

                        // Part one is checked first, but the part listeners keep at most one part
                        // playing at a time.
                        if (playerPartOne?.isPlaying == true){
                            binding.waveFormAudioSplit.setProgress(currentPositionPartOne.toFloat())
                            binding.textViewAudioSplitStartTime.text = AppUtils.formatDurationWithMillis(currentPositionPartOne)
                        }else{
                            if (playerPartTwo?.isPlaying ==  true){
                                // Part two's position is relative to its clip, so splitTime is
                                // added: split 45,000 and a part-two position of 3,000 put the
                                // waveform at 48,000.
                                val position = splitTime.toFloat() + currentPositionPartTwo
                                binding.waveFormAudioSplit.setProgress(position)
                                AppLogger.log("Player Two Wave From Progress = $position splitTime: $splitTime")
                                binding.textViewAudioSplitStartTime.text = AppUtils.formatDurationWithMillis(splitTime + currentPositionPartTwo)
                            }
                        }

                    }
                }
            }
        },0,timerPeriod)
    }

    /**
     * Posts a runnable that steps splitTime back and re-posts itself every delayMillis until the
     * touch listener clears the handler; the first step comes delayMillis after the press, so a
     * tap shorter than that gets only the click listener's step.
     */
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
     * Same repeating loop as startDecreasing, but moving the split point forward.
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

    /**
     * Jumps the main Lottie button to its first frame when stopped and its last frame when
     * playing, without animating.
     */
    private fun updateIsPlayingChangedUI(isPlaying: Boolean){
        if (!isPlaying){
            binding.buttonLottieAudioSplitPlayPause.progress = 0F
        }else{
            binding.buttonLottieAudioSplitPlayPause.progress = 1F
        }
    }

    /**
     * Same frame jump for the part-one button.
     */
    private fun updateUIPlayPauseButtonPartOne(isPlaying : Boolean){
        if (!isPlaying){
            binding.buttonLottieAudioSplitPartOnePlayPause.progress = 0F
        }else{
            binding.buttonLottieAudioSplitPartOnePlayPause.progress = 1F
        }
    }

    /**
     * Same frame jump for the part-two button.
     */
    private fun updateUIPlayPauseButtonPartTwo(isPlaying : Boolean){
        if (!isPlaying){
            binding.buttonLottieAudioSplitPartTwoPlayPause.progress = 0F
        }else{
            binding.buttonLottieAudioSplitPartTwoPlayPause.progress = 1F
        }
    }

    /**
     * Wraps the base context in a localized one when a language is stored; with none stored the
     * base context is used unchanged. The non-null assertion on base throws only when a language
     * is stored and base is null.
     */
    override fun attachBaseContext(base: Context?) {
        val languageCode = PrefsHelper.getLanguage()
        val context = languageCode?.let { AppUtils.createLocalizedContext(base!!, it) } ?: base
        super.attachBaseContext(context)
    }

}
