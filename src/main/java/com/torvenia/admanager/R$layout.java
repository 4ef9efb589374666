/*
 * Layout resource ids for the loading screen and the medium and small native-ad layouts and
 * template views; the loading and medium ones are inflated by the binding classes here.
 */
package com.torvenia.admanager;

public final class R$layout {
  public static int admanager_loading = 0x7f0d0035;

  public static int admob_native_medium = 0x7f0d0037;

  public static int admob_native_medium_template_view = 0x7f0d0038;

  public static int admob_native_small = 0x7f0d0039;

  public static int admob_native_small_template_view = 0x7f0d003a;

  public static int gnt_medium_template_view = 0x7f0d0089;

  public static int gnt_small_template_view = 0x7f0d008a;
}
