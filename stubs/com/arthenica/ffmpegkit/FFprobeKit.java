// Stand-in for FFmpegKit (com.arthenica.ffmpegkit; not served here): runs the ffmpeg / ffprobe
// programs of Debian's ffmpeg package. Only the members that the project calls.
package com.arthenica.ffmpegkit;

public final class FFprobeKit {
    private FFprobeKit() {
    }

    /** Runs ffprobe with the command's arguments and returns when it has ended. */
    public static FFprobeSession execute(String command) {
        FFprobeSession session = new FFprobeSession(FFmpegKitConfig.parseArguments(command));
        FFmpegKitConfig.addSession(session);
        session.run();
        FFmpegKitConfig.removeSession(session);
        return session;
    }
}
