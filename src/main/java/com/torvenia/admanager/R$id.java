/*
 * Widget ids, most of them looked up by the binding classes: the four loading-screen ids by
 * AdmanagerLoadingBinding, admanager_native_medium by AdmobNativeMediumBinding, and the fourteen
 * template ids by AdmobNativeMediumTemplateViewBinding.
 */
package com.torvenia.admanager;

public final class R$id {
  public static int ad_notification_view = 0x7f0a004e;

  public static int admanager_native_medium = 0x7f0a0054;

  /**
   * Small native ad container id, paired with admanager_native_medium above.
   */
  public static int admanager_native_small = 0x7f0a0055;

  public static int background = 0x7f0a00aa;

  public static int body = 0x7f0a00b6;

  public static int cardViewContainer = 0x7f0a014f;

  public static int content = 0x7f0a01d2;

  public static int cta = 0x7f0a01db;

  public static int headline = 0x7f0a027c;

  public static int icon = 0x7f0a02a1;

  public static int media_view = 0x7f0a0413;

  public static int middle = 0x7f0a0429;

  public static int native_ad_view = 0x7f0a0455;

  public static int primary = 0x7f0a04a5;

  public static int progressBarAds = 0x7f0a04a7;

  public static int rating_bar = 0x7f0a04be;

  public static int row_two = 0x7f0a04e7;

  public static int secondary = 0x7f0a04fd;

  public static int textViewCloseAdsLoading = 0x7f0a0594;

  public static int textViewShowingAds = 0x7f0a05d0;
}
