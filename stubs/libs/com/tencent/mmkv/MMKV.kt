/*
 * Stand-in for Tencent MMKV (com.tencent.mmkv), a key-value store in native code that does not run
 * on the JVM host: each MMKV id is kept as one of the app's SharedPreferences files.
 */
package com.tencent.mmkv

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(private val prefs: SharedPreferences) {

    fun encode(key: String, value: Int): Boolean = prefs.edit().putInt(key, value).commit()

    fun encode(key: String, value: Long): Boolean = prefs.edit().putLong(key, value).commit()

    fun encode(key: String, value: Float): Boolean = prefs.edit().putFloat(key, value).commit()

    fun encode(key: String, value: Boolean): Boolean = prefs.edit().putBoolean(key, value).commit()

    fun encode(key: String, value: String?): Boolean = prefs.edit().putString(key, value).commit()

    fun decodeInt(key: String, defaultValue: Int): Int = prefs.getInt(key, defaultValue)

    fun decodeLong(key: String, defaultValue: Long): Long = prefs.getLong(key, defaultValue)

    fun decodeFloat(key: String, defaultValue: Float): Float = prefs.getFloat(key, defaultValue)

    fun decodeBool(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    fun decodeString(key: String, defaultValue: String?): String? = prefs.getString(key, defaultValue)

    fun clearAll() {
        prefs.edit().clear().commit()
    }

    fun removeValueForKey(key: String) {
        prefs.edit().remove(key).commit()
    }

    companion object {
        const val SINGLE_PROCESS_MODE = 1

        /**
         * The mode argument is ignored here and no MMKV.initialize call is needed first, unlike
         * MMKV, which throws when it was not initialised.
         */
        @JvmStatic
        fun mmkvWithID(mmkvId: String, mode: Int): MMKV =
            MMKV(application().getSharedPreferences("mmkv_$mmkvId", Context.MODE_PRIVATE))

        @SuppressLint("PrivateApi")
        private fun application(): Application =
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application
    }
}
