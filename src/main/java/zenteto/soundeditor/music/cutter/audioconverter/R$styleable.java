/*
 * Pairs five int arrays with index constants. Each array lists the numbers for one named group,
 * and each constant named Group_attribute holds the position of its number within the Group array.
 * Because the constants are fixed positions, reordering an array or inserting into it would make
 * every later index pick a different number. Each array is in ascending order.
 */
package zenteto.soundeditor.music.cutter.audioconverter;

public final class R$styleable {
  /**
   * This field has no initializer, so Java sets it to 0, the first position. The same default
   * gives index 0 to CropImageView_aspectRatioX, EqualizerView_animDuration,
   * RangeView_colorBackground and WaveformSeekBar_marker_color.
   */
  public static int AudioTrimmerView_atv_overlay_color;
  
  public static int AudioTrimmerView_atv_window_bar_width = 1;
  
  public static int AudioTrimmerView_atv_window_border_color = 2;
  
  public static int AudioTrimmerView_atv_window_border_width = 3;
  
  public static int AudioTrimmerView_atv_window_left_bar = 4;
  
  public static int AudioTrimmerView_atv_window_right_bar = 5;
  
  public static int AudioTrimmerView_atv_window_thumb = 6;
  
  public static int AudioTrimmerView_atv_window_thumb_width = 7;
  
  public static int CropImageView_aspectRatioX;
  
  public static int CropImageView_aspectRatioY = 1;
  
  public static int CropImageView_fixAspectRatio = 2;
  
  public static int CropImageView_guidelines = 3;
  
  public static int CropImageView_imageResource = 4;
  
  public static int EqualizerView_animDuration;
  
  public static int EqualizerView_foregroundColor = 1;
  
  public static int RangeView_colorBackground;
  
  public static int RangeView_maxValue = 1;
  
  public static int RangeView_minValue = 2;
  
  public static int RangeView_strokeColor = 3;
  
  public static int WaveformSeekBar_marker_color;
  
  public static int WaveformSeekBar_marker_text_color = 1;
  
  public static int WaveformSeekBar_marker_text_padding = 2;
  
  public static int WaveformSeekBar_marker_text_size = 3;
  
  public static int WaveformSeekBar_marker_width = 4;
  
  public static int WaveformSeekBar_wave_background_color = 5;
  
  public static int WaveformSeekBar_wave_corner_radius = 6;
  
  public static int WaveformSeekBar_wave_gap = 7;
  
  public static int WaveformSeekBar_wave_gravity = 8;
  
  public static int WaveformSeekBar_wave_max_progress = 9;
  
  public static int WaveformSeekBar_wave_min_height = 10;
  
  public static int WaveformSeekBar_wave_padding_Bottom = 11;
  
  public static int WaveformSeekBar_wave_padding_left = 12;
  
  public static int WaveformSeekBar_wave_padding_right = 13;
  
  public static int WaveformSeekBar_wave_padding_top = 14;
  
  public static int WaveformSeekBar_wave_progress = 15;
  
  public static int WaveformSeekBar_wave_progress_color = 16;
  
  public static int WaveformSeekBar_wave_visible_progress = 17;
  
  public static int WaveformSeekBar_wave_width = 18;
  
  /**
   * The array has eight entries for indexes 0 to 7, and AudioTrimmerView_atv_window_thumb_width,
   * which is 7, selects the last one, 2130968699.
   */
  public static int[] AudioTrimmerView = new int[] { 2130968692, 2130968693, 2130968694, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699 };
  
  public static int[] CropImageView = new int[] { 2130968689, 2130968690, 2130969196, 2130969256, 2130969298 };
  
  public static int[] EqualizerView = new int[] { 2130968676, 2130969245 };
  
  /**
   * The array has four entries: index 1, RangeView_maxValue, gives 2130969544, and index 2,
   * RangeView_minValue, gives 2130969563.
   */
  public static int[] RangeView = new int[] { 2130968893, 2130969544, 2130969563, 2130969850 };
  
  /**
   * The array has nineteen entries across two rows. Indexes 0 to 4 are the marker constants,
   * 2130969484 to 2130969488; WaveformSeekBar_wave_background_color at index 5 jumps to
   * 2130970090, and WaveformSeekBar_wave_width at index 18 ends on 2130970103.
   */
  public static int[] WaveformSeekBar = new int[] { 
      2130969484, 2130969485, 2130969486, 2130969487, 2130969488, 2130970090, 2130970091, 2130970092, 2130970093, 2130970094, 
      2130970095, 2130970096, 2130970097, 2130970098, 2130970099, 2130970100, 2130970101, 2130970102, 2130970103 };
}
