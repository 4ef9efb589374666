/*
 * Callback carrying only the selected int position, with no item attached.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.adapters;

public interface PositionListener {
    void onPositionSelected(int position);
}
