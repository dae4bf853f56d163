/*
 * Stores push switches and counters in the push_kv store from ConfigSource. The store is fetched
 * on the first access to kvStore and reused afterwards. Each accessor reads or writes one key with
 * its own default.
 */
package app.push

import app.config3.ConfigSource
import app.config3.KeyValueStore

object PushSettings {
    private val kvStoreLazy = lazy(::switchV3Factory)

    @JvmStatic
    val kvStore: KeyValueStore
        get() = kvStoreLazy.value

    private fun switchV3Factory(): KeyValueStore {
        return ConfigSource.getConfig("push_kv")
    }

    @JvmStatic
    fun setPushEnabled(value: Boolean) {
        kvStore.putBoolean(KEY_PUSH_SETTING, value)
    }

    @JvmStatic
    fun isPushEnabled(): Boolean {
        // The general push flag defaults to off when never written, while the ytb message flag
        // below defaults to on.
        return kvStore.getBoolean(KEY_PUSH_SETTING, false)
    }

    @JvmStatic
    fun getYtbMsgNumber(): Int {
        return kvStore.getInt(KEY_YTB_MSG_NUMBER, 0)
    }

    @JvmStatic
    fun setYtbMsgEnabled(value: Boolean) {
        kvStore.putBoolean(KEY_YTB_MSG_SETTING, value)
    }

    @JvmStatic
    fun isYtbMsgEnabled(): Boolean {
        return kvStore.getBoolean(KEY_YTB_MSG_SETTING, true)
    }

    /**
     * Counts a shown push towards today's limit (the date is kept by PopupPolicy).
     */
    @JvmStatic
    fun incrementPushCount() {
        // Reads the count with 0 as default and writes it back plus one, so an absent key becomes
        // 1 and a stored 2 becomes 3.
        kvStore.putInt("key_show_count", kvStore.getInt("key_show_count", 0) + 1)
    }

    @JvmStatic
    fun recordLastShowTime() {
        kvStore.putLong("key_last_show_time", System.currentTimeMillis())
    }

    private const val KEY_PUSH_SETTING = "key_push_setting"
    private const val KEY_YTB_MSG_SETTING = "key_ytb_msg_setting"
    private const val KEY_YTB_MSG_NUMBER = "key_ytb_msg_number"
}
