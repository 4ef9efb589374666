/*
 * Color resource ids as static int fields, one per named color; the gnt_ entries come in
 * alphabetical order with consecutive ids.
 */
package com.torvenia.admanager;

public final class R$color {
  public static int gnt_ad_green = 0x7f0600cc;

  public static int gnt_black = 0x7f0600cd;

  public static int gnt_blue = 0x7f0600ce;

  public static int gnt_gray = 0x7f0600cf;

  public static int gnt_green = 0x7f0600d0;

  public static int gnt_outline = 0x7f0600d1;

  public static int gnt_red = 0x7f0600d2;

  public static int gnt_test_background_color = 0x7f0600d3;

  public static int gnt_test_background_color_2 = 0x7f0600d4;

  public static int gnt_white = 0x7f0600d5;

  /**
   * The two native-ad button colors use names outside the gnt_ prefix.
   */
  public static int nativeAdBtnBg = 0x7f0603b7;

  public static int nativeAdBtnTextColor = 0x7f0603b8;
}
