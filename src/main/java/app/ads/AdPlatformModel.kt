/*
 * Pairs an ad platform instance with per-format show flags, all off by default.
 */
package app.ads

data class AdPlatformModel(
    var platformInstance: AdPlatform,
    var showInterstitial: Boolean = false,
    var showBanner: Boolean = false,
    var showRewarded: Boolean = false,
    var showMrec: Boolean = false,
    var showNative: Boolean = false
)
