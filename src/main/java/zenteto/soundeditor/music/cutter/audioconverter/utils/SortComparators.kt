/*
 * Builds and persists the sort order for media lists, keyed by a "comparator space" string that
 * names one list screen. Several comparator classes each compare two MyMediaItem values by one
 * metadata field, and each treats a null item as equal to anything. getComparator reads the saved
 * comparator name and descending flag through PrefsHelper and returns the matching comparator,
 * reversed if needed. saveComparator writes those two preferences and returns the same result, so
 * a later getComparator call for that space rebuilds the same ordering. getSortItems lists the
 * sort choices a space offers and marks the saved one as selected.
 */
package zenteto.soundeditor.music.cutter.audioconverter.utils

import android.content.Context

import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.data.models.MyMediaItem
import zenteto.soundeditor.music.cutter.audioconverter.data.models.SortItem

/**
 * Every comparator here returns 0 when either item is null, so nulls stay wherever the sort leaves
 * them rather than moving to one end.
 */
object SortComparators {
    /**
     * Orders by title, ignoring case. For example, "apple" comes before "Banana" because both are
     * lowercased before the comparison.
     */
    class TitleComparator : Comparator<MyMediaItem?> {
        fun compareTitle(media1: MyMediaItem?, media2: MyMediaItem?): Int {
            return if (media1 != null && media2 != null) {
                // The title is nullable, and Kotlin's toString on a null value yields the text
                // "null", so an item without a title is sorted as that word.
                val s1 = media1.mediaItem.mediaMetadata.title.toString().lowercase()
                val s2 = media2.mediaItem.mediaMetadata.title.toString().lowercase()
                s1.compareTo(s2)
            } else 0
        }

        /**
         * Each comparator's compare method only delegates to its named helper, so the helper can
         * also be called directly with the same result.
         */
        override fun compare(p0: MyMediaItem?, p1: MyMediaItem?): Int = compareTitle(p0, p1)
    }

    /**
     * Orders by artist name in the same case-insensitive way as TitleComparator, with a missing
     * artist sorting as the text "null".
     */
    class ArtistComparator : Comparator<MyMediaItem?> {
        fun compareArtist(media1: MyMediaItem?, media2: MyMediaItem?): Int {
            return if (media1 != null && media2 != null) {
                val s1 = media1.mediaItem.mediaMetadata.artist.toString().lowercase()
                val s2 = media2.mediaItem.mediaMetadata.artist.toString().lowercase()
                s1.compareTo(s2)
            } else 0
        }

        override fun compare(p0: MyMediaItem?, p1: MyMediaItem?): Int = compareArtist(p0, p1)
    }

    /**
     * Orders by album title in the same case-insensitive way as TitleComparator.
     */
    class AlbumComparator : Comparator<MyMediaItem?> {
        fun compareAlbum(media1: MyMediaItem?, media2: MyMediaItem?): Int {
            return if (media1 != null && media2 != null) {
                val s1 = media1.mediaItem.mediaMetadata.albumTitle.toString().lowercase()
                val s2 = media2.mediaItem.mediaMetadata.albumTitle.toString().lowercase()
                s1.compareTo(s2)
            } else 0
        }

        override fun compare(p0: MyMediaItem?, p1: MyMediaItem?): Int = compareAlbum(p0, p1)
    }

    /**
     * Orders by release year. If either year is missing, the pair compares as equal.
     */
    class YearComparator : Comparator<MyMediaItem?> {
        fun compareYear(media1: MyMediaItem?, media2: MyMediaItem?): Int {
            return if (media1 != null && media2 != null) {
                val year1 = media1.mediaItem.mediaMetadata.releaseYear
                val year2 = media2.mediaItem.mediaMetadata.releaseYear
                if (year1 != null && year2 != null) {
                    // The sign of the difference gives the order: 1999 against 2021 gives -22, so
                    // 1999 sorts first in ascending order.
                    year1 - year2
                } else {
                    0
                }
            } else 0
        }

        override fun compare(p0: MyMediaItem?, p1: MyMediaItem?): Int = compareYear(p0, p1)
    }

    /**
     * Orders by the Long stored under "date" in the metadata extras.
     */
    class DateComparator : Comparator<MyMediaItem?> {
        fun compareDate(media1: MyMediaItem?, media2: MyMediaItem?): Int {
            return if (media1 != null && media2 != null) {
                // Bundle.getLong returns 0 for an absent key, so a null result here comes only
                // from missing extras. The value is converted to Int before it is subtracted.
                val longDate1 = media1.mediaItem.mediaMetadata.extras?.getLong("date")?.toInt()
                val longDate2 = media2.mediaItem.mediaMetadata.extras?.getLong("date")?.toInt()
                if (longDate1 != null && longDate2 != null) {
                    longDate1 - longDate2
                } else {
                    0
                }
            } else 0
        }

        override fun compare(p0: MyMediaItem?, p1: MyMediaItem?): Int = compareDate(p0, p1)
    }

    /**
     * Same as DateComparator but reads the "dateModified" extra.
     */
    class DateModifiedComparator : Comparator<MyMediaItem?> {
        fun compareDateModified(media1: MyMediaItem?, media2: MyMediaItem?): Int {
            return if (media1 != null && media2 != null) {
                val longDate1 = media1.mediaItem.mediaMetadata.extras?.getLong("dateModified")?.toInt()
                val longDate2 = media2.mediaItem.mediaMetadata.extras?.getLong("dateModified")?.toInt()
                if (longDate1 != null && longDate2 != null) {
                    longDate1 - longDate2
                } else {
                    0
                }
            } else 0
        }

        override fun compare(p0: MyMediaItem?, p1: MyMediaItem?): Int = compareDateModified(p0, p1)
    }

    /**
     * Orders by totalTrackCount. The getSortItems entries label this as the audio or video count
     * for albums, artists, folders and genres.
     */
    class ItemCountComparator : Comparator<MyMediaItem?> {
        fun compareItemCount(media1: MyMediaItem?, media2: MyMediaItem?): Int {
            return if (media1 != null && media2 != null) {
                val itemCount1 = media1.mediaItem.mediaMetadata.totalTrackCount
                val itemCount2 = media2.mediaItem.mediaMetadata.totalTrackCount
                if (itemCount1 != null && itemCount2 != null) {
                    itemCount1 - itemCount2
                } else {
                    0
                }
            } else 0
        }

        override fun compare(p0: MyMediaItem?, p1: MyMediaItem?): Int = compareItemCount(p0, p1)
    }

    /**
     * Orders by the "size" extra, with missing extras treated as 0 bytes. Because the comparison
     * uses Long.compareTo rather than subtraction, large sizes are compared without narrowing to
     * Int.
     */
    class FileSizeComparator : Comparator<MyMediaItem?> {
        fun compareFileSize(media1: MyMediaItem?, media2: MyMediaItem?): Int {
            return if (media1 != null && media2 != null) {
                val fileSize1 = media1.mediaItem.mediaMetadata.extras?.getLong("size") ?: 0L
                val fileSize2 = media2.mediaItem.mediaMetadata.extras?.getLong("size") ?: 0L
                // The scaled values are discarded; raw byte counts are compared below.
                if (fileSize1 != 0L) fileSize1 / 1024
                if (fileSize2 != 0L) fileSize2 / 1024
                // Example: 2048 against 1024 returns a positive value, so the larger file sorts
                // later in ascending order.
                fileSize1.compareTo(fileSize2)
            } else 0
        }

        override fun compare(p0: MyMediaItem?, p1: MyMediaItem?): Int = compareFileSize(p0, p1)
    }

    /**
     * Rebuilds the ordering saved by saveComparator for one list screen. A space that has never
     * been saved gets an ascending title sort.
     */
    fun getComparator(comparatorSpace: String): Comparator<MyMediaItem?> {
        // The comparator name is stored under the space string itself, while the descending flag
        // uses the space plus the "comparator_is_desc" suffix, so both keys must stay in step with
        // saveComparator.
        val nameComparator = PrefsHelper.getString(comparatorSpace, "title_comparator")
        val isDesc = PrefsHelper.getBoolean(comparatorSpace + "comparator_is_desc", false)
        // An unrecognized stored name falls back to the title sort instead of failing.
        val comparator = when (nameComparator) {
            "year_comparator" -> YearComparator()
            "date_comparator" -> DateComparator()
            "date_modified_comparator" -> DateModifiedComparator()
            "item_count_comparator" -> ItemCountComparator()
            "file_size_comparator" -> FileSizeComparator()
            "artist_comparator" -> ArtistComparator()
            "album_comparator" -> AlbumComparator()
            "title_comparator" -> TitleComparator()
            else -> TitleComparator()
        }
        // reversed() flips the sign of every result, so descending is just the ascending
        // comparator turned around.
        return if (isDesc) comparator.reversed() else comparator
    }

    /**
     * Returns the sort choices shown for a space. A space string not listed in any branch yields
     * an empty list.
     */
    fun getSortItems(context: Context, comparatorSpace: String): ArrayList<SortItem> {
        val sortItems = ArrayList<SortItem>()
        // Video screens offer title, date, date modified and size. Song screens add artist, album
        // and year. Collection screens offer title and count. The private video folder offers
        // title and size.
        when(comparatorSpace) {
            "comparator_select_a_media_video", "comparator_videos", "comparator_choose_videos" -> {
                sortItems.addAll(arrayOf(
                    SortItem(
                        "title_comparator",
                        context.resources.getString(R.string.title),
                        false,
                        false
                    ),
                    SortItem(
                        "date_comparator",
                        context.resources.getString(R.string.date),
                        false,
                        false
                    ),
                    SortItem(
                        "date_modified_comparator",
                        context.resources.getString(R.string.date_modified),
                        false,
                        false
                    ),
                    SortItem(
                        "file_size_comparator",
                        context.resources.getString(R.string.file_size),
                        false,
                        false
                    )
                ))
            }
            "comparator_select_a_media_song", "comparator_songs", "comparator_choose_songs" -> {
                sortItems.addAll(arrayOf(
                    SortItem(
                        "title_comparator",
                        context.resources.getString(R.string.title),
                        false,
                        false
                    ),
                    SortItem(
                        "artist_comparator",
                        context.resources.getString(R.string.artist),
                        false,
                        false
                    ),
                    SortItem(
                        "album_comparator",
                        context.resources.getString(R.string.album),
                        false,
                        false
                    ),
                    SortItem(
                        "year_comparator",
                        context.resources.getString(R.string.year),
                        false,
                        false
                    ),
                    SortItem(
                        "date_comparator",
                        context.resources.getString(R.string.date),
                        false,
                        false
                    ),
                    SortItem(
                        "date_modified_comparator",
                        context.resources.getString(R.string.date_modified),
                        false,
                        false
                    ),
                    SortItem(
                        "file_size_comparator",
                        context.resources.getString(R.string.file_size),
                        false,
                        false
                    ),
            ))
            }
            "comparator_albums", "comparator_artists", "comparator_folders",
            "comparator_genres", "comparator_video_folders" -> {
                sortItems.addAll(arrayOf(
                    SortItem(
                        "title_comparator",
                        context.resources.getString(R.string.title),
                        false,
                        false
                    ),
                    SortItem(
                        "item_count_comparator",
                        if (comparatorSpace == "comparator_video_folders") context.resources.getString(R.string.video_count_text) else context.resources.getString(R.string.audio_count_text),
                        false,
                        false
                    ),
            ))
            }
            "comparator_private_video_folder" -> {
                sortItems.addAll(arrayOf(
                    SortItem(
                        "title_comparator",
                        context.resources.getString(R.string.title),
                        false,
                        false
                    ),
                    SortItem(
                        "file_size_comparator",
                        context.resources.getString(R.string.file_size),
                        false,
                        false
                    )
                ))
            }
        }

        // These are the same keys and defaults that getComparator uses, so the highlighted choice
        // matches the ordering actually applied.
        val nameComparator = PrefsHelper.getString(comparatorSpace, "title_comparator")
        val isDesc = PrefsHelper.getBoolean(comparatorSpace + "comparator_is_desc", false)

        // At most one entry is marked, because the ids in each branch are distinct. If the saved
        // name is not offered in this space, for example year_comparator on a video screen,
        // nothing is marked.
        sortItems.forEach { sortItem ->
            if (sortItem.nameId == nameComparator) {
                sortItem.isSelected = true
                // The descending flag is copied only onto the selected entry, so the other entries
                // keep the flags they were constructed with.
                sortItem.isReverse = isDesc
            }
        }

        return sortItems
    }

    /**
     * Persists the user's choice and returns the matching comparator. The name is written before
     * the flag, and both are written before the return.
     */
    fun saveComparator(comparatorSpace: String, comparatorName: String, isDesc: Boolean): Comparator<MyMediaItem?> {
        val comparator = when (comparatorName) {
            "year_comparator" -> {
                PrefsHelper.putString(comparatorSpace, "year_comparator")
                YearComparator()
            }
            "title_comparator" -> {
                PrefsHelper.putString(comparatorSpace, "title_comparator")
                TitleComparator()
            }
            "artist_comparator" -> {
                PrefsHelper.putString(comparatorSpace, "artist_comparator")
                ArtistComparator()
            }
            "album_comparator" -> {
                PrefsHelper.putString(comparatorSpace, "album_comparator")
                AlbumComparator()
            }
            "date_comparator" -> {
                PrefsHelper.putString(comparatorSpace, "date_comparator")
                DateComparator()
            }
            "date_modified_comparator" -> {
                PrefsHelper.putString(comparatorSpace, "date_modified_comparator")
                DateModifiedComparator()
            }
            "item_count_comparator" -> {
                PrefsHelper.putString(comparatorSpace, "item_count_comparator")
                ItemCountComparator()
            }
            "file_size_comparator" -> {
                PrefsHelper.putString(comparatorSpace, "file_size_comparator")
                FileSizeComparator()
            }
            else -> {
                PrefsHelper.putString(comparatorSpace, "title_comparator")
                TitleComparator()
            }
        }
        // The flag is written on every call, so each save also overwrites the previous direction.
        PrefsHelper.putBoolean(comparatorSpace + "comparator_is_desc", isDesc)
        // This returns the same comparator that getComparator would build for this space right
        // after the save.
        return if (isDesc) comparator.reversed() else comparator
    }
}
