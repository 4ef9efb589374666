/*
 * Dimension resource ids as static int fields, covering ad template sizes, margins, weights and
 * text sizes plus general spacing steps; within each group the ids rise with the names in
 * alphabetical order.
 */
package com.torvenia.admanager;

public final class R$dimen {
  public static int gnt_ad_indicator_bar_height = 0x7f070128;

  public static int gnt_ad_indicator_bottom_margin = 0x7f070129;

  public static int gnt_ad_indicator_height = 0x7f07012a;

  public static int gnt_ad_indicator_text_size = 0x7f07012b;

  public static int gnt_ad_indicator_top_margin = 0x7f07012c;

  public static int gnt_ad_indicator_width = 0x7f07012d;

  public static int gnt_default_margin = 0x7f07012e;

  public static int gnt_media_view_weight = 0x7f07012f;

  public static int gnt_medium_cta_button_height = 0x7f070130;

  public static int gnt_medium_template_bottom_weight = 0x7f070131;

  public static int gnt_medium_template_top_weight = 0x7f070132;

  public static int gnt_no_margin = 0x7f070133;

  public static int gnt_no_size = 0x7f070134;

  public static int gnt_small_cta_button_height = 0x7f070135;

  public static int gnt_text_row_weight = 0x7f070136;

  public static int gnt_text_size_large = 0x7f070137;

  public static int gnt_text_size_small = 0x7f070138;

  /**
   * Names are sorted as text, not by number, so space2 comes after space16 and space4 after
   * space32, and the ids follow that text order.
   */
  public static int space12 = 0x7f070406;

  public static int space16 = 0x7f070407;

  public static int space2 = 0x7f070408;

  public static int space20 = 0x7f070409;

  public static int space24 = 0x7f07040a;

  public static int space32 = 0x7f07040b;

  public static int space4 = 0x7f07040c;

  public static int space40 = 0x7f07040d;

  public static int space8 = 0x7f07040e;

  /**
   * Text size id kept apart from the gnt_text_size_ pair above.
   */
  public static int textSize16 = 0x7f070413;
}
