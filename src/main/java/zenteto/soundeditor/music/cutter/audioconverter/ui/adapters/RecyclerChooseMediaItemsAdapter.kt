/*
 * Displays a list of MyMediaItem as audio or video rows, choosing the layout from the "fileType"
 * int in each item's metadata extras and reading duration, size, path, display name, folder and
 * last position from the same extras bundle. Selection is shown from each item's isSelected flag
 * with a tinted background and a selected or unselected icon. A tap only reports the item and its
 * bound position to MediaItemSelectionListener, so toggling isSelected and rebinding are left to
 * the caller. setFilteredList swaps the whole backing list and redraws every row.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.io.FileNotFoundException
import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.FileTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.models.MyMediaItem
import zenteto.soundeditor.music.cutter.audioconverter.databinding.ListItemAudioLinearBinding
import zenteto.soundeditor.music.cutter.audioconverter.databinding.ListItemVideoLinearBinding
import zenteto.soundeditor.music.cutter.audioconverter.utils.AppUtils
import zenteto.soundeditor.music.cutter.audioconverter.utils.MediaFileUtils
import logging.AppLogger

class RecyclerChooseMediaItemsAdapter(
    private val context: Context,
    private var items: List<MyMediaItem>,
    private val listener: MediaItemSelectionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Resolved once from the given theme style when the adapter is built; unselected rows use a
     * transparent background instead.
     */
    val bgSelectedColor =
        AppUtils.resolveThemeAttrValue(
            R.attr.colorSelectedItemBg,
            context,
            R.style.Base_Theme_Mp3ConverterZenteTo
        )
    val bgUnSelectedColor = android.graphics.Color.TRANSPARENT

    /**
     * indexOf matches by equals and returns -1, not null, when the item is absent. Null comes back
     * only if the lookup throws, which the empty catch swallows.
     */
    fun findItemPosition(item: MyMediaItem): Int?{
        var position:Int?= null

        try {
            position = items.indexOf(item)
        } catch (e:Exception){

        }
        return position
    }

    override fun getItemCount(): Int = items.size


    /**
     * Uses the extras' "fileType" int, or the audio value when extras are null. onCreateViewHolder
     * matches this value against FileTypeEnum, and any value it does not recognise falls back to
     * the audio layout.
     */
    override fun getItemViewType(position: Int): Int {
        val fileType = items[position].mediaItem.mediaMetadata.extras?.getInt("fileType")
            ?: FileTypeEnum.AUDIO.value
        return fileType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder class follows from the view type chosen above, so each item is bound with the
        // holder that was created for its layout.
        when (holder) {
            is ChooseSongsViewHolder -> {
                holder.bind(context, items[position], position)
            }

            is ChooseVideosViewHolder -> {
                holder.bind(context, items[position], position)
            }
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
                val binding = ListItemAudioLinearBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ChooseSongsViewHolder(binding)
            }
        }
    }


    /**
     * Keeps a reference to the given list rather than copying it. notifyDataSetChanged rebinds
     * every row, since no difference between the old and new lists is computed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setFilteredList(items: ArrayList<MyMediaItem>) {
        this.items = items
        notifyDataSetChanged()
    }


    inner class ChooseSongsViewHolder(
        private val binding: ListItemAudioLinearBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Because holders are reused, every view is set on each bind, including the options icon,
         * which is hidden and replaced by the selection icon.
         */
        fun bind(
            context: Context,
            myMediaItem: MyMediaItem,
            position: Int
        ) {
            // The elvis defaults apply only when extras are null. A missing key in a present
            // bundle gives Bundle's own default of 0.
            val duration = myMediaItem.mediaItem.mediaMetadata.extras?.getInt("duration") ?: 0
            val path = myMediaItem.mediaItem.mediaMetadata.extras?.getString("path")
            val mDisplayName = myMediaItem.mediaItem.mediaMetadata.extras?.getString("displayName")
            val size = myMediaItem.mediaItem.mediaMetadata.extras?.getLong("size")
            binding.imageViewOptions.visibility = View.INVISIBLE
            binding.imageViewSelected.visibility = View.VISIBLE
            if (myMediaItem.isSelected) {
                binding.constraintLayoutLinearItem.setBackgroundColor(bgSelectedColor)
                binding.imageViewSelected.setImageResource(R.drawable.ic_selected)
            } else {
                binding.constraintLayoutLinearItem.setBackgroundColor(bgUnSelectedColor)
                binding.imageViewSelected.setImageResource(R.drawable.ic_unselected)
            }
            // Image loading is wrapped so that a failure is logged and the row is still bound.
            try {
                Glide.with(context)
                    .load(myMediaItem.mediaItem.mediaMetadata.artworkUri)
                    .into(binding.imageViewAudioCover)
            } catch (e: java.lang.Exception) {
                AppLogger.logError("Error Song Item Image Load ")
            }
            // The display name from extras takes priority over the metadata title.
            binding.textViewAudioTitle.text =
                myMediaItem.mediaItem.mediaMetadata.extras?.getString("displayName")
                    ?: myMediaItem.mediaItem.mediaMetadata.title
            binding.textViewArtists.text = myMediaItem.mediaItem.mediaMetadata.artist
            binding.textViewAudioLinearFirstInfo.text =
                AppUtils.formatDurationFromMillis(duration.toLong())
            binding.textViewAudioLinearSecondInfo.text = AppUtils.formatFileSize(size ?: 0L)
            // The badge shows the text after the last dot, upper-cased: "track.mp3" gives "MP3". A
            // name with no dot returns whole, so "track" gives "TRACK". The path is used only when
            // the display name is null, and "." only when both are null.
            binding.textViewAudioLinearThirdInfo.text =
                mDisplayName?.substringAfterLast(".")?.uppercase() ?: path?.substringAfterLast(".")
                    ?.uppercase() ?: "."

            binding.constraintLayoutLinearItem.setOnClickListener {
                listener.onMediaItemSelected(myMediaItem, position)
            }
        }
    }

    /**
     * Binds like the audio holder, but with a folder line, a cover chosen by Android version and a
     * resume progress bar.
     */
    inner class ChooseVideosViewHolder(
        private val binding: ListItemVideoLinearBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            context: Context,
            myMediaItem: MyMediaItem,
            position: Int
        ) {

            val duration = myMediaItem.mediaItem.mediaMetadata.extras?.getInt("duration") ?: 0
            val path = myMediaItem.mediaItem.mediaMetadata.extras?.getString("path")
            val mDisplayName = myMediaItem.mediaItem.mediaMetadata.extras?.getString("displayName")
            binding.buttonVideoLinearOptions.visibility = View.INVISIBLE
            binding.imageViewVideoLinearSelected.visibility = View.VISIBLE
            if (myMediaItem.isSelected) {
                binding.constraintLayoutVideoLinearItem.setBackgroundColor(bgSelectedColor)
                binding.imageViewVideoLinearSelected.setImageResource(R.drawable.ic_selected)
            } else {
                binding.constraintLayoutVideoLinearItem.setBackgroundColor(bgUnSelectedColor)
                binding.imageViewVideoLinearSelected.setImageResource(R.drawable.ic_unselected)
            }
            val size = myMediaItem.mediaItem.mediaMetadata.extras?.getLong("size")
            binding.textViewVideoLinearTitle.text =
                mDisplayName ?: myMediaItem.mediaItem.mediaMetadata.title


            binding.textViewVideoLinearFirstInfo.text =
                AppUtils.formatFileSize(size ?: 0L)
            binding.textViewVideoLinearSecondInfo.text =
                mDisplayName?.substringAfterLast(".")?.uppercase() ?: path?.substringAfterLast(".")
                    ?.uppercase() ?: "."

            binding.textViewVideoLinearThirdInfo.text =
                myMediaItem.mediaItem.mediaMetadata.extras?.getString("folder")

            binding.textViewVideoLinearDuration.text =
                AppUtils.formatDurationFromMillis(duration.toLong())
            // Only FileNotFoundException is caught here. If parseIdFromBrackets returns null, the
            // !! throws out of bind.
            try {
                // Load the cover either straight from the file path or via the media content uri
                if (AppUtils.isBelowAndroidQ()) {
                    Glide.with(context)
                        .load(path)
                        .into(binding.imageViewVideoLinearCover)

                } else {
                    // From Android Q onward the cover is loaded through a content URI built from
                    // the id inside the brackets of mediaId, instead of through the raw file path.
                    val uri = MediaFileUtils.buildMediaUri(
                        FileTypeEnum.VIDEO.value,
                        AppUtils.parseIdFromBrackets(myMediaItem.mediaItem.mediaId)!!
                    )
                    Glide.with(context)
                        .load(uri)
                        .into(binding.imageViewVideoLinearCover)
                }
            } catch (e: FileNotFoundException) {
                AppLogger.logError("Error Item Image Load ")
            }
            val playbackPosition =
                myMediaItem.mediaItem.mediaMetadata.extras?.getLong("lastPosition") ?: 0L

            // The bar appears only once playback has advanced. For example, duration 120000 and
            // lastPosition 30000 fill a quarter of it. Both values come from the same extras
            // bundle, so the bar is correct only if they share a unit.
            if (playbackPosition > 0L) {
                binding.progressBarVideoLinear.max = duration
                binding.progressBarVideoLinear.visibility = View.VISIBLE
                binding.progressBarVideoLinear.progress = playbackPosition.toInt()
            } else {
                binding.progressBarVideoLinear.visibility = View.GONE
            }

            // The captured position is the one from bind time, so it goes stale if items change
            // without a rebind.
            binding.constraintLayoutVideoLinearItem.setOnClickListener {
                listener.onMediaItemSelected(myMediaItem, position)
            }
        }
    }
}
