/*
 * Wraps the default SharedPreferences with Boolean and String getters and setters, plus
 * entitlement flags and the stored language. init must run before any other method, since prefs is
 * lateinit.
 */
package zenteto.soundeditor.music.cutter.audioconverter.utils

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

object PrefsHelper {
    private lateinit var prefs: SharedPreferences


    fun init(context: Context) {
        prefs = getDefaultPreferences(context)
    }

    private fun getDefaultPreferences(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    fun putBoolean(prefKey: String, prefVal: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean(prefKey, prefVal)
        // apply updates the in-memory values at once, so later reads see them, and writes to disk
        // asynchronously.
        editor.apply()
    }

    fun getBoolean(prefKey: String, defValue: Boolean): Boolean =
        prefs.getBoolean(prefKey, defValue)

    fun putString(prefKey: String, prefVal: String) {
        val editor = prefs.edit()
        editor.putString(prefKey, prefVal)
        editor.apply()
    }

    fun getString(prefKey: String, defValue: String?): String? =
        prefs.getString(prefKey, defValue)

    fun setEntitled(entitlement: String, value: Boolean) {
        putBoolean(entitlement, value)
    }

    /**
     * Returns null when no language has been stored.
     */
    fun getLanguage(): String? = getString("language", null)


    /**
     * An entitlement that was never set reads as false.
     */
    fun isEntitled(entitlement: String): Boolean =
        getBoolean(entitlement, false)
}
