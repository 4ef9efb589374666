package ads.config

import X5.a_2

import android.util.Log

// Drops verbose and debug messages; everything else goes to Logcat as an error.
class ReleaseLogTree : a_2.b_2() {
    override fun j(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority == Log.VERBOSE || priority == Log.DEBUG) return
        // A null t logs the message without a stack trace.
        Log.e(tag, message, t)
    }
}
