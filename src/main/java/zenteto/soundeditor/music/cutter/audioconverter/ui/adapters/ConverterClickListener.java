/*
 * Callback reporting which Converter entry was clicked and at what position.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.adapters;

import zenteto.soundeditor.music.cutter.audioconverter.data.models.Converter;

public interface ConverterClickListener {
    void onConverterClick(Converter item, int position);
}
