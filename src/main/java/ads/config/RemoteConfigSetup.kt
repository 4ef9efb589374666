/*
 * Sets the Remote Config minimum fetch interval to the interstitial cooldown in seconds, so a
 * 3-hour cooldown gives 10800. Invoke forwards to configure, so the object can be passed as a
 * builder function.
 */
package ads.config

import java.util.concurrent.TimeUnit

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

object RemoteConfigSetup : (FirebaseRemoteConfigSettings.Builder) -> Unit {

    fun configure(settings: FirebaseRemoteConfigSettings.Builder) {
        settings.setMinimumFetchIntervalInSeconds(TimeUnit.HOURS.toSeconds(AdManagerConfig.interstitialCooldownHours.toLong()))
    }

    override fun invoke(settings: FirebaseRemoteConfigSettings.Builder) {
        configure(settings)
    }
}
