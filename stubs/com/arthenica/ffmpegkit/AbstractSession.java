// Stand-in for FFmpegKit (com.arthenica.ffmpegkit; not served here): runs the ffmpeg / ffprobe
// programs of Debian's ffmpeg package. Only the members that the project calls.
package com.arthenica.ffmpegkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Runs one program with its arguments and hands each line it prints to onLine. */
public abstract class AbstractSession implements Session {
    private final long sessionId;
    private final String program;
    private final String[] arguments;
    private final StringBuffer output = new StringBuffer();
    private volatile SessionState state = SessionState.CREATED;
    private volatile ReturnCode returnCode;
    private Process process;
    private boolean cancelled;

    AbstractSession(String program, String[] arguments) {
        this.sessionId = FFmpegKitConfig.nextSessionId();
        this.program = program;
        this.arguments = arguments;
    }

    /** ffmpeg ends a progress line with '\r' and other lines with '\n'; both end a line here. */
    void run() {
        List<String> command = new ArrayList<>();
        command.add(program);
        command.addAll(Arrays.asList(arguments));
        // Unlike FFmpegKit, which runs its bundled ffmpeg library inside the app process through
        // JNI, this stub starts the named program as a separate process, merges its stderr into
        // stdout and gives it no input.
        ProcessBuilder builder = new ProcessBuilder(command)
                .redirectErrorStream(true)
                .redirectInput(new File("/dev/null"));
        try {
            synchronized (this) {
                if (cancelled) {
                    returnCode = new ReturnCode(ReturnCode.CANCEL);
                    state = SessionState.COMPLETED;
                    return;
                }
                process = builder.start();
                state = SessionState.RUNNING;
            }
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            StringBuilder line = new StringBuilder();
            try {
                int c;
                while ((c = reader.read()) != -1) {
                    if (c == '\n' || c == '\r') {
                        emit(line);
                    } else {
                        line.append((char) c);
                    }
                }
                emit(line);
            } catch (IOException e) {
                // destroy() on cancel closes the stream under the reader
                if (!isCancelled()) {
                    throw e;
                }
            }
            int exitCode = process.waitFor();
            synchronized (this) {
                returnCode = new ReturnCode(cancelled ? ReturnCode.CANCEL : exitCode);
            }
            state = SessionState.COMPLETED;
        } catch (IOException e) {
            output.append(e.getMessage()).append('\n');
            state = SessionState.FAILED;
        } catch (InterruptedException e) {
            process.destroy();
            Thread.currentThread().interrupt();
            state = SessionState.FAILED;
        }
    }

    private void emit(StringBuilder line) {
        if (line.length() == 0) {
            return;
        }
        String text = line.toString();
        line.setLength(0);
        output.append(text).append('\n');
        onLine(text);
    }

    abstract void onLine(String line);

    private synchronized boolean isCancelled() {
        return cancelled;
    }

    /** Ends the program; the session then completes with ReturnCode.CANCEL. */
    synchronized void cancel() {
        cancelled = true;
        if (process != null) {
            process.destroy();
        }
    }

    @Override
    public long getSessionId() {
        return sessionId;
    }

    @Override
    public SessionState getState() {
        return state;
    }

    @Override
    public ReturnCode getReturnCode() {
        return returnCode;
    }

    @Override
    public String getOutput() {
        return output.toString();
    }
}
