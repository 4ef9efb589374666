// Stand-in for FFmpegKit (com.arthenica.ffmpegkit; not served here): runs the ffmpeg / ffprobe
// programs of Debian's ffmpeg package. Only the members that the project calls.
package com.arthenica.ffmpegkit;

public final class FFmpegKit {
    private FFmpegKit() {
    }

    /** Starts ffmpeg with the command's arguments on a thread of its own and returns at once. */
    public static FFmpegSession executeAsync(String command,
                                             FFmpegSessionCompleteCallback completeCallback,
                                             LogCallback logCallback,
                                             StatisticsCallback statisticsCallback) {
        FFmpegSession session = new FFmpegSession(FFmpegKitConfig.parseArguments(command),
                completeCallback, logCallback, statisticsCallback);
        FFmpegKitConfig.addSession(session);
        Thread thread = new Thread(() -> {
            session.run();
            FFmpegKitConfig.removeSession(session);
            session.complete();
        }, "ffmpeg-session-" + session.getSessionId());
        thread.start();
        return session;
    }

    /** Ends the program of that session, if it is still running. */
    public static void cancel(long sessionId) {
        AbstractSession session = FFmpegKitConfig.getSession(sessionId);
        if (session != null) {
            session.cancel();
        }
    }

    /** Ends every running session. */
    public static void cancel() {
        for (AbstractSession session : FFmpegKitConfig.getSessions()) {
            session.cancel();
        }
    }
}
