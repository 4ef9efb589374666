/*
 * Shows a mixed list of audio and video items for picking, choosing a row layout for each item
 * from the "fileType" int in its metadata extras. Each view holder reads duration, path, display
 * name and size from those extras, marks selected rows with a theme color and a check icon, and
 * reports taps to MediaItemClickListener with the item and the position it was bound at. Selection
 * lives in MyMediaItem.isSelected and the adapter only draws it, so the caller must change that
 * flag and then notify the adapter. setFilteredList swaps the whole backing list and redraws every
 * row.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import logging.AppLogger
import java.io.FileNotFoundException
import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.FileTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.models.MyMediaItem
import zenteto.soundeditor.music.cutter.audioconverter.databinding.ListItemAudioLinearBinding
import zenteto.soundeditor.music.cutter.audioconverter.databinding.ListItemVideoLinearBinding
import zenteto.soundeditor.music.cutter.audioconverter.utils.AppUtils
import zenteto.soundeditor.music.cutter.audioconverter.utils.MediaFileUtils

/**
 * items is a var because setFilteredList replaces it, so every count and lookup goes through
 * whichever list was set last; the list passed in is held directly.
 */
class RecyclerSelectAMediaAdapter(
    private val context: Context,
    private var items: List<MyMediaItem>,
    private val listener: MediaItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Resolved once when the adapter is built and shared by both holder types for selected rows,
     * while unselected rows get a transparent background.
     */
    val bgSelectedColor =  AppUtils.resolveThemeAttrValue(
        R.attr.colorSelectedItemBg,
        context,
        R.style.Base_Theme_Mp3ConverterZenteTo
    )
    val bgUnSelectedColor = android.graphics.Color.TRANSPARENT

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // With no extras the type is FileTypeEnum.AUDIO.value; with extras but no "fileType" key,
        // Bundle.getInt gives 0, and onCreateViewHolder treats any value other than the audio and
        // video values as audio.
        return items[position].mediaItem.mediaMetadata.extras?.getInt("fileType")?:FileTypeEnum.AUDIO.value
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only these two holder classes are ever created by onCreateViewHolder, so no other holder
        // reaches this point.
        when (holder) {
            is ChooseSongsViewHolder -> holder.bind(context, items[position], position)
            is ChooseVideosViewHolder -> holder.bind(context, items[position], position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            FileTypeEnum.AUDIO.value -> {
                val binding = ListItemAudioLinearBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ChooseSongsViewHolder(binding)
            }

            FileTypeEnum.VIDEO.value -> {
                val binding = ListItemVideoLinearBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ChooseVideosViewHolder(binding)
            }

            else -> {
                // Unknown view types fall back to the audio layout so that every item still gets a
                // row.
                val binding = ListItemAudioLinearBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ChooseSongsViewHolder(binding)
            }
        }
    }

    inner class ChooseSongsViewHolder(private val binding: ListItemAudioLinearBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * A missing extras bundle gives duration 0, size 0 and null path and displayName; the
         * title prefers the displayName extra over the metadata title.
         */
        fun bind(
            context: Context,
            myMediaItem: MyMediaItem,
            position: Int
        ) {
            val duration = myMediaItem.mediaItem.mediaMetadata.extras?.getInt("duration") ?: 0
            val path = myMediaItem.mediaItem.mediaMetadata.extras?.getString("path")
            val displayName = myMediaItem.mediaItem.mediaMetadata.extras?.getString("displayName")
            val size = myMediaItem.mediaItem.mediaMetadata.extras?.getLong("size")

            // INVISIBLE keeps the options button's space in the layout while hiding it in this
            // picking list.
            binding.imageViewOptions.visibility = View.INVISIBLE
            // Both branches set the background and the check icon, because a recycled row may
            // still show the state of an earlier item.
            if (myMediaItem.isSelected) {
                binding.constraintLayoutLinearItem.setBackgroundColor(bgSelectedColor)
                binding.imageViewSelected.visibility = View.VISIBLE
            } else {
                binding.constraintLayoutLinearItem.setBackgroundColor(bgUnSelectedColor)
                binding.imageViewSelected.visibility = View.GONE
            }
            // A failure while starting the cover load is only logged, and the rest of the row is
            // still filled.
            try {
                Glide.with(context)
                    .load(myMediaItem.mediaItem.mediaMetadata.artworkUri)
                    .into(binding.imageViewAudioCover)
            } catch (e: Exception) {
                AppLogger.log("Error Song Item Image Load ")
            }
            binding.textViewAudioTitle.text = displayName ?: myMediaItem.mediaItem.mediaMetadata.title
            binding.textViewArtists.text = myMediaItem.mediaItem.mediaMetadata.artist
            binding.textViewAudioLinearFirstInfo.text =
                AppUtils.formatDurationFromMillis(duration.toLong())
            binding.textViewAudioLinearSecondInfo.text =
                AppUtils.formatFileSize(size ?: 0)
            // The extension is the text after the last dot, upper-cased: "song.mp3" gives "MP3",
            // and a name with no dot, such as "song", is shown whole as "SONG". With neither a
            // name nor a path it shows ".".
            val fileExtension = when {
                displayName != null -> displayName.substringAfterLast(".").uppercase()
                path != null -> path.substringAfterLast(".").uppercase()
                else -> "."
            }
            binding.textViewAudioLinearThirdInfo.text = fileExtension
            // The handler is replaced on every bind and passes the position this row was bound at,
            // not a position looked up at tap time.
            binding.constraintLayoutLinearItem.setOnClickListener {
                listener.onMediaItemClick(
                    myMediaItem,
                    position
                )
            }

        }

    }

    inner class ChooseVideosViewHolder(private val binding: ListItemVideoLinearBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Besides the fields the audio row shows, this row shows the "folder" extra, a thumbnail
         * taken from the video itself and a progress bar for the last watched position.
         */
        fun bind(
            context: Context,
            myMediaItem: MyMediaItem,
            position: Int
        ) {
            val duration = myMediaItem.mediaItem.mediaMetadata.extras?.getInt("duration") ?: 0
            val path = myMediaItem.mediaItem.mediaMetadata.extras?.getString("path")
            val displayName = myMediaItem.mediaItem.mediaMetadata.extras?.getString("displayName")
            val size = myMediaItem.mediaItem.mediaMetadata.extras?.getLong("size")

            binding.buttonVideoLinearOptions.visibility = View.INVISIBLE
            if (myMediaItem.isSelected) {
                binding.constraintLayoutVideoLinearItem.setBackgroundColor(bgSelectedColor)
                binding.imageViewVideoLinearSelected.visibility = View.VISIBLE
            } else {
                binding.constraintLayoutVideoLinearItem.setBackgroundColor(bgUnSelectedColor)
                binding.imageViewVideoLinearSelected.visibility = View.GONE
            }
            binding.textViewVideoLinearTitle.text =
                displayName ?: myMediaItem.mediaItem.mediaMetadata.title

            binding.textViewVideoLinearFirstInfo.text =
                AppUtils.formatFileSize(size ?: 0)
            val fileExtension = when {
                displayName != null -> displayName.substringAfterLast(".").uppercase()
                path != null -> path.substringAfterLast(".").uppercase()
                else -> "."
            }
            binding.textViewVideoLinearSecondInfo.text =
                fileExtension

            binding.textViewVideoLinearThirdInfo.text =
                myMediaItem.mediaItem.mediaMetadata.extras?.getString("folder")

            binding.textViewVideoLinearDuration.text =
                AppUtils.formatDurationFromMillis(duration.toLong())
            try {
                // Below Android Q the thumbnail is loaded straight from the path extra. From Q on
                // it comes from a URI built by MediaFileUtils.buildMediaUri, using the id that
                // AppUtils.parseIdFromBrackets reads from mediaItem.mediaId, and the !! requires
                // that this id is found.
                if (AppUtils.isBelowAndroidQ()) {
                    Glide.with(context)
                        .load(path)
                        .into(binding.imageViewVideoLinearCover)
                } else {
                    val uri = MediaFileUtils.buildMediaUri(
                        FileTypeEnum.VIDEO.value,
                        AppUtils.parseIdFromBrackets(myMediaItem.mediaItem.mediaId)!!
                    )
                    Glide.with(context)
                        .load(uri)
                        .into(binding.imageViewVideoLinearCover)
                }
            } catch (e: FileNotFoundException) {
                AppLogger.log("Error Item Image Load ")
            }

            // lastPosition and duration share units, so with duration 120000 and lastPosition
            // 30000 the bar is a quarter full. A lastPosition of 0, or no extras at all, hides the
            // bar.
            val lastPosition = myMediaItem.mediaItem.mediaMetadata.extras?.getLong("lastPosition") ?: 0L
            if (lastPosition > 0) {
                binding.progressBarVideoLinear.max = duration
                binding.progressBarVideoLinear.visibility = View.VISIBLE
                binding.progressBarVideoLinear.progress = lastPosition.toInt()
            } else {
                binding.progressBarVideoLinear.visibility = View.GONE
            }
            binding.constraintLayoutVideoLinearItem.setOnClickListener {
                listener.onMediaItemClick(
                    myMediaItem,
                    position
                )
            }

        }

    }

    /**
     * The whole list is replaced and every row redrawn, so a filter result appears at once;
     * positions handed out by earlier clicks refer to the old list.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setFilteredList(items: ArrayList<MyMediaItem>) {
        this.items = items
        notifyDataSetChanged()
    }
}
