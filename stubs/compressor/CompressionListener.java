package compressor;

/**
 * Stand-in for a video-compressor library's listener (not served here). The app compresses with
 * ffmpeg, and nothing calls a member of this listener: NoOpVideoCompressorListener only names it.
 */
public interface CompressionListener {
}
