/*
 * Callback receiving the chosen SortItem, with no position argument.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.adapters;

import zenteto.soundeditor.music.cutter.audioconverter.data.models.SortItem;

public interface SortItemListener {
    void onSortItemSelected(SortItem item);
}
