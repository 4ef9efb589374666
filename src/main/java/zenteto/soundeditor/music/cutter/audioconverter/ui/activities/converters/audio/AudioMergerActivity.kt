/*
 * Runs a screen where the user orders up to ten audio items, previews them back to back in one
 * ExoPlayer playlist, and sends them to a processing service that merges them into one MP3. Media
 * ids arrive comma separated, both in the starting intent and in the picker result. Each id is
 * resolved through MediaRepository into a MediaItem in mediaItems, and that one list feeds the
 * player playlist, the drag-and-drop adapter and every duration sum. The seek bar spans the sum of
 * all "duration" extras, so positions are converted between a global millisecond offset and an
 * (item index, offset within item) pair. A Timer polls the player every 100 ms; onPause and
 * onDestroy cancel it, and onResume restarts it. Controls and the player listener are wired once,
 * guarded by isPlayerUiReady.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.audio

import logging.AppLogger
import ads.config.AdManagerConfig
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import androidx.annotation.OptIn
import androidx.appcompat.app.AlertDialog
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import zenteto.soundeditor.music.cutter.audioconverter.databinding.ActivityAudioMergerBinding
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.ChooseMediaActivity
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.ConverterBaseActivity
import zenteto.soundeditor.music.cutter.audioconverter.ui.adapters.drag_drop_item_adapter.DragDropListener
import zenteto.soundeditor.music.cutter.audioconverter.ui.adapters.drag_drop_item_adapter.ItemMoveCallbackListener
import zenteto.soundeditor.music.cutter.audioconverter.ui.adapters.drag_drop_item_adapter.RecyclerDragDropItemAdapter
import zenteto.soundeditor.music.cutter.audioconverter.utils.AnalyticsHelper
import zenteto.soundeditor.music.cutter.audioconverter.utils.AppUtils
import zenteto.soundeditor.music.cutter.audioconverter.utils.PrefsHelper

/**
 * Screen that keeps the player playlist, the adapter list and the seek bar scale in step with each
 * other whenever items are added, removed, moved or dropped.
 */
class AudioMergerActivity : ConverterBaseActivity() {
    private lateinit var binding: ActivityAudioMergerBinding
    /**
     * Raw comma-separated id string from the starting intent's "media_ids" extra; null when the
     * screen was opened without one.
     */
    private var mediaIdsString: String? = null
    /**
     * Item cap; the add button refuses to open the picker once mediaItems.size reaches 10.
     */
    private val selectedMaxLimitCount = 10
    /**
     * Becomes true on the first touch of touchAreaConverter; onBackPressed then asks for
     * confirmation instead of leaving at once.
     */
    private var isTouched = false
    internal var player: ExoPlayer? = null
    /**
     * The same list instance is handed to the adapter, so every change here must be followed by a
     * notify call and, where needed, a reset of the player playlist.
     */
    private val mediaItems: ArrayList<MediaItem> = ArrayList()
    /**
     * Default output name built by updateFileName; on save, a non-empty title from the edit text
     * replaces it.
     */
    private var fileName = ""

    /**
     * Assigned in initRecyclerView; onItemDragFinished calls startDrag on it, so no drag callback
     * may run before that assignment.
     */
    lateinit var touchHelper: ItemTouchHelper
    private var adapter: RecyclerDragDropItemAdapter? = null

    /**
     * True between onStartTrackingTouch and onStopTrackingTouch, so timer ticks do not move the
     * thumb while the user holds it.
     */
    private var isDraggingProgress = false

    /**
     * Millisecond position inside the current item, refreshed by every timer tick.
     */
    internal var currentPosition: Long = 0

    private var timer: Timer? = null

    /**
     * Each timer tick launches a coroutine here, then switches to Main before touching the player
     * or views.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)
    /**
     * Timer period in milliseconds, so the seek bar is refreshed about ten times a second.
     */
    private val timerPeriod = 100.toLong()

    /**
     * Scratch values for updateSeekBarCurrentPosition, reset on every call; totalTimeMs is the sum
     * of all item durations and the seek bar maximum.
     */
    private var totalTimeMsUntilNow = 0
    private var currentPositionMs = 0
    private var currentMediaItemPosition = 0
    private var totalTimeMs: Long = 0

    /**
     * Running window [min, max] used by onStopTrackingTouch to find which item holds the dragged
     * position; setProgress is the last user-chosen global position.
     */
    private var maxTotalTimeMsControl = 0
    private var minTotalTimeMsControl = 0
    private var setProgress = 0
    /**
     * Set once controls and the player listener are wired, so a later picker result does not wire
     * them a second time.
     */
    private var isPlayerUiReady = false


    /**
     * initPlayer must run before initViews, because initViews loads items only when player is
     * non-null. initRecyclerView runs last; updates made earlier in prepareMediaItemsWithUI find
     * adapter still null and are skipped through the safe calls.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAudioMergerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initPlayer()
        initViews()
        initRecyclerView()

        // Analytics, ekrana girişimizi işaretleyelim
        AnalyticsHelper.logEvent("openConverterAudioMerger")
    }

    /**
     * Keeps the list highlight and the play button in step with the player. STATE_ENDED forces the
     * paused look, because at the end of the playlist playWhenReady can stay true and
     * onPlayWhenReadyChanged would not fire.
     */
    private fun addPlayerListener(exoPlayer: ExoPlayer) {
        exoPlayer.addListener(object : Player.Listener {
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                updatePlayingItemPosition()
            }

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                super.onPlayWhenReadyChanged(playWhenReady, reason)
                updateIsPlayingChangedUI(playWhenReady)
                updatePlayingStateInRecyclerView(playWhenReady)
            }


            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                when (playbackState) {
                    Player.STATE_BUFFERING -> AppLogger.log("CUTTER PLAYER BUFFERING")
                    Player.STATE_ENDED -> {
                        AppLogger.log("CUTTER PLAYER PLAYER ENDED")
                        updateIsPlayingChangedUI(false)
                        updatePlayingStateInRecyclerView(false)
                    }

                    Player.STATE_IDLE -> AppLogger.log("CUTTER PLAYER PLAYER IDLE")
                    Player.STATE_READY -> AppLogger.log("CUTTER PLAYER PLAYER READY")
                }
            }
        })
    }

    /**
     * Sums the Int "duration" extra of each item. An item with no extras, or with no such key,
     * adds 0. Example: 3000 and 4500 give 7500. Call this again after every list change and before
     * updateSeekBarMaxValue.
     */
    private fun calculateTotalTimeMs() {
        totalTimeMs = 0
        for (item in mediaItems) {
            val extras = item.mediaMetadata.extras
            val duration = if (extras != null) extras.getInt("duration").toLong() else 0L
            totalTimeMs += duration // totalTimeMs'e süreyi ekleyip güncelle
        }
        AppLogger.log("Gelen mediaların toplam süresi : $totalTimeMs Ms")
    }

    private fun initPlayer() {
        player = ExoPlayer.Builder(this).build()
    }

    /**
     * Builds the drag-and-drop list over mediaItems and routes its callbacks to the player.
     */
    private fun initRecyclerView() {
        binding.recyclerViewAudioMerger.layoutManager = LinearLayoutManager(this)

        // Adapter'ı oluşturup, listenerı atıyoruz
        adapter = RecyclerDragDropItemAdapter(
            this, mediaItems,
            object : DragDropListener {
                // Removes the item at position from the player first, then from mediaItems, so
                // both indices still point at the same item. It then refreshes the highlight,
                // name, total and seek bar maximum. Example: three 2000 ms items become two,
                // giving max 4000 and the name "2_AudioFilesMerged".
                override fun onItemDragStarted(mediaItem: MediaItem, position: Int) {
                    if (player == null) return
                    player?.removeMediaItem(position)
                    mediaItems.removeAt(position)
                    adapter?.notifyDataSetChanged()

                    updatePlayingItemPosition()
                    updatePlayingStateInRecyclerView(player?.isPlaying ?: false)
                    updateFileName()
                    calculateTotalTimeMs()
                    updateSeekBarMaxValue(totalTimeMs.toInt())
                }

                // Mirrors the drag on the player playlist only; this callback does not reorder
                // mediaItems itself.
                override fun onItemMoved(fromPosition: Int, toPosition: Int) {
                    if (player == null) return
                    AppLogger.log("Media Item moved $fromPosition position to $toPosition")
                    player?.moveMediaItem(fromPosition, toPosition)
                }


                // Hands the view holder to touchHelper so the ItemTouchHelper drag begins.
                override fun onItemDragFinished(viewHolder: RecyclerView.ViewHolder) {
                    touchHelper.startDrag(viewHolder)
                }

                // Replaces the whole playlist with the current mediaItems order. It starts at the
                // dropped item's default position, since C.TIME_UNSET means no explicit time, and
                // resumes playback.
                override fun onItemDropped(mediaItem: MediaItem, position: Int) {
                    if (player == null) return
                    player?.setMediaItems(mediaItems, position, C.TIME_UNSET)
                    player?.prepare()
                    player?.play()
                }
            }
        )

        // 2. Callback (ItemTouchHelper)
        touchHelper = ItemTouchHelper(ItemMoveCallbackListener(adapter!!))
        // Attaching the helper lets ItemMoveCallbackListener turn gestures into the adapter
        // callbacks above.
        touchHelper.attachToRecyclerView(binding.recyclerViewAudioMerger)
        // 3. Adapter atama
        binding.recyclerViewAudioMerger.adapter = adapter
        // Initial sync of the highlighted row and its play state, now that the adapter exists.
        updatePlayingItemPosition()
        updatePlayingStateInRecyclerView(player?.isPlaying == true)
    }

    private fun initViews() {
        setSupportActionBar(binding.materialToolbarAudioMerger)
        supportActionBar?.setDisplayHomeAsUpEnabled(true) // Up Button'u uygulamamıza dahil edelim

        // Expected as comma-separated media ids.
        mediaIdsString = intent.getStringExtra("media_ids")
        if (player != null) {
            if (mediaIdsString != null) {
                val mediaIds: List<String> = AppUtils.splitCommaSeparated(mediaIdsString!!)
                mediaItems.clear()
                for (mediaId in mediaIds) {
                    // Repository lookups use the "[audioItem]" prefix plus the id; ids with no
                    // match are skipped without notice.
                    val description = "[audioItem]" + mediaId
                    val mediaItem = MediaRepository.getMediaItem(description)
                    if (mediaItem != null) {
                        mediaItems.add(mediaItem)
                        AppLogger.log("Media Listesine eklenen değer mediaId : ${mediaItem.mediaId} title : ${mediaItem.mediaMetadata.title}")
                    }
                }

                // The playlist, timer, controls and listener are set up only when at least one id
                // resolved. Otherwise a toast is shown and the screen waits for the picker to add
                // items.
                if (!mediaItems.isEmpty()) {
                    player?.setMediaItems(mediaItems)
                    seekBarSet()
                    prepareMediaItemsWithUI()
                    player?.let { addPlayerListener(it) }
                    // Stops onActivityResult from repeating prepareMediaItemsWithUI and
                    // addPlayerListener.
                    isPlayerUiReady = true
                    val adManager = AdManagerConfig.adManager
                    adManager?.trackEvent(this, "audioMergerActivityOpen")
                } else {
                    AnalyticsHelper.logEvent("mediaItemsEmpty_AUDIO_MERGER")
                    val message = resources.getString(R.string.the_file_could_not_be_found_please_try_again)
                    AppUtils.showToast(this, message)
                }

            }
        }

        binding.buttonAddMedia.setOnClickListener {
            if (mediaItems.size >= selectedMaxLimitCount) {
                val message = resources.getString(R.string.you_cannot_add_more_items)
                AppUtils.showToast(this, message)
            } else {
                val intent = Intent(this, ChooseMediaActivity::class.java)
                intent.putExtra("isForActivityResult", true)
                intent.putExtra("fileType", FileTypeEnum.AUDIO.value) // Seçilecek medya türü
                intent.putExtra("converter_type", ConverterTypeEnum.AUDIO_MERGER.id)
                // Tells the picker how many items are already present.
                intent.putExtra("item_count_from_converter", mediaItems.size)
                // Request code 105 is the one onActivityResult checks for.
                startActivityForResult(intent, 105) // Manuel olarak requestCode veriyoruz
            }
        }
    }

    /**
     * Wires playback controls, the seek bar and the save button, and sets the initial total,
     * maximum and file name.
     */
    private fun prepareMediaItemsWithUI() {
        // Returning false leaves the touch unconsumed, so the views below still get it; this
        // listener only records that a touch happened.
        binding.touchAreaConverter.setOnTouchListener { _: View, e: MotionEvent ->
            if (!isTouched) isTouched = true
            false
        }

        calculateTotalTimeMs()

        updateSeekBarMaxValue(totalTimeMs.toInt())

        updateFileName()

        updateIsPlayingChangedUI(player?.isPlaying ?: false)

        // The Lottie play/pause animation runs backward to pause and forward to play.
        binding.buttonLottieAudioMergerPlayPause.setOnClickListener { v: View? ->
            if (player?.isPlaying == true) {
                player?.pause()

                binding.buttonLottieAudioMergerPlayPause.speed = -1f // Oynatma hızını negatif yapin.
                binding.buttonLottieAudioMergerPlayPause.playAnimation()
            } else {
                // prepare is needed after an idle or stopped state; after STATE_ENDED it rewinds
                // to item 0 at 0 ms, because play alone would stay at the end.
                player?.prepare()
                if (player?.playbackState == Player.STATE_ENDED) player?.seekTo(0, 0L)
                player?.play()
                // Oynatma yönünü ileri yapin ve oynatmayi baslatın.
                binding.buttonLottieAudioMergerPlayPause.speed = 1f // Oynatma hızını pozitif yapin.
                binding.buttonLottieAudioMergerPlayPause.playAnimation()
            }
        }

        // Skip buttons move across playlist items, and the next timer tick moves the seek bar to
        // match.
        binding.buttonAudioMergerSkipNext.setOnClickListener { v: View? -> player?.seekToNextMediaItem() }

        binding.buttonAudioMergerSkipPrevious.setOnClickListener { v: View? -> player?.seekToPreviousMediaItem() }

        // Seek Bar Progress Changed
        binding.seekBarAudioMerger.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Only user drags are stored; timer updates set progress with fromUser false and are
            // ignored here.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    setProgress = progress
                    binding.textViewAudioMergerPlayerStartTime.text =
                        AppUtils.formatDurationFromMillis(progress.toLong())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isDraggingProgress = true
            }

            // Maps the global position to an item and an offset. Example: durations [3000, 5000,
            // 2000] and progress 6000. Index 0 gives window [0, 3000] with no match, so min
            // becomes 3000. Index 1 gives [3000, 8000], which matches, so it seeks to item 1 at
            // 3000 ms. Bounds are inclusive: 3000 lands at the end of item 0. If no window
            // matches, no seek happens.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Takip durdu
                minTotalTimeMsControl = 0
                maxTotalTimeMsControl = 0

                // mediaItems listesinde progress alanına denk gelen bir aralık varsa oraya gider tıklanan süreye
                for ((index, value) in mediaItems.withIndex()) {
                    val duration = value.mediaMetadata.extras?.getInt("duration") ?: 0
                    // Medya genişliğine göre toplam milisaniyeyi kontrol ediyor
                    maxTotalTimeMsControl += duration

                    if (minTotalTimeMsControl > setProgress || setProgress > maxTotalTimeMsControl) {
                        minTotalTimeMsControl += duration
                        AppLogger.log("Progress aralığı Kontrol Index:$index Progress:$setProgress Min: $minTotalTimeMsControl Max: $maxTotalTimeMsControl")
                        continue
                    }

                    // Uygun aralık bulunduğunda, oraya git ve döngüyü durdur
                    player?.seekToDefaultPosition(index)
                    // değişecek süre = gelen değer - toplam süreye
                    player?.seekTo((setProgress - minTotalTimeMsControl).toLong())
                    AppLogger.log("Değer bu aralıkta bulundu progress:$setProgress : Min: $minTotalTimeMsControl Max: $maxTotalTimeMsControl PositionItem: $index Düzeltilen currentPos: ${setProgress - minTotalTimeMsControl}")
                    break
                }

                // Cleared only after the seek, so the next tick reads the new position.
                isDraggingProgress = false
            }
        })

        val buttonAudioMergerSave = binding.buttonAudioMergerSave

        buttonAudioMergerSave.setOnClickListener { v: View ->
            // Kullanıcı orijinal izin almadıysa devreye girsin ve dosya işleme yaptırmasın
            if (!AppUtils.hasStoragePermissions(this)) {
                // Kullanıcıdan izin isteyen bir uyarı göster
                AppUtils.requestStoragePermissions(this, 118)
                val message = resources.getString(R.string.please_allow_file_write_permission)
                AppUtils.showToast(this, message)
                AppLogger.log("Dosya işleme için gerekli izinler alınmamış")
                return@setOnClickListener
            }

            // 📌 EĞER YALNIZCA BİR MEDYA EKLENDİYSE İŞLEME YAPMA
            if (mediaItems.size < 2) {
                val message = resources.getString(R.string.please_add_more_than_one_item)
                AppUtils.showToast(this, message)
            } else {
                // Gelen mediaItems listesini InputFileInfo listesine dönüştürmek için
                val inputList = ArrayList<InputFileInfo>()

                for (mediaItem in mediaItems) {
                    // 🔥 MediaMetadata içerisindeki `extras` bundle'ını kontrol et
                    val inputPath = mediaItem.mediaMetadata.extras?.getString("path") ?: ""
                    val inputFileInfo =  InputFileInfo(inputPath)
                    inputList.add(inputFileInfo)
                }

                val finalFileName = binding.editTextAudioMergerTitle.text.toString()
                // An empty title keeps the default name from updateFileName.
                if (finalFileName.isNotEmpty()) fileName = finalFileName

                // Names longer than 255 characters are rejected before anything is started.
                if (fileName.length > 255) {
                    val message = resources.getString(R.string.file_name_length_error)
                    AppUtils.showToast(this, message)
                    return@setOnClickListener
                }

                val outputFileInfo = OutputFileInfo(fileName, totalTimeMs)
                val outputList = arrayListOf(outputFileInfo)

                val timeInfo = TimeInfo(totalTimeMs, 0L, totalTimeMs, 0L, 0L, 0L)

                // Bu değerler default geçebilir.
                val resolution = Resolution()

                // Progress Activity' ne gidecek verileri mapleyip gonderelim..
                val processFileInfo = ProcessFileInfo(
                    inputFileInfoList = inputList,
                    outputFileInfoList = outputList,
                    fileTypeEnumId = FileTypeEnum.AUDIO.value,
                    audioFormatEnumId = AudioFormatEnum.MP3.format.typeId,
                    videoFormatEnumId = null,
                    timeInfo = timeInfo,
                    resolution = resolution,
                    converterTypeEnumId = ConverterTypeEnum.AUDIO_MERGER.id,
                    bitrateEnumId = BitrateEnum.BITRATE_192.bitrate.typeId,
                    bitrate = BitrateEnum.BITRATE_192.bitrate.value.toLong(),
                    aspectRatioEnumId = null,
                )

                // If conversion to JSON returns null, the click ends here without starting
                // anything.
                val jsonData = AppUtils.processFileInfoToJson(processFileInfo) ?: return@setOnClickListener
                AppLogger.log("Audio Merger sending Json String : $jsonData")
                // Json hazır - servisi tetikle ve Progress Activity' e yolla
                AppUtils.startProcessService(this, jsonData)
                AppUtils.startProcessActivity(this)
            }
        }
    }

    /**
     * A Timer fires on its own thread with no initial delay. Each tick posts to Main, because the
     * player and views are read there.
     */
    @OptIn(UnstableApi::class)
    private fun seekBarSet() {
        timer = Timer()
        timer!!.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                ioScope.launch {
                    withContext(Dispatchers.Main) {
                        currentPosition = (player?.currentPosition ?: 0)
                        // While the user drags, the tick still stores currentPosition but leaves
                        // the seek bar alone.
                        if (!isDraggingProgress) updateSeekBarCurrentPosition()
                    }
                }
            }
        }, 0, timerPeriod)
    }

    /**
     * Rebuilds the name from the item count, for example three items give "3_AudioFilesMerged",
     * and overwrites any title typed into the edit text.
     */
    private fun updateFileName(){

        fileName = "${mediaItems.size}_AudioFilesMerged"

        AppLogger.log("Hazırlanan dosya ismi : $fileName")

        val materialTextView = binding.editTextAudioMergerTitle
        materialTextView.setText(fileName)


    }

    /**
     * Jumps the Lottie animation to its first frame (paused look) or its last frame (playing look)
     * without animating.
     */
    private fun updateIsPlayingChangedUI(isPlaying: Boolean) {
        if (!isPlaying) {
            binding.buttonLottieAudioMergerPlayPause.setProgress(0.0f)
        } else {
            binding.buttonLottieAudioMergerPlayPause.setProgress(1.0f)
        }
    }

    // Çalan MediaItem'ın adapter'daki pozisyonunu bulup işaretliyoruz
    private fun updatePlayingItemPosition() {
        // Does nothing without a player or a current item; a negative adapter index means the item
        // was not found in the list.
        val exoPlayer = player ?: return
        val mediaItem = exoPlayer.currentMediaItem ?: return
        val position = adapter?.findItemWithMediaItem(mediaItem)
        if (position != null && position >= 0) {
            adapter?.setPlayingPosition(position)
        }
    }

    private fun updatePlayingStateInRecyclerView(isPlaying: Boolean) {
        adapter?.setPlayPauseItem(isPlaying)
    }


    /**
     * Global position is the sum of the durations of all items before the current index plus the
     * position inside the current item. Example: durations [3000, 5000, 2000], index 2, position
     * 1200 give 8000 + 1200 = 9200.
     */
    private fun updateSeekBarCurrentPosition() {
        if (player == null) return
        // Değerleri güncelle
        currentPositionMs = 0
        totalTimeMsUntilNow = 0
        currentMediaItemPosition= player?.currentMediaItemIndex ?: 0

        val currentPlayerPosition = player?.currentPosition?.toInt() ?: 0
        for ((index, value) in mediaItems.withIndex()) {
            // Şuanki değerden öncekilerin toplam süreye katılmasından ötürü seekBar UI da
            // doğru pozisyona yerleşimi
            if (index < (player?.currentMediaItemIndex ?: 0)) {
                totalTimeMsUntilNow += value.mediaMetadata.extras?.getInt("duration") ?: 0
            }
        }

        // Bitiş - başlangıç süreyi ekleyerek toplam ihtiyaç duyulan sürenin seek bar değerine yerleştiriyoruz
        currentPositionMs = totalTimeMsUntilNow + currentPlayerPosition
        binding.seekBarAudioMerger.progress = currentPositionMs
        binding.textViewAudioMergerPlayerStartTime.text = AppUtils.formatDurationFromMillis(currentPositionMs.toLong())
        // The end label always shows the full merged length, not the length of the current item.
        binding.textViewAudioMergerPlayerEndTime.text = AppUtils.formatDurationFromMillis(totalTimeMs)
    }

    /**
     * When a language is stored, the activity is attached to a context localized to that code;
     * otherwise the base context is used unchanged.
     */
    override fun attachBaseContext(newBase: Context?) {
        val langCode = PrefsHelper.getLanguage()
        if (langCode != null) {
            val context = AppUtils.createLocalizedContext(newBase!!, langCode)
            super.attachBaseContext(context)
        } else {
            super.attachBaseContext(newBase)
        }


    }

    /**
     * Releases the player and cancels the timer, so no tick reaches a released player.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Stop and release the player
        player?.let { activePlayer ->
            if (activePlayer.isPlaying) activePlayer.stop()
            activePlayer.release()
        }

        timer?.let {
            // Stop and purge the timer
            it.cancel()
            it.purge()
            timer = null
        }
    }

    /**
     * Pauses playback and cancels the timer; onResume creates a new one.
     */
    override fun onPause() {
        super.onPause()

        player?.let { activePlayer ->
            if (activePlayer.isPlaying) {
                activePlayer.pause()
            }
        }


        timer?.let {
            // Stop and purge the timer
            it.cancel()
            it.purge()
            timer = null
        }
    }

    override fun onResume() {
        super.onResume()

        // Restarts polling after onPause. On first start this is skipped when initViews already
        // created the timer.
        if (timer == null) seekBarSet()
        val bannerContainer=binding.bannerContainer
        showBanner(bannerContainer)
    }

    /**
     * Routes the toolbar Up button through onBackPressed, so the exit confirmation applies there
     * too.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }


    /**
     * The seek bar scale equals the merged length in milliseconds.
     */
    private fun updateSeekBarMaxValue(maxValueInt: Int) {
        try {
            // Toplam medya süresi kadar sınırla
            binding.seekBarAudioMerger.max = maxValueInt
        } catch (e: Exception) {
            AppLogger.logError(e)
        }
    }

    /**
     * Leaves at once if the screen was never touched; otherwise asks first.
     */
    override fun onBackPressed() {
        if (!isTouched) {
            // Kullanıcı ekrana herhangi bir dokunma yapmamış, direkt olarak geri dönebiliriz.
            super.onBackPressed()
        } else {
            // Kullanıcı ekrana dokunma yapmış, uyarı mesajını göster.
            try {
                // Dil desteği ekliyoruz
                val title = getString(R.string.attention)
                val message = getString(R.string.converter_exit_message)
                val positive = getString(R.string.ok)
                val negative = getString(R.string.cancel)

                val alertDialogBuilder = AlertDialog.Builder(this@AudioMergerActivity)
                alertDialogBuilder.setTitle(title)
                alertDialogBuilder.setMessage(message)
                alertDialogBuilder.setPositiveButton(positive
                ) { _: DialogInterface?, which: Int ->
                    if (which == DialogInterface.BUTTON_POSITIVE) super@AudioMergerActivity.onBackPressed()
                }
                alertDialogBuilder.setNegativeButton(negative
                ) { _: DialogInterface?, which: Int ->
                }

                val alertDialog = alertDialogBuilder.create()
                // Back or an outside tap closes the dialog and stays on the screen.
                alertDialog.setCancelable(true)
                alertDialog.setCanceledOnTouchOutside(true)
                alertDialog.show()
            } catch (e: Exception) {
                AppLogger.logError(e)
                // If building the dialog fails, the screen is left without asking.
                super.onBackPressed()
            }
        }
    }

    /**
     * Appends the picked items to the existing list rather than replacing it, unlike initViews,
     * which clears first.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Yeniden isteği değerlendir ve işlemleri başlat
        if (requestCode == 105 && resultCode == Activity.RESULT_OK) {
            val mediaIdsString = data?.getStringExtra("media_ids")

            if (mediaIdsString != null) {
                // Gelen değerleri işleyin
                AppLogger.log("Gelen değer :$mediaIdsString")

                val mediaIds: List<String> = AppUtils.splitCommaSeparated(mediaIdsString)

                for (mediaId in mediaIds) {
                    val description = "[audioItem]" + mediaId
                    val mediaItem = MediaRepository.getMediaItem(description)
                    if (mediaItem != null) {
                        mediaItems.add(mediaItem)
                        AppLogger.log("Media Listesine eklenen değer mediaId : ${mediaItem.mediaId} title : ${mediaItem.mediaMetadata.title}")
                    }
                }

                // Controls and the player listener are wired once, if the screen opened without items.
                if (!isPlayerUiReady) {
                    prepareMediaItemsWithUI()
                    player?.let { addPlayerListener(it) }
                    isPlayerUiReady = true
                }

                // Replaces the whole playlist with the enlarged list and prepares it.
                player?.setMediaItems(mediaItems)
                player?.prepare()
                adapter?.notifyDataSetChanged()

                updatePlayingItemPosition()
                updatePlayingStateInRecyclerView(player?.isPlaying ?: false)
                updateFileName()
                // The total is recalculated before the seek bar maximum is set from it.
                calculateTotalTimeMs()
                updateSeekBarMaxValue(totalTimeMs.toInt())

                try {
                    // Recycler view' da en son eklenen item' a git
                    binding.recyclerViewAudioMerger.smoothScrollToPosition(mediaItems.size - 1)
                } catch (e: Exception) {
                    AppLogger.logError(e)
                }

            }
        }
    }

}
