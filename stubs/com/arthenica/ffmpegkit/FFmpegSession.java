// Stand-in for FFmpegKit (com.arthenica.ffmpegkit; not served here): runs the ffmpeg / ffprobe
// programs of Debian's ffmpeg package. Only the members that the project calls.
package com.arthenica.ffmpegkit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FFmpegSession extends AbstractSession {
    private final FFmpegSessionCompleteCallback completeCallback;
    private final LogCallback logCallback;
    private final StatisticsCallback statisticsCallback;
    private final List<Statistics> statistics = Collections.synchronizedList(new ArrayList<>());

    FFmpegSession(String[] arguments, FFmpegSessionCompleteCallback completeCallback,
                  LogCallback logCallback, StatisticsCallback statisticsCallback) {
        super("ffmpeg", arguments);
        this.completeCallback = completeCallback;
        this.logCallback = logCallback;
        this.statisticsCallback = statisticsCallback;
    }

    /** Progress lines go to the statistics callbacks, every other line to the log callback. */
    @Override
    void onLine(String line) {
        Statistics stats = Statistics.parse(getSessionId(), line);
        if (stats == null) {
            if (logCallback != null) {
                call(() -> logCallback.apply(new Log(getSessionId(), line)));
            }
            return;
        }
        statistics.add(stats);
        if (statisticsCallback != null) {
            call(() -> statisticsCallback.apply(stats));
        }
        StatisticsCallback global = FFmpegKitConfig.getStatisticsCallback();
        if (global != null) {
            call(() -> global.apply(stats));
        }
    }

    void complete() {
        if (completeCallback != null) {
            call(() -> completeCallback.apply(this));
        }
        FFmpegSessionCompleteCallback global = FFmpegKitConfig.getFFmpegSessionCompleteCallback();
        if (global != null) {
            call(() -> global.apply(this));
        }
    }

    /** A callback that throws does not end the session's thread. */
    private static void call(Runnable callback) {
        try {
            callback.run();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public List<Statistics> getStatistics() {
        return new ArrayList<>(statistics);
    }
}
