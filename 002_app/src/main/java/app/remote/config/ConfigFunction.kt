package app.remote.config

import app.config.NetworkAware
import java.lang.reflect.Type

/**
 * One function of a config-center section, read as typed values with defaults.
 */
interface ConfigFunction : NetworkAware {
    fun getInt(key: String, defaultValue: Int): Int
    fun getLong(key: String, defaultValue: Long): Long
    fun getString(key: String, default: String): String
    fun getBoolean(key: String, defaultValue: Boolean): Boolean
    fun <T> get2(key: String, typeOfT: Type, defaultValue: T): T
    fun <T> get3(key: String, classOfT: Class<T>, defaultValue: T): T
}
