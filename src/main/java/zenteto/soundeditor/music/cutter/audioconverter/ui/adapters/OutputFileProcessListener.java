/*
 * Pairs processing-lifecycle events with the OutputFileEntity they concern, plus a selection
 * callback taking just the entity. Unlike ProcessInfoListener it has no completed callback;
 * queued, started, progress, paused, resumed and failed each take the ProcessInfo and the entity.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.adapters;

import zenteto.soundeditor.music.cutter.audioconverter.data.entities.OutputFileEntity;
import zenteto.soundeditor.music.cutter.audioconverter.data.models.ProcessInfo;

public interface OutputFileProcessListener {

    void onFileSelected(OutputFileEntity item);

    void onProcessQueued(ProcessInfo message, OutputFileEntity item);

    void onProcessStarted(ProcessInfo message, OutputFileEntity item);

    void onProcessProgress(ProcessInfo message, OutputFileEntity item);

    void onProcessPaused(ProcessInfo message, OutputFileEntity item);

    void onProcessResumed(ProcessInfo message, OutputFileEntity item);

    void onProcessFailed(ProcessInfo message, OutputFileEntity item);
}
