// Stand-in for the maker's ad-manager library (not served here): its app-open ad manager. It
// tracks the current activity (app.ads.ActivityTracker) but loads and shows nothing: every load
// answers as a network with no fill.
package com.torvenia.admanager

import android.app.Activity
import android.app.Application
import app.ads.ActivityTracker
import app.ads.AdLoadCallback
import app.ads.AdPlatformType
import app.ads.AdShowCallback

class AppOpenAdManager(
    application: Application,
    adUnitIdMap: Map<AdPlatformType, String>,
    orderPlatformsStr: String,
    private val loadCallback: AdLoadCallback,
    showCallback: AdShowCallback
) : ActivityTracker(application) {
    /** Simple names of the activities that never get an app-open ad. */
    val excludedActivities: MutableList<String> = mutableListOf()

    fun setMinElapsedSecondsToNextShow(seconds: Int) {}

    fun setEnable(enable: Boolean) {}

    fun disable() {}

    fun load(activity: Activity?) {
        loadCallback.onAdFailed(null, "No fill", null)
    }
}
