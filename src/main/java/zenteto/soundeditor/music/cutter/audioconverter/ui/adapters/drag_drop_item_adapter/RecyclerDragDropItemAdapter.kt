/*
 * Shows a reorderable list of MediaItems and tracks drag and playback state for it. During a drag,
 * onRowMoved reorders items in place step by step, remembering where the gesture started and where
 * it last landed. onRowClear then reports that single overall move to DragDropListener. bind takes
 * display data from the metadata extras and routes row taps, the remove button and the drag handle
 * to the listener. setPlayingPosition and setPlayPauseItem rebind all rows so that only the row at
 * playingPosition shows the equalizer.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.adapters.drag_drop_item_adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import logging.AppLogger
import java.io.FileNotFoundException
import java.util.Collections
import java.util.Locale
import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.FileTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.databinding.ListItemDragDropBinding
import zenteto.soundeditor.music.cutter.audioconverter.utils.AppUtils
import zenteto.soundeditor.music.cutter.audioconverter.utils.MediaFileUtils

class RecyclerDragDropItemAdapter(
    private val context: Context,
    val items: MutableList<MediaItem>,
    private val listener: DragDropListener
) :
    RecyclerView.Adapter<RecyclerDragDropItemAdapter.DragDropItemViewHolder>() {

    /**
     * True from the first onRowMoved of a gesture until onRowClear, so fromPosition keeps the
     * gesture's starting row instead of each step's.
     */
    private var isTouch = false
    private var fromPosition = 0
    private var isPlay = false
    private var toPosition = 0
    /**
     * -1 means no row is playing; bind only marks a row when this is zero or more.
     */
    private var playingPosition = -1
    /**
     * Resolved once at construction and used for the equalizer bars and the playing row's title.
     */
    val selectedColor: Int =
        AppUtils.resolveThemeAttrValue(
            R.attr.colorMain,
            context,
            R.style.Base_Theme_Mp3ConverterZenteTo
        )
    val unSelectedColor: Int =
        AppUtils.resolveThemeAttrValue(
            R.attr.colorTextPrimary,
            context,
            R.style.Base_Theme_Mp3ConverterZenteTo
        )

    private fun getItem(position: Int): MediaItem {
        return items[position]
    }

    /**
     * indexOf compares with equals and returns -1 when the item is absent, so null comes only from
     * the catch.
     */
    fun findItemWithMediaItem(mediaItem: MediaItem): Int? {
        var index = try {
            items.indexOf(mediaItem)
        } catch (e: Exception) {
            null
        }
        return index
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Called when an item is dropped
     */
    fun onRowClear(itemViewHolder: DragDropItemViewHolder) {
        // A drag that never crossed a row leaves isTouch false, so nothing is reported. For
        // example, dragging row 2 down through steps 2→3 and 3→4 keeps fromPosition 2 and ends
        // with toPosition 4, so the listener gets (2, 4) once.
        if (isTouch) {
            listener.onItemMoved(fromPosition, toPosition)
        }
        isTouch = false
    }

    /**
     * Called when a row is being dragged
     */
    fun onRowMoved(fromPosition: Int, toPosition: Int) {
        if (!isTouch) {
            this.fromPosition = fromPosition
            isTouch = true
        }
        // Moves the item with adjacent swaps so every row in between shifts by one. For example,
        // going from 1 to 3 runs swap(1,2) then swap(2,3), and the old rows 2 and 3 become 1 and
        // 2.
        if (fromPosition < toPosition) {
            for (index in fromPosition until toPosition) {
                Collections.swap(items, index, index + 1)
            }
        } else if (toPosition + 1 <= fromPosition) {
            // This branch runs when toPosition < fromPosition, for example 3→1 runs swap(3,2) then
            // swap(2,1); equal positions swap nothing.
            for (index in fromPosition downTo toPosition + 1) {
                Collections.swap(items, index, index - 1)
            }
        }
        this.toPosition = toPosition
        notifyItemMoved(fromPosition, toPosition)
    }

    fun setPlayPauseItem(isPlay: Boolean) {
        this.isPlay = isPlay
        // Every row is rebound because the play state decides whether the playing row's bars
        // animate.
        notifyDataSetChanged()
    }

    fun setPlayingPosition(playingPosition: Int) {
        this.playingPosition = playingPosition
        // Rebinding all rows clears the marker from the old playing row and sets it on the new
        // one.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: DragDropItemViewHolder, position: Int) {
        val item = items[position]
        holder.bind(context, item, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DragDropItemViewHolder {
        val binding = ListItemDragDropBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return DragDropItemViewHolder(binding)
    }

    fun onRowSelected(itemViewHolder: DragDropItemViewHolder) {
    }

    inner class DragDropItemViewHolder(private val binding: ListItemDragDropBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(context: Context, item: MediaItem, position: Int) {
            // Missing extras fall back to 0 for duration and size, and to the metadata title for
            // the name.
            val finalDuration = item.mediaMetadata.extras?.getInt("duration") ?: 0
            val finalSize = item.mediaMetadata.extras?.getLong("size")
            val finalDisplayName = item.mediaMetadata.extras?.getString("displayName")
            val finalPath = item.mediaMetadata.extras?.getString("path")

            binding.textViewDragDropTitle.text = finalDisplayName ?: item.mediaMetadata.title

            // Builds "size | EXT | artist". The extension is the part after the last dot of the
            // display name, or of the path if there is no name; "track.mp3" gives "MP3". A name
            // without a dot is uppercased whole, and "." appears only when both name and path are
            // null.
            binding.textViewDragDropSecond.text = StringBuilder().append(
                AppUtils.formatFileSize(finalSize ?: 0L)
            ).append(" | ").append(
                finalDisplayName?.substringAfterLast(".")?.uppercase(Locale.ROOT) ?: finalPath?.substringAfterLast(
                    "."
                )?.uppercase(Locale.ROOT) ?: "."
            ).append(" | ").append(item.mediaMetadata.artist)

            binding.textViewDragDropAltDuration.text =
                AppUtils.formatDurationFromMillis(finalDuration.toLong())

            when (item.mediaMetadata.mediaType) {
                MediaMetadata.MEDIA_TYPE_MUSIC -> {
                    binding.imageViewDragDropIcon.setImageResource(R.drawable.ic_music_note)

                    Glide.with(context)
                        .load(item.mediaMetadata.artworkUri)
                        .into(binding.imageViewDragDropCover)

                    binding.imageViewDragDropTypeIcon.visibility = View.GONE
                }

                MediaMetadata.MEDIA_TYPE_VIDEO -> {
                    binding.imageViewDragDropIcon.setImageResource(R.drawable.ic_video_a)

                    binding.imageViewDragDropTypeIcon.visibility = View.VISIBLE

                    binding.imageViewDragDropTypeIcon.setImageResource(R.drawable.ic_video_camera)
                    // Only FileNotFoundException is caught here, and it is just logged.
                    try {

                        // Below Android Q the thumbnail loads from the file path. Otherwise it
                        // loads from a video content URI built from the id parsed out of mediaId,
                        // and nothing loads when no id is found.
                        if (AppUtils.isBelowAndroidQ()) {
                            Glide.with(context)
                                .load(item.mediaMetadata.extras?.getString("path"))
                                .into(binding.imageViewDragDropCover)
                        } else {
                            val id = item.mediaMetadata.extras?.getString("mediaId")?.let {
                                AppUtils.parseIdFromBrackets(it)
                            }
                            if (id != null) {
                                val uri = MediaFileUtils.buildMediaUri(FileTypeEnum.VIDEO.value, id)

                                Glide.with(context).load(uri).into(binding.imageViewDragDropCover)
                            }
                        }
                    } catch (e: FileNotFoundException) {
                        AppLogger.logError("Error Item Image Load ")
                    }
                }
            }

            // The margin is set in both branches because view holders are reused between rows; the
            // type icon is made visible only for video rows.
            if (binding.imageViewDragDropTypeIcon.isVisible) {
                val params = binding.textViewDragDropSecond.layoutParams as ViewGroup.MarginLayoutParams
                params.marginStart = context.resources.getDimensionPixelSize(R.dimen.dimen4)
                binding.textViewDragDropSecond.layoutParams = params
            } else {
                val params = binding.textViewDragDropSecond.layoutParams as ViewGroup.MarginLayoutParams
                params.marginStart = 0
                binding.textViewDragDropSecond.layoutParams = params
            }
            binding.equalizerAnimationViewDragDropListItem.setForegroundColor(selectedColor)

            // Resets the equalizer and title colour before the check so a reused holder carries no
            // marker from its previous row.
            binding.equalizerAnimationViewDragDropListItem.isVisible = false
            binding.equalizerAnimationViewDragDropListItem.stopBars()
            binding.textViewDragDropTitle.setTextColor(unSelectedColor)
            // With playingPosition 2, only row 2 shows the bars and the highlighted title; the
            // bars animate only while isPlay is true.
            if (playingPosition >= 0 && position == playingPosition) {
                binding.equalizerAnimationViewDragDropListItem.isVisible = true
                binding.textViewDragDropTitle.setTextColor(selectedColor)
                if (isPlay) {
                    binding.equalizerAnimationViewDragDropListItem.animateBars()
                } else {
                    binding.equalizerAnimationViewDragDropListItem.stopBars()
                }
            }
            // A drag moves rows without rebinding them, so the row's current position is read at
            // tap time.
            binding.constraintLayoutDragDropItem.setOnClickListener {
                // Tapping the row body passes the item and its current position to onItemDropped.
                listener.onItemDropped(item, bindingAdapterPosition)

            }
            binding.buttonDragDropItemRemove.setOnClickListener {
                // The remove button passes the item and its current position to onItemDragStarted.
                listener.onItemDragStarted(item, bindingAdapterPosition)
            }
            // Returning true consumes every touch on the handle, so it never acts as a click.
            // ACTION_DOWN hands this holder to onItemDragFinished.
            binding.buttonDragDrop.setOnTouchListener { view, motionEvent ->
                if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                    listener.onItemDragFinished(this)
                }
                return@setOnTouchListener true
            }
        }

    }


}
