package ads.config

import timber.log.Timber

import android.util.Log

// Drops verbose and debug messages; everything else goes to Logcat as an error.
class ReleaseLogTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority == Log.VERBOSE || priority == Log.DEBUG) return
        // A null t logs the message without a stack trace.
        Log.e(tag, message, t)
    }
}
