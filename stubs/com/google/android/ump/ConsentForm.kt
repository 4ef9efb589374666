// Stand-in for Google's User Messaging Platform (com.google.android.ump; not served here): the
// consent form's dismissal callback. No form is ever shown here.
package com.google.android.ump

class ConsentForm private constructor() {
    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(formError: FormError?)
    }
}
