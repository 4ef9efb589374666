// Stand-in for Google's User Messaging Platform (com.google.android.ump; not served here): consent
// information that asks for no form, so the form is never required and the dismissal callback
// comes back at once without an error.
package com.google.android.ump

import android.app.Activity
import android.content.Context

object UserMessagingPlatform {
    private val consentInformation = ConsentInformation()

    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation = consentInformation

    @JvmStatic
    fun loadAndShowConsentFormIfRequired(
        activity: Activity,
        onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener
    ) {
        onConsentFormDismissedListener.onConsentFormDismissed(null)
    }
}
