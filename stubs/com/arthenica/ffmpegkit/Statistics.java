// Stand-in for FFmpegKit (com.arthenica.ffmpegkit; not served here): runs the ffmpeg / ffprobe
// programs of Debian's ffmpeg package. Only the members that the project calls.
package com.arthenica.ffmpegkit;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** One progress line of ffmpeg ("frame=.. size=..kB time=HH:MM:SS.xx bitrate=.. speed=..x"). */
public class Statistics {
    private static final Pattern FIELD = Pattern.compile("(\\w+)=\\s*(\\S+)");

    private final long sessionId;
    private final int videoFrameNumber;
    private final long size;
    private final long time;
    private final double speed;

    public Statistics(long sessionId, int videoFrameNumber, long size, long time, double speed) {
        this.sessionId = sessionId;
        this.videoFrameNumber = videoFrameNumber;
        this.size = size;
        this.time = time;
        this.speed = speed;
    }

    /** Null when the line is not a progress line. */
    static Statistics parse(long sessionId, String line) {
        if (!line.contains("time=") || !line.contains("size=")) {
            return null;
        }
        int frame = 0;
        long size = 0;
        long time = 0;
        double speed = 0;
        Matcher m = FIELD.matcher(line);
        while (m.find()) {
            String value = m.group(2);
            try {
                switch (m.group(1)) {
                    case "frame":
                        frame = Integer.parseInt(value);
                        break;
                    case "size":
                    case "Lsize":
                        if (value.endsWith("kB")) {
                            size = Long.parseLong(value.substring(0, value.length() - 2)) * 1024;
                        }
                        break;
                    case "time":
                        time = parseTime(value);
                        break;
                    case "speed":
                        speed = Double.parseDouble(value.replace("x", ""));
                        break;
                    default:
                        break;
                }
            } catch (NumberFormatException ignored) {
                // "N/A" and the like leave the field at 0
            }
        }
        return new Statistics(sessionId, frame, size, time, speed);
    }

    /** "00:01:02.50" gives 62500; "N/A" gives 0. */
    private static long parseTime(String value) {
        boolean negative = value.startsWith("-");
        String[] parts = (negative ? value.substring(1) : value).split(":");
        if (parts.length != 3) {
            return 0;
        }
        double seconds = Integer.parseInt(parts[0]) * 3600.0 + Integer.parseInt(parts[1]) * 60.0
                + Double.parseDouble(parts[2]);
        long millis = Math.round(seconds * 1000);
        return negative ? -millis : millis;
    }

    public long getSessionId() {
        return sessionId;
    }

    public int getVideoFrameNumber() {
        return videoFrameNumber;
    }

    /** Output size so far, in bytes. */
    public long getSize() {
        return size;
    }

    /** Position reached in the output, in milliseconds. */
    public long getTime() {
        return time;
    }

    public double getSpeed() {
        return speed;
    }

    @Override
    public String toString() {
        return "Statistics{sessionId=" + sessionId + ", videoFrameNumber=" + videoFrameNumber
                + ", size=" + size + ", time=" + time + ", speed=" + speed + "}";
    }
}
