package app.config3

/**
 * One named key-value store of the settings (MmkvStore keeps each in its own MMKV file).
 */
interface KeyValueStore {
    fun putInt(key: String, value: Int): Boolean
    fun putLong(key: String, value: Long): Boolean
    fun putFloat(key: String, value: Float): Boolean
    fun putBoolean(key: String, value: Boolean): Boolean
    fun putString(key: String, value: String): Boolean
    fun getInt(key: String, defaultValue: Int): Int
    fun getLong(key: String, defaultValue: Long): Long
    fun getFloat(key: String, defaultValue: Float): Float
    fun getBoolean(key: String, defaultValue: Boolean): Boolean
    fun getString(key: String, defaultValue: String?): String?
    fun clear()
    fun remove(key: String)
}
