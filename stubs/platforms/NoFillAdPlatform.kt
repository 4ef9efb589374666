// Stand-in for the maker's ad-manager library (not served here): the part its AdMob and AppLovin
// platforms share here. It loads and shows nothing and answers as a network with no fill.
package platforms

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.ads.AdLoadCallback
import app.ads.AdPlatform
import app.ads.AdShowCallback
import app.ads.NativeAd
import app.ads.NativeAdSlot

abstract class NoFillAdPlatform(appId: String) : AdPlatform(appId) {
    override fun initialize(context: Context, appId: String) {}
    override fun setTestMode(context: Context, isTestMode: Boolean) {}
    override fun setUserConsent(mainActivity: Activity, userWantsConsent: Boolean) {}

    override fun isBannerLoaded(adInitializationId: Int): Boolean = false
    override fun isInterstitialLoaded(adInitializationId: Int): Boolean = false
    override fun isRewardedLoaded(adInitializationId: Int): Boolean = false
    override fun hasLoadedNative(nativeAdSlot: NativeAdSlot, adInitializationId: Int): Boolean = false

    override fun loadInterstitial(activity: Activity, interstitialId: String, adLoadCallback: AdLoadCallback, adInitializationId: Int) {
        adLoadCallback.onAdFailed(null, NO_FILL, getPlatformType())
    }

    override fun loadRewarded(activity: Activity, adLoadCallback: AdLoadCallback, adInitializationId: Int) {
        adLoadCallback.onAdFailed(null, NO_FILL, getPlatformType())
    }

    override fun loadBanner(activity: Activity, container: RelativeLayout, adLoadCallback: AdLoadCallback, adInitializationId: Int) {
        adLoadCallback.onAdFailed(null, NO_FILL, getPlatformType())
    }

    override fun loadAndShowBanner(
        activity: Activity,
        nativeAdSlot: NativeAdSlot,
        container: ViewGroup,
        adLoadCallback: AdLoadCallback,
        adInitializationId: Int
    ): Boolean {
        adLoadCallback.onAdFailed(null, NO_FILL, getPlatformType())
        return false
    }

    override fun showInterstitial(activity: Activity, adShowCallback: AdShowCallback, adInitializationId: Int) {
        adShowCallback.onAdFailed(null, NOT_READY, getPlatformType())
    }

    override fun showRewarded(activity: Activity, adShowCallback: AdShowCallback, adInitializationId: Int) {
        adShowCallback.onAdFailed(null, NOT_READY, getPlatformType())
    }

    override fun pauseAds(activity: Activity) {}
    override fun resumeAds(activity: Activity) {}

    override fun getNativeAds(activity: Activity, mNativeAdSlot: NativeAdSlot, initializationId: Int): ArrayList<NativeAd> =
        arrayListOf()

    override fun showNative(
        activity: Activity,
        mNativeAdSlot: NativeAdSlot,
        placeHolderView: Int,
        adShowCallback: AdShowCallback,
        platformPosition: Int
    ) {
        adShowCallback.onAdFailed(null, NOT_READY, getPlatformType())
    }

    private companion object {
        const val NO_FILL = "No fill"
        const val NOT_READY = "No ad ready"
    }
}
