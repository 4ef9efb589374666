// Stand-in for the maker's ad-manager library (not served here): callbacks of a full-screen ad
// request. Every member is empty; callers override the ones they need. One name per event: the
// stand-in only ever calls onAdFailed (load failed) and onAdShowFailed (show failed).
package app.ads

import ads.AdInfo

open class AdLoadCallback {
    open fun onAdLoaded(platformType: AdPlatformType?) {}

    open fun onAdFailed(adInfo: AdInfo?, error: String?, platform: AdPlatformType?) {}

    open fun onAdShowed(platformType: AdPlatformType?) {}

    open fun onAdShowFailed(source: AdErrorSource?, message: String?, platformType: AdPlatformType?) {}

    open fun onRewarded(rewardType: String?, rewardAmount: Int?, platformType: AdPlatformType?) {}
}
