// Stand-in for Google's User Messaging Platform (com.google.android.ump; not served here): the
// consent information. Every update succeeds and asks for no form, so ads may be requested.
package com.google.android.ump

import android.app.Activity

class ConsentInformation internal constructor() {
    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(formError: FormError)
    }

    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        onConsentInfoUpdateSuccessListener: OnConsentInfoUpdateSuccessListener,
        onConsentInfoUpdateFailureListener: OnConsentInfoUpdateFailureListener
    ) {
        onConsentInfoUpdateSuccessListener.onConsentInfoUpdateSuccess()
    }
}
