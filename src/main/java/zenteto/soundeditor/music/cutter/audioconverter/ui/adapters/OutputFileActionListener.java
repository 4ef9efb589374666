/*
 * Callbacks for list actions on output files: removal by position only, opening an
 * OutputFileEntity with an accompanying View, and an action on an entity at a position.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.adapters;

import android.view.View;

import zenteto.soundeditor.music.cutter.audioconverter.data.entities.OutputFileEntity;

public interface OutputFileActionListener {

    void onFileRemoved(int position);

    void onFileOpen(OutputFileEntity item, View imageView);

    void onFileAction(OutputFileEntity item, int position);

}
