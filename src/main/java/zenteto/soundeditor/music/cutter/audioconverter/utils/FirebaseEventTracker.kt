/*
 * Sends analytics events to Firebase Analytics, with or without a parameter bundle, once
 * initialize() has set the instance.
 */
package zenteto.soundeditor.music.cutter.audioconverter.utils

import android.os.Bundle
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics

class FirebaseEventTracker : AnalyticsTracker {
    /**
     * Assigned only in initialize(), so logging before it throws because a lateinit field is still
     * unset.
     */
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun initialize(): AnalyticsTracker {
        firebaseAnalytics = Firebase.analytics
        return this
    }

    override fun logEvent(event: String) {
        // Passing null sends the event with no parameters.
        firebaseAnalytics.logEvent(event, null)
    }

    override fun logEventWithParams(event: String, params: Bundle) {
        firebaseAnalytics.logEvent(event, params)
    }
}
