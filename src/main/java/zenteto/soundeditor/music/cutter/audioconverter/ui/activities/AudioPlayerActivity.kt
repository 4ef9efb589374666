/*
 * Plays a queue of saved audio files in an ExoPlayer and keeps the screen in step with it.
 * onCreate builds the player and its listener, then reads ids from the intent extra. It looks each
 * id up in the database on an IO coroutine and builds MediaItems from the rows. It then switches
 * to the main thread to load, prepare and play the items and wire the controls. While the activity
 * is resumed, a Timer polls the player position every 100 ms for the seek bar and elapsed time;
 * onPause stops that polling and pauses playback, and onDestroy releases the player.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.activities

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.SeekBar
import androidx.annotation.OptIn
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.common.AudioAttributes
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.data.AppDatabase
import zenteto.soundeditor.music.cutter.audioconverter.databinding.ActivityAudioPlayerBinding
import zenteto.soundeditor.music.cutter.audioconverter.utils.AnalyticsHelper
import zenteto.soundeditor.music.cutter.audioconverter.utils.AppUtils
import zenteto.soundeditor.music.cutter.audioconverter.utils.PrefsHelper
import logging.AppLogger

class AudioPlayerActivity : AppCompatActivity() {

    lateinit var binding: ActivityAudioPlayerBinding
    /**
     * Null means no position polling is running; onResume starts a timer only when this is null,
     * and onPause and onDestroy cancel it and set it back to null, so at most one timer exists.
     */
    private var timer: Timer? = null
    /**
     * Runs both the database lookup and each timer tick's hop to the main thread.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)
    private var jobGetOutputFileFromDb: Job? = null
    internal var player: ExoPlayer? = null
    /**
     * Last position in milliseconds copied by the timer tick; updateSeekBarUI reuses it for the
     * elapsed-time text.
     */
    internal var currentPosition: Long = 0
    /**
     * Filled on the IO coroutine and only handed to the player after the switch to the main
     * thread.
     */
    internal val mediaItems = arrayListOf<MediaItem>()
    /**
     * Milliseconds between position polls, so the seek bar moves about ten times a second.
     */
    private val timerPeriod = 100L
    /**
     * Stays null until prepareUI creates it, so updateIsPlayingChangedUI skips starting the spin
     * before then.
     */
    private var animMusicRecord: Animation? = null

    /**
     * @param exoPlayer The ExoPlayer instance to which the listener will be added.
     *
     * This function adds the listener to the ExoPlayer instance.
     * It adds the listener to the ExoPlayer instance by calling the `addListener()` method on the
     * ExoPlayer instance.
     */
    private fun addPlayerListener(exoPlayer: ExoPlayer?) {
        exoPlayer?.addListener(object : Player.Listener {
            // called when media item changed
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                updateSeekBarUI()
                // A null item falls back to EMPTY, whose title is null, so the title shows the
                // unknown string.
                updateMediaMetadataUI(mediaItem?.mediaMetadata ?: MediaMetadata.EMPTY)
            }

            // called when playing state changed
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                super.onPlayWhenReadyChanged(playWhenReady, reason)
                // Uses playWhenReady rather than isPlaying, so the button shows the playing state
                // while buffering too.
                updateIsPlayingChangedUI(playWhenReady)
            }

            // called when playback state changed
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                when (playbackState) {
                    ExoPlayer.STATE_IDLE -> AppLogger.log("AUDIO PLAYER PLAYER IDLE")
                    ExoPlayer.STATE_BUFFERING -> AppLogger.log("AUDIO PLAYER BUFFERING")
                    ExoPlayer.STATE_READY -> {
                        AppLogger.log("AUDIO PLAYER PLAYER READY")
                        updateSeekBarUI()
                    }

                    // At the end of the queue playWhenReady can stay true, so the button and
                    // spinning record are reset here.
                    ExoPlayer.STATE_ENDED -> {
                        AppLogger.log("AUDIO PLAYER PLAYER ENDED")
                        updateIsPlayingChangedUI(false)
                    }
                }
            }
        })
    }

    /**
     * This function initializes the ExoPlayer instance.
     */
    @OptIn(UnstableApi::class)
    private fun initPlayer() {
        // EXTENSION_RENDERER_MODE_ON adds extension renderers when they are available, alongside
        // the built-in ones.
        val renderersFactory = DefaultRenderersFactory(this)
            .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
        // With audio focus handling on, the player reacts when other apps take focus;
        // becoming-noisy handling pauses it when the audio output is unplugged.
        player = ExoPlayer.Builder(this).setRenderersFactory(renderersFactory)
            .setAudioAttributes(AudioAttributes.DEFAULT, /* handleAudioFocus= */ true)
            .setHandleAudioBecomingNoisy(true).build()
        addPlayerListener(player)
    }

    private fun initViews() {
        with(binding) {
            setSupportActionBar(materialToolbarAudioPlayer)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        // If the extra is missing or parses to no ids, nothing is loaded and prepareUI never runs,
        // so the controls are never wired.
        intent.getStringExtra("output_file_ids")?.let { outputFileIdsString ->
            val outputFileIds = AppUtils.parseLongList(outputFileIdsString)
            if (outputFileIds.isNotEmpty()) {
                jobGetOutputFileFromDb = ioScope.launch {
                    val outputFileDao = AppDatabase.getInstance(this@AudioPlayerActivity).outputFileDao
                    mediaItems.clear()
                    // Ids with no matching row are skipped, so the queue can be shorter than the
                    // id list; its order follows the id list.
                    for (id in outputFileIds) {
                        val outputFile = outputFileDao.getById(id)
                        outputFile?.let {
                            val mediaMetadata = MediaMetadata.Builder().setTitle(it.title).build()
                            val mediaItem =
                                MediaItem.Builder().setMediaId(it.mediaStoreId.toString())
                                    .setMediaMetadata(mediaMetadata).setUri(Uri.parse(it.uri))
                                    .build()
                            mediaItems.add(mediaItem)
                        }
                    }
                    // The player and the views must be touched on the main thread, so everything
                    // after the lookup runs here.
                    withContext(Dispatchers.Main) {
                        playMediaItems(player, mediaItems)
                        updateSeekBarUI()
                        prepareUI()
                    }
                }
            }
        }
    }

    /**
     * This function plays a list of media items using an ExoPlayer instance.
     *
     * @param exoPlayer The ExoPlayer instance.
     * @param mediaItems A list of MediaItem objects to be played.
     */
    internal fun playMediaItems(exoPlayer: ExoPlayer?, mediaItems: ArrayList<MediaItem>) {
        // setMediaItems replaces any earlier playlist.
        exoPlayer?.setMediaItems(mediaItems)
        exoPlayer?.prepare()
        exoPlayer?.play()
    }

    /**
     * This function prepares the UI of the audio player activity.
     */
    internal fun prepareUI() {
        with(binding) {
            textViewAudioPlayerTitle.isSelected = true
            // Turns 720 degrees over 24000 ms around the view's centre, which is one full turn
            // every 12 seconds, restarting forever.
            animMusicRecord = RotateAnimation(0f,720f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f).apply {
                duration = 24000
                repeatCount = Animation.INFINITE
                repeatMode = Animation.RESTART
            }
            imageViewAudioPlayerMusicRecord.startAnimation(animMusicRecord)
            // Assumes playback is on, because playMediaItems has just called play.
            updateIsPlayingChangedUI(true)
            updateMediaMetadataUI(player?.mediaMetadata ?: MediaMetadata.EMPTY)
            seekBarAudioPlayer.setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seek: SeekBar, progress: Int, fromUser: Boolean
                ) {
                    // Timer ticks also change progress but with fromUser false, so only user drags
                    // seek; progress is in milliseconds because max is the content duration.
                    if (fromUser && player != null) player?.seekTo(progress.toLong())
                }

                override fun onStartTrackingTouch(p0: SeekBar) {}
                override fun onStopTrackingTouch(p0: SeekBar) {}
            })
            buttonAudioPlayerBackward.setOnClickListener {
                try {
                    // Jumps 5000 ms back from the current position; any exception from the seek is
                    // discarded.
                    player?.let { it.seekTo(it.currentPosition - 5000) }
                } catch (_: Exception) {
                }
            }
            buttonAudioPlayerForward.setOnClickListener {
                try {
                    // Jumps 5000 ms forward; exceptions are discarded the same way.
                    player?.let { it.seekTo(it.currentPosition + 5000) }
                } catch (_: Exception) {
                }
            }
            buttonLottieAudioPlayerPlayPause.setOnClickListener {
                if (player?.isPlaying == true) {
                    player?.pause()
                    // Speed -1 plays the Lottie animation backwards toward progress 0, the paused
                    // frame used by updateIsPlayingChangedUI.
                    buttonLottieAudioPlayerPlayPause.speed = -1f
                    buttonLottieAudioPlayerPlayPause.playAnimation()
                } else {
                    // prepare brings an idle player back into use; if the queue has ended, it
                    // seeks to item 0 at 0 ms so play restarts from the first file.
                    player?.prepare()
                    if (player?.playbackState == Player.STATE_ENDED) player?.seekTo(0, 0L)
                    player?.play()
                    buttonLottieAudioPlayerPlayPause.speed = 1f
                    buttonLottieAudioPlayerPlayPause.playAnimation()
                }
            }
            // Media3 does nothing here when there is no next or previous item.
            buttonAudioPlayerSkipNext.setOnClickListener { player?.seekToNextMediaItem() }
            buttonAudioPlayerSkipPrevious.setOnClickListener { player?.seekToPreviousMediaItem() }
        }
    }

    /**
     * Updates the seek bar based on the audio player's current playback position.
     */
    private fun seekBarSet() {
        timer = Timer().apply {
            // Ticks start at once and repeat every timerPeriod on the Timer's own thread, so each
            // tick launches a coroutine that moves to the main thread before reading the player.
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    ioScope.launch {
                        withContext(Dispatchers.Main) {
                            currentPosition = player?.currentPosition ?: 0
                            // Casts the millisecond position to Int for the seek bar.
                            binding.seekBarAudioPlayer.progress = currentPosition.toInt()
                            binding.textViewAudioPlayerStartTime.text =
                                AppUtils.formatDurationFromMillis(currentPosition)
                        }
                    }
                }
            }, 0, timerPeriod)
        }
    }

    /**
     * Sets the Lottie frame directly: progress 1f is the playing look and 0f the paused look, with
     * no animation.
     */
    private fun updateIsPlayingChangedUI(isPlaying: Boolean) {
        when (isPlaying) {
            false -> {
                binding.buttonLottieAudioPlayerPlayPause.progress = 0f
                binding.imageViewAudioPlayerMusicRecord.clearAnimation()
            }

            true -> {
                binding.buttonLottieAudioPlayerPlayPause.progress = 1f
                if (animMusicRecord != null) binding.imageViewAudioPlayerMusicRecord.startAnimation(
                    animMusicRecord
                )
            }
        }

    }

    private fun updateMediaMetadataUI(metadata: MediaMetadata) {
        // Titles come from the metadata built in initViews; items with no title show the unknown
        // string.
        metadata.title?.let { binding.textViewAudioPlayerTitle.text = it }
            ?: run { binding.textViewAudioPlayerTitle.text = resources.getString(R.string.unknown) }
    }

    /**
     * This function updates the UI elements related to the audio player's progress and time display.
     * It updates the start time, end time, seek bar maximum, and progress from the player.
     *
     * The update is posted to the main thread with a delay of 100 milliseconds.
     */
    internal fun updateSeekBarUI() {
        // Waits 100 ms on a new main-thread Handler before reading the duration and position.
        Handler(Looper.getMainLooper()).postDelayed({
            if (player != null) {
                binding.textViewAudioPlayerStartTime.text =
                    AppUtils.formatDurationFromMillis(currentPosition)
                binding.textViewAudioPlayerEndTime.text =
                    AppUtils.formatDurationFromMillis(player?.contentDuration ?: 0L)
                // Max is the content duration in milliseconds; for example, a three-minute file
                // gives 180000, matching the position scale.
                binding.seekBarAudioPlayer.max = player?.contentDuration?.toInt() ?: 0
                binding.seekBarAudioPlayer.progress = player?.currentPosition?.toInt() ?: 0
            }
        }, 100)
    }

    /**
     * Runs before onCreate; when a language is saved, the context is wrapped so resources such as
     * R.string.unknown load in that language.
     */
    override fun attachBaseContext(newBase: Context) {
        val language = PrefsHelper.getLanguage()
        if (language != null) {
            super.attachBaseContext(AppUtils.createLocalizedContext(newBase, language))
        } else super.attachBaseContext(newBase)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAudioPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The player must exist before initViews, whose coroutine later passes player to
        // playMediaItems.
        initPlayer()
        initViews()
        AnalyticsHelper.logEvent("openAudioPlayerActivity")
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops playback only when it is playing, then always releases a non-null player.
        if (player != null) {
            if (player?.isPlaying == true) {
                player?.stop()
            }
            player?.release()
        }
        if (timer != null) {
            timer?.cancel()
            timer?.purge()
            timer = null
        }
        // withContext checks for cancellation when entered, so a lookup cancelled before that
        // point does not touch the player or views.
        jobGetOutputFileFromDb?.cancel()
    }


    override fun onSupportNavigateUp(): Boolean {
        // The toolbar up arrow is routed through the back dispatcher and acts like the system back
        // action.
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen pauses playback and stops polling; onResume restarts polling but not
        // playback.
        if (player != null && player?.isPlaying == true) player?.pause()
        if (timer != null) {
            timer?.cancel()
            timer?.purge()
            timer = null
        }
    }

    override fun onResume() {
        super.onResume()
        // The null check keeps repeated resumes from starting a second timer.
        if (timer == null) seekBarSet()
    }
}
