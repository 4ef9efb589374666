/*
 * Callback delivering edited file-name text with the position it belongs to.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.adapters;

public interface FileNameListener {
    void onFileNameChanged(String text, int position);
}
