package zenteto.soundeditor.music.cutter.audioconverter.utils

import android.os.Bundle

/**
 * The analytics back end behind AnalyticsHelper (FirebaseEventTracker). Not the ad manager
 * app.ads.AnalyticsTracker.
 */
interface AnalyticsTracker {
    fun initialize(): AnalyticsTracker

    fun logEvent(event: String)

    fun logEventWithParams(event: String, params: Bundle)
}
