/*
 * Holds four named style values as public static ints, distinct and rising in alphabetical name
 * order.
 */
package zenteto.soundeditor.music.cutter.audioconverter;

public final class R$style {
  public static int Base_Theme_Mp3ConverterZenteTo = 2132017306;
  
  public static int PremiumTheme = 2132017593;
  
  public static int TabLayoutTextStyle = 2132017675;
  
  public static int Theme_Mp3ConverterZenteTo = 2132017907;
}
