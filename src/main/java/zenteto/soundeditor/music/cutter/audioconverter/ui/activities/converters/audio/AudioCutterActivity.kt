/*
 * Lets the user choose a time range of one audio item, preview it with ExoPlayer, and send a cut
 * job to a processing service as JSON. The media item comes from MediaRepository when the intent
 * has a "mediaId" extra, or else from the intent's data URI; its metadata extras supply the
 * duration and the file path. Two modes share trimStartMs and trimEndMs: trim keeps the span
 * between them, and trim middle keeps the parts before trimStartMs and after trimEndMs. The range
 * view, the step buttons, the seek bar and the player listeners all read and write those fields,
 * while a Timer launches positionLoop every timerPeriod. The fade and speed sheets edit draft
 * values that become fields only on OK, and the save sheet packs the fields into a
 * ProcessFileInfo.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.audio

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.SeekBar
import androidx.annotation.OptIn
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.toColorInt
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ads.config.AdManagerConfig
import config.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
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
import zenteto.soundeditor.music.cutter.audioconverter.databinding.ActivityAudioCutterBinding
import zenteto.soundeditor.music.cutter.audioconverter.databinding.BottomSheetAudioCutterSaveBinding
import zenteto.soundeditor.music.cutter.audioconverter.databinding.BottomSheetAudioFadeBinding
import zenteto.soundeditor.music.cutter.audioconverter.databinding.BottomSheetSpeedBinding
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.ConverterBaseActivity
import zenteto.soundeditor.music.cutter.audioconverter.ui.custom_views.range_view.RangeView
import zenteto.soundeditor.music.cutter.audioconverter.utils.AnalyticsHelper
import zenteto.soundeditor.music.cutter.audioconverter.utils.AppUtils
import zenteto.soundeditor.music.cutter.audioconverter.utils.MediaUtils
import zenteto.soundeditor.music.cutter.audioconverter.utils.PrefsHelper
import rangeview.DraggingState
import java.io.File
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

/**
 * Keeps all editing state in mutable fields and writes none of it to savedInstanceState. A
 * recreated activity runs prepareUIWithMediaItem again, which resets the selection to the full
 * length, the mode to trim and both fades to zero.
 */
class AudioCutterActivity : ConverterBaseActivity() {


    /**
     * Scope used by the timer task and the waveform setup. Its coroutines run on the IO
     * dispatcher, not on the main thread.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)

    lateinit var binding: ActivityAudioCutterBinding

    /**
     * Built in onCreate before initViews, because initViews loads media only when this is
     * non-null. Released in onDestroy.
     */
    var player: ExoPlayer? = null

    /**
     * The unclipped item resolved from the intent. prepareMediaItemEndStartPosition builds clipped
     * copies from it, and the save sheet reads its "path" extra.
     */
    private var mediaItem: MediaItem? = null

    private var title: String = ""
    /**
     * Full length in milliseconds, taken from the "duration" extra. It stays 0 when the extras are
     * missing, which makes every range and seek bar zero wide.
     */
    private var totalTimeMs = 0L
    /**
     * Selection bounds in milliseconds on the full-length timeline. The range view and step
     * buttons keep 0 <= trimStartMs <= trimEndMs <= totalTimeMs, and both modes use the same two
     * fields.
     */
    var trimStartMs: Long = 0L
    var trimEndMs: Long = 0L

    private var audioFile: File? = null

    /**
     * Created on the first hold of any step button and shared by all four. ACTION_UP or
     * ACTION_CANCEL on any of them clears every pending repeat at once.
     */
    var handler: Handler? = null
    /**
     * Gap between repeats while a step button is held. With timeStep at 100 ms, holding a button
     * moves a marker about one second per second.
     */
    val delayMillis: Long = 100L

    /**
     * Chooses which fade helpers, seek bounds, selected-time text, fade limits and converter type
     * apply.
     */
    var isTrimMiddle = false

    private var timer: Timer? = null

    val trimLimitInterval: Int = 200

    var currentPosition: Long = 0
    /**
     * True while a range handle or step button is held. The repeat runnables in startDecreasing
     * and startIncreasing stop rescheduling once it turns false.
     */
    var isDragging: Boolean = false

    /**
     * Number of values requested from AppUtils.createRandomIntArray for the waveform view.
     */
    private val waveFormListSize = 200

    /**
     * Set by the first touch on touchAreaConverter. After that, back and up ask for confirmation
     * before leaving.
     */
    private var isTouched = false
    /**
     * Committed fade lengths in milliseconds. setUpTrimMode sets both to 0 on every mode change,
     * the fade sheet sets them on OK, and save writes them into TimeInfo.
     */
    private var fadeInMillis: Long = 0L
    private var fadeOutMillis: Long = 0L

    /**
     * Milliseconds moved by each step-button click or repeat.
     */
    private val timeStep = 100
    /**
     * Period of the seekBarSet timer in milliseconds.
     */
    private val timerPeriod = 100L

    /**
     * Fallback colors. initViews replaces them with theme attribute values when those resolve
     * without an exception.
     */
    private var colorTrimButtonActive = "#F44336".toColorInt()
    private var colorTrimButtonInActive = "#EF9A9A".toColorInt()
    private var colorButtonActive = "#26C6DA".toColorInt()
    private var colorButtonInActive = "#EDEDED".toColorInt()
    /**
     * Committed speed. It is applied to the player only when the speed sheet's OK is pressed, and
     * on save it divides the output duration.
     */
    private var playbackSpeed: Float = 1.0f
    /**
     * Wraps the base context in one localized to the stored language, so every getString on this
     * screen uses it. If a language is stored and newBase is null, newBase!! throws.
     */
    override fun attachBaseContext(newBase: Context?) {
        val lang = PrefsHelper.getLanguage()
        if (lang != null) {
            val context = AppUtils.createLocalizedContext(newBase!!, lang)
            super.attachBaseContext(context)
        } else {
            super.attachBaseContext(newBase)
        }
    }

    /**
     * Order matters: binding must exist before initViews touches views, and the player must exist
     * before initViews, which attaches the media item only to a non-null player.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAudioCutterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initPlayer()
        initViews()
        AnalyticsHelper.logEvent("openConverterAudioCutter")
    }

    /**
     * Stops and releases the player, then cancels and purges the timer so it launches no more
     * position work after release.
     */
    override fun onDestroy() {
        super.onDestroy()
        player?.let {
            if (it.isPlaying) {
                it.stop()
            }
            it.release()
        }
        timer?.let {
            it.cancel()
            it.purge()
        }
        timer = null
    }

    /**
     * Pauses playback and drops the timer. A cancelled java.util.Timer cannot be rescheduled, so
     * the field is nulled for onResume to build a new one.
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
        }
        timer = null
    }

    /**
     * On the first resume the timer is already running when initViews found media, so the null
     * check keeps a second timer from starting. When no media was found, this check is where the
     * timer starts.
     */
    override fun onResume() {
        super.onResume()

        if(timer == null){
            seekBarSet()
        }

        showBanner(binding.bannerContainer)
    }

    /**
     * Sends the toolbar up arrow through the same confirmation path as the back key.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Leaves at once when nothing was touched. Otherwise it shows a dialog whose two buttons share
     * one listener, and only the positive button leaves. Cancel, back inside the dialog or a touch
     * outside keeps the screen. If building or showing the dialog throws, the exception is logged
     * and the screen leaves anyway.
     */
    override fun onBackPressed() {
        if (!isTouched) {
            super.onBackPressed()
            return
        }
        try {
            val dialogTitle = getString(R.string.attention)
            val dialogMessage = getString(R.string.converter_exit_message)
            val positiveText = getString(R.string.ok)
            val negativeText = getString(R.string.cancel)

            val builder = AlertDialog.Builder(this)
            builder.setTitle(dialogTitle)
            builder.setMessage(dialogMessage)

            val listener = DialogInterface.OnClickListener { _, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // Calls the base back behavior directly, so the isTouched check is not run
                    // again and the dialog does not reopen.
                    super.onBackPressed()
                }
            }

            builder.setPositiveButton(positiveText, listener)
            builder.setNegativeButton(negativeText, listener)

            val dialog = builder.create()
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
        } catch (e: Exception) {
            AppLogger.logException(e)
            super.onBackPressed()
        }
    }

    /**
     * Builds a player with default settings. Media is attached later, in initViews.
     */
    private fun initPlayer() {
        player = ExoPlayer.Builder(this@AudioCutterActivity).build()
    }

    /**
     * Resolves the theme colors, loads the media item from the intent, and either wires the player
     * and all controls or shows a not-found toast. Only the toolbar and colors are set up when no
     * item is found.
     */
    @Suppress("DEPRECATION")
    private fun initViews() {

        setSupportActionBar(binding.materialToolbarAudioCutter)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)


        // Each theme lookup may throw. On the first failure, the remaining colors keep their hex
        // defaults and editing continues.
        try {
            colorButtonActive = AppUtils.resolveThemeAttrValue(R.attr.colorMain, this, R.style.Base_Theme_Mp3ConverterZenteTo)
            colorButtonInActive = AppUtils.resolveThemeAttrValue(R.attr.colorWhite, this, R.style.Base_Theme_Mp3ConverterZenteTo)

            colorTrimButtonActive = AppUtils.resolveThemeAttrValue(R.attr.colorTrimButtonActive, this, R.style.Base_Theme_Mp3ConverterZenteTo)
            colorTrimButtonInActive = AppUtils.resolveThemeAttrValue(R.attr.colorTrimButtonInactive, this, R.style.Base_Theme_Mp3ConverterZenteTo)


        } catch (e: Exception) {
            AppLogger.error("Renkler alınırken hata oluştu varsayılan renklerlerle devam. error message : ${e.message}")
        }

        AppLogger.log("Trim button colors active = $colorTrimButtonActive inactive= $colorTrimButtonInActive")

        // The "mediaId" extra takes priority. The intent's data URI is used only when that extra
        // is absent.
        val mediaID: String? = intent.getStringExtra("mediaId")

        if (mediaID != null) {
            // Repository keys for audio carry the "[audioItem]" prefix in front of the id.
            mediaItem = MediaRepository.getMediaItem("[audioItem]$mediaID")
            AppLogger.log("AudioCommand Cutter a gelen id değeri : $mediaID")

        } else {
            val uri = intent.data
            mediaItem =
                MediaUtils.getMediaItem(this@AudioCutterActivity, uri, FileTypeEnum.AUDIO)
        }

        // The item is set but not prepared here. Preparation happens when play is first pressed.
        if (player != null && mediaItem != null) {
            player!!.setMediaItem(mediaItem!!)

            // Starts the position timer now, so onResume finds a non-null timer and does not start
            // another.
            seekBarSet()

            prepareUIWithMediaItem(mediaItem)

            addPlayerListener(player!!)

            AdManagerConfig.adManager?.let {
                it.trackEvent(this@AudioCutterActivity, "audioCutterActivityOpen")
            }

            AnalyticsHelper.logEvent("mediaItemSuccess_AUDIO_TRIM")
        } else {

            AppLogger.log("AudioCommand Cutter a gelen id değeri : Null")
            AnalyticsHelper.logEvent("mediaItemNull_AUDIO_TRIM")
            AppUtils.showToast(
                this@AudioCutterActivity,
                resources.getString(R.string.the_file_could_not_be_found_please_try_again)
            )
        }

    }

    /**
     * The play/pause icon follows playWhenReady, not isPlaying, so buffering keeps the icon in its
     * playing state. STATE_ENDED flips the icon back even though playWhenReady stays true.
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
                        AppLogger.log("CUTTER PLAYER PLAYER IDLE")
                    }

                    Player.STATE_READY -> {
                        AppLogger.log("CUTTER PLAYER PLAYER READY")
                    }

                    Player.STATE_BUFFERING -> {
                        AppLogger.log("CUTTER PLAYER BUFFERING")
                    }

                    Player.STATE_ENDED -> {
                        AppLogger.log("CUTTER PLAYER PLAYER ENDED")
                        updateIsPlayingChangedUI(false)
                    }
                }

            }

        })
    }


    /**
     * Sets player volume for the given full-timeline position. In trim mode the fade-in starts at
     * trimStartMs and the fade-out ends at trimEndMs. In trim middle mode the fade-in starts at 0
     * and the fade-out ends at totalTimeMs. For example, with start 10000 ms and fade-in 2000 ms,
     * position 11000 gives volume 0.5.
     */
    fun applyPlayerVolumeFadeInOut(currentMillis: Long) {

        if (isTrimMiddle) {

            val volumeFadeOut = getVolumeFadeOutForTrimMiddle(currentMillis, fadeOutMillis)

            AppLogger.log("Trim Middle Fade out için gelen volume değeri volume = $volumeFadeOut")
            setVolumeFadeOutForTrimMiddle(currentMillis, volumeFadeOut, fadeOutMillis)

            val volumeFadeIn = getVolumeFadeInForTrimMiddle(currentMillis, fadeInMillis)

            AppLogger.log("Trim Middle Fade in için gelen volume değeri volume = $volumeFadeIn")
            setVolumeFadeInForTrimMiddle(currentMillis, volumeFadeIn, fadeInMillis)



            // The setters write only inside their fade windows, so a low volume would persist
            // after leaving a window. This branch restores 1f while the position is in the plain
            // span between both windows and that span is not empty.
            if (fadeInMillis < (totalTimeMs - fadeOutMillis) && (totalTimeMs - fadeOutMillis) > 0 && fadeInMillis <= currentMillis && currentMillis <= (totalTimeMs - fadeOutMillis)) {
                if (player?.volume != 1f)
                    player?.volume = 1f
            }
        } else {

            val volumeFadeOut = getVolumeFadeOutForTrim(currentMillis, fadeOutMillis)

            AppLogger.log("Trim Fade out için gelen volume değeri volume = $volumeFadeOut")
            setVolumeFadeOutForTrim(currentMillis, volumeFadeOut, fadeOutMillis)

            val volumeFadeIn = getVolumeFadeInForTrim(currentMillis, fadeInMillis)

            AppLogger.log("Trim Fade in için gelen volume değeri volume = $volumeFadeIn")
            setVolumeFadeInForTrim(currentMillis, volumeFadeIn, fadeInMillis)



            // The same restore for trim mode. For start 10000, end 20000 and fades of 2000, the
            // plain span is 12000..18000.
            if ((trimStartMs + fadeInMillis) < (trimEndMs - fadeOutMillis) && (trimEndMs - fadeOutMillis) > 0 && (trimStartMs + fadeInMillis) <= currentMillis && currentMillis <= (trimEndMs - fadeOutMillis)) {
                if (player?.volume != 1f)
                    player?.volume = 1f
            }
        }
    }

    /**
     * Builds a linear ramp from 0 at trimStartMs to 1 at trimStartMs + fadeMillis, clamped to
     * 0..1. Positions before the start give 1. Example: start 10000, fade 2000: position 10500
     * gives 0.25, and 13000 gives 1.5, clamped to 1.
     */
    private fun getVolumeFadeInForTrim(currentMillis: Long, fadeMillis: Long): Float {
        if (fadeMillis == 0L) {
            return 1f
        }
        val elapsed = currentMillis - trimStartMs
        val volume = if (elapsed >= 0L && fadeMillis > 0L) {
            elapsed.toFloat() / fadeMillis
        } else {
            1f
        }
        val limited = if (volume > 1f) 1f else volume
        return if (limited < 0f) 0f else limited
    }

    /**
     * Builds a ramp from 1 at trimEndMs - fadeMillis down to 0 at trimEndMs, clamped. Example: end
     * 20000, fade 2000: position 19500 gives elapsed 1500 and volume 0.25, and 21000 gives 0.
     */
    private fun getVolumeFadeOutForTrim(currentMillis: Long, fadeMillis: Long): Float {
        if (fadeMillis == 0L) {
            return 1f
        }
        val elapsed = currentMillis - (trimEndMs - fadeMillis)
        val volume = if (elapsed >= 0L && fadeMillis > 0L) {
            1f - elapsed.toFloat() / fadeMillis
        } else {
            1f
        }
        val limited = if (volume > 1f) 1f else volume
        return if (limited < 0f) 0f else limited
    }

    /**
     * Same as the trim fade-out, but the ramp ends at totalTimeMs, the end of the kept tail in
     * trim middle mode.
     */
    private fun getVolumeFadeOutForTrimMiddle(currentMillis: Long, fadeMillis: Long): Float {
        if (fadeMillis == 0L) {
            return 1f
        }
        val elapsed = currentMillis - (totalTimeMs - fadeMillis)
        val volume = if (elapsed >= 0L && fadeMillis > 0L) {
            1f - elapsed.toFloat() / fadeMillis
        } else {
            1f
        }
        val limited = if (volume > 1f) 1f else volume
        return if (limited < 0f) 0f else limited
    }

    /**
     * Ramps up from position 0, the start of the kept head in trim middle mode. Negative positions
     * give 1, and positions past fadeMillis clamp to 1.
     */
    private fun getVolumeFadeInForTrimMiddle(currentMillis: Long, fadeMillis: Long): Float {
        if (fadeMillis == 0L) {
            return 1f
        }
        val volume = if (currentMillis >= 0L && fadeMillis > 0L) {
            currentMillis.toFloat() / fadeMillis
        } else {
            1f
        }
        val limited = if (volume > 1f) 1f else volume
        return if (limited < 0f) 0f else limited
    }

    /**
     * Applies the volume only inside the inclusive window trimStartMs..trimStartMs+fadeMillis, and
     * only when it differs from the current volume, so repeated ticks do not reset an unchanged
     * value.
     */
    private fun setVolumeFadeInForTrim(currentMillis: Long, volume: Float, fadeMillis: Long) {
        if (fadeMillis == 0L) {
            return
        }
        val currentVolume = player?.volume
        if (currentMillis in trimStartMs..(fadeMillis + trimStartMs) && currentVolume != volume) {
            player?.volume = volume
            AppLogger.log("Trim Player a uygulanan fade in volume değeri : $volume")
        }
    }

    /**
     * Applies the volume only inside the inclusive window 0..fadeMillis, and only when it changed.
     */
    private fun setVolumeFadeInForTrimMiddle(currentMillis: Long, volume: Float, fadeMillis: Long) {
        if (fadeMillis == 0L) {
            return
        }
        val currentVolume = player?.volume
        if (currentMillis in 0L..fadeMillis && currentVolume != volume) {
            player?.volume = volume
            AppLogger.log("Trim Middle Player a uygulanan fade in volume değeri : $volume")
        }
    }

    /**
     * Applies the volume only inside the inclusive window trimEndMs-fadeMillis..trimEndMs, and
     * only when it changed.
     */
    private fun setVolumeFadeOutForTrim(currentMillis: Long, volume: Float, fadeMillis: Long) {
        if (fadeMillis == 0L) {
            return
        }
        val currentVolume = player?.volume
        if (currentMillis in (trimEndMs - fadeMillis)..trimEndMs && currentVolume != volume) {
            player?.volume = volume
            AppLogger.log("Trim Player a uygulanan fade out volume değeri : $volume")
        }
    }

    /**
     * Applies the volume only inside the inclusive window totalTimeMs-fadeMillis..totalTimeMs, and
     * only when it changed.
     */
    private fun setVolumeFadeOutForTrimMiddle(currentMillis: Long, volume: Float, fadeMillis: Long) {
        if (fadeMillis == 0L) {
            return
        }
        val currentVolume = player?.volume
        if (currentMillis in (totalTimeMs - fadeMillis)..totalTimeMs && currentVolume != volume) {
            player?.volume = volume
            AppLogger.log("Trim Middle Player a uygulanan fade out volume değeri : $volume")
        }
    }

    /**
     * Moves the start marker back one step, clamping at 0; for example, 50 ms becomes 0. It
     * refreshes the range view and texts but does not seek the player.
     */
    fun decreaseStartTime() {
        if (trimStartMs > 0L) {
            if (trimStartMs < timeStep) {
                trimStartMs = 0L
            } else {
                trimStartMs -= timeStep
            }
            binding.rangeViewAudioCutter.setSelectedRange(trimStartMs, trimEndMs)
            updateRangeTimeText()
            updateStartTimeText(trimStartMs)
        }
    }

    /**
     * Refuses a step that would pass the end. Start 9950 with end 10000 stays put, while start
     * 9900 becomes 10000, so start may reach end and leave a zero-length selection.
     */
    fun increaseStartTime() {
        if (trimStartMs < trimEndMs) {
            if (trimEndMs - trimStartMs < timeStep) {
                return
            }
            trimStartMs += timeStep
            binding.rangeViewAudioCutter.setSelectedRange(trimStartMs, trimEndMs)
            updateRangeTimeText()
            updateStartTimeText(trimStartMs)
        }
    }

    /**
     * Mirrors increaseStartTime. The end moves back only when at least one full step remains
     * before the start, so it can meet the start but never cross it.
     */
    fun decreaseEndTime() {
        if (trimStartMs < trimEndMs) {
            if (trimEndMs - trimStartMs < timeStep) {
                return
            }
            trimEndMs -= timeStep
            binding.rangeViewAudioCutter.setSelectedRange(trimStartMs, trimEndMs)
            updateRangeTimeText()
            updateEndTimeText(trimEndMs)
        }
    }

    /**
     * Moves the end forward one step, clamping at totalTimeMs. For example, with total 60000, an
     * end of 59950 becomes 60000.
     */
    fun increaseEndTime() {
        if (trimEndMs < totalTimeMs) {
            if (totalTimeMs - trimEndMs < timeStep) {
                trimEndMs = totalTimeMs
            } else {
                trimEndMs += timeStep
            }
            binding.rangeViewAudioCutter.setSelectedRange(trimStartMs, trimEndMs)
            updateRangeTimeText()
            updateEndTimeText(trimEndMs)
        }
    }

    /**
     * Replaces the player's item with a clipped copy and prepares it; it does nothing when
     * mediaItem is null. Under Media3 clipping, player positions then count from startMs, not from
     * the start of the file as the trim fields do.
     */
    @OptIn(UnstableApi::class)
    private fun prepareMediaItemEndStartPosition(startMs: Long, endMs: Long) {
        val clippedItem = mediaItem?.buildUpon()?.setClippingConfiguration(
            MediaItem.ClippingConfiguration.Builder()
                .setStartPositionMs(startMs)
                .setEndPositionMs(endMs)
                .build()
        )?.build()

        if (clippedItem != null) {
            player?.setMediaItem(clippedItem)
            player?.prepare()
        }
    }

    /**
     * Creates a new Timer on every call and overwrites the field. Callers run it once when media
     * loads or from onResume only when the field is null, so one timer runs at a time.
     */
    @OptIn(UnstableApi::class)
    private fun seekBarSet() {
        timer = Timer()

        val task = object : TimerTask() {
            @OptIn(UnstableApi::class)
            override fun run() {

                // Player state is read and the UI is updated on the main thread (positionLoop)
                ioScope.launch { positionLoop() }
            }
        }
        // The first run has no delay. The task runs on the Timer's own thread, and each tick
        // launches a separate coroutine, so a slow positionLoop can overlap the next one. At fixed
        // rate, late ticks run back to back to catch up.
        timer!!.scheduleAtFixedRate(task, 0, timerPeriod)
    }


    /**
     * Reads duration, title and path from the metadata, resets the selection to the full length,
     * enters trim mode, sizes the seek bars, waveform and range view, and attaches every control
     * listener. totalTimeMs must be set before any max value is assigned.
     */
    private fun prepareUIWithMediaItem(mediaItem: MediaItem?) {

        if (mediaItem == null) {
            return
        }

        // Returning false leaves the event unconsumed, so the view's normal touch handling
        // continues. The listener only records that editing began.
        binding.touchAreaConverter.setOnTouchListener { v, _ ->
            if (!isTouched) {
                isTouched = true
            }
            false
        }

        val extras = mediaItem.mediaMetadata.extras
        // Bundle.getInt returns 0 for a missing key, and null extras give 0 through the elvis
        // fallback.
        totalTimeMs = extras?.getInt("duration")?.toLong() ?: 0L
        // The title feeds the default file name in the save sheet.
        title = mediaItem.mediaMetadata.title.toString()

        AppLogger.log("AudioCommand cutter gelen media Item bilgileri Duration: $totalTimeMs Title: $title")

        trimStartMs = 0L
        trimEndMs = totalTimeMs

        // An empty path skips the file check. The save sheet reads the path from the metadata
        // again rather than from audioFile.
        val audioPath = mediaItem.mediaMetadata.extras?.getString("path") ?: ""

        if (audioPath.isNotEmpty()) {
            audioFile = File(audioPath)

            if (audioFile?.exists() == true) {
                AppLogger.log("AudioCommand File audioTrimmer view a eklendi path: ${audioFile?.path}")
            }
        }

        updateIsPlayingChangedUI(player?.isPlaying ?: false)


        // Starts in trim mode. setUpTrimMode(false) also seeks the player to trimStartMs, which is
        // 0 here, and zeroes both fades.
        isTrimMiddle = setUpTrimMode(false)

        AppLogger.log("Başlangıç değeri isTrimMiddle = $isTrimMiddle")

        // Pressing a mode button reapplies the mode even when it is already active, which also
        // resets both fades to 0.
        binding.buttonAudioCutterTrim.setOnClickListener {
            isTrimMiddle = setUpTrimMode(false)
            updateRangeTimeText()
        }

        binding.buttonAudioCutterTrimMiddle.setOnClickListener {
            isTrimMiddle = setUpTrimMode(true)
            updateRangeTimeText()
        }

        // Seek bars take Int maxima, so the millisecond duration is narrowed here.
        binding.seekBarAudioCutterPreview.max = totalTimeMs.toInt()

        binding.seekBarAudioCutter.max = totalTimeMs.toInt()

        binding.waveFormAudioCutter.setMaxProgress(totalTimeMs.toFloat())


        updateRangeTimeText()

        updateStartTimeText(trimStartMs)

        updateEndTimeText(trimEndMs)

        binding.rangeViewAudioCutter.setSelectedRange(trimStartMs, trimEndMs)

        binding.rangeViewAudioCutter.setMinValue(0f)

        binding.rangeViewAudioCutter.setMaxValue(totalTimeMs.toFloat())


        // Every progress change moves the floating time label over the thumb and mirrors progress
        // to the preview bar and waveform. Only user drags seek the player, and those seeks are
        // bounded by the current mode.
        binding.seekBarAudioCutter.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

                updateCurrentSeekBarText(progress.toLong())

                // Track width without padding. Example: a 1000 px bar with 20 px padding on each
                // side has 960 px of track, so progress 30000 of 60000 puts the thumb at 480 + 20
                // = 500 px.
                val seekBarWidth =
                    (seekBar?.width ?: 0) - (seekBar?.paddingLeft ?: 0) - (seekBar?.paddingRight
                        ?: 0)
                val progressX = (seekBarWidth.toLong() * (seekBar?.progress
                    ?: 0) / (seekBar?.max ?: 1)) + (seekBar?.paddingLeft ?: 0)

                // Measures the label with unspecified specs so its width is known before layout.
                // Half that width is subtracted to center the label on the thumb.
                binding.textViewAudioCutterCurrentTimeSeekBar.measure(0, 0)
                val textWidth = binding.textViewAudioCutterCurrentTimeSeekBar.measuredWidth / 2

                binding.textViewAudioCutterCurrentTimeSeekBar.x =
                    (seekBar?.x ?: 0f).plus(progressX.toFloat()) - textWidth

                binding.seekBarAudioCutterPreview.progress = progress

                binding.waveFormAudioCutter.setProgress(progress.toFloat())


                // Programmatic progress changes arrive with fromUser false and only update the
                // label and mirrors.
                if (fromUser) {
                    // Trim mode holds the thumb inside the selection. Setting seekBar.progress
                    // re-enters this listener with fromUser false. Example: start 5000, drag to
                    // 3000: the thumb snaps to 5000 and the player seeks there, and the later
                    // in-range check fails for 3000, so there is no second seek.
                    if (!isTrimMiddle) {
                        if (progress < trimStartMs) {
                            seekBar?.progress = trimStartMs.toInt()
                            if (player != null) {
                                player?.seekTo(trimStartMs)
                                AppLogger.log("Seek Bar Set trimStartMs: $trimStartMs")
                            }
                        } else if (progress > trimEndMs) {
                            seekBar?.progress = trimEndMs.toInt()

                            if (player != null) {
                                player?.seekTo(trimEndMs)
                                AppLogger.log("Seek Bar Set trimEndMs: $trimEndMs")

                            }
                        }

                        if ((player != null) && (trimStartMs <= progress) && (progress <= trimEndMs)) {
                            player?.seekTo(progress.toLong())
                            AppLogger.log(
                                "Seek Bar Set progress :$progress trimStart:$trimStartMs  Seek To : ${progress - trimStartMs}"
                            )
                        }
                    } else {

                        // In trim middle mode the kept audio lies outside start..end. Drags into
                        // the removed middle move the thumb without seeking the player.
                        if (progress < trimStartMs || progress > trimEndMs) {
                            if (player != null) {
                                player?.seekTo(progress.toLong())
                                AppLogger.log("Seek Bar Set trimStartMs: $trimStartMs")

                            }
                        }
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {//Nothing to do
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {//Nothing to do
            }

        })


        binding.rangeViewAudioCutter.setRangeValueChangeListener(object :
            RangeView.RangeValueChangeListener {
            // Copies the handle values into the trim fields, truncating fractions, and refreshes
            // the texts. It neither seeks the player nor changes the fades.
            override fun onRangeValueChanged(startX: Float, endX: Float, startValue: Float, endValue: Float) {

                trimStartMs = startValue.toLong()
                trimEndMs = endValue.toLong()

                updateRangeTimeText()

                updateStartTimeText(trimStartMs)

                updateEndTimeText(trimEndMs)
            }

        })

        binding.rangeViewAudioCutter.setRangePositionChangeListener(object :
            RangeView.RangePositionChangeListener {
            // Trim mode: a playhead left before the new start jumps to it. Trim middle mode: a
            // playhead beyond the moved left edge of the cut is sent back to 0, the start of the
            // kept head. Example: start dragged to 8000 with the playhead at 9000 gives a seek to
            // 0.
            override fun onLeftPositionChanged(x: Float, value: Float) {
                AppLogger.log("Range Values LEFT X = $x  Value = $value")

                if (isTrimMiddle) {
                    if (player != null) {
                        val currentPosition = player?.currentPosition ?: return

                        if (currentPosition > value) {
                            player?.seekTo(0L)
                        }
                    }
                } else {
                    if (player != null) {
                        val currentPosition = player?.currentPosition ?: return

                        if (currentPosition < value) {
                            player?.seekTo(value.toLong())
                        }
                    }
                }
            }

            // Trim middle mode: a playhead inside the kept head 0..trimStartMs is left alone, and
            // one before the new right edge jumps past the cut to it. Trim mode: a playhead beyond
            // the new end restarts at trimStartMs.
            override fun onRightPositionChanged(x: Float, value: Float) {
                AppLogger.log("Range Values RIGHT X = $x  Value = $value")

                if (isTrimMiddle) {
                    if (player != null) {
                        if ((0L..trimStartMs).contains(player?.currentPosition)) {
                        } else {
                            val currentPosition = player?.currentPosition ?: return


                            if (currentPosition < value) {
                                player?.seekTo(value.toLong())
                            }

                        }
                    }
                } else {
                    if (player != null) {
                        val currentPosition = player?.currentPosition ?: return

                        if (currentPosition > value) {
                            player?.seekTo(trimStartMs)
                        }
                    }
                }
            }

        })


        binding.rangeViewAudioCutter.setRangeDraggingChangeListener(object :
            RangeView.RangeDraggingChangeListener {
            // isDragging is set for either handle and cleared on DRAGGING_END or NO_DRAGGING. The
            // conflict state leaves it as it was.
            override fun onDraggingStateChanged(draggingState: DraggingState) {

                when (draggingState) {

                    DraggingState.DRAGGING_LEFT_TOGGLE -> {
                        AppLogger.log("Range View --> DRAGGING_LEFT_TOGGLE ")
                        isDragging = true
                    }
                    DraggingState.DRAGGING_RIGHT_TOGGLE -> {
                        AppLogger.log("Range View --> DRAGGING_RIGHT_TOGGLE")
                        isDragging = true
                    }
                    DraggingState.DRAGGING_CONFLICT_TOGGLE -> {
                        AppLogger.log("Range View --> DRAGGING_CONFLICT_TOGGLE")
                    }
                    DraggingState.DRAGGING_END -> {
                        AppLogger.log("Range View --> DRAGGING_END value Left : ${binding.rangeViewAudioCutter.getLeftValue()} value right : ${binding.rangeViewAudioCutter.getRightValue()}")
                        val startValue = binding.rangeViewAudioCutter.getLeftValue()
                        val endValue = binding.rangeViewAudioCutter.getRightValue()


                        isDragging = false
                    }
                    DraggingState.NO_DRAGGING -> {
                        AppLogger.log("Range View --> NO_DRAGGING")
                        isDragging = false
                    }
                }

            }

        })

        // Jumps 5 seconds back from the current position with no trim bounds applied. Any
        // exception from the player is dropped.
        binding.buttonAudioCutterBackward.setOnClickListener {
            try {
                player?.let {
                    val currentPosition = it.currentPosition
                    it.seekTo(currentPosition - 5000)
                }

            } catch (_: Exception) {
            }
        }

        // Jumps 5 seconds forward with no trim bounds applied. Any exception is dropped.
        binding.buttonAudioCutterForward.setOnClickListener {
            try {
                player?.let {
                    val currentPosition = it.currentPosition
                    it.seekTo(currentPosition + 5000)
                }
            } catch (_: Exception) {
            }
        }

        // The button's animation runs backward to show the paused state and forward to show the
        // playing state. prepare runs before every play, so the first press also prepares the
        // unprepared item from initViews.
        binding.buttonLottieAudioCutterPlayPause.setOnClickListener {
            if (player?.isPlaying == true) {
                player?.pause()
                binding.buttonLottieAudioCutterPlayPause.setSpeed(-1.0f)
                binding.buttonLottieAudioCutterPlayPause.playAnimation()
            } else {
                player?.prepare()
                // After the end, trim mode plays its selection again, as the position loop does.
                if (player?.playbackState == Player.STATE_ENDED) player?.seekTo(if (isTrimMiddle) 0L else trimStartMs)
                player?.play()
                binding.buttonLottieAudioCutterPlayPause.setSpeed(1.0f)
                binding.buttonLottieAudioCutterPlayPause.playAnimation()
            }
        }

        // Click and touch listeners work together. ACTION_DOWN starts repeats after delayMillis,
        // and because the touch listener returns false, the click still fires on release and adds
        // one more step. A tap shorter than 100 ms moves exactly one step. A hold of about 350 ms
        // gives three repeats plus the click, about 400 ms in all.
        binding.buttonAudioCutterDecreaseStartTime.setOnClickListener {
            decreaseStartTime()
        }

        binding.buttonAudioCutterIncreaseStartTime.setOnClickListener {
            increaseStartTime()
        }

        binding.buttonAudioCutterDecreaseEndTime.setOnClickListener {
            decreaseEndTime()
        }

        binding.buttonAudioCutterIncreaseEndTime.setOnClickListener {
            increaseEndTime()
        }

        // Down sets isDragging and starts the repeat chain. Up or cancel clears the flag and every
        // queued repeat on the shared handler.
        binding.buttonAudioCutterDecreaseStartTime.setOnTouchListener { _, event ->
            when (event.action) {
                android.view.MotionEvent.ACTION_DOWN -> {
                    isDragging = true
                    startDecreasing(true)
                }

                android.view.MotionEvent.ACTION_UP -> {
                    isDragging = false
                    handler?.removeCallbacksAndMessages(null)
                }

                android.view.MotionEvent.ACTION_CANCEL -> {
                    isDragging = false
                    handler?.removeCallbacksAndMessages(null)
                }
            }
            false
        }

        binding.buttonAudioCutterIncreaseStartTime.setOnTouchListener { _, event ->
            when (event.action) {
                android.view.MotionEvent.ACTION_DOWN -> {
                    isDragging = true
                    startIncreasing(true)
                }

                android.view.MotionEvent.ACTION_UP -> {
                    isDragging = false
                    handler?.removeCallbacksAndMessages(null)
                }

                android.view.MotionEvent.ACTION_CANCEL -> {
                    isDragging = false
                    handler?.removeCallbacksAndMessages(null)
                }
            }
            false
        }

        binding.buttonAudioCutterDecreaseEndTime.setOnTouchListener { _, event ->
            when (event.action) {
                android.view.MotionEvent.ACTION_DOWN -> {
                    isDragging = true
                    startDecreasing(false)
                }

                android.view.MotionEvent.ACTION_UP -> {
                    isDragging = false
                    handler?.removeCallbacksAndMessages(null)
                }

                android.view.MotionEvent.ACTION_CANCEL -> {
                    isDragging = false
                    handler?.removeCallbacksAndMessages(null)
                }
            }
            false
        }

        binding.buttonAudioCutterIncreaseEndTime.setOnTouchListener { v, event ->
            when (event.action) {
                android.view.MotionEvent.ACTION_DOWN -> {
                    isDragging = true
                    startIncreasing(false)
                }

                android.view.MotionEvent.ACTION_UP -> {
                    isDragging = false
                    handler?.removeCallbacksAndMessages(null)
                }

                android.view.MotionEvent.ACTION_CANCEL -> {
                    isDragging = false
                    handler?.removeCallbacksAndMessages(null)
                }
            }
            false
        }

        // Builds the sample array and hands it to the waveform view inside the IO scope. Any
        // exception is dropped, so the screen stays usable without a waveform.
        ioScope.launch {
            try {
                val randomSamples = AppUtils.createRandomIntArray(waveFormListSize)
                binding.waveFormAudioCutter.setSampleFrom(randomSamples)
            } catch (_: Exception) {
            }
        }

        // Without storage permission this only logs and does nothing visible. The permission
        // request lives in the save sheet's own save button.
        binding.buttonAudioCutterSave.setOnClickListener {

            if (!AppUtils.hasStoragePermissions(this@AudioCutterActivity)) {
                AppLogger.log("Dosya işleme için gerekli izinler alınmamış")
                return@setOnClickListener
            }

            showSaveBottomSheet(this@AudioCutterActivity)
        }

        // Opens the fade sheet, seeded with the committed fade values.
        binding.buttonVideoCutterFade.setOnClickListener {

            showFadeBottomSheet(this@AudioCutterActivity)

        }

        // Opens the speed sheet, seeded with the committed playbackSpeed.
        binding.buttonAudioCutterPlaybackSpeed.setOnClickListener {
            showPlaybackSpeedBottomSheet(this@AudioCutterActivity)
        }

    }


    /**
     * Sets the animated button to its first or last frame without playing the animation, so player
     * state changes do not replay it.
     */
    private fun updateIsPlayingChangedUI(isPlaying: Boolean) {
        if (!isPlaying) {
            binding.buttonLottieAudioCutterPlayPause.setProgress(0f)
        } else {
            binding.buttonLottieAudioCutterPlayPause.setProgress(1f)
        }
    }

    private fun updateStartTimeText(timeInMilis: Long) {
        binding.textViewAudioCutterStartTime.text = AppUtils.formatDurationWithMillis(timeInMilis)
    }

    private fun updateEndTimeText(timeInMilis: Long) {
        binding.textViewAudioCutterEndTime.text = AppUtils.formatDurationWithMillis(timeInMilis)
    }

    private fun updateCurrentSeekBarText(timeInMilis: Long) {
        binding.textViewAudioCutterCurrentTimeSeekBar.text = AppUtils.formatDurationWithMillis(timeInMilis)
    }

    /**
     * Shows the length that will be kept. Example with total 60000, start 10000 and end 45000:
     * trim middle keeps 10000 + 15000 = 25000 ms, and trim keeps 35000 ms.
     */
    private fun updateRangeTimeText() {
        if (isTrimMiddle) {
            val selectedTimeMillis = trimStartMs + (totalTimeMs - trimEndMs)
            binding.textViewAudioCutterSelectedRangeTime.text =
                "${AppUtils.formatDurationWithMillis(selectedTimeMillis)} s ${resources.getString(R.string.selected)}"
        } else {
            val selectedTimeMillis = trimEndMs - trimStartMs
            binding.textViewAudioCutterSelectedRangeTime.text =
                "${AppUtils.formatDurationWithMillis(selectedTimeMillis)} s ${resources.getString(R.string.selected)}"
        }
    }

    /**
     * Applies the mask, button colors and playhead for the mode and returns the flag for the
     * caller to store in isTrimMiddle. Fades are zeroed and the fade icon greyed because fade
     * limits depend on the mode. The player moves to 0 in trim middle mode, where kept audio
     * begins, and to trimStartMs in trim mode.
     */
    private fun setUpTrimMode(isTrimMiddle: Boolean): Boolean {

        if (isTrimMiddle) {

            binding.rangeViewAudioCutter.setTrimMiddleMask(true)
            binding.buttonAudioCutterTrim.setCardBackgroundColor(colorTrimButtonInActive)
            binding.buttonAudioCutterTrimMiddle.setCardBackgroundColor(colorTrimButtonActive)

            if (player != null) {
                binding.seekBarAudioCutter.progress = 0
                player?.seekTo(0L)
            }

            binding.imageViewAudioCutterFadeIcon.setColorFilter(colorButtonInActive)
            fadeInMillis = 0L
            fadeOutMillis = 0L
            AppLogger.log("Range View isTrimMiddle true triggered")
            return true
        } else {

            binding.rangeViewAudioCutter.setTrimMiddleMask(false)
            binding.buttonAudioCutterTrim.setCardBackgroundColor(colorTrimButtonActive)
            binding.buttonAudioCutterTrimMiddle.setCardBackgroundColor(colorTrimButtonInActive)

            if (player != null) {
                binding.seekBarAudioCutter.progress = trimStartMs.toInt()
                player?.seekTo(trimStartMs)
            }

            binding.imageViewAudioCutterFadeIcon.setColorFilter(colorButtonInActive)
            fadeInMillis = 0L
            fadeOutMillis = 0L
            AppLogger.log("Range View isTrimMiddle false triggered")
            return false
        }
    }

    /**
     * Posts a runnable that steps a marker down and reposts itself every delayMillis while
     * isDragging stays true. Each ACTION_DOWN starts a new chain, and ACTION_UP or ACTION_CANCEL
     * clears the whole handler queue.
     */
    @SuppressLint("SetTextI18n")
    private fun startDecreasing(isStartButton: Boolean) {
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        }
        // Repeats while the button is held down
        handler?.postDelayed(object : Runnable {
            override fun run() {
                if (isDragging) {
                    if (isStartButton) {
                        decreaseStartTime()
                    } else {
                        decreaseEndTime()
                    }
                    handler?.postDelayed(this, delayMillis)
                }
            }
        }, delayMillis)

    }

    /**
     * Same repeat chain as startDecreasing, but it moves a marker forward with increaseStartTime
     * or increaseEndTime.
     */
    @SuppressLint("SetTextI18n")
    private fun startIncreasing(isStartButton: Boolean) {
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        }
        // Repeats while the button is held down
        handler?.postDelayed(object : Runnable {
            override fun run() {
                if (isDragging) {
                    if (isStartButton) {
                        increaseStartTime()
                    } else {
                        increaseEndTime()
                    }
                    handler?.postDelayed(this, delayMillis)
                }
            }
        }, delayMillis)
    }


    /**
     * Edits draft fade lengths in the sheet and copies them to fadeInMillis and fadeOutMillis only
     * on OK. Cancel or dismissal leaves the committed values untouched.
     */
    private fun showFadeBottomSheet(context: Context) {
        val bottomSheetDialog = BottomSheetDialog(context)
        val binding = BottomSheetAudioFadeBinding.inflate(layoutInflater)
        bottomSheetDialog.setContentView(binding.root)

        bottomSheetDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetDialog.behavior.skipCollapsed = true

        // The limit is in seconds, matching the slider scale. Fade fields are in milliseconds and
        // are divided by 1000 below.
        val maxDuration = AppConfig.getMaxFadeDuration()

        binding.sliderFadeIn.valueTo = maxDuration
        binding.sliderFadeOut.valueTo = maxDuration

        var currentFadeInMillis = fadeInMillis
        var currentFadeOutMillis = fadeOutMillis

        val step = 0.1f
        // Rounds to the 0.1 s step and clamps to the slider range so the slider accepts the value.
        // Example: 2340 ms becomes 2.34 s, rounds to 2.3, and shows as "2.3s". The try blocks log
        // any rejection instead of closing the sheet.
        val roundedFadeIn = AppUtils.roundToStep(currentFadeInMillis / 1000f, step)
        val roundedFadeOut = AppUtils.roundToStep(currentFadeOutMillis / 1000f, step)
        val clampedFadeIn = AppUtils.clamp(roundedFadeIn, 0f, maxDuration)
        val clampedFadeOut = AppUtils.clamp(roundedFadeOut, 0f, maxDuration)

        val fadeInStr = String.format("%.1f", clampedFadeIn)
        val fadeOutStr = String.format("%.1f", clampedFadeOut)

        try {
            binding.sliderFadeIn.value = fadeInStr.toFloat()
        } catch (e: Exception) {
            AppLogger.error("Slider fade in value error: ${e.message}")
        }
        try {
            binding.sliderFadeOut.value = fadeOutStr.toFloat()
        } catch (e: Exception) {
            AppLogger.error("Slider fade out value error: ${e.message}")
        }

        binding.textViewFadeInSeconds.text = "${fadeInStr}s"
        binding.textViewFadeOutSeconds.text = "${fadeOutStr}s"

        // Upper limit of the fade-in in milliseconds, depending on the trim mode
        val maxFadeInDuration = if (isTrimMiddle) {
            trimStartMs.toFloat()
        } else {
            (trimEndMs - trimStartMs).toFloat() / 2
        }

        // Upper limit of the fade-out in milliseconds, depending on the trim mode
        val maxFadeOutDuration = if (isTrimMiddle) {
            (totalTimeMs - trimEndMs).toFloat()
        } else {
            (trimEndMs - trimStartMs).toFloat() / 2
        }



        // Accepts a drag only while it stays strictly below the cap, so a value equal to the cap
        // is rejected. A rejected value snaps the slider back to the last accepted draft; that
        // write arrives with fromUser false and is ignored.
        binding.sliderFadeIn.addOnChangeListener { slider, value, fromUser ->
            val valueMillis = value * 1000
            if (fromUser) {
                if (valueMillis < maxFadeInDuration) {
                    currentFadeInMillis = valueMillis.toLong()
                    val seconds = String.format("%.1f", currentFadeInMillis / 1000f)
                    binding.textViewFadeInSeconds.text = "${seconds}s"
                } else {
                    try {
                        val limited = AppUtils.clamp(
                            AppUtils.roundToStep(currentFadeInMillis / 1000f, step),
                            0f,
                            maxDuration
                        )
                        slider.value = String.format("%.1f", limited).toFloat()
                    } catch (e: Exception) {
                        AppLogger.error("Slider fade in value error: ${e.message}")
                    }
                }
            }
        }
        // Same accept-or-snap-back rule as the fade-in slider, checked against maxFadeOutDuration.
        binding.sliderFadeOut.addOnChangeListener { slider, value, fromUser ->
            val valueMillis = value * 1000
            if (fromUser) {
                if (valueMillis < maxFadeOutDuration) {
                    currentFadeOutMillis = valueMillis.toLong()
                    val seconds = String.format("%.1f", currentFadeOutMillis / 1000f)
                    binding.textViewFadeOutSeconds.text = "${seconds}s"
                } else {
                    try {
                        val limited = AppUtils.clamp(
                            AppUtils.roundToStep(currentFadeOutMillis / 1000f, step),
                            0f,
                            maxDuration
                        )
                        slider.value = String.format("%.1f", limited).toFloat()
                    } catch (e: Exception) {
                        AppLogger.error("Slider fade out value error: ${e.message}")
                    }
                }
            }
        }

        binding.buttonFadeDialogCancel.setOnClickListener {
            bottomSheetDialog.dismiss()
        }

        // Commits both drafts. The fade icon shows the active color when either fade is non-zero.
        binding.buttonFadeDialogOk.setOnClickListener {
            fadeInMillis = currentFadeInMillis
            fadeOutMillis = currentFadeOutMillis

            if (fadeInMillis == 0L && fadeOutMillis == 0L) {
                this@AudioCutterActivity.binding.imageViewAudioCutterFadeIcon.setColorFilter(
                    colorButtonInActive
                )
            } else {
                this@AudioCutterActivity.binding.imageViewAudioCutterFadeIcon.setColorFilter(
                    colorButtonActive
                )
            }
            bottomSheetDialog.dismiss()
        }

        bottomSheetDialog.show()
    }

    /**
     * Edits a draft speed, rounded to one decimal, and applies it to the player and the speed
     * label only on OK. The label color shows whether the speed differs from 1x.
     */
    @SuppressLint("SetTextI18n")
    private fun showPlaybackSpeedBottomSheet(context: Context) {

        val bottomSheetDialog = BottomSheetDialog(context)
        val binding = BottomSheetSpeedBinding.inflate(this@AudioCutterActivity.layoutInflater)
        bottomSheetDialog.setContentView(binding.root)
        bottomSheetDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetDialog.behavior.skipCollapsed = true
        var tempPlaybackSpeed = playbackSpeed
        binding.textViewBottomSheetPlaybackSpeed.text =
            context.resources.getString(R.string.playback_speed) + " :" + tempPlaybackSpeed + "x"
        binding.sliderBottomSheetPlaybackSpeed.addOnChangeListener { _, value, fromUser ->
            if (fromUser) {
                tempPlaybackSpeed = AppUtils.roundToOneDecimal(value)
                binding.textViewBottomSheetPlaybackSpeed.text =
                    context.resources.getString(R.string.playback_speed) + " :" + tempPlaybackSpeed + "x"
            }
        }

        binding.buttonBottomSheetPlaybackSpeedCancel.setOnClickListener {
            bottomSheetDialog.dismiss()
        }

        binding.buttonBottomSheetPlaybackSpeedOk.setOnClickListener {
            playbackSpeed = tempPlaybackSpeed
            player?.setPlaybackSpeed(playbackSpeed)

            if (playbackSpeed == 1f) {
                this@AudioCutterActivity.binding.textViewAudioCutterPlaybackSpeed.setTextColor(colorButtonInActive)
            } else {
                this@AudioCutterActivity.binding.textViewAudioCutterPlaybackSpeed.setTextColor(colorButtonActive)
            }

            this@AudioCutterActivity.binding.textViewAudioCutterPlaybackSpeed.text = "${playbackSpeed}x"
            bottomSheetDialog.dismiss()
        }



        bottomSheetDialog.show()
    }


    /**
     * Format and bitrate spinners list the enum entries in order, so spinner positions map back
     * through fromId.
     */
    private fun showSaveBottomSheet(context: Context) {
        val bottomSheetDialog = BottomSheetDialog(context)
        val binding = BottomSheetAudioCutterSaveBinding.inflate(layoutInflater)
        bottomSheetDialog.setContentView(binding.root)
        bottomSheetDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetDialog.behavior.skipCollapsed = true

        // Default spinner indexes. The bitrate spinner is set to index 3 explicitly, and the
        // format spinner starts at its first entry, which matches 0.
        var formatPosition = 0
        var bitratePosition = 3
        // Default output name, built from the metadata title read in prepareUIWithMediaItem.
        val fileName = "Audio_Cutter_$title"

        binding.editTextAudioCutterFileName.setText(fileName)

        val processDataArrayList = ArrayList<String>()
        for (audioFormat in AudioFormatEnum.entries) {
            processDataArrayList.add(audioFormat.format.name)
        }

        val processDataArrayListBitrates = ArrayList<String>()
        for (bitrate in BitrateEnum.entries) {
            processDataArrayListBitrates.add(bitrate.bitrate.name)
        }

        val audioDialogFormatSpinnerAdapter =
            ArrayAdapter(context, R.layout.list_item_spinner, processDataArrayList)
        val audioDialogBitrateSpinnerAdapter =
            ArrayAdapter(context, R.layout.list_item_spinner, processDataArrayListBitrates)
        audioDialogBitrateSpinnerAdapter.setDropDownViewResource(R.layout.list_item_spinner)
        audioDialogFormatSpinnerAdapter.setDropDownViewResource(R.layout.list_item_spinner)

        binding.spinnerAudiCutterAudioFormats.adapter = audioDialogFormatSpinnerAdapter
        binding.spinnerAudiCutterBitrate.adapter = audioDialogBitrateSpinnerAdapter
        binding.spinnerAudiCutterBitrate.setSelection(bitratePosition)

        binding.spinnerAudiCutterAudioFormats.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    formatPosition = position
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        binding.spinnerAudiCutterBitrate.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    bitratePosition = position
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }

        binding.buttonAudioCutterDialogCancel.setOnClickListener {
            bottomSheetDialog.dismiss()
        }

        // Checks permission again, requesting it with code 118 and returning when missing. It then
        // rejects an empty name or one longer than 255 characters before building the job. Length
        // is counted in characters, not bytes.
        binding.buttonAudioCutterDialogSave.setOnClickListener {
            if (!AppUtils.hasStoragePermissions(this@AudioCutterActivity)) {
                AppUtils.requestStoragePermissions(this@AudioCutterActivity, 118)
                AppLogger.log("Dosya işleme için gerekli izinler alınmamış")

                AppUtils.showToast(
                    this@AudioCutterActivity,
                    resources.getString(R.string.please_allow_file_write_permission)
                )
                return@setOnClickListener
            }

            val fileName = binding.editTextAudioCutterFileName.text.toString()

            if (fileName.isEmpty()) {


                AppUtils.showToast(
                    context,
                    resources.getString(R.string.file_name_cannot_be_empty)
                )
                return@setOnClickListener
            }

            if (fileName.length > 255) {

                AppUtils.showToast(
                    this@AudioCutterActivity,
                    resources.getString(R.string.file_name_length_error)
                )
                return@setOnClickListener
            }

            // The results are used through safe calls, so a null entry leaves the format and
            // bitrate ids null and the bitrate 0 in the job.
            val bitrate = BitrateEnum.fromId(bitratePosition)

            val audioFormat = AudioFormatEnum.fromId(formatPosition)


            if (mediaItem == null) {

                AppUtils.showToast(
                    context,
                    resources.getString(R.string.error)
                )

                bottomSheetDialog.dismiss()
                return@setOnClickListener
            }

            // When the item has no "path" extra, nothing happens and the sheet stays open.
            val audioPath = mediaItem?.mediaMetadata?.extras?.getString("path")

            if (audioPath != null) {

                AppLogger.log("Cutter Save butonuna tıklandı. " + "inputFilePath = $audioPath " + "bitrate = ${bitrate?.bitrate?.name} format = ${audioFormat?.format?.name}")

                val converterType: ConverterTypeEnum
                val totalDuration: Long


                // Example: total 60000, start 10000, end 45000: trim middle gives 10000 + 15000 =
                // 25000 ms, and trim gives 35000 ms.
                if (isTrimMiddle) {

                    totalDuration = (totalTimeMs - trimEndMs) + trimStartMs
                    converterType = ConverterTypeEnum.AUDIO_TRIM_MIDDLE

                } else {
                    totalDuration = trimEndMs - trimStartMs
                    converterType = ConverterTypeEnum.AUDIO_TRIM
                }

                val listInputFileInfo = ArrayList<InputFileInfo>()

                listInputFileInfo.add(
                    InputFileInfo(
                        path = audioPath
                    )
                )

                // The expected output length accounts for speed. Example: 30000 ms of audio at
                // 1.5x gives 20000 ms.
                val outputData = arrayListOf(
                    OutputFileInfo(
                        fileName = fileName,
                        duration = (totalDuration / playbackSpeed).toLong()
                    )
                )

                // TimeInfo carries the raw bounds on the full timeline. The converter type tells
                // the service whether to keep the span between them or the two parts outside it.
                val processedData = ProcessFileInfo(
                    inputFileInfoList = listInputFileInfo,
                    outputFileInfoList = outputData,
                    fileTypeEnumId = FileTypeEnum.AUDIO.value,
                    audioFormatEnumId = audioFormat?.format?.typeId,
                    videoFormatEnumId = null,
                    timeInfo = TimeInfo(
                        totalTimeMillis = totalTimeMs,
                        startTimeMillis = trimStartMs,
                        endTimeMillis = trimEndMs,
                        splitTimeMillis = 0L,
                        fadeInTimeMillis = fadeInMillis,
                        fadeOutTimeMillis = fadeOutMillis
                    ),
                    resolution = Resolution(),
                    converterTypeEnumId = converterType.id,
                    bitrateEnumId = bitrate?.bitrate?.typeId,
                    bitrate = (bitrate?.bitrate?.value ?: 0).toLong(),
                    aspectRatioEnumId = null,
                    playbackSpeed = playbackSpeed
                )


                // When serialization returns null, no service is started, but the sheet is still
                // dismissed.
                val json = AppUtils.processFileInfoToJson(processedData)

                if (json != null) {
                    AppLogger.log("Audio Cutter sending Json String : $json")
                    AppUtils.startProcessService(this@AudioCutterActivity, json)
                    AppUtils.closeMultiSelectionToolbars()
                }

                bottomSheetDialog.dismiss()
            }
        }

        bottomSheetDialog.show()
    }

}
