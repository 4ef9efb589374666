/*
 * Shows the app's saved video outputs in a list that can be filtered by the converter that
 * produced them. It also lets the user play, share, rename or delete an item, or send it to
 * another video tool. Data comes from OutputFileDao on an IO coroutine, drops rows whose file is
 * gone, and is swapped into outputVideos on the main thread; the RecyclerOutputFileAdapter reads
 * that same list instance. Multi-selection state is split between each entity's isSelected flag
 * and the companion's isMultiSelection and toolbar fragment, which the toolbar callbacks, popup
 * menus and adapter callbacks all read and change. The list reloads on resume, on pull-to-refresh,
 * on a category change and on three EventBus events, which arrive only between onStart and onStop.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.fragments.output_folders

import android.annotation.SuppressLint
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
import androidx.recyclerview.widget.RecyclerView
import app.outputfile.OutputFileDao
import events.AddOutputFileEvent
import events.DeletedFilesEvent
import events.OutputFileEvent
import java.io.File
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.data.AppDatabase
import zenteto.soundeditor.music.cutter.audioconverter.data.entities.OutputFileEntity
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.ConverterTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.FileTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.repo.MediaRepository
import zenteto.soundeditor.music.cutter.audioconverter.databinding.FragmentVideoOutputFilesBinding
import zenteto.soundeditor.music.cutter.audioconverter.ui.adapters.OutputFileActionListener
import zenteto.soundeditor.music.cutter.audioconverter.ui.adapters.RecyclerOutputFileAdapter
import zenteto.soundeditor.music.cutter.audioconverter.ui.fragments.MultiSelectionListener
import zenteto.soundeditor.music.cutter.audioconverter.ui.fragments.MultiSelectionToolbarFragment
import zenteto.soundeditor.music.cutter.audioconverter.utils.AppUtils
import zenteto.soundeditor.music.cutter.audioconverter.utils.MediaFileUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VideoOutputFilesFragment : Fragment() {
    /**
     * Assigned in onCreateView; being lateinit, any access before that throws
     * UninitializedPropertyAccessException, so every listener that touches it must be wired after
     * inflation.
     */
    lateinit var binding: FragmentVideoOutputFilesBinding
    /**
     * Receives the result of the system's delete-permission request; the same launcher is handed
     * to showDeleteConfirmDialog and to MediaFileUtils.deleteFiles so their requests come back to
     * the callback built in initDeleteResultLauncher.
     */
    lateinit var deleteResultLauncher: ActivityResultLauncher<IntentSenderRequest>
    /**
     * Receives the result of a rename permission request; its callback reopens the rename dialog
     * for selectedOutputFileEntity.
     */
    private lateinit var renameResultLauncher: ActivityResultLauncher<IntentSenderRequest>
    private var layoutManager: RecyclerView.LayoutManager? = null
    /**
     * Current category filter, where null means all videos; refresh, resume and event reloads pass
     * it on, so the chosen category survives those reloads.
     */
    private var selectedConverterType: ConverterTypeEnum? = null
    /**
     * Entity whose options popup was last opened from a row; the rename launcher needs it to know
     * which file to reopen the rename dialog for.
     */
    private var selectedOutputFileEntity: OutputFileEntity? = null
    /**
     * Built lazily on the first onOptions call and then reused, so its anchor stays the
     * multi-select button it was created with.
     */
    private var popupMenuMultiSelectionOptions: PopupMenu? = null
    /**
     * Shared in place with the adapter, which receives this exact instance. The synchronized
     * wrapper guards single calls only, so the selection loops and the reload swap lock on the
     * list itself to keep IO-thread and main-thread access apart.
     */
    private val outputVideos: MutableList<OutputFileEntity> =
        Collections.synchronizedList(ArrayList())
    /**
     * Runs database and file work off the main thread; it is cancelled in onDestroy and never
     * recreated, so launches after that do not run.
     */
    private var ioScope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    /**
     * Null until initRecyclerView runs; the safe calls on it make notifications before then do
     * nothing.
     */
    var adapter: RecyclerOutputFileAdapter? = null
    /**
     * Files awaiting deletion. It is filled just before a confirm dialog opens and read again when
     * the delete launcher reports back, so it must still hold the same entries at that point.
     */
    var deleteFiles = ArrayList<OutputFileEntity>()

    /**
     * On RESULT_OK with pending files, and only where AppUtils.isAndroidQExactly holds, repeats
     * MediaFileUtils.deleteFiles on the IO scope now that permission was granted. If that returns
     * true, it removes the database rows, posts DeletedFilesEvent, removes the files from
     * MediaRepository and shows a success toast. On other versions, or with an empty deleteFiles,
     * the callback does nothing.
     */
    private fun initDeleteResultLauncher() {
        deleteResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    if (deleteFiles.isNotEmpty()) {
                        if (AppUtils.isAndroidQExactly()) {
                            ioScope.launch {
                                if (MediaFileUtils.deleteFiles(
                                        requireContext(),
                                        deleteFiles,
                                        FileTypeEnum.VIDEO,
                                        deleteResultLauncher
                                    )
                                ) {
                                    // Each cleanup stage has its own try, so a database failure
                                    // still lets the repository removal and the toast run.
                                    try {
                                        val outputFileDao: OutputFileDao = AppDatabase.getInstance(
                                            requireContext()
                                        ).outputFileDao
                                        for (outputFileEntity in deleteFiles) {
                                            outputFileDao.delete(outputFileEntity)
                                        }
                                        // While this fragment is registered, the event comes back
                                        // to onEventDeletedFiles, which reloads the list with the
                                        // current filter.
                                        EventBus.getDefault().post(DeletedFilesEvent())
                                    } catch (e: Exception) {
                                        AppLogger.error("Dosyalar silindikten sonra database den silinirken hata alındı")
                                    }

                                    try {
                                        for (o in deleteFiles) {
                                            MediaRepository.removeFile(o)
                                        }
                                    } catch (e: Exception) {
                                        AppLogger.error("Silinen dosyalar mediaItemTree den silinemedi error: $e")
                                    }
                                    // Toasts must be shown on the main thread; requireContext
                                    // throws if the fragment has been detached by the time the
                                    // deletion finishes, which is why the call is wrapped.
                                    withContext(Dispatchers.Main) {
                                        try {
                                            AppUtils.showToast(
                                                requireContext(),
                                                resources.getString(R.string.deleted_successfully)
                                            )
                                        } catch (e: Exception) {
                                            AppLogger.error("Toast Mesajı gösterilemedi error : " + e.message)
                                        }
                                    }
                                } else {
                                    withContext(Dispatchers.Main) {
                                        try {
                                            AppUtils.showToast(
                                                requireContext(),
                                                resources.getString(R.string.deletion_failed)
                                            )
                                        } catch (e: Exception) {
                                            AppLogger.error("Toast Mesajı gösterilemedi error : " + e.message)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
    }

    /**
     * The menu is anchored to the given view and handles three actions. Share and delete work on
     * the entries whose isSelected flag is set, and both close the toolbar afterwards whether or
     * not anything was selected. Select-all marks every entry and updates the title. Returning
     * true tells PopupMenu that the click was handled.
     */
    private fun initMultiSelectionOptionsPopupMenu(view: View) {
        popupMenuMultiSelectionOptions = PopupMenu(requireContext(), view)
        popupMenuMultiSelectionOptions!!.inflate(R.menu.multi_selection_options_menu)
        popupMenuMultiSelectionOptions!!.setOnMenuItemClickListener { item: MenuItem ->
            val itemId = item.itemId
            if (itemId == R.id.multi_menu_share) {
                val uris = ArrayList<Uri>()
                for (o in outputVideos) {
                    if (o.isSelected) {
                        uris.add(Uri.parse(o.uri))
                    }
                }
                // With no selected items nothing is shared, yet the toolbar is still closed below.
                if (!uris.isEmpty()) {
                    AppUtils.shareMediaFiles(requireActivity(), FileTypeEnum.VIDEO, uris)
                }
                if (multiSelectionToolbarFragment != null) {
                    multiSelectionToolbarFragment!!.close()
                }
            } else if (itemId == R.id.multi_menu_delete) {
                // Cleared first so entries left from an earlier single-item delete are not deleted
                // along with this selection.
                deleteFiles.clear()
                for (audioOutputEntity in outputVideos) {
                    if (audioOutputEntity.isSelected) {
                        deleteFiles.add(audioOutputEntity)
                    }
                }
                // The dialog receives deleteResultLauncher, whose callback later works on this
                // same deleteFiles list.
                if (!deleteFiles.isEmpty()) {
                    AppUtils.showDeleteConfirmDialog(
                        requireActivity(),
                        deleteFiles,
                        FileTypeEnum.VIDEO,
                        deleteResultLauncher
                    )
                }
                if (multiSelectionToolbarFragment != null) {
                    multiSelectionToolbarFragment!!.close()
                }
            } else if (itemId == R.id.multi_select_all) {
                // Locked because this iterates the shared list, which a reload may be replacing.
                synchronized(outputVideos) {
                    for (o in outputVideos) {
                        o.isSelected = true
                    }
                }
                // A full refresh, since every row's selection state may have changed.
                adapter?.notifyDataSetChanged()
                setTextSelectedCount()
            }
            true
        }
    }

    /**
     * Creates the toolbar with callbacks that switch this screen in and out of multi-selection,
     * then puts it in the toolbar frame. It is stored in the companion, so any instance of this
     * class sees the most recently created toolbar. It needs binding and the adapter, so it must
     * run after inflation and after initRecyclerView.
     */
    private fun initMultiSelectionToolbar() {
        multiSelectionToolbarFragment =
            MultiSelectionToolbarFragment(object : MultiSelectionListener {
                // Turns on multi-selection mode for this screen and the adapter, and hides the
                // normal list bar while the toolbar is shown.
                override fun onOpen() {
                    isMultiSelection = true
                    adapter?.setMultiSelection(true)
                    binding.constraintLayoutVideoListBar.visibility = View.GONE
                }

                override fun onPlay() {
                    // Collects the ids of the selected entries and joins them into a single string
                    // with AppUtils.joinLongs for the player. With nothing selected, it asks the
                    // user to pick an item and keeps the toolbar open.
                    val videoIds = ArrayList<Long>()
                    for (o in outputVideos) {
                        if (o.isSelected) {
                            videoIds.add(o.id)
                        }
                    }
                    if (!videoIds.isEmpty()) {
                        val mediaIds = AppUtils.joinLongs(videoIds)
                        AppUtils.startVideoPlayer(requireContext(), mediaIds)
                        if (multiSelectionToolbarFragment != null) {
                            multiSelectionToolbarFragment!!.close()
                        }
                    } else {
                        AppUtils.showToast(
                            requireContext(),
                            resources.getString(R.string.please_select_a_item)
                        )
                    }
                }

                override fun onOptions() {
                    // The same null check is repeated in the inner if.
                    if (popupMenuMultiSelectionOptions != null) {
                        if (popupMenuMultiSelectionOptions != null) {
                            popupMenuMultiSelectionOptions!!.show()
                        }
                    } else {
                        // Only the first call lands here: the menu is built anchored to the
                        // multi-select button and then shown.
                        initMultiSelectionOptionsPopupMenu(binding.buttonVideoListMultiSelect)
                        if (popupMenuMultiSelectionOptions != null) {
                            popupMenuMultiSelectionOptions!!.show()
                        }
                    }
                }

                // Clears every flag under the lock, so the next open starts with zero selected,
                // and brings back the normal list bar.
                override fun onClose() {
                    isMultiSelection = false
                    synchronized(outputVideos) {
                        for (o in outputVideos) {
                            o.isSelected = false
                        }
                    }
                    adapter?.setMultiSelection(false)
                    binding.constraintLayoutVideoListBar.visibility = View.VISIBLE
                }
            })
        // Uses replace instead of add, so running onViewCreated again swaps the toolbar rather
        // than stacking a second one in the frame.
        childFragmentManager.beginTransaction()
            .replace(binding.frameLayoutMultiSelectionToolbar.id, multiSelectionToolbarFragment!!)
            .commit()
    }

    /**
     * The adapter is given outputVideos itself rather than a copy, which is why reloads clear and
     * refill that list and then notify instead of building a new adapter.
     */
    private fun initRecyclerView() {
        layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewVideo.layoutManager = layoutManager
        adapter = RecyclerOutputFileAdapter(
            requireContext(),
            outputVideos,
            object : OutputFileActionListener {
                // Remembers the entity before showing its menu so that a later rename permission
                // result knows which file it concerns.
                override fun onFileOpen(outputFileEntity: OutputFileEntity, view: View) {
                    selectedOutputFileEntity = outputFileEntity
                    showPopupItemOptionsMenu(outputFileEntity, view)
                }

                // The position i indexes outputVideos directly. Outside multi-selection the single
                // id is wrapped in a one-element list for joinLongs; for example, an entity with
                // id 42 becomes a list holding only 42.
                override fun onFileAction(outputFileEntity: OutputFileEntity, i: Int) {
                    if (isMultiSelection) {
                        toggleSelection(i)
                    } else {
                        // single play multi selection aktif değilsek
                        val videoIds = arrayOf(outputFileEntity.id)
                        val mediaIds = AppUtils.joinLongs(ArrayList(listOf(*videoIds)))
                        AppUtils.startVideoPlayer(requireContext(), mediaIds)
                    }
                }

                // Outside multi-selection this opens the toolbar and selects the given row, so
                // that row is the first selection. Inside multi-selection it does nothing.
                override fun onFileRemoved(i: Int) {
                    if (!isMultiSelection) {
                        if (multiSelectionToolbarFragment != null) {
                            multiSelectionToolbarFragment!!.open()
                            // Runs after open so the title written by setTextSelectedCount already
                            // counts this row.
                            toggleSelection(i)
                        }
                    }
                }
            })
        binding.recyclerViewVideo.adapter = adapter
        AppUtils.setupFastScroll(requireContext(), binding.recyclerViewVideo)
    }

    /**
     * On RESULT_OK, reopens the rename dialog for selectedOutputFileEntity and passes this same
     * launcher again, so any further permission request also returns here. If no row menu has been
     * opened yet, the entity is null and nothing happens.
     */
    private fun initRenameResultLauncher() {
        renameResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    if (selectedOutputFileEntity != null) {
                        AppUtils.showRenameDialog(
                            requireContext(),
                            selectedOutputFileEntity!!,
                            renameResultLauncher
                        )
                    }
                }
            }
    }

    private fun initViews() {
        // Hidden until a load decides whether the list is empty.
        binding.linearLayoutEmptyFolder.visibility = View.GONE

        // Each category entry writes its label to both title views, stores its converter type
        // (null for All) and reloads. For example, picking Video cutter stores VIDEO_TRIM, so the
        // DAO is queried with VIDEO_TRIM.id together with the video file type.
        binding.buttonVideoOutputFilesCategoryDropdownMenu.setOnClickListener { view: View? ->
            val popupMenu = PopupMenu(requireContext(), binding.textViewVideoOutputFilesCategoryName)
            popupMenu.inflate(R.menu.menu_video_output_categories)
            popupMenu.setOnMenuItemClickListener { item: MenuItem ->
                val itemId = item.itemId
                if (itemId == R.id.menu_video_output_all) {
                    val allCategory = resources.getString(R.string.all)
                    binding.textViewVideoOutputFilesCategoryName.text = allCategory
                    binding.textViewConverterFolderName.text = allCategory
                    selectedConverterType = null
                    setVideosByConverterTypeFromDb(null)
                } else if (itemId == R.id.menu_video_output_video_cutter) {
                    val videoCutter = resources.getString(R.string.video_cutter)
                    binding.textViewVideoOutputFilesCategoryName.text = videoCutter
                    binding.textViewConverterFolderName.text = videoCutter
                    selectedConverterType = ConverterTypeEnum.VIDEO_TRIM
                    setVideosByConverterTypeFromDb(selectedConverterType)
                } else if (itemId == R.id.menu_video_output_video_merger) {
                    val videoMerger = resources.getString(R.string.video_merger)
                    binding.textViewVideoOutputFilesCategoryName.text = videoMerger
                    binding.textViewConverterFolderName.text = videoMerger
                    selectedConverterType = ConverterTypeEnum.VIDEO_MERGER
                    setVideosByConverterTypeFromDb(selectedConverterType)
                } else if (itemId == R.id.menu_video_output_video_converter) {
                    val videoConverter = resources.getString(R.string.video_converter)
                    binding.textViewVideoOutputFilesCategoryName.text = videoConverter
                    binding.textViewConverterFolderName.text = videoConverter
                    selectedConverterType = ConverterTypeEnum.VIDEO_CONVERTER
                    setVideosByConverterTypeFromDb(selectedConverterType)
                } else if (itemId == R.id.menu_video_output_video_speed) {
                    val videoSpeed = resources.getString(R.string.video_speed)
                    binding.textViewVideoOutputFilesCategoryName.text = videoSpeed
                    binding.textViewConverterFolderName.text = videoSpeed
                    selectedConverterType = ConverterTypeEnum.VIDEO_SPEED
                    setVideosByConverterTypeFromDb(selectedConverterType)
                } else if (itemId == R.id.menu_video_output_video_compressor) {
                    val videoSpeed = resources.getString(R.string.video_compressor)
                    binding.textViewVideoOutputFilesCategoryName.text = videoSpeed
                    binding.textViewConverterFolderName.text = videoSpeed
                    selectedConverterType = ConverterTypeEnum.VIDEO_COMPRESSOR
                    setVideosByConverterTypeFromDb(selectedConverterType)
                } else if (itemId == R.id.menu_video_output_video_split) {
                    val videoSplit = resources.getString(R.string.video_split)
                    binding.textViewVideoOutputFilesCategoryName.text = videoSplit
                    binding.textViewConverterFolderName.text = videoSplit
                    selectedConverterType = ConverterTypeEnum.VIDEO_SPLIT
                    setVideosByConverterTypeFromDb(selectedConverterType)
                } else if (itemId == R.id.menu_video_output_video_crop) {
                    val videoCrop = resources.getString(R.string.video_crop)
                    binding.textViewVideoOutputFilesCategoryName.text = videoCrop
                    binding.textViewConverterFolderName.text = videoCrop
                    selectedConverterType = ConverterTypeEnum.VIDEO_CROP
                    setVideosByConverterTypeFromDb(selectedConverterType)
                } else if (itemId == R.id.menu_video_output_video_resize) {
                    val videoResize = resources.getString(R.string.video_resize)
                    binding.textViewVideoOutputFilesCategoryName.text = videoResize
                    binding.textViewConverterFolderName.text = videoResize
                    selectedConverterType = ConverterTypeEnum.VIDEO_RESIZE
                    setVideosByConverterTypeFromDb(selectedConverterType)
                }

                true
            }
            popupMenu.show()
        }

        // Reloads with the stored filter; the load stops the spinner through
        // removeRefreshingProgress once it finishes.
        binding.swipeRefreshVideo.setOnRefreshListener {
            setVideosByConverterTypeFromDb(
                selectedConverterType
            )
        }

        // Only acts when not already in multi-selection; the title starts at a count of zero
        // because opening selects nothing.
        binding.buttonVideoListMultiSelect.setOnClickListener { view: View? ->
            if (!isMultiSelection) {
                if (multiSelectionToolbarFragment != null) {
                    multiSelectionToolbarFragment!!.open()
                    val selectedCount = 0
                    val selectionText = resources.getString(R.string.selected_count, selectedCount)
                    multiSelectionToolbarFragment!!.setTextTitle(selectionText)
                }
            }
        }
    }

    /**
     * Does nothing while the fragment is not visible, so the spinner keeps its state until a later
     * load finishes while visible.
     */
    fun removeRefreshingProgress() {
        if (!isVisible) {
            return
        }
        if (binding.swipeRefreshVideo.isRefreshing) {
            binding.swipeRefreshVideo.isRefreshing = false
        }
    }

    /**
     * Counts selected entries under the lock and writes the count into the toolbar title; for
     * example, 3 flagged entries out of 10 format selected_count with 3.
     */
    private fun setTextSelectedCount() {
        var selectedCount = 0
        synchronized(outputVideos) {
            for (o in outputVideos) {
                if (o.isSelected) {
                    selectedCount++
                }
            }
        }
        if (multiSelectionToolbarFragment != null) {
            val selectionText = resources.getString(R.string.selected_count, selectedCount)
            multiSelectionToolbarFragment!!.setTextTitle(selectionText)
        }
    }

    /**
     * Hides the empty view, then queries by video type and, when a converter type is given, by its
     * id too. Rows whose file is missing on disk are deleted from the database during the load.
     * For example, 5 rows with one missing file yield 4 shown entries and 1 deleted row. The
     * isAdded checks keep binding untouched after the fragment is detached.
     */
    private fun setVideosByConverterTypeFromDb(selectedConverterType: ConverterTypeEnum?) {
        ioScope.launch {
            // ### UI işlemleri için Main thread'e geç ###
            withContext(Dispatchers.Main) {
                if (isAdded) {
                    binding.linearLayoutEmptyFolder.visibility = View.GONE
                }
            }

            // ### Database'ye sorgu yap ###
            val audioOutputFileDao: OutputFileDao =
                AppDatabase.getInstance(requireContext()).outputFileDao
            val videoEntities: MutableList<OutputFileEntity?>
            videoEntities = if (selectedConverterType != null) {
                audioOutputFileDao.getByTypeAndProcess(
                    FileTypeEnum.VIDEO.value,
                    selectedConverterType.id
                )
            } else {
                // ### Tüm videoları gösterir ###
                audioOutputFileDao.getByFileType(FileTypeEnum.VIDEO.value)
            }

            // ### Dosya varlığını kontrol et ###
            // Filled off the list and swapped in on the main thread, so the adapter never sees it
            // half filled.
            val loaded = ArrayList<OutputFileEntity>()
            for (v in videoEntities) {
                // Rows are assumed non-null; a null row would throw here and end this load before
                // the list is updated.
                val path = v!!.path
                val file = File(path)
                if (file.exists()) {
                    loaded.add(v)
                } else {
                    audioOutputFileDao.delete(v)
                }
            }

            // ### UI güncellemesi için Main thread'e geç ###
            withContext(Dispatchers.Main) {
                if (isAdded) {
                    // Clear and addAll run as one locked step, so the selection loops never see
                    // the list half replaced.
                    synchronized(outputVideos) {
                        outputVideos.clear()
                        outputVideos.addAll(loaded)
                    }
                    // The empty view is decided only after the swap, so it reflects the filtered
                    // result.
                    if (outputVideos.isEmpty()) {
                        binding.linearLayoutEmptyFolder.visibility = View.VISIBLE
                    } else {
                        binding.linearLayoutEmptyFolder.visibility = View.GONE
                    }
                    adapter?.notifyDataSetChanged()
                    removeRefreshingProgress()
                }
            }
        }
    }

    /**
     * Builds a per-row menu with the set-as entry hidden and icons forced visible. The tool
     * entries pass the entity's mediaStoreId as a string, while share and open-with use its stored
     * uri.
     */
    private fun showPopupItemOptionsMenu(outputFileEntity: OutputFileEntity, view: View) {
        val popupMenu = PopupMenu(requireContext(), view)
        popupMenu.inflate(R.menu.item_options_menu)
        popupMenu.menu.findItem(R.id.item_option_menu_set_as).setVisible(false)
        popupMenu.setForceShowIcon(true)
        @SuppressLint("NonConstantResourceId") val itemClickListener =
            PopupMenu.OnMenuItemClickListener { item1: MenuItem? ->
                if (item1!!.itemId == R.id.item_option_menu_share) {
                    AppUtils.shareMediaFiles(
                        requireActivity(),
                        FileTypeEnum.VIDEO,
                        ArrayList(listOf(Uri.parse(outputFileEntity.uri)))
                    )
                } else if (item1.itemId == R.id.item_option_menu_info) {
                    AppUtils.showFileInfoDialog(requireContext(), outputFileEntity)
                } else if (item1.itemId == R.id.item_option_menu_delete_from_device) {
                    // deleteFiles is set to just this entity so that the delete launcher callback
                    // acts on it; the dialog itself receives its own one-element list.
                    deleteFiles.clear()
                    deleteFiles.add(outputFileEntity)
                    AppUtils.showDeleteConfirmDialog(
                        requireActivity(),
                        ArrayList(listOf(outputFileEntity)),
                        FileTypeEnum.VIDEO,
                        deleteResultLauncher
                    )
                } else if (item1.itemId == R.id.item_option_menu_rename) {
                    AppUtils.showRenameDialog(
                        requireContext(),
                        outputFileEntity,
                        renameResultLauncher
                    )
                } else if (item1.itemId == R.id.item_option_menu_convert_to_audio) {
                    AppUtils.startVideoToAudio(
                        requireActivity(),
                        outputFileEntity.mediaStoreId.toString()
                    )
                } else if (item1.itemId == R.id.item_option_menu_open_with) {
                    AppUtils.openFile(requireContext(), Uri.parse(outputFileEntity.uri))
                } else if (item1.itemId == R.id.item_option_menu_cut) {
                    AppUtils.startVideoCutter(
                        requireContext(),
                        outputFileEntity.mediaStoreId.toString()
                    )
                } else if (item1.itemId == R.id.item_option_menu_format_converter) {
                    AppUtils.startVideoConverter(
                        requireContext(),
                        outputFileEntity.mediaStoreId.toString()
                    )
                } else if (item1.itemId == R.id.item_option_menu_split) {
                    AppUtils.startVideoSplit(
                        requireContext(),
                        outputFileEntity.mediaStoreId.toString()
                    )
                } else if (item1.itemId == R.id.item_option_menu_speed_change) {
                    AppUtils.startVideoSpeed(
                        requireContext(),
                        outputFileEntity.mediaStoreId.toString()
                    )
                }
                true
            }
        popupMenu.setOnMenuItemClickListener(itemClickListener)
        popupMenu.show()
    }

    /**
     * The position indexes outputVideos, the list the adapter shows, so it must match the
     * adapter's row positions. The flag is flipped under the lock, only that row is redrawn, and
     * the title count is updated.
     */
    private fun toggleSelection(position: Int) {
        //model güncellemesi
        synchronized(outputVideos) {
            outputVideos[position].isSelected = !outputVideos[position].isSelected
        }
        //UI güncellemesi
        adapter?.notifyItemChanged(position)
        setTextSelectedCount()
    }

    /**
     * Runs on the main thread and reloads with the current filter so a newly added output appears.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddOutputFileToDatabase(outputFileEvent: AddOutputFileEvent) {
        setVideosByConverterTypeFromDb(selectedConverterType)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and without the container, so the parent
        // attaches the returned root.
        binding = FragmentVideoOutputFilesBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every job launched on ioScope; a running load or delete stops at its next
        // withContext switch, while a blocking DAO call already under way is not interrupted.
        ioScope.cancel()
        // Clears the shared companion reference so it does not keep this screen's toolbar after
        // destruction.
        multiSelectionToolbarFragment = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventDeletedFiles(deletedFilesEvent: DeletedFilesEvent) {
        // Posted by this fragment's own delete flow among others; reloads with the current filter.
        setVideosByConverterTypeFromDb(selectedConverterType)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventRenameOutputFile(event: OutputFileEvent) {
        // Reloads with the current filter so a renamed file shows its new details.
        setVideosByConverterTypeFromDb(selectedConverterType)
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the screen resumes, which also picks up changes made while events
        // were not being received.
        setVideosByConverterTypeFromDb(selectedConverterType)
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregister in onStop, so the @Subscribe methods only run while the fragment
        // is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The launchers are set up first, then the views, then the list; the toolbar comes last
     * because its callbacks use binding and the adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDeleteResultLauncher()
        initRenameResultLauncher()
        initViews()
        initRecyclerView()
        // Reset here because the companion flag outlives any single instance and could still be
        // true from an earlier one.
        isMultiSelection = false
        initMultiSelectionToolbar()
    }

    /**
     * State kept here is shared by every instance of this fragment and can be read from other
     * classes. The toolbar reference is cleared only in onDestroy.
     */
    companion object {
        var isMultiSelection: Boolean = false
        var multiSelectionToolbarFragment: MultiSelectionToolbarFragment? = null
    }
}
