package zenteto.soundeditor.music.cutter.audioconverter.ui.activities

import ads.config.AdManagerConfig

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.recyclerview.widget.LinearLayoutManager

import eventbus.EventBusHolder
import events.ProcessInfoHolder

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.data.entities.OutputFileEntity
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.AudioTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.FileTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.models.ProcessInfo
import zenteto.soundeditor.music.cutter.audioconverter.databinding.ActivityProcessBinding
import zenteto.soundeditor.music.cutter.audioconverter.helpers.AudioProcessManager
import zenteto.soundeditor.music.cutter.audioconverter.services.ProcessService
import zenteto.soundeditor.music.cutter.audioconverter.ui.adapters.OutputFileProcessListener
import zenteto.soundeditor.music.cutter.audioconverter.ui.adapters.RecyclerProcessInfoAdapter
import zenteto.soundeditor.music.cutter.audioconverter.utils.AnalyticsHelper
import zenteto.soundeditor.music.cutter.audioconverter.utils.AppUtils
import zenteto.soundeditor.music.cutter.audioconverter.utils.PrefsHelper

/**
 * Lists the processes in AudioProcessManager's queue, running and finished. Each row is kept
 * current by the ProcessInfoHolder events the service posts. Opened from MainActivity
 * ("isFromMainActivity" true) or from the process notification.
 */
class ProcessActivity : AppCompatActivity(), OutputFileProcessListener {

    lateinit var binding: ActivityProcessBinding

    private val processInfoList = ArrayList<ProcessInfo>()
    private lateinit var adapter: RecyclerProcessInfoAdapter
    private var isFromMainActivity = false

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(PrefsHelper.getLanguage()?.let {
            AppUtils.createLocalizedContext(newBase!!, it)
        } ?: newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProcessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.materialToolbarProcess)

        isFromMainActivity = intent.getBooleanExtra("isFromMainActivity", false)

        adapter = RecyclerProcessInfoAdapter(this, processInfoList, this)
        binding.recyclerViewProcessInfo.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewProcessInfo.adapter = adapter

        initViews()
        showBanner()
        AnalyticsHelper.logEvent("openProcessActivity")
    }

    private fun initViews() = binding.run {
        buttonProcessGoHome.setOnClickListener {
            openMainScreen(false)
        }
        buttonProcessGoToOutputFolder.setOnClickListener {
            openMainScreen(true)
        }
        buttonProcessToolbarGoToOutputFolder.setOnClickListener {
            openMainScreen(true)
        }
    }

    /**
     * From MainActivity the running main screen is brought back (its onNewIntent reads the
     * extra); from the notification the app is started through SplashActivity, which passes the
     * extra on.
     */
    private fun openMainScreen(isGotoOutputFolder: Boolean) {
        val target = if (isFromMainActivity) MainActivity::class.java else SplashActivity::class.java
        val intent = Intent(this, target)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtra("isGotoOutputFolder", isGotoOutputFolder)
        startActivity(intent)
        finish()
    }

    private fun showBanner() {
        if (AdManagerConfig.adsEnabled) {
            AdManagerConfig.adManager?.showBanner(this, binding.bannerContainer)
        } else {
            binding.bannerContainer.visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        // Events are received only between onStart and onStop, so the list is read again from the
        // queue here.
        EventBusHolder.eventBus.register(this)
        processInfoList.clear()
        synchronized(AudioProcessManager.processQueue) {
            processInfoList.addAll(AudioProcessManager.processQueue)
        }
        adapter.notifyDataSetChanged()
        prepareEmptyUI()
    }

    override fun onStop() {
        super.onStop()
        EventBusHolder.eventBus.unregister(this)
    }

    /**
     * A process not yet listed is added at the end; a listed one is redrawn with its new state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProcessInfoEvent(event: ProcessInfoHolder) {
        val index = adapter.findItemWithUniqueID(event.processInfo) ?: return
        if (index == -1) {
            processInfoList.add(event.processInfo)
            adapter.notifyItemInserted(processInfoList.size - 1)
        } else {
            processInfoList[index] = event.processInfo
            adapter.notifyItemChanged(index)
        }
        prepareEmptyUI()
    }

    private fun prepareEmptyUI() {
        if (processInfoList.isEmpty()) {
            binding.linearLayoutEmptyProcessingFiles.visibility = View.VISIBLE
            binding.recyclerViewProcessInfo.visibility = View.GONE
        } else {
            binding.linearLayoutEmptyProcessingFiles.visibility = View.GONE
            binding.recyclerViewProcessInfo.visibility = View.VISIBLE
        }
    }

    private fun fileTypeOf(item: OutputFileEntity): FileTypeEnum =
        if (item.fileType == FileTypeEnum.AUDIO.value) FileTypeEnum.AUDIO else FileTypeEnum.VIDEO

    // The callbacks below are reached through ProcessInfoFileListener; each comment names the row
    // action that calls it.

    /** Tap on a finished row: plays the file. */
    override fun onFileSelected(item: OutputFileEntity) {
        if (fileTypeOf(item) == FileTypeEnum.AUDIO) {
            AppUtils.startAudioPlayer(this, item.id.toString())
        } else {
            AppUtils.startVideoPlayer(this, item.id.toString())
        }
    }

    /** Menu "open with". */
    override fun onProcessQueued(message: ProcessInfo, item: OutputFileEntity) {
        AppUtils.openFile(this, item.uri.toUri())
    }

    /** Menu "info". */
    override fun onProcessStarted(message: ProcessInfo, item: OutputFileEntity) {
        AppUtils.showFileInfoDialog(this, item)
    }

    /** Menu "convert to audio" (video files). */
    override fun onProcessPaused(message: ProcessInfo, item: OutputFileEntity) {
        AppUtils.startVideoToAudio(this, item.mediaStoreId.toString())
    }

    /** Menu "share". */
    override fun onProcessProgress(message: ProcessInfo, item: OutputFileEntity) {
        AppUtils.shareMediaFiles(this, fileTypeOf(item), arrayListOf(item.uri.toUri()))
    }

    /** Menu "set as ringtone" (audio files); asks for the write-settings grant first. */
    override fun onProcessResumed(message: ProcessInfo, item: OutputFileEntity) {
        if (AppUtils.canWriteSystemSettings(this)) {
            AppUtils.setAsRingtone(this, AudioTypeEnum.RINGTONE, item.uri.toUri())
        } else {
            AppUtils.requestWriteSettingsPermission(this)
        }
    }

    /**
     * The row's cancel button. A running process is cancelled through ProcessService after the
     * user confirms; a finished one is removed from the queue and the list.
     */
    override fun onProcessFailed(message: ProcessInfo, item: OutputFileEntity) {
        if (message.isProcess) {
            AlertDialog.Builder(this)
                .setMessage(R.string.are_you_sure_you_want_to_cancel_the_process)
                .setPositiveButton(R.string.yes) { _, _ -> cancelProcess(message) }
                .setNegativeButton(R.string.no) { _, _ -> }
                .show()
        } else {
            AudioProcessManager.removeProcess(message)
            val index = adapter.findItemWithUniqueID(message) ?: return
            if (index != -1) {
                processInfoList.removeAt(index)
                adapter.notifyItemRemoved(index)
            }
            prepareEmptyUI()
        }
    }

    private fun cancelProcess(processInfo: ProcessInfo) {
        AnalyticsHelper.logEvent("clickCancelProcess")
        val intent = Intent(this, ProcessService::class.java).apply {
            action = ProcessService.ACTION_CANCEL_PROCESS
            putExtra("session_id", processInfo.sessionId)
            putExtra("channel_id", processInfo.uniqueId)
        }
        startService(intent)
    }
}
