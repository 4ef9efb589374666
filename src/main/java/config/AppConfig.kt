package config

/**
 * App-wide constants that are not remote config.
 */
object AppConfig {

    /** Upper bound of the fade-in / fade-out sliders, in seconds. */
    fun getMaxFadeDuration(): Float = 10f
}
