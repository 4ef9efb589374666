package zenteto.soundeditor.music.cutter.audioconverter.ui.fragments.output_folders

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import events.AddOutputFileEvent
import events.DeletedFilesEvent
import events.OutputFileEvent
import events.RefreshEvent
import java.io.File
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.data.AppDatabase
import zenteto.soundeditor.music.cutter.audioconverter.data.entities.OutputFileEntity
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.AudioTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.ConverterTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.ConverterViewType
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.FileTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.repo.ConverterRepository
import zenteto.soundeditor.music.cutter.audioconverter.databinding.BottomSheetAudioSetAsBinding
import zenteto.soundeditor.music.cutter.audioconverter.databinding.FragmentAudioOutputFilesBinding
import zenteto.soundeditor.music.cutter.audioconverter.ui.adapters.OutputFileActionListener
import zenteto.soundeditor.music.cutter.audioconverter.ui.adapters.RecyclerOutputFileAdapter
import zenteto.soundeditor.music.cutter.audioconverter.ui.fragments.MultiSelectionListener
import zenteto.soundeditor.music.cutter.audioconverter.ui.fragments.MultiSelectionToolbarFragment
import zenteto.soundeditor.music.cutter.audioconverter.utils.AppUtils
import zenteto.soundeditor.music.cutter.audioconverter.utils.DeleteFilesJob

/**
 * The audio tab of the output folder: the audio files the tools made, newest first, filtered by
 * tool. Rows play in AudioPlayerActivity; the row menu shares, renames, deletes, opens, re-edits
 * and sets a file as ringtone, notification or alarm sound.
 */
class AudioOutputFilesFragment : Fragment() {
    lateinit var binding: FragmentAudioOutputFilesBinding
    lateinit var deleteResultLauncher: ActivityResultLauncher<IntentSenderRequest>
    private lateinit var renameResultLauncher: ActivityResultLauncher<IntentSenderRequest>
    private var selectedConverterType: ConverterTypeEnum? = null
    private var selectedOutputFileEntity: OutputFileEntity? = null
    private var popupMenuMultiSelectionOptions: PopupMenu? = null

    /**
     * A set-as choice waiting for the write-settings grant. MainActivity answers that grant with a
     * RefreshEvent, which applies it.
     */
    private var pendingSetAs: Pair<OutputFileEntity, AudioTypeEnum>? = null

    /** Filled on IO and read on Main, hence synchronized. */
    private val outputAudios: MutableList<OutputFileEntity> =
        Collections.synchronizedList(ArrayList())
    private val ioScope = CoroutineScope(Dispatchers.IO)
    var adapter: RecyclerOutputFileAdapter? = null

    /** The batch picked for deletion, kept for the system delete request's answer. */
    var deleteFiles = ArrayList<OutputFileEntity>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAudioOutputFilesBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDeleteResultLauncher()
        initRenameResultLauncher()
        initViews()
        initRecyclerView()
        initMultiSelectionToolbar()
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Events only arrive between onStart and onStop, so this picks up changes made meanwhile.
        setAudiosByConverterTypeFromDb(selectedConverterType)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (multiSelectionToolbarFragment?.parentFragment === this) {
            multiSelectionToolbarFragment = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ioScope.cancel()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddOutputFileToDatabase(event: AddOutputFileEvent) {
        setAudiosByConverterTypeFromDb(selectedConverterType)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventDeletedFiles(event: DeletedFilesEvent) {
        setAudiosByConverterTypeFromDb(selectedConverterType)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventRenameOutputFile(event: OutputFileEvent) {
        setAudiosByConverterTypeFromDb(selectedConverterType)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventRefresh(event: RefreshEvent) {
        val (entity, audioType) = pendingSetAs ?: return
        if (AppUtils.canWriteSystemSettings(requireActivity())) {
            pendingSetAs = null
            setAs(entity, audioType)
        }
    }

    /**
     * On Android Q exactly, a granted delete request is followed by the deletion itself; later
     * versions have deleted the files already and the next reload drops their rows.
     */
    private fun initDeleteResultLauncher() {
        deleteResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK && deleteFiles.isNotEmpty() &&
                    AppUtils.isAndroidQExactly()
                ) {
                    val context = requireContext()
                    ioScope.launch {
                        DeleteFilesJob(context, deleteFiles, FileTypeEnum.AUDIO, deleteResultLauncher).execute()
                    }
                }
            }
    }

    private fun initRenameResultLauncher() {
        renameResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
                // With the write grant the rename dialog opens again for the same file.
                if (result.resultCode == Activity.RESULT_OK) {
                    selectedOutputFileEntity?.let {
                        AppUtils.showRenameDialog(requireContext(), it, renameResultLauncher)
                    }
                }
            }
    }

    private fun initViews() {
        binding.linearLayoutAudioOutputFolderEmptyFolder.visibility = View.GONE

        // The categories are the tools whose output is audio, in the tool list's order.
        val audioConverters = ConverterRepository.INSTANCE.converters.filter {
            it.outputFileType == FileTypeEnum.AUDIO && it.converterViewType == ConverterViewType.CONVERTER
        }
        binding.buttonAudioOutputFilesCategoryDropdownMenu.setOnClickListener {
            val popupMenu = PopupMenu(requireContext(), binding.textViewAudioOutputFilesCategoryName)
            popupMenu.menu.add(0, 0, 0, R.string.all)
            audioConverters.forEachIndexed { index, converter ->
                popupMenu.menu.add(0, index + 1, index + 1, converter.titleResId)
            }
            popupMenu.setOnMenuItemClickListener { item: MenuItem ->
                val converter = audioConverters.getOrNull(item.itemId - 1)
                val categoryName = item.title.toString()
                binding.textViewAudioOutputFilesCategoryName.text = categoryName
                binding.textViewAudioOutputFolderConverterFolderName.text = categoryName
                // Null means no tool filter, so every audio output is listed.
                selectedConverterType = converter?.converterTypeEnum
                setAudiosByConverterTypeFromDb(selectedConverterType)
                true
            }
            popupMenu.show()
        }

        binding.swipeRefreshAudioOutputFolder.setOnRefreshListener {
            setAudiosByConverterTypeFromDb(selectedConverterType)
        }

        binding.buttonAudioOutputFolderListMultiSelect.setOnClickListener {
            if (!isMultiSelection) {
                multiSelectionToolbarFragment?.open()
                multiSelectionToolbarFragment?.setTextTitle(resources.getString(R.string.selected_count, 0))
            }
        }
    }

    private fun initRecyclerView() {
        binding.recyclerViewAudio.layoutManager = LinearLayoutManager(requireContext())
        adapter = RecyclerOutputFileAdapter(
            requireContext(),
            outputAudios,
            object : OutputFileActionListener {
                override fun onFileOpen(item: OutputFileEntity, imageView: View) {
                    selectedOutputFileEntity = item
                    showPopupItemOptionsMenu(item, imageView)
                }

                // In selection mode a tap toggles the row; otherwise it plays this file.
                override fun onFileAction(item: OutputFileEntity, position: Int) {
                    if (isMultiSelection) {
                        toggleSelection(position)
                    } else {
                        AppUtils.startAudioPlayer(requireContext(), AppUtils.joinLongs(arrayListOf(item.id)))
                    }
                }

                // A long press starts selection mode with this row selected.
                override fun onFileRemoved(position: Int) {
                    if (!isMultiSelection && multiSelectionToolbarFragment != null) {
                        multiSelectionToolbarFragment?.open()
                        toggleSelection(position)
                    }
                }
            })
        binding.recyclerViewAudio.adapter = adapter
        AppUtils.setupFastScroll(requireContext(), binding.recyclerViewAudio)
    }

    private fun initMultiSelectionToolbar() {
        isMultiSelection = false
        multiSelectionToolbarFragment = MultiSelectionToolbarFragment(object : MultiSelectionListener {
            override fun onOpen() {
                isMultiSelection = true
                adapter?.setMultiSelection(true)
                binding.constraintLayoutAudioOutputFolderListBar.visibility = View.GONE
            }

            override fun onPlay() {
                val ids = selectedAudios().mapTo(ArrayList()) { it.id }
                if (ids.isEmpty()) {
                    AppUtils.showToast(requireContext(), resources.getString(R.string.please_select_a_item))
                    return
                }
                AppUtils.startAudioPlayer(requireContext(), AppUtils.joinLongs(ids))
                multiSelectionToolbarFragment?.close()
            }

            override fun onOptions() {
                if (popupMenuMultiSelectionOptions == null) {
                    initMultiSelectionOptionsPopupMenu(binding.buttonAudioOutputFolderListMultiSelect)
                }
                popupMenuMultiSelectionOptions?.show()
            }

            override fun onClose() {
                isMultiSelection = false
                synchronized(outputAudios) {
                    outputAudios.forEach { it.isSelected = false }
                }
                adapter?.setMultiSelection(false)
                binding.constraintLayoutAudioOutputFolderListBar.visibility = View.VISIBLE
            }
        })
        childFragmentManager.beginTransaction()
            .replace(binding.frameLayoutAudioOutputFolderMultiSelectionToolbar.id, multiSelectionToolbarFragment!!)
            .commit()
    }

    private fun initMultiSelectionOptionsPopupMenu(view: View) {
        val popupMenu = PopupMenu(requireContext(), view)
        popupMenu.inflate(R.menu.multi_selection_options_menu)
        popupMenu.setOnMenuItemClickListener { item: MenuItem ->
            when (item.itemId) {
                R.id.multi_menu_share -> {
                    val uris = selectedAudios().mapTo(ArrayList()) { Uri.parse(it.uri) }
                    if (uris.isNotEmpty()) {
                        AppUtils.shareMediaFiles(requireActivity(), FileTypeEnum.AUDIO, uris)
                    }
                    multiSelectionToolbarFragment?.close()
                }

                R.id.multi_menu_delete -> {
                    deleteFiles = ArrayList(selectedAudios())
                    if (deleteFiles.isNotEmpty()) {
                        AppUtils.showDeleteConfirmDialog(
                            requireActivity(), deleteFiles, FileTypeEnum.AUDIO, deleteResultLauncher
                        )
                    }
                    multiSelectionToolbarFragment?.close()
                }

                R.id.multi_select_all -> {
                    synchronized(outputAudios) {
                        outputAudios.forEach { it.isSelected = true }
                    }
                    adapter?.notifyDataSetChanged()
                    setTextSelectedCount()
                }
            }
            true
        }
        popupMenuMultiSelectionOptions = popupMenu
    }

    private fun selectedAudios(): List<OutputFileEntity> =
        synchronized(outputAudios) { outputAudios.filter { it.isSelected } }

    private fun toggleSelection(position: Int) {
        synchronized(outputAudios) {
            val entity = outputAudios.getOrNull(position) ?: return
            entity.isSelected = !entity.isSelected
        }
        adapter?.notifyItemChanged(position)
        setTextSelectedCount()
    }

    private fun setTextSelectedCount() {
        val text = resources.getString(R.string.selected_count, selectedAudios().size)
        multiSelectionToolbarFragment?.setTextTitle(text)
    }

    /**
     * Loads the audio rows of the chosen tool (all when null), newest first. Rows whose file is
     * gone are deleted, as in the video tab.
     */
    private fun setAudiosByConverterTypeFromDb(converterType: ConverterTypeEnum?) {
        val context = context ?: return
        ioScope.launch {
            val outputFileDao = AppDatabase.getInstance(context).outputFileDao
            val entities = if (converterType != null) {
                outputFileDao.getByTypeAndProcess(FileTypeEnum.AUDIO.value, converterType.id)
            } else {
                outputFileDao.getByFileType(FileTypeEnum.AUDIO.value)
            }
            val loaded = ArrayList<OutputFileEntity>()
            for (entity in entities) {
                if (entity == null) continue
                if (File(entity.path).exists()) {
                    loaded.add(entity)
                } else {
                    outputFileDao.delete(entity)
                }
            }
            withContext(Dispatchers.Main) {
                if (!isAdded) return@withContext
                synchronized(outputAudios) {
                    outputAudios.clear()
                    outputAudios.addAll(loaded)
                }
                binding.linearLayoutAudioOutputFolderEmptyFolder.visibility =
                    if (outputAudios.isEmpty()) View.VISIBLE else View.GONE
                adapter?.notifyDataSetChanged()
                if (binding.swipeRefreshAudioOutputFolder.isRefreshing) {
                    binding.swipeRefreshAudioOutputFolder.isRefreshing = false
                }
            }
        }
    }

    private fun showPopupItemOptionsMenu(outputFileEntity: OutputFileEntity, view: View) {
        val popupMenu = PopupMenu(requireContext(), view)
        popupMenu.inflate(R.menu.item_options_menu)
        // Turning a file into audio only applies to videos.
        popupMenu.menu.findItem(R.id.item_option_menu_convert_to_audio).isVisible = false
        popupMenu.setForceShowIcon(true)
        val mediaStoreId = outputFileEntity.mediaStoreId.toString()
        popupMenu.setOnMenuItemClickListener { item: MenuItem ->
            when (item.itemId) {
                R.id.item_option_menu_share -> AppUtils.shareMediaFiles(
                    requireActivity(), FileTypeEnum.AUDIO, arrayListOf(Uri.parse(outputFileEntity.uri))
                )

                R.id.item_option_menu_info -> AppUtils.showFileInfoDialog(requireContext(), outputFileEntity)
                R.id.item_option_menu_delete_from_device -> {
                    deleteFiles = arrayListOf(outputFileEntity)
                    AppUtils.showDeleteConfirmDialog(
                        requireActivity(), deleteFiles, FileTypeEnum.AUDIO, deleteResultLauncher
                    )
                }

                R.id.item_option_menu_rename -> AppUtils.showRenameDialog(
                    requireContext(), outputFileEntity, renameResultLauncher
                )

                R.id.item_option_menu_open_with -> AppUtils.openFile(requireContext(), Uri.parse(outputFileEntity.uri))
                R.id.item_option_menu_cut -> AppUtils.startAudioCutter(requireContext(), mediaStoreId)
                R.id.item_option_menu_format_converter -> AppUtils.startAudioConverter(requireContext(), mediaStoreId)
                R.id.item_option_menu_split -> AppUtils.startAudioSplit(requireContext(), mediaStoreId)
                R.id.item_option_menu_speed_change -> AppUtils.startAudioSpeed(requireContext(), mediaStoreId)
                R.id.item_option_menu_set_as -> showSetAsBottomSheet(outputFileEntity)
            }
            true
        }
        popupMenu.show()
    }

    private fun showSetAsBottomSheet(outputFileEntity: OutputFileEntity) {
        val bottomSheetDialog = BottomSheetDialog(requireContext())
        val sheet = BottomSheetAudioSetAsBinding.inflate(layoutInflater)
        bottomSheetDialog.setContentView(sheet.root)
        sheet.radioButtonSetAsRingtone.isChecked = true

        sheet.buttonSetAsDialogCancel.setOnClickListener { bottomSheetDialog.dismiss() }
        sheet.buttonSetAsSet.setOnClickListener {
            val audioType = when (sheet.radioGroupSetAs.checkedRadioButtonId) {
                R.id.radioButtonSetAsNotification -> AudioTypeEnum.NOTIFICATION
                R.id.radioButtonSetAsAlarm -> AudioTypeEnum.ALARM
                else -> AudioTypeEnum.RINGTONE
            }
            bottomSheetDialog.dismiss()
            // Without the write-settings grant the user is sent to grant it; the choice is applied
            // when MainActivity reports back with a RefreshEvent.
            if (AppUtils.canWriteSystemSettings(requireActivity())) {
                setAs(outputFileEntity, audioType)
            } else {
                pendingSetAs = outputFileEntity to audioType
                AppUtils.requestWriteSettingsPermission(requireActivity())
            }
        }
        bottomSheetDialog.show()
    }

    private fun setAs(outputFileEntity: OutputFileEntity, audioType: AudioTypeEnum) {
        try {
            AppUtils.setAsRingtone(requireContext(), audioType, Uri.parse(outputFileEntity.uri))
            AppUtils.showToast(requireContext(), resources.getString(R.string.completed_successful))
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    companion object {
        /** Shared by every instance; reset through onClose. */
        var isMultiSelection: Boolean = false
        var multiSelectionToolbarFragment: MultiSelectionToolbarFragment? = null
    }
}
