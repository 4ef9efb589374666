package logging

import timber.log.Timber

/**
 * The app's logger, a facade over Timber: nothing is written until a tree is planted
 * (MyApplication plants ReleaseLogTree). The short names (i, d, e) and the log / info forms go to
 * the same levels as their long twins.
 */
object AppLogger {

    /** Callers that reach the logger as an instance or a sink get this same object. */
    val instance: AppLogger get() = this
    val sink: AppLogger get() = this

    fun plant(tree: Timber.Tree) = Timber.plant(tree)

    fun log(message: String?) = Timber.i(message)
    fun info(message: String?) = Timber.i(message)
    fun logInfo(message: String?) = Timber.i(message)
    fun i(message: String?) = Timber.i(message)
    fun infoIf(message: String?) = Timber.i(message)

    fun debug(message: String?) = Timber.d(message)
    fun logDebug(message: String?) = Timber.d(message)
    fun d(message: String?) = Timber.d(message)

    fun logWarning(message: String?) = Timber.w(message)

    fun error(message: String?) = Timber.e(message)
    fun logError(message: String?) = Timber.e(message)
    fun e(message: String?) = Timber.e(message)

    fun logError(t: Throwable?) = Timber.e(t)
    fun logException(t: Throwable?) = Timber.e(t)
    fun exception(t: Throwable?) = Timber.e(t)

    fun withTag(tag: String) = Tagged(tag)

    class Tagged(private val tag: String) {
        fun logFormat(format: String, vararg args: Any?) = Timber.tag(tag).i(format, *args)
    }
}
