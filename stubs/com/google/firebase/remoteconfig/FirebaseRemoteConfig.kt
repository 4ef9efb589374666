// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (firebase-config; it can't run here: no Firebase
// project / google-services). Every fetch fails, as it does offline, so the app keeps its defaults and stored
// values. Only the members that the project calls.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig internal constructor() {

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> = Tasks.forResult(null)

    fun fetchAndActivate(): Task<Boolean> =
        Tasks.forException(IllegalStateException("Remote Config is not reachable (stand-in)"))

    // Nothing was ever fetched: the library's default for a missing string.
    fun getString(key: String): String = ""
}
