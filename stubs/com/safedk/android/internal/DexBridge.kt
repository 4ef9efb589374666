// Stand-in for SafeDK's DexBridge (com.safedk.android; not served here; normally injected by
// AppLovin's SafeDK build plugin). It only logs.
package com.safedk.android.internal

import android.app.Application
import android.util.Log

object DexBridge {
    @JvmStatic
    fun appClassOnCreateBefore(application: Application) {
        Log.d("SafeDK", "appClassOnCreateBefore " + application.javaClass.name)
    }
}
