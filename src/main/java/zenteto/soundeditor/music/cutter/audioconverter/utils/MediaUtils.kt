/*
 * Collects media helpers: a check for an audio track, a bitrate probe, a rotation test, a table
 * from aspect ratio and quality to output size, and the conversion of a content uri into a
 * playable MediaItem. getMediaItem does the most work. It picks a lookup route from the uri's
 * authority and resolves a media record through the aliased MediaStoreReader. It then uses the
 * app's MediaRepository as a cache keyed by a type prefix plus the record's mediaId, adding the
 * record on a miss and reading it back. hasAudio falls back to false and getBitrate to 192 when
 * nothing can be read.
 */
package zenteto.soundeditor.music.cutter.audioconverter.utils

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.media3.common.MediaItem
import java.io.File
import java.net.URLDecoder
import media.repository.MediaRepository as MediaStoreReader
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.AspectRatioEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.FileTypeEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.enums.QualityEnum
import zenteto.soundeditor.music.cutter.audioconverter.data.models.Resolution
import zenteto.soundeditor.music.cutter.audioconverter.data.repo.MediaRepository
import com.arthenica.ffmpegkit.FFprobeKit

/**
 * Keeps no state of its own; only getMediaItem touches shared state, through MediaRepository.
 */
object MediaUtils {
    // Reports whether the file at the path carries an audio track.
    fun hasAudio(path: String): Boolean {
        // For a path with no file, the existence check skips setDataSource and its exception, and
        // the method reports false.
        return if (File(path).exists()) {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(path)
                val hasAudio =
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO)
                // The retriever gives the string "yes" when an audio track is present; null or any
                // other value counts as no audio.
                hasAudio == "yes"
            } catch (e: Exception) {
                // Any failure while reading the source, such as an unsupported format, reports no
                // audio instead of propagating.
                false
            } finally {
                // Release runs on every path through the try, and its own exception is swallowed
                // so it cannot replace the result already chosen.
                try {
                    retriever.release()
                } catch (ignored: Exception) {
                }
            }
        } else {
            false
        }
    }

    // A portrait recording is stored sideways with a rotation of 90 or 270, and ffmpeg turns it
    // upright, so the stored width and height swap.
    fun isStoredSideways(retriever: MediaMetadataRetriever): Boolean =
        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION) in listOf("90", "270")

    fun getBitrate(inputFilePath: String): Int {
        // The path is wrapped in quotes so that a path with spaces stays a single argument; with
        // only an input given, ffprobe prints its stream summary, which the regex below scans.
        val info = FFprobeKit.execute("-i \"$inputFilePath\"").output

        // Extract bitrate from the probe output
        val bitrateRegex = "bitrate: (\\d+)".toRegex()
        // For a summary line such as "Duration: 00:03:10.00, start: 0.000000, bitrate: 320 kb/s",
        // group 1 is "320", read as kilobits per second.
        val matchResult = bitrateRegex.find(info)
        // A missing match, or digits too large for an Int, yields null here and so the 192
        // default.
        val bitrate = matchResult?.groupValues?.get(1)?.toIntOrNull()

        // Set default bitrate if extraction fails
        return bitrate ?: 192
    }

    fun getMediaItem(context: Context, uri: Uri?, fileTypeEnum: FileTypeEnum): MediaItem? {
        // The prefix keeps video and audio keys apart in MediaRepository when two records share a
        // mediaId; other file types get an empty prefix, but the lookups below give them no media.
        val encodedMediaType = when (fileTypeEnum) {
            FileTypeEnum.VIDEO -> {
                "[videoItem]"
            }

            FileTypeEnum.AUDIO -> {
                "[audioItem]"
            }

            else -> {
                ""
            }
        }

        // Holds the first failure in the provider branch; a non-null value there switches
        // resolution to the uri-based fallback.
        var e: Exception? = null

        if (uri != null) {
            try {
                val authority = uri.authority

                // Uris from Android's own providers carry a store id that can be looked up
                // directly; all other uris go through a file path.
                if (authority != null && authority.contains("com.android.providers")) {
                    var id = ""
                    try {
                        // Decoding turns an escaped colon back into ":" so the id can be split
                        // off, e.g. ".../document/video%3A42" becomes ".../document/video:42",
                        // giving "42" after the last colon.
                        id = URLDecoder.decode(uri.toString(), "UTF-8")
                        // Photo picker uris end in the id as their last path segment, as in
                        // ".../com.android.providers.media.photopicker/media/1000", which gives
                        // "1000".
                        id = if (id.contains("com.android.providers") && id.contains("picker")) {
                            id.substringAfterLast("/")
                        } else
                            id.substringAfterLast(":")
                    } catch (e1: Exception) {
                        e = e1
                    }

                    // With no decode error and an empty id, neither branch below runs and the
                    // method ends at the final return null.
                    if (e != null || id.isNotEmpty()) {
                        if (e == null) {
                            try {
                                val media = when (fileTypeEnum) {
                                    FileTypeEnum.VIDEO -> {
                                        // A non-numeric id makes toLong throw, and the catch below
                                        // turns that into the uri-based fallback; a null record
                                        // does the same through the throw after this when.
                                        MediaStoreReader(context).getVideoById(id.toLong())
                                    }

                                    FileTypeEnum.AUDIO -> {
                                        MediaStoreReader(context).getAudioById(id.toLong())
                                    }

                                    else -> {
                                        null
                                    }
                                } ?: throw Exception()

                                // Cache then fill: a hit is returned at once, while a miss adds
                                // the record and reads it back, and a failed read-back throws so
                                // the fallback gets a try.
                                var mediaItem =
                                    MediaRepository.getMediaItem(encodedMediaType + media.mediaId)
                                if (mediaItem == null) {
                                    MediaRepository.addMedia(media)
                                    mediaItem =
                                        MediaRepository.getMediaItem(encodedMediaType + media.mediaId)
                                            ?: throw Exception()
                                }
                                return mediaItem
                            } catch (e2: Exception) {
                                e = e2
                            }
                        }

                        // Reached after a decode error or after any failure in the id lookup.
                        if (e != null) {
                            // Fall back to resolving the media from the uri itself.
                            val media = when (fileTypeEnum) {
                                FileTypeEnum.VIDEO -> {
                                    MediaStoreReader(context).getVideoFromUri(uri)
                                }

                                FileTypeEnum.AUDIO -> {
                                    MediaStoreReader(context).getAudioFromUri(uri)
                                }

                                else -> {
                                    null
                                }
                            }

                            // Unlike the id route, a failed read-back here returns null directly
                            // instead of throwing.
                            var mediaItem: MediaItem? = null
                            if (media != null) {
                                mediaItem =
                                    MediaRepository.getMediaItem(encodedMediaType + media.mediaId)
                                if (mediaItem == null) {
                                    MediaRepository.addMedia(media)
                                    mediaItem =
                                        MediaRepository.getMediaItem(encodedMediaType + media.mediaId)
                                }
                            }
                            return mediaItem
                        }
                    }
                } else {
                    // Uri not served by an Android media provider: resolve it through its file path.
                    val filePath = MediaStoreReader(context).getFilePathFromUri(uri) ?: return null

                    // Only video and audio have a path lookup; any other type gets null and ends
                    // at the final return null.
                    val media = when (fileTypeEnum) {
                        FileTypeEnum.VIDEO -> {
                            MediaStoreReader(context).findVideoByPath(filePath)
                        }

                        FileTypeEnum.AUDIO -> {
                            MediaStoreReader(context).findAudioByPath(filePath)
                        }

                        else -> {
                            null
                        }
                    }

                    if (media != null) {
                        var mediaItem =
                            MediaRepository.getMediaItem(encodedMediaType + media.mediaId)
                        if (mediaItem == null) {
                            MediaRepository.addMedia(media)
                            // A failed read-back throws into the outer catch, so this route then
                            // also returns null.
                            mediaItem =
                                MediaRepository.getMediaItem(encodedMediaType + media.mediaId)
                                    ?: throw Exception()
                        }
                        return mediaItem
                    }
                }
            } catch (ignored: Exception) {
            }
        }
        // Reached for a null uri, for any exception swallowed above, and for every route that
        // found no media.
        return null
    }

    /**
     * The short side is fixed per quality at 1080, 720 or 480, and the long side follows the
     * ratio, e.g. 4:5 high gives 1080 × 5 / 4 = 1350. As an expression with no else, the when must
     * cover every AspectRatioEnum and QualityEnum value.
     */
    fun getResolution(aspectRatioEnum: AspectRatioEnum, qualityEnum: QualityEnum): Resolution {
        return when (aspectRatioEnum) {
            AspectRatioEnum.ASPECT_RATIO_16_9 -> {
                when (qualityEnum) {
                    QualityEnum.HIGH_QUALITY -> Resolution(width = 1920, height = 1080) // 1080p
                    QualityEnum.MEDIUM_QUALITY -> Resolution(width = 1280, height = 720) // 720p
                    // 480 × 16 / 9 is about 853.3, and the width is set to 854, an even value.
                    QualityEnum.LOW_QUALITY -> Resolution(width = 854, height = 480) // 480p
                }
            }

            AspectRatioEnum.ASPECT_RATIO_9_16 -> {
                when (qualityEnum) {
                    QualityEnum.HIGH_QUALITY -> Resolution(width = 1080, height = 1920) // 1080p
                    QualityEnum.MEDIUM_QUALITY -> Resolution(width = 720, height = 1280) // 720p
                    QualityEnum.LOW_QUALITY -> Resolution(width = 480, height = 854) // 480p
                }
            }

            AspectRatioEnum.ASPECT_RATIO_1_1 -> {
                when (qualityEnum) {
                    QualityEnum.HIGH_QUALITY -> Resolution(width = 1080, height = 1080) // 1080p
                    QualityEnum.MEDIUM_QUALITY -> Resolution(width = 720, height = 720) // 720p
                    QualityEnum.LOW_QUALITY -> Resolution(width = 480, height = 480) // 480p
                }
            }

            // The 1:2 and 2:1 ratios double the short side, so high quality reaches 2160 on the
            // long side.
            AspectRatioEnum.ASPECT_RATIO_1_2 -> {
                when (qualityEnum) {
                    QualityEnum.HIGH_QUALITY -> Resolution(width = 1080, height = 2160) // 1080p
                    QualityEnum.MEDIUM_QUALITY -> Resolution(width = 720, height = 1440) // 720p
                    QualityEnum.LOW_QUALITY -> Resolution(width = 480, height = 960) // 480p
                }
            }

            AspectRatioEnum.ASPECT_RATIO_2_1 -> {
                when (qualityEnum) {
                    QualityEnum.HIGH_QUALITY -> Resolution(width = 2160, height = 1080) // 1080p
                    QualityEnum.MEDIUM_QUALITY -> Resolution(width = 1440, height = 720) // 720p
                    QualityEnum.LOW_QUALITY -> Resolution(width = 960, height = 480) // 480p
                }
            }

            AspectRatioEnum.ASPECT_RATIO_2_3 -> {
                when (qualityEnum) {
                    QualityEnum.HIGH_QUALITY -> Resolution(width = 1080, height = 1620) // 1080p
                    QualityEnum.MEDIUM_QUALITY -> Resolution(width = 720, height = 1080) // 720p
                    QualityEnum.LOW_QUALITY -> Resolution(width = 480, height = 720) // 480p
                }
            }

            AspectRatioEnum.ASPECT_RATIO_3_2 -> {
                when (qualityEnum) {
                    QualityEnum.HIGH_QUALITY -> Resolution(width = 1620, height = 1080) // 1080p
                    QualityEnum.MEDIUM_QUALITY -> Resolution(width = 1080, height = 720) // 720p
                    QualityEnum.LOW_QUALITY -> Resolution(width = 720, height = 480) // 480p
                }
            }

            AspectRatioEnum.ASPECT_RATIO_3_4 -> {
                when (qualityEnum) {
                    QualityEnum.HIGH_QUALITY -> Resolution(width = 1080, height = 1440) // 1080p
                    QualityEnum.MEDIUM_QUALITY -> Resolution(width = 720, height = 960) // 720p
                    QualityEnum.LOW_QUALITY -> Resolution(width = 480, height = 640) // 480p
                }
            }

            AspectRatioEnum.ASPECT_RATIO_4_3 -> {
                when (qualityEnum) {
                    QualityEnum.HIGH_QUALITY -> Resolution(width = 1440, height = 1080) // 1080p
                    QualityEnum.MEDIUM_QUALITY -> Resolution(width = 960, height = 720) // 720p
                    QualityEnum.LOW_QUALITY -> Resolution(width = 640, height = 480) // 480p
                }
            }

            AspectRatioEnum.ASPECT_RATIO_4_5 -> {
                when (qualityEnum) {
                    QualityEnum.HIGH_QUALITY -> Resolution(width = 1080, height = 1350) // 1080p
                    QualityEnum.MEDIUM_QUALITY -> Resolution(width = 720, height = 900) // 720p
                    QualityEnum.LOW_QUALITY -> Resolution(width = 480, height = 600) // 480p
                }
            }

            AspectRatioEnum.ASPECT_RATIO_5_4 -> {
                when (qualityEnum) {
                    QualityEnum.HIGH_QUALITY -> Resolution(width = 1350, height = 1080) // 1080p
                    QualityEnum.MEDIUM_QUALITY -> Resolution(width = 900, height = 720) // 720p
                    QualityEnum.LOW_QUALITY -> Resolution(width = 600, height = 480) // 480p
                }
            }
        }
    }
}
