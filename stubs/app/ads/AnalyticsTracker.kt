// Stand-in for the maker's ad-manager library (not served here): the ad manager, which the code
// calls app.ads.AnalyticsTracker (AdManagerConfig.adManager). It loads and shows nothing and answers
// as a network with no fill: loads fail, nothing is ready, shows fail, so every flow goes on as it
// does when no ad fills. It keeps only the platforms it is given, so getPlatformModel answers.
package app.ads

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout

class AnalyticsTracker {
    private var enabled = true
    private var adPlatforms: List<AdPlatformModel> = emptyList()
    private var interstitialListener: AdLoadCallback? = null
    private var rewardedListener: AdLoadCallback? = null

    fun setPlacementGroups(placementGroups: List<String>) {}
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
    fun setAutoloadInterstitial(autoload: Boolean) {}
    fun setAutoloadRewarded(autoload: Boolean) {}
    fun setAutoloadDelay(delay: Long) {}
    fun setLoadOnInit(loadOnInit: Boolean) {}
    fun setInterstitialRandomSeconds(seconds: Int) {}
    fun setInterstitialMinSeconds(seconds: Int) {}
    fun setRewardedMinSeconds(seconds: Int) {}
    fun setAdPlatforms(platforms: List<AdPlatformModel>) {
        adPlatforms = platforms.toList()
    }
    fun setRewardedInterstitialEnabled(enabled: Boolean) {}
    fun setAdUnitPrefix(prefix: String) {}
    fun setInterstitialListener(listener: AdLoadCallback) {
        interstitialListener = listener
    }
    fun setRewardedListener(listener: AdLoadCallback) {
        rewardedListener = listener
    }
    fun setPlatformSort(placementIndex: Int, format: String, platformsOrder: String) {}

    fun setup(context: Context) {}
    fun initialize(context: Context) {}
    fun initializePlatforms(activity: Activity) {}
    fun loadAds(activity: Activity) {}
    fun setActivity(activity: Activity) {}
    fun onActivityPaused(activity: Activity) {}
    fun onActivityResumed(activity: Activity) {}
    fun setActive(active: Boolean) {}

    fun getPlatformModel(platformType: AdPlatformType): AdPlatformModel? =
        adPlatforms.firstOrNull { it.platformInstance.getPlatformType() == platformType }

    /** Screen-open and placement events; no ad follows from them here. */
    fun trackEvent(activity: Activity, eventName: String) {}

    /** No banner fills: the container is left as it is. */
    fun showBanner(activity: Activity, container: RelativeLayout) {}

    fun showNative(activity: Activity, slot: NativeAdSlot, container: ViewGroup, callback: AdShowCallback?): Boolean {
        callback?.onAdFailed(null, NOT_READY, null)
        return false
    }

    fun getNativeAdCount(activity: Activity, slot: NativeAdSlot): Int = 0

    fun loadNativeAds(activity: Activity, slot: NativeAdSlot, count: Int, callback: AdShowCallback) {
        callback.onNativeAdsLoadFailed(AdErrorSource.MANAGER, NO_FILL, null)
    }

    fun isInterstitialLoaded(): Boolean = false

    fun loadInterstitial(activity: Activity, callback: AdLoadCallback, platformModel: AdPlatformModel? = null) {
        callback.onAdFailed(null, NO_FILL, platformModel?.platformInstance?.getPlatformType())
    }

    fun showInterstitial(
        activity: Activity,
        placement: String = "",
        callback: AdShowCallback? = null,
        platformModel: AdPlatformModel? = null
    ) {
        callback?.onAdFailed(null, NOT_READY, platformModel?.platformInstance?.getPlatformType())
        interstitialListener?.onAdShowFailed(AdErrorSource.MANAGER, NOT_READY, null)
    }

    fun showAppOpen(activity: Activity) {}

    /** Whether a rewarded ad may be requested: only while the manager is enabled. */
    fun canLoadRewarded(): Boolean = enabled

    fun loadRewarded(activity: Activity) {
        rewardedListener?.onAdFailed(null, NO_FILL, null)
    }

    fun isRewardedReady(): Boolean = false

    fun showRewarded(activity: Activity, callback: AdLoadCallback) {
        callback.onAdShowFailed(AdErrorSource.MANAGER, NOT_READY, null)
        rewardedListener?.onAdShowFailed(AdErrorSource.MANAGER, NOT_READY, null)
    }

    private companion object {
        const val NO_FILL = "No fill"
        const val NOT_READY = "No ad ready"
    }
}
