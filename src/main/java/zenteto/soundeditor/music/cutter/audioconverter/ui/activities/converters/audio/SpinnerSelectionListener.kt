/*
 * Stores each selected position in a shared IntRef. Apart from its name, it behaves exactly like
 * FormatSelectionListener, and ignores a cleared selection.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.audio

import android.view.View
import android.widget.AdapterView
import kotlin.jvm.internal.Ref

// Reusable class for spinner selection listener
class SpinnerSelectionListener(val selectedIndex: Ref.IntRef) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        selectedIndex.element = position
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // Do nothing
    }
}
