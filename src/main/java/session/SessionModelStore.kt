package session

import com.onesignal.common.modeling.j_2
import com.onesignal.common.modeling.k_2
import preferences.PreferencesService

/**
 * Builds each model with SessionModel(), under the name "session", backed by prefs.
 */
open class SessionModelStore(prefs: PreferencesService) :
    k_2<SessionModel>(
        j_2(
            { SessionModel() },
            "session",
            prefs,
        ),
    )
