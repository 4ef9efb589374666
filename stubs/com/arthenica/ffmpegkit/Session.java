// Stand-in for FFmpegKit (com.arthenica.ffmpegkit; not served here): runs the ffmpeg / ffprobe
// programs of Debian's ffmpeg package. Only the members that the project calls.
package com.arthenica.ffmpegkit;

public interface Session {
    long getSessionId();

    SessionState getState();

    ReturnCode getReturnCode();

    /** Everything the program printed (stdout and stderr), as FFmpegKit keeps it in its logs. */
    String getOutput();
}
