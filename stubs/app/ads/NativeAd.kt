// Stand-in for the maker's ad-manager library (not served here): one placement group's ad unit ids
// for one network (AdManagerConfig.configureAdPlatforms adds one per network to
// AdPlatform.nativeAdList).
package app.ads

class NativeAd(
    placementGroup: String,
    interstitialId: String,
    rewardedId: String,
    bannerId: String,
    mrecId: String,
    nativeId: String,
    appOpenId: String,
    nativeMediumId: String
) {
    /** Read by MyApplication.initAppOpenAds as the network's app-open unit. */
    val unitId: String = appOpenId
}
