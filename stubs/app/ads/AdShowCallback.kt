// Stand-in for the maker's ad-manager library (not served here): callbacks of showing an ad and of
// loading native ads. Every member is empty; callers override the ones they need. The stand-in
// only ever calls onAdFailed (show failed) and onNativeAdsLoadFailed.
package app.ads

import ads.AdInfo

open class AdShowCallback {
    open fun onAdShowed(platform: AdPlatformType?) {}

    open fun onAdDismissed(platform: AdPlatformType?) {}

    open fun onAdFailed(adInfo: AdInfo?, error: String?, platform: AdPlatformType?) {}

    open fun onNativeAdsLoaded(platformType: AdPlatformType?) {}

    open fun onNativeAdsLoadFailed(source: AdErrorSource?, message: String?, platformType: AdPlatformType?) {}
}
