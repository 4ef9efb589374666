// Stand-in for FFmpegKit (com.arthenica.ffmpegkit; not served here): runs the ffmpeg / ffprobe
// programs of Debian's ffmpeg package. Only the members that the project calls.
package com.arthenica.ffmpegkit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class FFmpegKitConfig {
    private static final AtomicLong SESSION_ID = new AtomicLong(0);
    private static final Map<Long, AbstractSession> SESSIONS = new ConcurrentHashMap<>();
    private static volatile FFmpegSessionCompleteCallback ffmpegSessionCompleteCallback;
    private static volatile StatisticsCallback statisticsCallback;

    private FFmpegKitConfig() {
    }

    /** Called for every ffmpeg session when it ends, after the session's own callback. */
    public static void enableFFmpegSessionCompleteCallback(FFmpegSessionCompleteCallback callback) {
        ffmpegSessionCompleteCallback = callback;
    }

    /** Called for every progress line of every ffmpeg session, after the session's own callback. */
    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }

    static FFmpegSessionCompleteCallback getFFmpegSessionCompleteCallback() {
        return ffmpegSessionCompleteCallback;
    }

    static StatisticsCallback getStatisticsCallback() {
        return statisticsCallback;
    }

    /**
     * Splits a command into arguments at spaces. Text inside single or double quotes stays one
     * argument and the quotes themselves are dropped: -i "a b.mp3" gives -i and a b.mp3.
     */
    static String[] parseArguments(String command) {
        List<String> arguments = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        boolean singleQuote = false;
        boolean doubleQuote = false;
        for (char c : command.toCharArray()) {
            if (c == ' ' && !singleQuote && !doubleQuote) {
                if (current.length() > 0) {
                    arguments.add(current.toString());
                    current.setLength(0);
                }
            } else if (c == '\'' && !doubleQuote) {
                singleQuote = !singleQuote;
            } else if (c == '"' && !singleQuote) {
                doubleQuote = !doubleQuote;
            } else {
                current.append(c);
            }
        }
        if (current.length() > 0) {
            arguments.add(current.toString());
        }
        return arguments.toArray(new String[0]);
    }

    /** Ids start at 1. */
    static long nextSessionId() {
        return SESSION_ID.incrementAndGet();
    }

    static void addSession(AbstractSession session) {
        SESSIONS.put(session.getSessionId(), session);
    }

    static void removeSession(AbstractSession session) {
        SESSIONS.remove(session.getSessionId());
    }

    static AbstractSession getSession(long sessionId) {
        return SESSIONS.get(sessionId);
    }

    static List<AbstractSession> getSessions() {
        return new ArrayList<>(SESSIONS.values());
    }
}
