/*
 * Drawable resource ids: one rounded background and two ad-template shapes.
 */
package com.torvenia.admanager;

public final class R$drawable {
  public static int bg_primary_rounded = 0x7f080111;

  public static int gnt_outline_shape = 0x7f0801bf;

  public static int gnt_rounded_corners_shape = 0x7f0801c0;
}
