/*
 * Holds the app's ad settings as mutable singleton fields, fills them from SharedPreferences and
 * Firebase Remote Config, and builds and drives an AnalyticsTracker that does the actual ad
 * loading and showing. initialize is the entry point: it reads stored preferences, applies the
 * date and Pro overrides, creates the tracker with platform models built from the embedded
 * platform JSON and the sort JSON, and may start a Remote Config fetch. When that fetch completes,
 * ConfigFetchListener overwrites the fields, writes them back to the same preference keys,
 * reapplies the date override and pushes the new values into the tracker through
 * reloadAdManagerConfig. Native ad loading is throttled by two per-slot timestamp maps shared
 * between loadNativeAd and its load listener.
 */
package ads.config

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.ViewGroup
import androidx.preference.PreferenceManager
import app.ads.AdErrorSource
import app.ads.AdLoadCallback
import app.ads.AdPlatformModel
import app.ads.AdPlatformType
import app.ads.AdShowCallback
import app.ads.AnalyticsTracker
import app.ads.NativeAd
import app.ads.NativeAdSlot
import app.billing.ProAccess
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.torvenia.admanager.AppOpenAdManager
import com.google.firebase.Firebase
import platforms.AdmobPlatformInstance
import platforms.ApplovinPlatformInstance
import logging.AppLogger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import zenteto.soundeditor.music.cutter.audioconverter.utils.AnalyticsHelper
import zenteto.soundeditor.music.cutter.audioconverter.utils.DateDiffCalculator
import org.json.JSONArray
import org.json.JSONObject
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings

/**
 * Ad configuration, AdManager setup, and runtime show/load behavior.
 */
object AdManagerConfig {

    /**
     * Only incrementAdShowCount changes this counter; nothing in this object reads or resets it.
     */
    var adShowCount = 0
        private set

    /**
     * Read from preference key first_native_ad_index and from the remote key of the same name;
     * this object only stores it.
     */
    var firstNativeAdIndex = 0

    var showGiftAdInToolbar = false

    /**
     * Set to true at the end of every initialize call, even one that threw. Later calls then skip
     * the preference and tracker setup unless adManager is null, and fetch Remote Config again
     * only after 60 minutes.
     */
    var configsFetched = false
    /**
     * Assigned only by initAdManager, which both initialize and reloadAdManagerConfig call when
     * this is null.
     */
    var adManager: AnalyticsTracker? = null
        private set
    /**
     * Assigned from outside; this object only touches it in disableAds.
     */
    var appOpenAdManager: AppOpenAdManager? = null

    // New Ad Settings (default values, will be overridden by Firebase config or SharedPreferences)
    var showAdOnStart = false

    var showAdOnExitActivity = false

    var autoloadInterstitial = false

    // Hide banner after rewarded earn
    var hideBannerAfterRewardedEarn = false

    var contactEmail = "support@mail.example"

    var scaleFactor = 10f
        private set

    val configVersion = 2

    /**
     * Time of the last setup or fetch pass in initialize; its age in minutes decides whether
     * initialize attempts another Remote Config fetch.
     */
    var lastConfigCheck = Date()

    var inappActive = true

    private var adUnitPrefix = ""

    val initialLoadEnabled = true

    /**
     * Used by initialize as the minimum number of hours between Remote Config fetches, measured
     * from the read time stored by ConfigFetchListener.
     */
    val interstitialCooldownHours = 12

    /**
     * Starts true and is only ever set to false, by initialize for Pro users or by disableAds, so
     * once off it stays off for the rest of the process.
     */
    var adsEnabled = true
        private set

    var autoloadDelay = 12L

    var interstitialMinSeconds = 40

    var interstitialRandomSeconds = 10

    var downloadCountInterval = 3

    var nativeAdFrequency = 9

    // Number of native ads to load at once
    var nativeAdLoadCount = 2

    var appOpenAdEnabled = true

    var showBanner = true

    var showNativeAd = true

    var appOpenAdDelay = 30

    // Next native ad request (small, medium) can be requested after this second
    private val nativeAdCooldown = 15 * 16

    /**
     * Rebuilt in place by configureAdPlatforms and handed to the tracker through setAdPlatforms,
     * one model per active entry in adPlatformsConfigJson.
     */
    private val adPlatforms = mutableListOf<AdPlatformModel>()

    /**
     * Used only when no AdMob platform model can be taken from an existing tracker.
     */
    private const val admobAppId = "ca-app-pub-0000000000000000~0000000000"
    private const val placeholderId = "gerekmiyor"

    /**
     * Comma-separated platform names per ad format. configureAdPlatforms splits each list to
     * decide which platforms may serve that format, and sends the list to the tracker as a sort
     * order. Replaced from preferences by loadPreferences and from the Remote Config key
     * ad_platforms_sort.
     */
    var adPlatformsSortJson = """{
            "banner": "admob,applovin",
            "interstitial": "applovin,admob",
            "mrec": "admob,applovin",
            "rewarded": "applovin,admob",
            "native": "admob,applovin",
            "native_medium": "admob,applovin",
            "app_open": "admob,applovin"
      }"""
    /**
     * Parsed once from the default string when the object is created, and parsed again from
     * adPlatformsSortJson on every configureAdPlatforms call.
     */
    var adPlatformsSortJsonObj = JSONObject(adPlatformsSortJson)
        private set


    /**
     * Each object describes one platform: its ad unit IDs per format, whether it is active, and a
     * platform name that must match a key of the factory map in configureAdPlatforms.
     */
    private const val adPlatformsConfigJson = """[
            {
				"format_banner" : "ca-app-pub-0000000000000000/0000000001",
				"format_interstitial" : "ca-app-pub-0000000000000000/0000000002",
				"format_mrec" : "ca-app-pub-0000000000000000/0000000003",
				"format_rewarded" : "ca-app-pub-0000000000000000/0000000004",				
				"format_open_app_ad" : "ca-app-pub-0000000000000000/0000000005",
                "format_native" : "ca-app-pub-0000000000000000/0000000006",
                "format_native_medium": "ca-app-pub-0000000000000000/0000000007",
				"is_active" : true,
				"platform" : "admob"
			}, {
				"format_banner" : "0000000000000001",
				"format_interstitial" : "0000000000000002",
				"format_mrec" : "0000000000000003",
				"format_rewarded" : "0000000000000004",
				"format_native" : "0000000000000005",
				"format_native_medium" : "0000000000000006",
				"format_open_app_ad": "0000000000000007",
				"is_active" : true,
				"platform" : "applovin"
			}
        ]"""


    /**
     * Copies stored values into the fields. Each lookup falls back to the field's current value,
     * so a missing key leaves that field unchanged. The keys match the ones ConfigFetchListener
     * writes, which is how values fetched from Remote Config carry over to the next launch before
     * any new fetch completes.
     */
    fun loadPreferences(context: Context) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)

        showAdOnStart =
            preferences.getBoolean("show_ad_on_start", showAdOnStart)

        showAdOnExitActivity = preferences.getBoolean(
            "show_ad_on_exit_activity",
            showAdOnExitActivity
        )
        autoloadInterstitial = preferences.getBoolean(
            "autoload_interstitial",
            autoloadInterstitial
        )

        autoloadDelay = preferences.getLong(
            "autoload_interstitial_delay",
            autoloadDelay
        )

        interstitialMinSeconds =
            preferences.getInt("interstitial_min_seconds", interstitialMinSeconds)

        interstitialRandomSeconds =
            preferences.getInt("interstitial_random_seconds", interstitialRandomSeconds)

        downloadCountInterval = preferences.getInt(
            "download_count_interval_for_rewarded_video",
            downloadCountInterval
        )

        // The string is not checked here; if it is not valid JSON, or lacks a required format, the
        // parse in initAdManager throws and the exception lands in initialize's catch.
        adPlatformsSortJson =
            preferences.getString("ad_platforms_sort_json_str", adPlatformsSortJson).toString()

        nativeAdFrequency = preferences.getInt("native_ad_frequency", nativeAdFrequency)

        nativeAdLoadCount = preferences.getInt("native_ad_load_count", nativeAdLoadCount)

        appOpenAdEnabled = preferences.getBoolean("app_open_ad_enabled", appOpenAdEnabled)

        hideBannerAfterRewardedEarn =
            preferences.getBoolean("hide_banner_after_rewarded_earn", hideBannerAfterRewardedEarn)

        showBanner = preferences.getBoolean(
            "show_banner",
            showBanner
        )

        showNativeAd = preferences.getBoolean(
            "show_native_ad",
            showNativeAd
        )

        inappActive = preferences.getBoolean(
            "is_inapp_active",
            inappActive
        )

        appOpenAdDelay = preferences.getInt(
            "appopenad_delay",
            appOpenAdDelay
        )

        firstNativeAdIndex = preferences.getInt(
            "first_native_ad_index",
            firstNativeAdIndex
        )

        showGiftAdInToolbar = preferences.getBoolean(
            "show_gift_ad_in_toolbar",
            showGiftAdInToolbar
        )

        contactEmail = preferences.getString(
            "contact_email",
            contactEmail
        ).toString()
    }

    /**
     * Any size other than "small" selects the medium slot. Returns false when ads are disabled or
     * no tracker exists, otherwise whatever the tracker's showNative reports.
     */
    fun showNativeAd(activity: Activity, adSize: String, viewGroup: ViewGroup): Boolean {
        if (!adsEnabled) return false
        val nativeSlot = if (adSize == "small") NativeAdSlot.NATIVE else NativeAdSlot.NATIVE_MEDIUM
        return adManager?.showNative(activity, nativeSlot, viewGroup, null) ?: false
    }

    /**
     * Returns the ad manager's native ad count for the given size, or 0 without an ad manager.
     */
    fun getNativeAdCooldownSeconds(activity: Activity, adSize: String): Int {
        // Uses the same size mapping as showNativeAd. loadNativeAd treats a result below 1 as the
        // signal to shorten its cooldown from 240 to 30 seconds.
        val nativeSlot = if (adSize == "small") NativeAdSlot.NATIVE else NativeAdSlot.NATIVE_MEDIUM
        return adManager?.getNativeAdCount(activity, nativeSlot) ?: 0
    }

    /**
     * Per-slot time of the last successful native load, written only by
     * NativeAdLoadListener.onNativeAdsLoaded.
     */
    private val lastLoadTimes: MutableMap<String, Date?> = mutableMapOf()
    /**
     * Per-slot time of the last loadNativeAd call that got past the enabled checks, whether or not
     * it went on to request ads.
     */
    private val lastShowTimes: MutableMap<String, Date?> = mutableMapOf()

    /**
     * Loads native ads of the given size, throttled by request and load cooldowns.
     */
    fun loadNativeAd(activity: Activity, adSize: String, isCheckCooldown: Boolean) {
        // Worked example with cooldown checks on: a call at 0 s requests ads, and they load at 5
        // s. A call at 10 s is 10 s after the last stamp, so it restamps to 10 s and returns. A
        // call at 30 s passes the 15 s check and finds 25 s since the load. The limit is 30 s with
        // a native count of 0 and 240 s otherwise, so this call returns either way.
        try {
            if (!adsEnabled) return
            if (!showNativeAd) return

            val nativeSlot = if (adSize == "small") NativeAdSlot.NATIVE else NativeAdSlot.NATIVE_MEDIUM

            // Anti-bounce: prevent loading within 15s of the last call
            val lastShowDate = lastShowTimes[nativeSlot.name]
            if (lastShowDate != null) {
                val seconds = DateDiffCalculator.getElapsed(
                    Date(), lastShowDate, TimeUnit.SECONDS
                )
                // The stamp is refreshed even when the call is rejected, so calls repeated less
                // than 15 seconds apart keep being turned away until a 15-second gap occurs.
                lastShowTimes[nativeSlot.name] = Date()
                if (seconds < 15) return
            }
            lastShowTimes[nativeSlot.name] = Date()

            // Cooldown check (e.g. 240s)
            val lastLoadDate = lastLoadTimes[nativeSlot.name]
            // With isCheckCooldown false, or before any load has succeeded, only the 15-second
            // check limits requests.
            if (isCheckCooldown && lastLoadDate != null) {
                val seconds = DateDiffCalculator.getElapsed(Date(), lastLoadDate, TimeUnit.SECONDS)
                val effectiveCooldown = if (getNativeAdCooldownSeconds(activity, adSize) < 1) 30 else nativeAdCooldown
                if (seconds < effectiveCooldown) return
            }

            // The listener records the load time on success; a failed load leaves lastLoadTimes as
            // it was.
            adManager?.loadNativeAds(activity, nativeSlot, nativeAdLoadCount, NativeAdLoadListener(nativeSlot))
        } catch (e: Exception) {
            // Any exception is logged and swallowed, so callers never see a failure from this
            // method.
            e.printStackTrace()
            AppLogger.logException(e)
        }
    }


    /**
     * Keeps the slot it was created for, so a successful load stamps the right key in
     * lastLoadTimes.
     */
    private class NativeAdLoadListener(private val nativeAdSlot: NativeAdSlot) :
        AdShowCallback() {

        /**
         * Failures only reach the base callback and no timestamp is written, so a failed load does
         * not start the cooldown.
         */
        override fun onNativeAdsLoadFailed(
            source: AdErrorSource?,
            message: String?,
            platformType: AdPlatformType?
        ) {
            super.onNativeAdsLoadFailed(source, message, platformType)
        }

        override fun onNativeAdsLoaded(platformType: AdPlatformType?) {
            super.onNativeAdsLoaded(platformType)
            // Successfully loaded, update cooldown timestamp
            lastLoadTimes[nativeAdSlot.name] = Date()
        }

    }


    /**
     * Turns off app open, start, banner and native ads while the current time is before a fixed
     * date parsed here, and does nothing after that date. It runs after preferences are loaded and
     * again after each fetch attempt, because both can switch these flags back on.
     */
    fun disableAdsAfterExpiry() {
        try {
            val now = Date()
            // The pattern is parsed in the device's default time zone, so the cutover moment
            // depends on it. A parse failure is ignored and leaves the flags as they are.
            val formatter = SimpleDateFormat("yyyy-MM-dd")
            val expiryDate = formatter.parse("2023-08-06")

            // Before this date, keep app open, start, banner and native ads off
            if (expiryDate.compareTo(now) > 0) {
                // Only these four fields are changed. initAdManager and reloadAdManagerConfig do
                // not pass them to the tracker.
                appOpenAdEnabled = false
                showAdOnStart = false
                showBanner = false
                showNativeAd = false
            }
        } catch (e: Exception) {
            // Ignore parsing errors
        }
    }

    fun incrementAdShowCount() { adShowCount++ }

    // using Shared Preferences
    fun initialize(activity: Activity) {
            // On the first call, or whenever adManager is null, the order matters. Preferences
            // load first so stored values replace the defaults, then the date and Pro overrides
            // apply. Only then is the tracker built from the resulting fields and initialized, its
            // platforms initialized with the activity and its first ads loaded.
            try {
                if (!configsFetched || adManager == null) {
                    val context = activity.applicationContext
                    loadPreferences(context)
                    disableAdsAfterExpiry()
                    // Pro status is read only here in this object; disableAds is the other path
                    // that turns ads off.
                    if (ProAccess.isPro) adsEnabled = false

                    initAdManager(context)
                    adManager?.initialize(context)
                    adManager?.initializePlatforms(activity)
                    adManager?.loadAds(activity)

                    lastConfigCheck = Date()
                }

                // Call Remote Config only if not fetched yet OR 60 minutes passed
                val minutes = DateDiffCalculator.getElapsed(Date(), lastConfigCheck, TimeUnit.MINUTES)

                // The fetch check runs after setup. On the first call configsFetched is still
                // false, so the check always runs then; afterwards it runs only once
                // lastConfigCheck is more than 60 minutes old.
                if (!configsFetched || minutes > 60L) {
                    val context = activity.applicationContext
                    val preferences = PreferenceManager.getDefaultSharedPreferences(context)

                    val lastReadMillis = preferences.getLong("last_date_configs_read_from_firebase", 0L)
                    // A stored read time of 0 means no successful fetch has been recorded yet.
                    // Example: a read 5 hours ago gives 5 < 12, so no fetch is made and only the
                    // date override is reapplied; a read 13 hours ago starts a fetch.
                    val shouldFetch = if (lastReadMillis > 0L) {
                        val date = Date(lastReadMillis)
                        DateDiffCalculator.getElapsed(Date(), date, TimeUnit.HOURS) >= interstitialCooldownHours
                    } else true

                    if (initialLoadEnabled && shouldFetch) {
                        val remoteConfigClient = Firebase.remoteConfig

                        // The settings block is empty, so the client keeps its default fetch
                        // settings.
                        remoteConfigClient.setConfigSettingsAsync(remoteConfigSettings { })

                        // The listener is tied to the activity, so Play services remove it when
                        // the activity stops. In that case neither the preference write nor the
                        // tracker reload runs for this fetch.
                        remoteConfigClient.fetchAndActivate().addOnCompleteListener(
                            activity,
                            ConfigFetchListener(remoteConfigClient, preferences, activity)
                        )
                    } else {
                        disableAdsAfterExpiry()
                    }

                    // Restamped whether or not a fetch started, so the next attempt waits until
                    // another 60 minutes have passed.
                    lastConfigCheck = Date()
                }
            } catch (e: Exception) {
                AppLogger.logException(e)
            }
            // Placed outside the try, so a failure still marks configs as fetched. A later call
            // rebuilds the tracker only if adManager is still null.
            configsFetched = true
    }

    /**
     * Reuses the tracker's existing AdMob model when there is one, so its platform instance is
     * kept across reconfiguration.
     */
    private fun admobPlatformOrDefault(admobPlatformFromAdManager: AdPlatformModel?): AdPlatformModel {
        return admobPlatformFromAdManager ?: AdPlatformModel(AdmobPlatformInstance(admobAppId))
    }

    /**
     * Same reuse rule for AppLovin.
     */
    private fun applovinPlatformOrDefault(applovinPlatformFromAdManager: AdPlatformModel?): AdPlatformModel {
        return applovinPlatformFromAdManager ?: AdPlatformModel(ApplovinPlatformInstance(placeholderId))
    }

    /**
     * configureAdPlatforms runs before adManager is assigned. On the first call its
     * setPlatformSort calls are skipped and getPlatformModel returns null, so fresh platform models are
     * built. Rewarded ads share the interstitial autoload flag and minimum seconds; they have no
     * keys of their own.
     */
    fun initAdManager(context: Context) {
        // Both JSON sources are parsed fresh on each call; a malformed string throws JSONException
        // out to the caller.
        val adPlatformsConfigJsonObj = JSONArray(adPlatformsConfigJson)
        val adPlatformsSortJsonObj = JSONObject(adPlatformsSortJson)
        configureAdPlatforms(context, adPlatformsConfigJsonObj, adPlatformsSortJsonObj)
        // Init AdManager
        adManager = AnalyticsTracker().apply {
            // Every setting comes from the current fields, so this must run after loadPreferences
            // and disableAdsAfterExpiry to pick up stored and overridden values.
            setPlacementGroups(listOf("default"))
            setEnabled(adsEnabled)
            setAutoloadInterstitial(autoloadInterstitial)
            setAutoloadRewarded(autoloadInterstitial)
            setAutoloadDelay(autoloadDelay)
            setLoadOnInit(true)
            setInterstitialRandomSeconds(interstitialRandomSeconds)
            setInterstitialMinSeconds(interstitialMinSeconds)
            setRewardedMinSeconds(interstitialMinSeconds)
            // Passes the list that configureAdPlatforms filled just above.
            setAdPlatforms(adPlatforms)
            setRewardedInterstitialEnabled(false)
            setAdUnitPrefix(adUnitPrefix)
        }

        // The dereference cannot fail here because the assignment above has just completed.
        adManager!!.setInterstitialListener(InterstitialAdListener())
        adManager?.setRewardedListener(RewardedAdListener())

    }

    /**
     * Runs in two passes. First it sends each format's sort string to an existing tracker. Then it
     * rebuilds adPlatforms from the platform config: for each active platform it marks the formats
     * that platform may serve and attaches one NativeAd entry carrying its ad unit IDs. A platform
     * may serve a format when its name appears, case-insensitively, in that format's
     * comma-separated sort list.
     */
    fun configureAdPlatforms(
        context: Context,
        configAdPlatformsJsonObj: JSONArray,
        configAdPlatformsSortJsonObj: JSONObject
    ) {
        // The field is parsed again from adPlatformsSortJson instead of being taken from the
        // parameter. Both current callers pass a parse of that same string, so the two passes
        // agree.
        adPlatformsSortJsonObj = JSONObject(adPlatformsSortJson)
        // A missing key yields null and skips the call. While adManager is null, none of these
        // calls does anything.
        adPlatformsSortJsonObj.optString("interstitial", null)?.let {
            adManager?.setPlatformSort(0, "interstitial", it)
        }
        adPlatformsSortJsonObj.optString("banner", null)?.let {
            adManager?.setPlatformSort(0, "banner", it)
        }
        adPlatformsSortJsonObj.optString("rewarded", null)?.let {
            adManager?.setPlatformSort(0, "rewarded", it)
        }
        adPlatformsSortJsonObj.optString("mrec", null)?.let {
            adManager?.setPlatformSort(0, "mrec", it)
        }
        adPlatformsSortJsonObj.optString("native", null)?.let {
            adManager?.setPlatformSort(0, "native", it)
        }
        adPlatformsSortJsonObj.optString("native_medium", null)?.let {
            adManager?.setPlatformSort(0, "native_medium", it)
        }


        // These four keys are required and throw JSONException if absent; native and native_medium
        // fall back to an empty string, which matches no platform. Example: a banner list of
        // "admob, applovin" splits into "admob" and " applovin", and the trim makes both match.
        val interstitialSortStr = configAdPlatformsSortJsonObj.getString("interstitial")
        val bannerSortStr = configAdPlatformsSortJsonObj.getString("banner")
        val rewardedSortStr = configAdPlatformsSortJsonObj.getString("rewarded")
        val mrecSortStr = configAdPlatformsSortJsonObj.getString("mrec")
        val nativeSortStr = configAdPlatformsSortJsonObj.optString("native", "")
        val nativeMediumSortStr = configAdPlatformsSortJsonObj.optString("native_medium", "")

        // Looked up once before the loop, so both factories see the tracker's models as they were
        // when this call began.
        val admobPlatformFromAdManager: AdPlatformModel? = adManager?.getPlatformModel(AdPlatformType.ADMOB)
        val applovinPlatformFromAdManager: AdPlatformModel? = adManager?.getPlatformModel(AdPlatformType.APPLOVIN)

        val adPlatformFactories: Map<String, () -> AdPlatformModel> = mapOf(
            "admob" to { admobPlatformOrDefault(admobPlatformFromAdManager) },
            "applovin" to { applovinPlatformOrDefault(applovinPlatformFromAdManager) }
        )


        // Clear previous entries to avoid duplicates when this function is called multiple times
        adPlatforms.clear()
        // Entries are added in the order of the config array, which in the embedded JSON is admob,
        // then applovin.
        for (i in 0 until configAdPlatformsJsonObj.length()) {

            val obj = configAdPlatformsJsonObj.getJSONObject(i)
            val platformStr = obj.getString("platform")
            // A missing is_active counts as active.
            if (obj.optBoolean("is_active", true)) {
                // A platform name with no factory ends the whole method at once, so later entries
                // are not added and the no-platform event is not logged.
                val adPlatformDefaults = adPlatformFactories[platformStr]?.invoke() ?: return
                // Each show flag is true only if this platform's name is in the matching sort
                // list. For example, interstitial "applovin,admob" gives both platforms
                // showInterstitial true, while a list of just "admob" leaves AppLovin false.
                adPlatformDefaults.showInterstitial = interstitialSortStr.split(",").any { it.trim().equals(platformStr, true) }
                adPlatformDefaults.showBanner = bannerSortStr.split(",").any { it.trim().equals(platformStr, true) }
                adPlatformDefaults.showRewarded = rewardedSortStr.split(",").any { it.trim().equals(platformStr, true) }
                adPlatformDefaults.showMrec = mrecSortStr.split(",").any { it.trim().equals(platformStr, true) }
                adPlatformDefaults.showNative = nativeSortStr.split(",").any { it.trim().equals(platformStr, true) }

                // Missing format keys fall back to short placeholder strings.
                val defaultIntId: String? =
                    obj.optString("format_interstitial", "ints")
                val defaultRewardedId: String? =
                    obj.optString("format_rewarded", "rew")
                val defaultBannerId: String? =
                    obj.optString("format_banner", "ban")
                val defaultMrecId: String? =
                    obj.optString("format_mrec", "mrc")
                val defaultNativeId: String? =
                    obj.optString("format_native", "nat")
                val defaultAppOpenId: String? =
                    obj.optString("format_open_app_ad", "aoa")
                val defaultNativeMediumId: String? =
                    obj.optString("format_native_medium", "natmedium")
                // The NativeAd goes into the platform instance's list under the group name
                // default, the same group initAdManager passes to setPlacementGroups.
                val nativeAdsList = adPlatformDefaults.platformInstance.nativeAdList
                nativeAdsList.add(
                    NativeAd(
                        "default",
                        defaultIntId ?: "ints",
                        defaultRewardedId ?: "rew",
                        defaultBannerId ?: "ban",
                        defaultMrecId ?: "mrc",
                        defaultNativeId ?: "nat",
                        defaultAppOpenId ?: "aoa",
                        defaultNativeMediumId ?: "natmedium"
                    )
                )
                // Only active platforms with a known name reach the list.
                adPlatforms.add(adPlatformDefaults)
            }
        }

        // Track when no ad platform could be added
        if(adPlatforms.size == 0) {
            // Fires when no active platform was added.
            AnalyticsHelper.logEvent("noAdPlatforms")
        }
    }

    /**
     * Logs interstitial show outcomes to analytics; load events go to the base class unchanged.
     */
    class InterstitialAdListener : AdLoadCallback() {
        override fun onAdLoaded(platformType: AdPlatformType?) {
            super.onAdLoaded(platformType)
        }

        /**
         * Logs a general event and a per-platform one; a null platform produces a name ending in
         * null.
         */
        override fun onAdShowed(platformType: AdPlatformType?) {
            AnalyticsHelper.logEvent("adsSuccessShowInt")
            AnalyticsHelper.logEvent("adsSuccessShowInt_"+platformType?.name)
        }

        override fun onAdShowFailed(
            source: AdErrorSource?,
            message: String?,
            platformType: AdPlatformType?
        ) {
            // MANAGER errors come from the tracker itself and are logged without a platform
            // suffix. All other errors are logged per platform. Both kinds carry the error
            // message.
            if (source == AdErrorSource.MANAGER) {
                val eventParams = Bundle().apply {
                    putString("error_message", message)
                }
                AnalyticsHelper.logEventWithParams("showintadsFailShowInt", eventParams)
            } else {
                val eventParams = Bundle().apply {
                    putString("error_message", message)
                }
                AnalyticsHelper.logEventWithParams("adsFailShowInt_" + platformType?.name, eventParams)
            }
        }

    }
    /**
     * Same structure as InterstitialAdListener, with rewarded event names and an extra event when
     * a reward is granted.
     */
    class RewardedAdListener : AdLoadCallback() {
        override fun onAdLoaded(platformType: AdPlatformType?) {
            super.onAdLoaded(platformType)
        }

        override fun onAdShowed(platformType: AdPlatformType?) {
            AnalyticsHelper.logEvent("adsSuccessShowRwrd")
            AnalyticsHelper.logEvent("adsSuccessShowRwrd_"+platformType?.name)
        }

        override fun onAdShowFailed(
            source: AdErrorSource?,
            message: String?,
            platformType: AdPlatformType?
        ) {
            if (source == AdErrorSource.MANAGER) {
                val eventParams = Bundle().apply {
                    putString("error_message", message)
                }
                AnalyticsHelper.logEventWithParams("adsFailShowRwrd", eventParams)
            } else {
                val eventParams = Bundle().apply {
                    putString("error_message", message)
                }
                AnalyticsHelper.logEventWithParams("adsFailShowRwrd_" + platformType?.name, eventParams)
            }
        }

        /**
         * Only the event is logged; reward type and amount are not recorded.
         */
        override fun onRewarded(
            rewardType: String?,
            rewardAmount: Int?,
            platformType: AdPlatformType?
        ) {
            AnalyticsHelper.logEvent("adsRewardedVideoFinished")
        }
    }

    /**
     * Runs when fetchAndActivate finishes, whether or not it succeeded. Only success updates the
     * fields and preferences, but the finally block always reapplies the date override and reloads
     * the tracker.
     */
    private class ConfigFetchListener(
        private val remoteConfigClient: FirebaseRemoteConfig,
        private val preferences: SharedPreferences,
        private val activity: Activity
    ) : OnCompleteListener<Boolean> {
        override fun onComplete(task: Task<Boolean>) {
            try {
                if (task.isSuccessful) {
                    // Get the entire JSON object from Firebase
                    val appConfigStr = remoteConfigClient.getString("app_config")
                    // The remote value must be a JSON object with a configs object inside.
                    // Otherwise a JSONException skips the updates and the preference write, and
                    // only the finally block runs.
                    val jObj = JSONObject(appConfigStr)
                    // Each remote key falls back to the current field value, so keys absent from
                    // configs keep whatever preferences or defaults gave.
                    val configInstance = jObj.getJSONObject("configs")
                    // Update variables with values from the JSON object
                    showAdOnStart =
                        configInstance.optBoolean("show_ad_on_start", showAdOnStart)
                    showAdOnExitActivity =
                        configInstance.optBoolean("show_ad_on_exit_activity", showAdOnExitActivity)
                    autoloadInterstitial =
                        configInstance.optBoolean("autoload_interstitial", autoloadInterstitial)
                    autoloadDelay = configInstance.optLong("autoload_interstitial_delay", autoloadDelay)
                    interstitialMinSeconds =
                        configInstance.optInt("interstitial_min_seconds", interstitialMinSeconds)
                    interstitialRandomSeconds =
                        configInstance.optInt("interstitial_random_seconds", interstitialRandomSeconds)
                    downloadCountInterval = configInstance.optInt(
                        "download_count_interval_for_rewarded_video",
                        downloadCountInterval
                    )
                    // The remote key differs from the preference key ad_platforms_sort_json_str
                    // used below. The string is not validated here; it is first parsed by
                    // reloadAdManagerConfig in the finally block.
                    adPlatformsSortJson =
                        configInstance.optString("ad_platforms_sort", adPlatformsSortJson)
                    nativeAdFrequency = configInstance.optInt("native_ad_frequency", nativeAdFrequency)
                    nativeAdLoadCount = configInstance.optInt("native_ad_load_count", nativeAdLoadCount)
                    appOpenAdEnabled = configInstance.optBoolean("app_open_ad_enabled", appOpenAdEnabled)
                    hideBannerAfterRewardedEarn =
                        configInstance.optBoolean("hide_banner_after_rewarded_earn", hideBannerAfterRewardedEarn)
                    showBanner = configInstance.optBoolean("show_banner", showBanner)
                    showNativeAd = configInstance.optBoolean("show_native_ad", showNativeAd)
                    inappActive = configInstance.optBoolean("is_inapp_active", inappActive)
                    appOpenAdDelay = configInstance.optInt("appopenad_delay", appOpenAdDelay)
                    firstNativeAdIndex = configInstance.optInt("first_native_ad_index", firstNativeAdIndex)
                    showGiftAdInToolbar =
                        configInstance.optBoolean("show_gift_ad_in_toolbar", showGiftAdInToolbar)
                    contactEmail = configInstance.optString("contact_email", contactEmail)

                    // Writes every field just read under the keys loadPreferences reads, so the
                    // next initialize starts from these values.
                    val editor = preferences.edit()
                    editor.putBoolean("show_ad_on_start", showAdOnStart)
                    editor.putBoolean("show_ad_on_exit_activity", showAdOnExitActivity)
                    editor.putBoolean("autoload_interstitial", autoloadInterstitial)
                    editor.putLong("autoload_interstitial_delay", autoloadDelay)
                    editor.putInt("interstitial_min_seconds", interstitialMinSeconds)
                    editor.putInt("interstitial_random_seconds", interstitialRandomSeconds)
                    editor.putInt("download_count_interval_for_rewarded_video", downloadCountInterval)
                    editor.putString("ad_platforms_sort_json_str", adPlatformsSortJson)
                    editor.putInt("native_ad_frequency", nativeAdFrequency)
                    editor.putInt("native_ad_load_count", nativeAdLoadCount)
                    editor.putBoolean("app_open_ad_enabled", appOpenAdEnabled)
                    editor.putBoolean("hide_banner_after_rewarded_earn", hideBannerAfterRewardedEarn)
                    editor.putBoolean("show_banner", showBanner)
                    editor.putBoolean("show_native_ad", showNativeAd)
                    editor.putBoolean("is_inapp_active", inappActive)
                    editor.putInt("appopenad_delay", appOpenAdDelay)
                    editor.putInt("first_native_ad_index", firstNativeAdIndex)
                    editor.putBoolean("show_gift_ad_in_toolbar", showGiftAdInToolbar)
                    editor.putString("contact_email", contactEmail)
                    // The read time that initialize compares against interstitialCooldownHours to
                    // decide whether a later call fetches again.
                    editor.putLong("last_date_configs_read_from_firebase", Date().time)
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background.
                    editor.apply()
                }
            } catch (e: Exception) {
                AppLogger.logException(e)
            } finally {
                // Runs after both failed and successful fetches, so a remote value cannot switch
                // the date-gated ads back on before the cutover.
                disableAdsAfterExpiry()
                // Pushes the possibly changed fields and sort order into the tracker.
                reloadAdManagerConfig(activity.applicationContext)
            }
        }
    }

    /**
     * If no tracker exists yet, it only builds one and logs. That tracker is not initialized here,
     * its platforms are not initialized and no ads are loaded.
     */
    fun reloadAdManagerConfig(context: Context) {
        if (adManager == null) {
            initAdManager(context)
            AppLogger.log("updateAdManagerFromConstants adManager null error")
            return
        }

        // Rebuilds the platform list, then repeats the part of initAdManager's settings that come
        // from configurable fields. Placement groups, load on init, rewarded interstitial and the
        // unit prefix stay as first set.
        val adPlatformsConfigJsonObj = JSONArray(adPlatformsConfigJson)
        val adPlatformsSortJsonObj = JSONObject(adPlatformsSortJson)

        configureAdPlatforms(context, adPlatformsConfigJsonObj, adPlatformsSortJsonObj)
        adManager!!.setEnabled(adsEnabled)
        adManager!!.setAutoloadInterstitial(autoloadInterstitial)
        adManager!!.setAutoloadRewarded(autoloadInterstitial)
        adManager!!.setAutoloadDelay(autoloadDelay)
        adManager!!.setInterstitialRandomSeconds(interstitialRandomSeconds)
        adManager!!.setInterstitialMinSeconds(interstitialMinSeconds)
        adManager!!.setRewardedMinSeconds(interstitialMinSeconds)
        adManager!!.setAdPlatforms(adPlatforms)

    }

    /**
     * Turns ads off for the rest of the process, since adsEnabled is never set back to true. The
     * tracker and the app open manager are each told at once if they exist.
     */
    fun disableAds() {
        adsEnabled = false
        adManager?.setEnabled(false)
        appOpenAdManager?.disable()
    }

}
