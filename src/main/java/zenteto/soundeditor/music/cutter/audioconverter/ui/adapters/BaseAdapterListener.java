/*
 * Declares an interface with no methods, usable only as a marker type.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.adapters;

public interface BaseAdapterListener {
}
