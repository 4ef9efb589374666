/*
 * Plays a list of saved output files in a video player that can switch to full screen. On creation
 * it builds one ExoPlayer bound to the player view and adds a listener that keeps the title text
 * and the keep-screen-on flag in step with playback. It then parses record ids from the intent
 * extra, loads the matching records on an IO coroutine, and hands the resulting media items to the
 * player on the main thread. The full-screen button toggles system UI flags and hides the toolbar
 * and title. Pausing the activity pauses playback, and destroying it releases the player and
 * cancels the load job.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.activities

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.common.AudioAttributes
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.data.AppDatabase
import zenteto.soundeditor.music.cutter.audioconverter.databinding.ActivityVideoPlayerBinding
import zenteto.soundeditor.music.cutter.audioconverter.utils.AnalyticsHelper
import zenteto.soundeditor.music.cutter.audioconverter.utils.AppUtils
import zenteto.soundeditor.music.cutter.audioconverter.utils.PrefsHelper
import logging.AppLogger

class VideoPlayerActivity : AppCompatActivity() {
    /**
     * Built in initPlayer and released in onDestroy, but never set back to null after release.
     */
    var player: ExoPlayer? = null
    /**
     * Written by the IO coroutine and then read on the main thread once that coroutine switches to
     * Dispatchers.Main; it is cleared before each load.
     */
    val mediaItems = ArrayList<MediaItem>()
    /**
     * This scope is not tied to the activity lifecycle, so the job it launches has to be cancelled
     * by hand in onDestroy.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)
    private var jobGetOutputFileFromDb: Job? = null
    private lateinit var binding: ActivityVideoPlayerBinding

    private fun addPlayerListener(player: ExoPlayer?) {
        player?.addListener(object :
            Player.Listener {
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                // A null item falls back to EMPTY metadata, which has a null title, so the title
                // view shows the localized unknown string.
                val mediaMetadata = mediaItem?.mediaMetadata ?: MediaMetadata.EMPTY
                updateMediaMetadataUI(mediaMetadata)

            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                when (playbackState) {
                    Player.STATE_IDLE -> {
                        AppLogger.log("AUDIO PLAYER PLAYER IDLE")
                    }

                    Player.STATE_BUFFERING -> {
                        AppLogger.log("AUDIO PLAYER BUFFERING")
                    }

                    Player.STATE_READY -> {
                        AppLogger.log("AUDIO PLAYER PLAYER READY")
                    }

                    Player.STATE_ENDED -> {
                        AppLogger.log("AUDIO PLAYER PLAYER ENDED")
                    }
                }
            }

            override fun onPlayWhenReadyChanged(
                playWhenReady: Boolean,
                reason: Int
            ) {
                super.onPlayWhenReadyChanged(playWhenReady, reason)

            }

            // Keep-screen-on follows the actual playing state, so buffering, pausing or reaching
            // the end lets the screen sleep again.
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                setUpScreenWakeMode(isPlaying)
            }
        })
    }

    private fun enterFullScreen() {
        val decorView = window.decorView

        // Hides the status and navigation bars, and the layout flags let content draw behind them;
        // with sticky immersive mode, a swipe shows the bars only briefly.
        @Suppress("DEPRECATION") val flags =
            (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

        @Suppress("DEPRECATION") decorView.systemUiVisibility = flags

        // Lets the window extend past the screen decorations, so the video covers the area the
        // bars used.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
    }

    private fun exitFullScreen() {
        val decorView = window.decorView
        // Resets visibility to plain VISIBLE, which clears every flag set in enterFullScreen at
        // once.
        @Suppress("DEPRECATION") decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE

        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Creates the player and its view binding before initViews starts the load whose result is
        // passed to the player.
        initPlayer()
        initViews()
        AnalyticsHelper.logEvent("openVideoPlayerActivity")
    }

    override fun attachBaseContext(newBase: Context) {
        // Runs before onCreate. A stored language wraps the context so resources resolve in that
        // locale, and null keeps the system locale.
        val lang = PrefsHelper.getLanguage()
        if (lang != null) {
            val localizedContext = AppUtils.createLocalizedContext(newBase, lang)
            super.attachBaseContext(localizedContext)
        } else {
            super.attachBaseContext(newBase)
        }
    }

    private fun initPlayer() {
        player = ExoPlayer.Builder(this)
            .setAudioAttributes(AudioAttributes.DEFAULT, true).setHandleAudioBecomingNoisy(true)
            .build()
        binding.videoPlayerView.player = player
        addPlayerListener(player)
    }

    private fun initViews() {
        setSupportActionBar(binding.materialToolbarVideoPlayer)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val mediaIdsFromIntent = intent.getStringExtra("output_file_ids")

        // If the extra is missing or parses to no ids, nothing loads and the player stays empty,
        // but the full-screen listener is still installed.
        if (mediaIdsFromIntent != null) {
            val mediaIds = AppUtils.parseLongList(mediaIdsFromIntent)
            if (mediaIds.isNotEmpty()) {
                jobGetOutputFileFromDb = ioScope.launch {
                    val outputFileDao =
                        AppDatabase.getInstance(this@VideoPlayerActivity).outputFileDao
                    this@VideoPlayerActivity.mediaItems.clear()
                    // Ids with no record are skipped and the rest keep their order; for example,
                    // ids [4, 7, 9] with 7 missing yield two items, 4 then 9.
                    for (mediaId in mediaIds) {
                        val outputFileEntity = outputFileDao.getById(mediaId)
                        if (outputFileEntity != null) {
                            val mediaMetadata =
                                MediaMetadata.Builder().setTitle(outputFileEntity.title).build()
                            val mediaItem =
                                MediaItem.Builder().setMediaId(outputFileEntity.mediaStoreId.toString())
                                    .setMediaMetadata(mediaMetadata)
                                    .setUri(Uri.parse(outputFileEntity.uri)).build()
                            this@VideoPlayerActivity.mediaItems.add(mediaItem)
                        }
                    }
                    // The player was created on the main thread and must be used from that thread,
                    // so the hand-off switches back before calling it.
                    withContext(Dispatchers.Main) {
                        playMediaItems(player, this@VideoPlayerActivity.mediaItems)
                    }
                }
            }
        }
        binding.videoPlayerView.setFullscreenButtonClickListener { isFullScreen ->
            if (isFullScreen) {
                AppLogger.log("Full screen TRUE tıklandı.")
                enterFullScreen()
                binding.materialToolbarVideoPlayer.visibility = View.GONE
                binding.textViewVideoPlayerTitle.visibility = View.GONE
            } else {
                exitFullScreen()
                binding.materialToolbarVideoPlayer.visibility = View.VISIBLE
                binding.textViewVideoPlayerTitle.visibility = View.VISIBLE
                AppLogger.log("Full screen FALSE tıklandı.")
            }
        }
    }

    fun playMediaItems(player: ExoPlayer?, mediaItems: ArrayList<MediaItem>) {
        // setMediaItems replaces any existing playlist, and prepare followed by play starts from
        // the first item.
        player?.setMediaItems(mediaItems)
        player?.prepare()
        player?.play()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is stopped first only if it is playing, then always released.
        player?.let { audioPlayer ->
            if (audioPlayer.isPlaying) {
                audioPlayer.stop()
            }
            audioPlayer.release()
        }
        // withContext checks for cancellation on entry, and this cancel runs on the main thread,
        // so a load that has not yet switched back will not deliver items to the released player.
        jobGetOutputFileFromDb?.cancel()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Sends the Up button through the back dispatcher, so it behaves exactly like pressing
        // back.
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    override fun onPause() {
        super.onPause()

        // Only pauses; the position and playlist are kept, and the user resumes playback with the
        // player controls.
        player?.let { audioPlayer ->
            if (audioPlayer.isPlaying) {
                audioPlayer.pause()
            }
        }
    }

    private fun setUpScreenWakeMode(isPlaying: Boolean) {
        if (isPlaying) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) // Ekran açık tut
            AppLogger.log("Video player setUpScreenWakeMode ekranı açık tut")
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) // Normal davranışa dön
            AppLogger.log("Video player setUpScreenWakeMode ekranı açık tutmayı bırak")
        }
    }

    private fun updateMediaMetadataUI(mediaMetadata: MediaMetadata) {
        val title = mediaMetadata.title ?: resources.getString(R.string.unknown)
        binding.textViewVideoPlayerTitle.text = title
    }
}
