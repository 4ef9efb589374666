package ads.config

import java.util.concurrent.TimeUnit

import v2.n_2

object RemoteConfigSetup : (n_2.b_2) -> Unit {

    fun configure(settings: n_2.b_2) {
        // Cooldown is passed in seconds, e.g. 2 hours becomes 7200.
        settings.d(TimeUnit.HOURS.toSeconds(AdManagerConfig.interstitialCooldownHours))
    }

    override fun invoke(settings: n_2.b_2) {
        configure(settings)
    }
}
