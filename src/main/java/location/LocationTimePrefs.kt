/*
 * Implements OneSignal's location preference by storing the last location time as a long under the
 * OneSignal store, returning -600000 when nothing was saved.
 */
package location

import com.onesignal.core.internal.preferences.IPreferencesService
import com.onesignal.location.internal.preferences.ILocationPreferencesService

class LocationTimePrefs(private val _prefs: IPreferencesService) : ILocationPreferencesService {
    override var lastLocationTime: Long
        get() = _prefs.getLong("OneSignal", "OS_LAST_LOCATION_TIME", -600000L)!!
        set(value) {
            _prefs.saveLong("OneSignal", "OS_LAST_LOCATION_TIME", value)
        }
}
