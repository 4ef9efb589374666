/*
 * String resource ids for an install label and a showing-ads text.
 */
package com.torvenia.admanager;

public final class R$string {
  public static int ads_install = 0x7f130020;

  public static int ads_showing_dot = 0x7f130021;
}
