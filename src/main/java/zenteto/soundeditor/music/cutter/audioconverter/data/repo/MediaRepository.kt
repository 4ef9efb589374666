package zenteto.soundeditor.music.cutter.audioconverter.data.repo

import android.app.Application
import android.content.ContentUris
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import zenteto.soundeditor.music.cutter.audioconverter.data.entities.OutputFileEntity
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.FileTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.models.MediaM
import media.repository.MediaRepository as MediaStoreReader

/**
 * The in-memory media library every picker and editor reads. It is filled from the MediaStore
 * reader (media.repository.MediaRepository) and holds one Media3 MediaItem per file under
 * "[audioItem]<id>" or "[videoItem]<id>", listed under the parents "[audioID]" and "[videoID]".
 */
object MediaRepository {
    private const val AUDIO_ID = "[audioID]"
    private const val VIDEO_ID = "[videoID]"
    private const val AUDIO_ITEM = "[audioItem]"
    private const val VIDEO_ITEM = "[videoItem]"

    private val mediaItems = mutableMapOf<String, MediaItem>()
    private val children = mapOf(AUDIO_ID to mutableListOf<String>(), VIDEO_ID to mutableListOf())

    /**
     * Set by the screens once a scan has run, and cleared by pull-to-refresh so that the next
     * load scans again.
     */
    @Volatile
    private var scanning = false

    fun isScanning(): Boolean = scanning

    fun setScanning(isScanning: Boolean) {
        scanning = isScanning
    }

    /**
     * Reads every audio and video file from MediaStore and replaces the library with them. The
     * scan runs outside the lock; readers see the old library until it is swapped in.
     */
    fun loadAll(app: Application) {
        val reader = MediaStoreReader(app)
        val audios = reader.getAllAudio().map { buildMediaItem(it) }
        val videos = reader.getAllVideos().map { buildMediaItem(it) }
        synchronized(this) {
            mediaItems.clear()
            children.values.forEach { it.clear() }
            (audios + videos).forEach { mediaItems[it.mediaId] = it }
            children.getValue(AUDIO_ID).addAll(audios.map { it.mediaId })
            children.getValue(VIDEO_ID).addAll(videos.map { it.mediaId })
        }
    }

    fun reload(app: Application) = loadAll(app)

    /**
     * The items under "[audioID]" or "[videoID]" in scan order, or null for any other parent id.
     */
    @Synchronized
    fun getChildren(parentId: String): List<MediaItem>? =
        children[parentId]?.mapNotNull { mediaItems[it] }

    @Synchronized
    fun getMediaItem(id: String): MediaItem? = mediaItems[id]

    /**
     * Adds the file, or replaces the item already held under its id in place.
     */
    @Synchronized
    fun addMedia(media: MediaM) {
        val item = buildMediaItem(media)
        val list = children.getValue(parentIdOf(media.fileType))
        if (mediaItems.put(item.mediaId, item) == null) list.add(item.mediaId)
    }

    /**
     * Drops the item of an output file that was deleted, found by its MediaStore id.
     */
    @Synchronized
    fun removeFile(outputFileEntity: OutputFileEntity) {
        val id = itemPrefixOf(outputFileEntity.fileType) + outputFileEntity.mediaStoreId
        mediaItems.remove(id)
        children.getValue(parentIdOf(outputFileEntity.fileType)).remove(id)
    }

    /**
     * Puts the renamed file in the place of the item held under oldMediaId; when that item is not
     * held, the file is added at the end.
     */
    @Synchronized
    fun replaceMedia(media: MediaM, oldMediaId: Long) {
        val oldId = itemPrefixOf(media.fileType) + oldMediaId
        val item = buildMediaItem(media)
        val list = children.getValue(parentIdOf(media.fileType))
        val index = list.indexOf(oldId)
        mediaItems.remove(oldId)
        list.remove(oldId)
        list.remove(item.mediaId)
        list.add(if (index >= 0) index.coerceAtMost(list.size) else list.size, item.mediaId)
        mediaItems[item.mediaId] = item
    }

    private fun parentIdOf(fileType: Int) =
        if (fileType == FileTypeEnum.VIDEO.value) VIDEO_ID else AUDIO_ID

    private fun itemPrefixOf(fileType: Int) =
        if (fileType == FileTypeEnum.VIDEO.value) VIDEO_ITEM else AUDIO_ITEM

    private fun buildMediaItem(media: MediaM): MediaItem {
        val isVideo = media.fileType == FileTypeEnum.VIDEO.value
        val id = itemPrefixOf(media.fileType) + media.mediaId
        val collection = if (isVideo) {
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        } else {
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        }
        val uri = ContentUris.withAppendedId(collection, media.mediaId)

        val extras = Bundle().apply {
            putInt("duration", media.duration)
            putString("path", media.path)
            putString("displayName", media.displayName)
            putLong("size", media.size)
            putInt("fileType", media.fileType)
            putString("folder", media.folder)
            putLong("lastPosition", media.lastPosition)
            putString("mediaId", id)
            putLong("date", media.date)
            putLong("dateModified", media.dateModified)
        }

        val metadata = MediaMetadata.Builder()
            .setTitle(media.title)
            .setArtist(media.artist)
            .setAlbumTitle(media.album)
            .setReleaseYear(media.year)
            .setArtworkUri(if (media.albumArtUri.isEmpty()) null else Uri.parse(media.albumArtUri))
            .setMediaType(if (isVideo) MediaMetadata.MEDIA_TYPE_VIDEO else MediaMetadata.MEDIA_TYPE_MUSIC)
            .setIsBrowsable(false)
            .setIsPlayable(true)
            .setExtras(extras)
            .build()

        return MediaItem.Builder()
            .setMediaId(id)
            .setUri(uri)
            .setMediaMetadata(metadata)
            .setRequestMetadata(MediaItem.RequestMetadata.Builder().setMediaUri(uri).build())
            .build()
    }
}
