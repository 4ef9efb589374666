// Stand-in for FFmpegKit (com.arthenica.ffmpegkit; not served here): runs the ffmpeg / ffprobe
// programs of Debian's ffmpeg package. Only the members that the project calls.
package com.arthenica.ffmpegkit;

public class FFprobeSession extends AbstractSession {
    FFprobeSession(String[] arguments) {
        super("ffprobe", arguments);
    }

    /** The lines are only kept, in getOutput(). */
    @Override
    void onLine(String line) {
    }
}
