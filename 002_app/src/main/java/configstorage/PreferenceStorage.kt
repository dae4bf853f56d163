package configstorage

import android.content.Context
import app.cache.Clearable
import feedback.BaseApplication

/**
 * The config center's own small values (signatures, section update times) in a preferences file.
 */
class PreferenceStorage : Clearable {
    private val preferences by lazy {
        BaseApplication.app.getSharedPreferences("config_center", Context.MODE_PRIVATE)
    }

    fun getString(key: String): String? = preferences.getString(key, null)

    fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    override fun clear() {
        preferences.edit().clear().apply()
    }
}
