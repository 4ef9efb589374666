/*
 * Implements CompressionListener with an empty body that declares no members.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.activities.converters.video;

import compressor.CompressionListener;

public final class NoOpVideoCompressorListener implements CompressionListener {
}
