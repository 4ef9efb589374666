/*
 * Holds whichever activity was most recently started or resumed, by registering itself for
 * lifecycle callbacks when constructed. Started and resumed set currentActivity, and destroyed
 * clears it. The other callbacks do nothing.
 */
package app.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * A helper class that can be used to capture the ongoing activity.
 * Read [currentActivity] to get the current Activity.
 */
abstract class ActivityTracker(application: Application) : Application.ActivityLifecycleCallbacks {
    var currentActivity: Activity? = null

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The identity check keeps an older activity being destroyed from clearing a newer one
        // that has already started or resumed.
        if (currentActivity === activity) {
            currentActivity = null
        }
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
    }
}
