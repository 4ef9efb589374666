/*
 * Lists the items the user has already picked, each with its duration, a type icon and a cover
 * image, plus a remove button. The remove button reports the item and its bound position to
 * MediaItemActionListener. The list is held as given and never changed here, so after a removal
 * the caller must update the list and notify the adapter. The media type in the item's metadata
 * decides which icon is shown and where the cover is loaded from.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import logging.AppLogger
import java.io.FileNotFoundException
import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.FileTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.models.MyMediaItem
import zenteto.soundeditor.music.cutter.audioconverter.databinding.ListItemSelectedBinding
import zenteto.soundeditor.music.cutter.audioconverter.utils.AppUtils
import zenteto.soundeditor.music.cutter.audioconverter.utils.MediaFileUtils

class RecyclerSelectedItemAdapter(
    private val context: Context,
    private val selectedItems: List<MyMediaItem>,
    private val listener: MediaItemActionListener
) : RecyclerView.Adapter<RecyclerSelectedItemAdapter.SelectedItemViewHolder>() {

    override fun getItemCount(): Int = selectedItems.size

    override fun onBindViewHolder(holder: SelectedItemViewHolder, position: Int) {
        holder.bind(selectedItems[position], position)
    }

    /**
     * The row is inflated with the adapter's own context rather than the parent's.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedItemViewHolder {
        val binding = ListItemSelectedBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return SelectedItemViewHolder(binding)
    }

    inner class SelectedItemViewHolder(private val binding: ListItemSelectedBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(selectedItem: MyMediaItem, position: Int) {
            // Duration is 0 when the item has no extras.
            val duration = selectedItem.mediaItem.mediaMetadata.extras?.getInt("duration") ?: 0

            binding.textViewSelectedItemDuration.text =
                AppUtils.formatDurationFromMillis(duration.toLong())

            // Media types: 1 = music, 6 = video
            when (selectedItem.mediaItem.mediaMetadata.mediaType) {
                // Music items load their cover from artworkUri.
                1 -> {
                    binding.imageViewSelectedItemIcon.setImageResource(R.drawable.ic_music_note)
                    Glide.with(context).load(selectedItem.mediaItem.mediaMetadata.artworkUri)
                        .into(binding.imageviewSelectedItem)

                }

                6 -> {
                    binding.imageViewSelectedItemIcon.setImageResource(R.drawable.ic_video_a)
                    try {
                        // Below Android Q the cover is loaded from the "path" extra. From Q on,
                        // the "mediaId" extra must be present and must hold an id that
                        // AppUtils.parseIdFromBrackets can read, since both values are forced with
                        // !!. Unlike the picking list, this reads the id from the extras rather
                        // than from mediaItem.mediaId.
                        if (AppUtils.isBelowAndroidQ()) {
                            val path =
                                selectedItem.mediaItem.mediaMetadata.extras?.getString("path")
                            Glide.with(context)
                                .load(path)
                                .into(binding.imageviewSelectedItem)
                        } else {
                            val mediaId =
                                selectedItem.mediaItem.mediaMetadata.extras?.getString("mediaId")!!
                            val uri = MediaFileUtils.buildMediaUri(
                                FileTypeEnum.VIDEO.value,
                                AppUtils.parseIdFromBrackets(mediaId)!!
                            )
                            Glide.with(context)
                                .load(uri)
                                .into(binding.imageviewSelectedItem)
                        }
                    } catch (e: FileNotFoundException) {
                        AppLogger.log("Error Item Image Load ")
                    }
                }
            }
            // Hands on the item and the position from this bind, unchanged.
            binding.buttonRemoveItem.setOnClickListener {
                listener.onMediaItemAction(selectedItem, position)
            }
        }
    }
}
