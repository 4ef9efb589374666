/*
 * Binds one process's output files into rows that show running progress, a success badge with an
 * options menu, or a failure badge. The progress value is fixed when the adapter is built and
 * shared by every row, while each row's state comes from the file's isProcess and isSuccess flags.
 * Taps on the card, the cancel button and popup menu items all go to the OutputFileMenuListener
 * the caller supplies, which for process rows is a ProcessInfoFileListener.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView

import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.data.entities.OutputFileEntity
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.FileTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.databinding.ListItemProcessFileBinding
import zenteto.soundeditor.music.cutter.audioconverter.utils.AppUtils

class RecyclerProcessFileAdapter(
    private val context: Context,
    private val processFiles: ArrayList<OutputFileEntity>,
    private val sessionId: Long,
    private val uniqueId: String,
    private val progress: Int,
    private val listener: OutputFileMenuListener
) :
    RecyclerView.Adapter<RecyclerProcessFileAdapter.ProcessFileViewHolder>() {
    val textFailColor = AppUtils.resolveThemeAttrValue(
        R.attr.colorTextAlert, context,
        R.style.Base_Theme_Mp3ConverterZenteTo
    )
    val textSuccessColor = AppUtils.resolveThemeAttrValue(
        R.attr.colorSuccess, context,
        R.style.Base_Theme_Mp3ConverterZenteTo
    )

    override fun getItemCount(): Int {
        return processFiles.size
    }

    override fun onBindViewHolder(holder: ProcessFileViewHolder, position: Int) {
        holder.bind(processFiles[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProcessFileViewHolder {
        val binding = ListItemProcessFileBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
        return ProcessFileViewHolder(binding)
    }

    inner class ProcessFileViewHolder(private val binding: ListItemProcessFileBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(processOutputFile: OutputFileEntity, position: Int) {
            val fileName = processOutputFile.fileName
            binding.textViewProcessFileName.text = fileName
            // Each bind starts from the in-progress layout, because recycled views may still carry
            // a previous file's badge.
            binding.progressBarProcessFile.visibility = View.VISIBLE
            binding.constraintLayoutProcessFileStatus.visibility = View.GONE
            // The bar is capped at 100 but the label keeps the raw value, so a progress of 130
            // fills the bar and reads "130%".
            var process = progress
            if (progress > 100) {
                process = 100
            }
            // Max is set on every bind so the capped value always reads as a percentage of a full
            // bar.
            binding.progressBarProcessFile.max = 100
            binding.progressBarProcessFile.progress = process
            binding.textViewProcessFileProgress.text = "${progress}%"

            // File types other than audio or video leave the icon image as it is.
            val fileType = processOutputFile.fileType
            if (fileType == FileTypeEnum.AUDIO.value) {
                binding.imageViewProcessFileIcon.setImageResource(R.drawable.ic_music_note)
            }
            else if (fileType == FileTypeEnum.VIDEO.value) {
                binding.imageViewProcessFileIcon.setImageResource(R.drawable.ic_video_a)
            }

            if (processOutputFile.isProcess) {
                binding.textViewProcessFileProgress.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the button's space, so the row layout does not
                // shift while the file is processing.
                binding.buttonProcessFileOptions.visibility = View.INVISIBLE
            } else {
                binding.textViewProcessFileProgress.visibility = View.INVISIBLE
            }

            // For a finished, successful file the cancel button is hidden and made unclickable,
            // the bar is hidden, and the success badge and options button are shown.
            if (!processOutputFile.isProcess && processOutputFile.isSuccess) {
                binding.buttonProcessFileCancel.visibility = View.INVISIBLE
                binding.buttonProcessFileCancel.isClickable = false
                binding.progressBarProcessFile.visibility = View.INVISIBLE
                binding.textViewProcessFileStatus.text =
                    context.resources.getString(R.string.completed_successful)
                binding.constraintLayoutProcessFileStatus.visibility = View.VISIBLE
                binding.constraintLayoutProcessFileStatus.setBackgroundResource(R.drawable.drawable_rounded_stroke_success)
                binding.buttonProcessFileOptions.visibility = View.VISIBLE
            }
            else {
                // This branch covers both still-processing and failed files, and the block below
                // then adjusts the failed case.
                binding.buttonProcessFileCancel.visibility = View.VISIBLE
                binding.buttonProcessFileCancel.isClickable = true
                binding.progressBarProcessFile.visibility = View.VISIBLE
                binding.constraintLayoutProcessFileStatus.visibility = View.GONE
            }
            // This block must run after the branch above, since it overrides that branch's hidden
            // badge and visible bar for files that stopped without success.
            if (!processOutputFile.isProcess && !processOutputFile.isSuccess) {
                binding.constraintLayoutProcessFileStatus.visibility = View.VISIBLE
                binding.constraintLayoutProcessFileStatus.setBackgroundResource(R.drawable.drawable_rounded_stroke_fail)
                binding.textViewProcessFileStatus.text =
                    context.resources.getString(R.string.processing_failed)
                binding.progressBarProcessFile.visibility = View.GONE
            }
            // Only successful files react to a tap, on either the card or its inner layout, and
            // both forward to onFileShare.
            binding.cardViewProcessFile.setOnClickListener {
                if (processOutputFile.isSuccess) {
                    listener.onFileShare(processOutputFile)
                }
            }
            binding.constraintLayoutProcessFile.setOnClickListener {
                if (processOutputFile.isSuccess) {
                    listener.onFileShare(processOutputFile)
                }
            }
            // The cancel button forwards to onFileFavorite whatever the file's state, but it is
            // only clickable when the success branch has not disabled it.
            binding.buttonProcessFileCancel.setOnClickListener {
                listener.onFileFavorite(processOutputFile)
            }
            binding.buttonProcessFileOptions.setOnClickListener { view ->
                if (processOutputFile.isSuccess) {
                    // The menu is built fresh on each tap and only for successful files.
                    val popupMenu = PopupMenu(context, view)
                    popupMenu.inflate(R.menu.item_processed_options_menu)
                    popupMenu.setForceShowIcon(true)
                    val fileType = processOutputFile.fileType
                    // Audio files offer the ringtone item and hide conversion to audio, while
                    // video files do the reverse.
                    if (fileType == FileTypeEnum.AUDIO.value) {
                        popupMenu.menu.findItem(R.id.item_processed_option_menu_convert_to_audio).isVisible = false
                        popupMenu.menu.findItem(R.id.item_processed_option_menu_set_as_ringtone).isVisible = true
                    }
                    else if (fileType == FileTypeEnum.VIDEO.value) {
                        popupMenu.menu.findItem(R.id.item_processed_option_menu_convert_to_audio).isVisible = true
                        popupMenu.menu.findItem(R.id.item_processed_option_menu_set_as_ringtone).isVisible = false
                    }
                    // Each handled menu item forwards the file to one listener method, and any
                    // other item is still reported as consumed by returning true.
                    popupMenu.setOnMenuItemClickListener { item ->
                        when (item.itemId) {
                            R.id.item_processed_option_menu_open_with -> {
                                listener.onFileInfo(processOutputFile)
                                true
                            }
                            R.id.item_processed_option_menu_info -> {
                                listener.onFileMove(processOutputFile)
                                true
                            }
                            R.id.item_processed_option_menu_convert_to_audio -> {
                                listener.onFileRename(processOutputFile)
                                true
                            }
                            R.id.item_processed_option_menu_share -> {
                                listener.onFileDelete(processOutputFile)
                                true
                            }
                            R.id.item_processed_option_menu_set_as_ringtone -> {
                                listener.onFileOpenWith(processOutputFile)
                                true
                            }
                            else -> {
                                true
                            }
                        }
                    }
                    popupMenu.show()
                }
            }
        }
    }
}
