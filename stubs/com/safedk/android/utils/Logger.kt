// Stand-in for SafeDK's Logger (com.safedk.android; not served here; normally injected by
// AppLovin's SafeDK build plugin). It only logs.
package com.safedk.android.utils

import android.util.Log

object Logger {
    @JvmStatic
    fun d(message: String) {
        Log.d("SafeDK", message)
    }
}
