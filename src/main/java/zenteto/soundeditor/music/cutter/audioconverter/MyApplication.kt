/*
 * Runs the app-wide setup once, when the app process starts, before any activity. It initialises
 * preferences, ad configuration, the Room database, logging, ads, analytics and billing in that
 * order, then forces light theme. initAppOpenAds reads AdManagerConfig.adManager and its platform
 * models, so it runs after the ad manager is initialised and set up. ProAccess.isPro is checked
 * only after initRevenueCat has refreshed the pro status. Two nested callback classes turn
 * app-open ad events into analytics events.
 */
package zenteto.soundeditor.music.cutter.audioconverter

import android.app.Application
import android.content.Context
import android.support.multidex.MultiDex
import androidx.appcompat.app.AppCompatDelegate
import ads.config.AdManagerConfig
import ads.config.ReleaseLogTree
import ads.AdInfo
import app.ads.AdLoadCallback
import app.ads.AdPlatformType
import app.ads.AdPlatformType.ADMOB
import app.ads.AdPlatformType.APPLOVIN
import app.ads.AdShowCallback
import app.billing.BillingManager
import app.billing.ProAccess
import com.torvenia.admanager.AppOpenAdManager
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import zenteto.soundeditor.music.cutter.audioconverter.data.AppDatabase
import zenteto.soundeditor.music.cutter.audioconverter.ui.activities.SplashActivity
import zenteto.soundeditor.music.cutter.audioconverter.utils.AnalyticsHelper
import zenteto.soundeditor.music.cutter.audioconverter.utils.PrefsHelper
import permissions.PermissionProvider
import logging.AppLogger

class MyApplication : Application() {
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // MultiDex must be installed here, before onCreate, so that classes in secondary dex files
        // can be loaded by everything that onCreate touches.
        MultiDex.install(this)
    }

    override fun onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lmusiceditor/soundeditor/music/cutter/audioconverter/MyApplication;->onCreate()V")
        DexBridge.appClassOnCreateBefore(this)
        super.onCreate()

        PrefsHelper.init(applicationContext)

        AdManagerConfig.loadPreferences(applicationContext)

        //INIT DATABASE
        AppDatabase.getInstance(applicationContext)

        // Logging is planted before ads and billing are set up, so later AppLogger calls, such as
        // the one in initRevenueCat, reach the release tree.
        initLogging()

        /**Init Admob*/
        AdManagerConfig.initAdManager(applicationContext)
        AdManagerConfig.adManager?.setup(applicationContext)
        initAppOpenAds()

        initAnalytics()
        AnalyticsHelper.init()
        /**Init RevenueCat*/
        initRevenueCat()

        // This check runs after setup, so pro users still get an initialised ad manager, and ads
        // are switched off afterwards.
        if (ProAccess.isPro) AdManagerConfig.disableAds()

        // Light mode is forced whatever the system night setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    /**
     * The manager is built only when ads and app-open ads are both enabled and at least one
     * platform yields a unit id. Each platform's id is taken from the first entry of its native ad
     * list. A missing id is mapped to an empty string, so the map always holds both ADMOB and
     * APPLOVIN keys.
     */
    fun initAppOpenAds() {
        if (AdManagerConfig.adsEnabled && AdManagerConfig.appOpenAdEnabled) {
            val admobUnitId: String? = AdManagerConfig.adManager?.getPlatformModel(ADMOB)?.platformInstance?.nativeAdList?.getOrNull(0)?.unitId

            val appLovinUnitId: String? = AdManagerConfig.adManager?.getPlatformModel(APPLOVIN)?.platformInstance?.nativeAdList?.getOrNull(0)?.unitId

            if ((!admobUnitId.isNullOrEmpty()) || (!appLovinUnitId.isNullOrEmpty())) {
                val adUnitIdMap = mapOf(
                    ADMOB to (admobUnitId ?: ""),
                    APPLOVIN to (appLovinUnitId ?: ""),
                )
                AdManagerConfig.appOpenAdManager = AppOpenAdManager(
                    application = this,
                    adUnitIdMap = adUnitIdMap,
                    orderPlatformsStr = AdManagerConfig.adPlatformsSortJsonObj.optString("app_open", "admob,applovin"),
                    loadCallback = AnalyticsAppOpenLoadCallback(),
                    showCallback = AnalyticsAppOpenShowCallback()
                )
                // Any exception while excluding the splash activity is only logged, so the show
                // delay below is still applied.
                try {
                    AdManagerConfig.appOpenAdManager?.excludedActivities?.add(SplashActivity::class.java.simpleName)
                } catch (e: Exception) {
                    AppLogger.logError(e)
                }
                AdManagerConfig.appOpenAdManager?.setMinElapsedSecondsToNextShow(AdManagerConfig.appOpenAdDelay)
            }
            AdManagerConfig.appOpenAdManager?.disable()
        }
    }

    fun initAnalytics() {
        PermissionProvider.init(this, "YOUR_SDK_APP_ID")
    }

    fun initRevenueCat() {
        AppLogger.info("RevenueCat start initialization in MyApplication")
        BillingManager.instance.configure(
            context = applicationContext,
            publicGoogleApiKey = "YOUR_REVENUECAT_API_KEY"
        )
        ProAccess.refreshProStatus(this)
    }

    fun initLogging() {
        AppLogger.plant(ReleaseLogTree())
    }

    /**
     * The load callback logs one analytics event when an ad is shown and another when it fails.
     */
    class AnalyticsAppOpenLoadCallback : AdLoadCallback() {
        override fun onAdShowed(platform: AdPlatformType?) {
            AnalyticsHelper.logEvent("showedAppOpenAdOnStart")
        }

        override fun onAdFailed(adInfo: AdInfo?, error: String?, platform: AdPlatformType?) {
            AnalyticsHelper.logEvent("showFailAppOpenAdOnStart")
        }
    }

    class AnalyticsAppOpenShowCallback: AdShowCallback() {
        override fun onAdFailed(adInfo: AdInfo?, error: String?, platform: AdPlatformType?) {
        }

        override fun onAdDismissed(platform: AdPlatformType?) {
        }
    }
}
