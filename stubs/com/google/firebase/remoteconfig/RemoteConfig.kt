// Stand-in for Firebase Remote Config's Kotlin entry points (firebase-config; it can't run here: no Firebase
// project / google-services): Firebase.remoteConfig and remoteConfigSettings { }. Only what the project calls.
package com.google.firebase.remoteconfig

import com.google.firebase.Firebase

private val instance = FirebaseRemoteConfig()

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = instance

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings {
    val builder = FirebaseRemoteConfigSettings.Builder()
    builder.init()
    return builder.build()
}
