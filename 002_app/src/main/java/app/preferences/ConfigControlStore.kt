/*
 * Keeps string values in a private SharedPreferences file named "config_control_sp", opened lazily
 * through the application object. When that object can't be reached, reads return null and writes
 * and clears are skipped without error.
 */
package app.preferences

import android.content.Context
import android.content.SharedPreferences
import app.cache.ClearableCache
import feedback.BaseApplication

/**
 * 接口控制本地缓存
 */
class ConfigControlStore : ClearableCache {

    private val preferencesName = "config_control_sp"

    private val sharedPreferences : SharedPreferences? by lazy {
        // runCatching turns a failure to reach the application into null instead of an exception,
        // which leaves the preferences null for the life of this object.
        runCatching { BaseApplication.app }.getOrNull()?.getSharedPreferences(
                preferencesName,
                Context.MODE_PRIVATE
        )
    }

    fun getPreferences() : SharedPreferences? {
        return sharedPreferences
    }

    fun getString(key: String) = getPreferences()?.getString(key, null)

    fun putString(key: String, value: String) {
        getPreferences()?.edit()?.putString(key, value)?.apply()
    }

    override fun clear() {
        getPreferences()?.edit()?.clear()?.apply()
    }

}
