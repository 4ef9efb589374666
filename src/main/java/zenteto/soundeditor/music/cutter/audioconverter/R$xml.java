/*
 * Holds four named xml values as public static ints, distinct and rising with alphabetical name
 * order.
 */
package zenteto.soundeditor.music.cutter.audioconverter;

public final class R$xml {
  public static int backup_rules = 2132148224;
  
  public static int data_extraction_rules = 2132148226;
  
  public static int provider_paths = 2132148230;
  
  public static int root_preferences = 2132148231;
}
