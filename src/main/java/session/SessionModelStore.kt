/*
 * Holds one SessionModel, persisted through the preferences service under the "session" name, with
 * new instances built by the SessionModel factory.
 */
package session

import com.onesignal.common.modeling.SimpleModelStore
import com.onesignal.common.modeling.SingletonModelStore
import com.onesignal.core.internal.preferences.IPreferencesService

open class SessionModelStore(prefs: IPreferencesService) :
    SingletonModelStore<SessionModel>(
        SimpleModelStore(
            { SessionModel() },
            "session",
            prefs,
        ),
    )
