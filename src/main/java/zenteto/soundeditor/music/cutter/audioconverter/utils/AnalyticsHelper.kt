/*
 * Forwards event logging to one FirebaseEventTracker, which init creates and initializes. Call
 * init before either log method.
 */
package zenteto.soundeditor.music.cutter.audioconverter.utils

import android.os.Bundle

object AnalyticsHelper {

    /**
     * This stays unset until init runs, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var firebaseAnalyticWrapper: FirebaseEventTracker

    fun init() {
        firebaseAnalyticWrapper = FirebaseEventTracker().apply {
            initialize()
        }
    }

    fun logEvent(event: String) {
        firebaseAnalyticWrapper.logEvent(event)
    }

    fun logEventWithParams(
        event: String,
        params: Bundle,
    ) {
        firebaseAnalyticWrapper.logEventWithParams(event, params)
    }
}
