// Stand-in for WaveformSeekBar's progress listener (com.masoudss.lib; not served here). Only the member that
// the project implements.
package com.masoudss.lib;

public interface SeekBarOnProgressChanged {
    void onProgressChanged(WaveformSeekBar waveformSeekBar, float progress, boolean fromUser);
}
