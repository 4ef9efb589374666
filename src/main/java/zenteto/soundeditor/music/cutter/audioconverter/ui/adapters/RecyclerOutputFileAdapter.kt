/*
 * Turns a list of OutputFileEntity into rows. The entity's integer fileType picks the audio layout
 * or the video layout. Clicks, option-button taps and long presses go to OutputFileActionListener.
 * Adapter-wide display state (multi-selection mode, playing position and play/pause) is changed
 * through setters, and each setter calls notifyDataSetChanged so every visible row is bound again.
 * The selected highlight of each row comes from the entity's own isSelected flag.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.adapters

import me.zhanghai.android.fastscroll.PopupTextProvider
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.io.FileNotFoundException
import logging.AppLogger
import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.data.entities.OutputFileEntity
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.FileTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.databinding.ListItemAudioLinearBinding
import zenteto.soundeditor.music.cutter.audioconverter.databinding.ListItemVideoLinearBinding
import zenteto.soundeditor.music.cutter.audioconverter.utils.AppUtils

/**
 * Shows output files as audio or video rows, chosen by each entity's fileType. getPopupText is the
 * override from PopupTextProvider.
 */
class RecyclerOutputFileAdapter(
    private val context: Context,
    private var outputFileEntities: List<OutputFileEntity>,
    val listener: OutputFileActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), PopupTextProvider {

    /**
     * Returns null for an empty list or any out-of-range position instead of throwing, so
     * getPopupText can answer for any position the scroller asks about.
     */
    private fun getItem(position: Int): OutputFileEntity? {
        if (outputFileEntities.isEmpty() || position < 0 || position >= outputFileEntities.size) return null

        return outputFileEntities[position]
    }

    /**
     * Does a linear scan. indexOfFirst gives -1 when nothing matches, and takeIf turns that into
     * null. With ids [5, 9], searching 9 gives 1 and searching 7 gives null.
     */
    fun findItemByMediaId(mediaStoreId : Long): Int? {
        try {
            return outputFileEntities.indexOfFirst { it.mediaStoreId == mediaStoreId }.takeIf { it >= 0 }
        }
        catch (_ : Exception ){
            return null
        }
    }

    override fun getItemCount() = outputFileEntities.size

    /**
     * The entity's fileType is used directly as the view type, and onCreateViewHolder maps it back
     * to a layout.
     */
    override fun getItemViewType(position: Int): Int {
        val currentFile: OutputFileEntity = outputFileEntities[position]
        return currentFile.fileType
    }

    /**
     * Gives the first character of the title in upper case, so "song" gives "S". An empty title
     * makes substring throw; that is caught and "-" is returned.
     */
    override fun getPopupText(view: View, position: Int): CharSequence {
        val item = getItem(position) ?: return "-"
        return try {
            item.title.substring(0, 1).uppercase()
        } catch (e: Exception) {
            AppLogger.log("Get Popup Text Char error : $e")
            "-"
        }
    }

    /**
     * Only the two holder classes built by onCreateViewHolder are bound; any other holder type is
     * left untouched.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AudioLinearViewHolder) {
            holder.bind(context, outputFileEntities[position], position)
        } else if (holder is VideoLinearViewHolder) {
            holder.bind(context, outputFileEntities[position], position)
        }

    }

    /**
     * A fileType that is neither AUDIO nor VIDEO falls back to the audio layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == FileTypeEnum.AUDIO.value) {
            AudioLinearViewHolder(
                ListItemAudioLinearBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else if (viewType == FileTypeEnum.VIDEO.value) {
            VideoLinearViewHolder(
                ListItemVideoLinearBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            AudioLinearViewHolder(
                ListItemAudioLinearBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    private var isMultiSelection = false
    /**
     * -1 means no row is playing; bind only highlights a row when this is 0 or more.
     */
    private var playingPosition = -1
    /**
     * The theme colors are resolved once, when the adapter is built from the given style, and are
     * not looked up again on each bind.
     */
    val textUnSelectedColor =
        AppUtils.resolveThemeAttrValue(R.attr.colorTextPrimary, context, R.style.Base_Theme_Mp3ConverterZenteTo)
    val bgSelectedColor =
        AppUtils.resolveThemeAttrValue(R.attr.colorSelectedItemBg, context, R.style.Base_Theme_Mp3ConverterZenteTo)
    val textSelectedColor =
        AppUtils.resolveThemeAttrValue(R.attr.colorMain, context, R.style.Base_Theme_Mp3ConverterZenteTo)
    val bgUnSelectedColor =
        android.graphics.Color.TRANSPARENT

    /**
     * Starts as true, so the playing row animates its bars until setPlayPauseItem(false) is
     * called.
     */
    private var isPlaying = true

    /**
     * The flag controls whether every row's selection icon is shown, so all rows are rebound.
     */
    fun setMultiSelection(isMultiSelection: Boolean) {
        this.isMultiSelection = isMultiSelection
        notifyDataSetChanged()
    }

    fun setPlayPauseItem(isPlaying: Boolean) {
        this.isPlaying = isPlaying
        notifyDataSetChanged()
    }

    fun setPlayingPosition(position: Int) {
        playingPosition = position
        notifyDataSetChanged()
    }

    inner class AudioLinearViewHolder(val binding: ListItemAudioLinearBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(context: Context, audioItem: OutputFileEntity, position: Int) {
            // The check icon appears only in multi-selection mode. The background highlight from
            // isSelected is applied in either mode.
            if (isMultiSelection) {
                binding.imageViewSelected.visibility = View.VISIBLE
            } else {
                binding.imageViewSelected.visibility = View.GONE
            }

            if (audioItem.isSelected) {
                binding.constraintLayoutLinearItem.setBackgroundColor(bgSelectedColor)
                binding.imageViewSelected.setImageResource(R.drawable.ic_selected)
            } else {
                binding.constraintLayoutLinearItem.setBackgroundColor(bgUnSelectedColor)
                binding.imageViewSelected.setImageResource(R.drawable.ic_unselected)
            }

            // The audio cover is always hidden in audio rows.
            binding.imageViewAudioCover.visibility = View.GONE

            // The equalizer and title color are reset on every bind because holders are recycled;
            // only the playing row turns them back on below.
            binding.equalizerAnimationViewSongListItem.setForegroundColor(textSelectedColor)
            binding.equalizerAnimationViewSongListItem.visibility = View.GONE
            binding.equalizerAnimationViewSongListItem.stopBars()

            binding.textViewAudioTitle.setTextColor(textUnSelectedColor)

            // Both checks are needed so that the default -1 never matches a real position.
            if (playingPosition >= 0 && position == playingPosition) {
                binding.equalizerAnimationViewSongListItem.visibility = View.VISIBLE
                binding.textViewAudioTitle.setTextColor(textSelectedColor)
                // The playing row shows the bars in both states; isPlaying only decides whether
                // they move or stay still.
                if (isPlaying) {
                    binding.equalizerAnimationViewSongListItem.animateBars()
                } else {
                    binding.equalizerAnimationViewSongListItem.stopBars()
                }
            }
            binding.textViewAudioTitle.text = audioItem.title

            binding.textViewAudioLinearFirstInfo.text =
                AppUtils.formatDurationFromMillis(
                    audioItem.duration
                )
            binding.textViewAudioLinearSecondInfo.text =
                AppUtils.formatFileSize(audioItem.fileSize)

            // substringAfterLast returns the whole string when there is no dot, so "mp3", ".mp3"
            // and "a.b.mp3" all show "MP3".
            binding.textViewAudioLinearThirdInfo.text =
                audioItem.fileExt.substringAfterLast(".").uppercase()
            binding.textViewArtists.visibility = View.GONE
            binding.imageViewAudioLinearDotThree.visibility = View.GONE

            // The position is captured at bind time. If items move without the rows being bound
            // again, the listener gets that older index.
            binding.constraintLayoutLinearItem.setOnClickListener {
                listener.onFileAction(audioItem, position)
            }

            binding.imageViewOptions.setOnClickListener {
                listener.onFileOpen(audioItem, it)
            }

            // Returning true consumes the long press, so the row's click listener does not also
            // fire.
            binding.constraintLayoutLinearItem.setOnLongClickListener {
                listener.onFileRemoved(position)
                return@setOnLongClickListener true
            }
        }

    }

    inner class VideoLinearViewHolder(val binding: ListItemVideoLinearBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(context: Context, videoItem: OutputFileEntity, position: Int) {

            // Video rows follow the same selection rules as audio rows; only the view ids differ.
            if(isMultiSelection){
                binding.imageViewVideoLinearSelected.visibility = View.VISIBLE
            }
            else{
                binding.imageViewVideoLinearSelected.visibility = View.GONE
            }

            if(videoItem.isSelected){
                binding.constraintLayoutVideoLinearItem.setBackgroundColor(bgSelectedColor)
                binding.imageViewVideoLinearSelected.setImageResource(R.drawable.ic_selected)
            }
            else{
                binding.constraintLayoutVideoLinearItem.setBackgroundColor(bgUnSelectedColor)
                binding.imageViewVideoLinearSelected.setImageResource(R.drawable.ic_unselected)
            }

            // Loads a cover image from the entity's uri string. Only FileNotFoundException is
            // caught and logged here.
            try {
                Glide.with(context).load(Uri.parse(videoItem.uri))
                    .into(binding.imageViewVideoLinearCover)
            } catch (e: FileNotFoundException) {
                AppLogger.log("Error Item Image Load ")
            }

            // The progress bar is hidden on every bind, so a recycled row never shows it.
            binding.progressBarVideoLinear.visibility = View.GONE
            binding.textViewVideoLinearTitle.text = videoItem.title
            binding.textViewVideoLinearDuration.text = AppUtils.formatDurationFromMillis(
                videoItem.duration
            )
            binding.textViewVideoLinearFirstInfo.text =
                AppUtils.formatFileSize(videoItem.fileSize)
            binding.textViewVideoLinearSecondInfo.text =
                videoItem.fileExt.substringAfterLast(".").uppercase()

            // These are the same three listener callbacks as in audio rows, with the position
            // captured at bind time.
            binding.constraintLayoutVideoLinearItem.setOnClickListener {
                listener.onFileAction(videoItem, position)
            }
            binding.buttonVideoLinearOptions.setOnClickListener {
                listener.onFileOpen(videoItem, it)
            }
            binding.constraintLayoutVideoLinearItem.setOnLongClickListener {
                listener.onFileRemoved(position)
                return@setOnLongClickListener true
            }
        }

    }

}
