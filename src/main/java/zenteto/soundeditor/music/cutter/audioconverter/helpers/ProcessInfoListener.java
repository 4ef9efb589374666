/*
 * Callback contract for the lifecycle of a processing job: each of its seven methods, from queued
 * through completed or failed, receives a ProcessInfo for that stage.
 */
package zenteto.soundeditor.music.cutter.audioconverter.helpers;

import zenteto.soundeditor.music.cutter.audioconverter.data.models.ProcessInfo;

public interface ProcessInfoListener {

    void onProcessQueued(ProcessInfo message);

    void onProcessStarted(ProcessInfo message);

    void onProcessProgress(ProcessInfo message);

    void onProcessPaused(ProcessInfo message);

    void onProcessResumed(ProcessInfo message);

    void onProcessCompleted(ProcessInfo message);

    void onProcessFailed(ProcessInfo message);
}
