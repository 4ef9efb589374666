/*
 * Runs the launch screen: it applies the saved language, decides whether to refresh ad settings
 * from Firebase Remote Config, may show a start interstitial, and then hands off to MainActivity.
 * onCreate drives all of this through main-looper posts: a 1 s post shows the start ad when
 * enabled, a 2.5 s post preloads ads, and a 3 s or 10 s post opens the main screen.
 * ConfigFetchCompleteListener copies fetched values into the shared AdManagerConfig object and
 * SharedPreferences. InterstitialStartListener writes the public flags that the timeout post
 * reads, and it opens the main screen itself when the ad closes or fails.
 */
package zenteto.soundeditor.music.cutter.audioconverter.ui.activities

import com.google.firebase.Firebase
import ads.AdInfo
import app.ads.AdLoadCallback
import app.ads.AdPlatformModel
import app.ads.AdShowCallback
import app.ads.AdPlatformType
import ads.config.AdManagerConfig
import ads.config.RemoteConfigSetup
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import app.billing.ProAccess
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger
import zenteto.soundeditor.music.cutter.audioconverter.R
import zenteto.soundeditor.music.cutter.audioconverter.data.repo.MediaRepository
import zenteto.soundeditor.music.cutter.audioconverter.utils.AnalyticsHelper
import zenteto.soundeditor.music.cutter.audioconverter.utils.AppUtils
import zenteto.soundeditor.music.cutter.audioconverter.utils.DateDiffCalculator
import zenteto.soundeditor.music.cutter.audioconverter.utils.PrefsHelper
import org.json.JSONObject
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The first activity shown to the user. Also handles showing the ad for
 * interstitial ads.
 */
@SuppressLint("CustomSplashScreen")
class SplashActivity : AppCompatActivity() {
    /**
     * Holds both the start-ad post and the timeout post, so onDestroy can cancel both with one
     * removeCallbacksAndMessages call.
     */
    private lateinit var splashHandler: Handler
    /**
     * Copied from the launching intent and passed on unchanged to MainActivity in
     * openMainActivity.
     */
    private var isGotoOutputFolder = false
    /**
     * Never cancelled in this class, so a media scan launched here keeps running after the splash
     * finishes.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)

    /**
     * Set by InterstitialStartListener.onAdShowed; when true, the timeout post leaves opening the
     * main screen to the ad's dismiss or fail callback.
     */
    public var isInterstitialDisplayedOnStart: Boolean = false
    /**
     * Set once the config step ends, whether it was fetched, skipped or failed.
     */
    public var isAppConfigLoadedFromFirebase: Boolean = false


    /**
     * Runs before onCreate, so the saved language applies to every resource this activity loads;
     * with no saved language the base context is used unchanged.
     */
    override fun attachBaseContext(newBase: Context?) {
        val language = PrefsHelper.getLanguage()
        if (language != null)
            // The non-null assertion throws if the framework ever passes a null context.
            super.attachBaseContext(AppUtils.createLocalizedContext(newBase!!, language))
        else
            super.attachBaseContext(newBase)
    }

    /**
     * Loads the interstitial, using the first platform in the "interstitial" entry of the platform
     * order. For example, "applovin,admob" gives first entry "applovin", which matches
     * case-insensitively and loads through AppLovin. With "admob,applovin", this branch loads
     * nothing.
     */
    fun loadInterstitialAds() {
        if (!AdManagerConfig.adsEnabled) return
        val showAdOnStart: Boolean = AdManagerConfig.showAdOnStart
        var isInterstitialAdLoaded = AdManagerConfig.adManager?.isInterstitialLoaded() ?: false
        try {
            //if ad on start is true or called ads not loaded yet then load ad for start again.
            if (showAdOnStart || !isInterstitialAdLoaded) {
                // Throws if the key is missing; the catch below only logs it.
                val strPlatInterstitial = AdManagerConfig.adPlatformsSortJsonObj.getString("interstitial")
                val strPlatFirstInterstitial = strPlatInterstitial.split(",").first()
                if (strPlatFirstInterstitial.lowercase() == "APPLOVIN".lowercase()) {
                    AdManagerConfig.adManager
                        ?.loadInterstitial(this, AppLovinInterstitialListener(), AdManagerConfig.adManager?.getPlatformModel(
                            AdPlatformType.APPLOVIN))
                }
            } else {
                // Reached only when the start ad is off and an interstitial is already loaded.
                AdManagerConfig.adManager?.loadInterstitial(this, FallbackInterstitialListener())
            }
        } catch (e: Exception) {
            AppLogger.logError(e)
        }
    }

    /**
     * Loads a rewarded ad only when the ad manager reports it can; a missing ad manager makes this
     * a no-op.
     */
    fun loadRewardedAds() {
        try {
            AdManagerConfig.adManager?.let {
                if (it.canLoadRewarded()) {
                    AdManagerConfig.adManager?.loadRewarded(this)
                }
            }
        } catch (e: Exception) {
            AppLogger.logError(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        supportActionBar?.hide()
        if (intent.hasExtra("isGotoOutputFolder")) {
            isGotoOutputFolder = intent.getBooleanExtra("isGotoOutputFolder", false)
        }
        // Registers this activity with the ad manager before any ad is loaded or shown from it.
        AdManagerConfig.adManager?.setActivity(this)

        AdManagerConfig.disableAdsAfterExpiry()

        //decide either get configs from firebase
        var isGotFromFirebase = true

        // The timestamp read here is written by ConfigFetchCompleteListener only after a
        // successful fetch, so 0 means no fetch has succeeded yet and the fetch always runs.
        val prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        val previousCheck: Long = prefs.getLong("last_date_configs_read_from_firebase", 0)
        if (previousCheck > 0) {
            val prevDate = Date(previousCheck)
            val currentDate = Date()
            val diffInHours = DateDiffCalculator.getElapsed(currentDate, prevDate, TimeUnit.HOURS)
            // Skips the remote fetch while the last success is recent. For example, a fetch 5
            // hours ago with a limit of 12 gives 5 < 12, so the stored values are kept.
            if (diffInHours < AdManagerConfig.interstitialCooldownHours)
                isGotFromFirebase = false
        }


        if (AdManagerConfig.initialLoadEnabled && isGotFromFirebase) {

            val prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext)
            val firebaseRemoteConfig = Firebase.remoteConfig
            firebaseRemoteConfig.setConfigSettingsAsync(remoteConfigSettings(RemoteConfigSetup))
            // The activity-scoped form of addOnCompleteListener drops the listener when the
            // activity stops, so a slow fetch may never reach the finally block.
            firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(this, ConfigFetchCompleteListener(firebaseRemoteConfig, prefs, this))
        } else {
            // Without a fetch, the config is treated as loaded at once, which matches what the
            // listener's finally block sets.
            AppLogger.logInfo("AppConfig.initAppConfigFromFirebase")

            AdManagerConfig.disableAdsAfterExpiry()
            isAppConfigLoadedFromFirebase = true
            AdManagerConfig.configsFetched = true
        }

        AdManagerConfig.lastConfigCheck = Date()
        var isAdShownOnStart: Boolean = AdManagerConfig.adsEnabled && AdManagerConfig.showAdOnStart
        // Pro users never get the start ad, whatever the remote flags say.
        if (ProAccess.isProAvailable()) {
            isAdShownOnStart = false
        }

        // Gives the start ad up to 10 s before the timeout opens the main screen; without it, 3 s.
        val delayForSplash: Long = if (isAdShownOnStart) 10_000L else 3_000L
        if (isAdShownOnStart) {
            // Called before the isInitialized check below, so the handler created there is the one
            // the timeout post also uses.
            showInterstitialOnOpen()
        }

        // Waits 2.5 s so preloading does not compete with the start ad, which is shown at 1 s.
        Handler(Looper.getMainLooper()).postDelayed({
            loadInterstitialAds()
            loadRewardedAds()
            AdManagerConfig.loadNativeAd(this, "small", false)
            AdManagerConfig.loadNativeAd(this, "medium", false)
            if (AdManagerConfig.appOpenAdEnabled) {
                AdManagerConfig.appOpenAdManager?.load(null)
            }
        }, 2500)

        // Only creates a handler when showInterstitialOnOpen did not already create one.
        if (!::splashHandler.isInitialized) splashHandler = Handler(Looper.getMainLooper())

        // Open the main screen unless the start ad is being shown.
        splashHandler.postDelayed({
            // Opens the main screen unless the start ad is on and has actually been shown. A shown
            // ad hands the job to InterstitialStartListener. An ad that never appears leaves it to
            // this timer after 10 s.
            if (!isAdShownOnStart || (!isInterstitialDisplayedOnStart)) {
                openMainActivity()
            }
        }, delayForSplash)

        // Media is preloaded only when storage permission is already granted; the splash never
        // asks for it.
        if (AppUtils.hasStoragePermissions(this)) {
            // load all audio list in Async
            ioScope.launch {
                val app = application
                MediaRepository.loadAll(app)
                // The scanning flag is set only after loadAll returns, on the IO thread.
                MediaRepository.setScanning(true)
                AppLogger.logInfo("All Media Items Added to MediaItemTree. - Splash")
            }
        }
    }

    /**
     * Applies a successful Remote Config fetch and always marks the config step as finished.
     */
    class ConfigFetchCompleteListener(
        val firebaseRemoteConfig: FirebaseRemoteConfig,
        val prefs: SharedPreferences,
        private val activity: SplashActivity
    ) :
        OnCompleteListener<Boolean> {
        override fun onComplete(task: Task<Boolean>) {
            try {
                if (task.isSuccessful) {
                    // Expects "app_config" to be a JSON object with a "configs" object inside;
                    // malformed JSON throws and goes to the catch.
                    val jsonConfig = JSONObject(firebaseRemoteConfig.getString("app_config"))
                    val jsonConfigs = jsonConfig.getJSONObject("configs")
                    // Each opt call keeps the current value when its key is absent. If parsing
                    // throws midway, earlier fields stay changed in memory but nothing is written
                    // to prefs.
                    AdManagerConfig.showAdOnStart = jsonConfigs.optBoolean("show_ad_on_start", AdManagerConfig.showAdOnStart)
                    AdManagerConfig.showAdOnExitActivity = jsonConfigs.optBoolean("show_ad_on_exit_activity", AdManagerConfig.showAdOnExitActivity)
                    AdManagerConfig.autoloadInterstitial = jsonConfigs.optBoolean("autoload_interstitial", AdManagerConfig.autoloadInterstitial)
                    AdManagerConfig.autoloadDelay = jsonConfigs.optLong("autoload_interstitial_delay", AdManagerConfig.autoloadDelay)
                    AdManagerConfig.interstitialMinSeconds = jsonConfigs.optInt("interstitial_min_seconds", AdManagerConfig.interstitialMinSeconds)
                    AdManagerConfig.interstitialRandomSeconds = jsonConfigs.optInt("interstitial_random_seconds", AdManagerConfig.interstitialRandomSeconds)
                    AdManagerConfig.downloadCountInterval = jsonConfigs.optInt("download_count_interval_for_rewarded_video", AdManagerConfig.downloadCountInterval)
                    AdManagerConfig.adPlatformsSortJson = jsonConfigs.optString("ad_platforms_sort", AdManagerConfig.adPlatformsSortJson)
                    AdManagerConfig.nativeAdFrequency = jsonConfigs.optInt("native_ad_frequency", AdManagerConfig.nativeAdFrequency)
                    AdManagerConfig.nativeAdLoadCount = jsonConfigs.optInt("native_ad_load_count", AdManagerConfig.nativeAdLoadCount)
                    AdManagerConfig.appOpenAdEnabled = jsonConfigs.optBoolean("app_open_ad_enabled", AdManagerConfig.appOpenAdEnabled)
                    AdManagerConfig.hideBannerAfterRewardedEarn = jsonConfigs.optBoolean("hide_banner_after_rewarded_earn", AdManagerConfig.hideBannerAfterRewardedEarn)
                    AdManagerConfig.showBanner = jsonConfigs.optBoolean("show_banner", AdManagerConfig.showBanner)
                    AdManagerConfig.showNativeAd = jsonConfigs.optBoolean("show_native_ad", AdManagerConfig.showNativeAd)

                    AdManagerConfig.inappActive = jsonConfigs.optBoolean("is_inapp_active", AdManagerConfig.inappActive)
                    AdManagerConfig.appOpenAdDelay = jsonConfigs.optInt("appopenad_delay", AdManagerConfig.appOpenAdDelay)
                    AdManagerConfig.firstNativeAdIndex = jsonConfigs.optInt("first_native_ad_index", AdManagerConfig.firstNativeAdIndex)
                    AdManagerConfig.showGiftAdInToolbar = jsonConfigs.optBoolean("show_gift_ad_in_toolbar", AdManagerConfig.showGiftAdInToolbar)
                    AdManagerConfig.contactEmail = jsonConfigs.optString("contact_email", AdManagerConfig.contactEmail)

                    // store into local saved variable
                    prefs.edit {
                        putBoolean("show_ad_on_start", AdManagerConfig.showAdOnStart)
                        putBoolean("show_ad_on_exit_activity", AdManagerConfig.showAdOnExitActivity)
                        putBoolean("autoload_interstitial", AdManagerConfig.autoloadInterstitial)
                        putLong("autoload_interstitial_delay", AdManagerConfig.autoloadDelay)
                        putInt("interstitial_min_seconds", AdManagerConfig.interstitialMinSeconds)
                        putInt("interstitial_random_seconds", AdManagerConfig.interstitialRandomSeconds)

                        putInt("download_count_interval_for_rewarded_video", AdManagerConfig.downloadCountInterval)
                        // Stored under a different key than the remote name "ad_platforms_sort".
                        putString("ad_platforms_sort_json_str", AdManagerConfig.adPlatformsSortJson)
                        putInt("native_ad_frequency", AdManagerConfig.nativeAdFrequency)
                        putInt("native_ad_load_count", AdManagerConfig.nativeAdLoadCount)
                        putBoolean("app_open_ad_enabled", AdManagerConfig.appOpenAdEnabled)

                        putBoolean("hide_banner_after_rewarded_earn", AdManagerConfig.hideBannerAfterRewardedEarn)
                        putBoolean("show_banner", AdManagerConfig.showBanner)
                        putBoolean("show_native_ad", AdManagerConfig.showNativeAd)

                        putBoolean("is_inapp_active", AdManagerConfig.inappActive)
                        putInt("appopenad_delay", AdManagerConfig.appOpenAdDelay)

                        putInt("first_native_ad_index", AdManagerConfig.firstNativeAdIndex)
                        putBoolean("show_gift_ad_in_toolbar", AdManagerConfig.showGiftAdInToolbar)
                        putString("contact_email", AdManagerConfig.contactEmail)

                        // Written only on success, so a failed or malformed fetch is retried on
                        // the next launch.
                        putLong("last_date_configs_read_from_firebase", Date().time)
                    }
                }
            } catch (e: Exception) {
                AppLogger.logError(e)
            } finally {
                // The finally block runs after success, failure or a parse error, so the config
                // step always ends and the flags below are always set.
                AppLogger.logInfo("AppConfig.initAppConfigFromFirebase")

                AdManagerConfig.disableAdsAfterExpiry()
                // Reloads the ad manager from the values now in AdManagerConfig, fetched or kept.
                AdManagerConfig.reloadAdManagerConfig(
                    activity.applicationContext
                )
                activity.isAppConfigLoadedFromFirebase = true
                AdManagerConfig.configsFetched = true
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Cancels pending start-ad and timeout posts so neither runs against a destroyed
            // activity. The 2.5 s preload handler is a separate instance and is not cleared.
            splashHandler.removeCallbacksAndMessages(null)
            // Restores the active state in case the start ad was suppressed and no listener
            // callback restored it.
            AdManagerConfig.adManager?.setActive(true)
        } catch (e: Exception) {
            AppLogger.logError(e)
        }
    }

    /**
     * Checks the flags again, so a later call with the start ad disabled does nothing.
     */
    fun showInterstitialOnOpen() {
        if (AdManagerConfig.adsEnabled && AdManagerConfig.showAdOnStart) {
            // Replaces splashHandler, so it must run before onCreate posts the timeout on that
            // handler.
            splashHandler = Handler(Looper.getMainLooper())
            splashHandler.postDelayed({
                // Paired with setActive(true) in the close and error callbacks and in onDestroy.
                AdManagerConfig.adManager?.setActive(false)
                val adPlatformsSortJsonObj = AdManagerConfig.adPlatformsSortJsonObj
                val strPlatInterstitial = adPlatformsSortJsonObj.getString("interstitial")
                var adPlatformModel: AdPlatformModel? = null
                // The prefix check is case-sensitive. For example, "admob,applovin" selects the
                // ADMOB model; any other order passes a null model.
                if (strPlatInterstitial.startsWith("admob")) {
                    adPlatformModel = AdManagerConfig.adManager?.getPlatformModel(AdPlatformType.ADMOB)
                }
                AdManagerConfig.adManager?.showInterstitial(this, "splashInterstitial", InterstitialStartListener(this), adPlatformModel)
            }, 1000)
        }
    }

    fun openMainActivity() {
        val intent = Intent(this@SplashActivity, MainActivity::class.java)
        // Forwards the flag received from the launching intent.
        intent.putExtra("isGotoOutputFolder", isGotoOutputFolder)
        startActivity(intent)
        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // return here.
        finish()
    }


    /**
     * Adds nothing to AdLoadCallback; loads in the else branch of loadInterstitialAds report
     * through the base behaviour.
     */
    class FallbackInterstitialListener : AdLoadCallback()

    /**
     * Adds nothing to AdLoadCallback; used only for AppLovin-first loads.
     */
    class AppLovinInterstitialListener : AdLoadCallback()

    /**
     * Callbacks for the start interstitial. onAdShowed marks it as displayed so the splash timer
     * stays out of the way; onAdDismissed and onAdFailed take over opening the main screen.
     */
    class InterstitialStartListener(private val activity: SplashActivity) : AdShowCallback() {
        override fun onAdShowed(platform: AdPlatformType?) {
            AnalyticsHelper.logEvent("showedInterstitialOnStart")
            activity.isInterstitialDisplayedOnStart = true
        }

        override fun onAdDismissed(platform: AdPlatformType?) {
            super.onAdDismissed(platform)
            AnalyticsHelper.logEvent("closedInterstitialOnStart")
            // Matches the setActive(false) made just before the ad was shown.
            AdManagerConfig.adManager?.setActive(true)
            activity.openMainActivity()
        }

        override fun onAdFailed(model: AdInfo?, error: String?, type: AdPlatformType?) {
            super.onAdFailed(model, error, type)
            AdManagerConfig.adManager?.setActive(true)
            // Opens the main screen before logging, so the analytics event is sent from a
            // finishing activity.
            activity.openMainActivity()
            val params = Bundle()
            // The error message may be null; Bundle accepts a null string value.
            params.putString("errorMessage", error)
            AnalyticsHelper.logEventWithParams("errorInterstitialOnStart", params)
        }
    }
}
