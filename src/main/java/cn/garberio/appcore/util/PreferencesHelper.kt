/*
 * Wraps the private "app_config" preferences: saveConfig picks the typed setter from the value's
 * runtime type and commits with apply, and the getters read back with defaults.
 */
package cn.garberio.appcore.util

import android.app.Application
import android.content.Context

/** The app's settings in one SharedPreferences file; a missing string reads as "". */
class PreferencesHelper(application: Application) {
    private val preferences = application.getSharedPreferences("app_config", Context.MODE_PRIVATE)

    fun getStringConfig(key: String): String? = preferences.getString(key, "")

    fun getIntConfig(key: String): Int = preferences.getInt(key, 0)

    fun getLongConfig(key: String): Long = preferences.getLong(key, 0L)

    fun saveConfig(key: String, value: Any?) {
        val editor = preferences.edit()
        when (value) {
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            // null removes the key; any other type is stored as its toString, so a Double 1.5
            // becomes "1.5", readable only through getStringConfig.
            null -> editor.remove(key)
            else -> editor.putString(key, value.toString())
        }
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply()
    }

    fun clear() {
        preferences.edit().clear().apply()
    }
}
