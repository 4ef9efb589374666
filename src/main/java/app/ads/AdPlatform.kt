/*
 * Base class for one ad network. Subclasses implement initialization, consent, loading and showing
 * of banner, interstitial, rewarded and native ads. This class keeps timestamps in maps keyed by
 * AdPlatformType name and compares them against cooldowns given in seconds. markLoaded and
 * markShown record the current time, and the matching cooldown check reads it back. It also offers
 * helpers that detach banner views and read cached native ads by position.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import java.util.Date

abstract class AdPlatform(
    /** Primary app/account id. */
    @JvmField var appId:String) {
    /**
     * Read by getNativeAd by position; a position outside the list throws
     * IndexOutOfBoundsException.
     */
    var nativeAdList: ArrayList<NativeAd> = arrayListOf()
    /**
     * Keyed by AdPlatformType.name, so each map holds at most one timestamp per platform type, and
     * a new mark replaces the old one.
     */
    var shownAt: MutableMap<String, Date> = mutableMapOf()
    var loadedAt: MutableMap<String, Date> = mutableMapOf()
    var failedAt: MutableMap<String, Date> = mutableMapOf()
    var rewardedAt: MutableMap<String, Date> = mutableMapOf()

    /**
     * Cooldowns are compared against whole elapsed seconds. With shownCooldownSeconds at 120, a
     * show marked 119.9 s ago counts as 119 and is not yet expired, while one marked 120 s ago is.
     */
    var shownCooldownSeconds = 120
    var loadCooldownSeconds = 360
    var failCooldownSeconds = 120
    var nativeCooldownSeconds = 120

    /** Which ad network implementation this is. */
    abstract fun getPlatformType(): AdPlatformType

    abstract fun initialize(context: Context, appId: String)
    abstract fun setTestMode(context: Context, isTestMode: Boolean)
    abstract fun setUserConsent(mainActivity: Activity, userWantsConsent: Boolean): Unit

    abstract fun isBannerLoaded(adInitializationId:Int): Boolean
    abstract fun isInterstitialLoaded(adInitializationId:Int): Boolean
    abstract fun isRewardedLoaded(adInitializationId:Int): Boolean
    abstract fun hasLoadedNative(
        nativeAdSlot: NativeAdSlot,
        adInitializationId:Int = 0
    ): Boolean

    abstract fun loadInterstitial(activity: Activity, interstitialId:String, adLoadCallback: AdLoadCallback, adInitializationId:Int)
    abstract fun loadRewarded(activity: Activity, adLoadCallback: AdLoadCallback, adInitializationId:Int)
    abstract fun loadBanner(activity: Activity, container: RelativeLayout, adLoadCallback: AdLoadCallback, adInitializationId:Int)
    abstract fun loadAndShowBanner(
        activity: Activity,
        nativeAdSlot: NativeAdSlot,
        container: ViewGroup,
        adLoadCallback: AdLoadCallback,
        adInitializationId:Int
    ): Boolean

    abstract fun showInterstitial(activity: Activity, adShowCallback: AdShowCallback, adInitializationId:Int)
    abstract fun showRewarded(activity: Activity, adShowCallback: AdShowCallback, adInitializationId:Int)

    abstract fun pauseAds(activity: Activity)
    abstract fun resumeAds(activity: Activity)

    abstract fun getNativeAds(activity: Activity, mNativeAdSlot: NativeAdSlot, initializationId:Int = 0): ArrayList<NativeAd>
    abstract fun showNative(
        activity: Activity,
        mNativeAdSlot: NativeAdSlot,
        placeHolderView: Int,
        adShowCallback: AdShowCallback,
        platformPosition: Int
    )

    /**
     * Returns true if the type was never marked loaded. Otherwise integer division truncates: with
     * the default 360, 359999 ms gives 359 and false, while 360000 ms gives true.
     */
    fun isLoadCooldownExpired(adPlatformEnum: AdPlatformType): Boolean {
        val status = loadedAt[adPlatformEnum.name] ?: return true
        return (Date().time - status.time) / 1000 >= loadCooldownSeconds
    }

    fun markLoaded(adPlatformEnum: AdPlatformType) {
        loadedAt[adPlatformEnum.name] = Date()
    }

    fun markShown(adPlatformEnum: AdPlatformType) {
        shownAt[adPlatformEnum.name] = Date()
    }

    fun isShownCooldownExpired(adPlatformEnum: AdPlatformType): Boolean {
        val status = shownAt[adPlatformEnum.name] ?: return true
        return (Date().time - status.time) / 1000 >= shownCooldownSeconds
    }

    /**
     * failedAt is only read in this class; with no entry for the type, the result is true.
     */
    fun isFailCooldownExpired(adPlatformEnum: AdPlatformType): Boolean {
        val status = failedAt[adPlatformEnum.name] ?: return true
        return (Date().time - status.time) / 1000 >= failCooldownSeconds
    }

    /**
     * A view counts as attached whenever it has a parent, even if that parent is itself detached.
     */
    fun isAttached(adView: ViewGroup?): Boolean {
        return adView != null && adView.parent != null
    }

    /**
     * If the banner is attached, it is removed from its parent and the method returns true without
     * touching layout. Otherwise layout, if given, is cleared and the result is false. Removal
     * exceptions are printed and swallowed, so true is returned even when removal threw.
     */
    fun _removeBannerViewIfExists(bannerView: ViewGroup?, layout: ViewGroup?=null): Boolean {
        if (isAttached(bannerView)) {
            try {
                (bannerView?.parent as ViewGroup).removeView(bannerView)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        }

        if (layout != null) try {
            layout.removeAllViews()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * Unlike the method above, both steps run. view1 is detached if it has a parent and view2 is
     * cleared if non-null, each in its own try so one failure does not skip the other.
     */
    fun detachViews(view1: ViewGroup?, view2: ViewGroup?) {
        try {
            if (view1 != null && view1.parent != null) {
                (view1.parent as ViewGroup).removeView(view1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (view2 != null) try {
            view2.removeAllViews()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getNativeAd(position: Int): NativeAd {
        return nativeAdList[position]
    }
}
