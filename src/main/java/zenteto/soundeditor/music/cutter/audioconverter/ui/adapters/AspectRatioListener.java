/*
 * Callback for picking an aspect ratio, reporting the chosen AspectRatio and its position.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.adapters;

import zenteto.soundeditor.music.cutter.audioconverter.data.models.AspectRatio;

public interface AspectRatioListener {
    void onAspectRatioSelected(AspectRatio item, int position);
}
