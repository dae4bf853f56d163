/*
 * Implements KeyValueStore on an MMKV instance named by mmkvId and opened in single-process mode.
 * Each put and get forwards to the matching MMKV encode or decode call, logs id, action, key,
 * value and result under one tag, and returns MMKV's result unchanged. Only put actions that
 * return false are also traced to analytics. Reads, clear and remove are just logged.
 */
package app.mmkv.wrap

import analytics.AnalyticsSdk
import com.tencent.mmkv.MMKV
import app.config3.KeyValueStore
import logging.Logger

class MmkvStore(private val mmkvId: String) : KeyValueStore {

    /**
     * Lazy, so the MMKV instance is opened on first access rather than when the store is
     * constructed.
     */
    private val mmkv by lazy {
        MMKV.mmkvWithID(mmkvId, MMKV.SINGLE_PROCESS_MODE)
    }


    private fun logAction(action: String, key: String?, putValue: Any?, res: Any?) {
        Logger.Tagged("MMKVWrap").d("id:$mmkvId,action:$action,key:$key,putValue:$putValue,res:$res")
        // 针对put都没写入成功的case进行上报
        if (action == "put" && res == false) {
            AnalyticsSdk.trace(
                "MMKV", "type" to "catch", "id" to mmkvId,
                "key" to "$key", "value" to "$putValue"
            )
        }
    }


    override fun putInt(key: String, value: Int): Boolean {
        val res = mmkv.encode(key, value)
        logAction("put", key, value, res)
        return res
    }

    override fun putLong(key: String, value: Long): Boolean {
        val res = mmkv.encode(key, value)
        logAction("put", key, value, res)
        return res
    }

    override fun putFloat(key: String, value: Float): Boolean {
        val res = mmkv.encode(key, value)
        logAction("put", key, value, res)
        return res
    }

    override fun putBoolean(key: String, value: Boolean): Boolean {
        val res = mmkv.encode(key, value)
        logAction("put", key, value, res)
        return res
    }

    override fun putString(key: String, value: String): Boolean {
        val res = mmkv.encode(key, value)
        logAction("put", key, value, res)
        return res
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        // MMKV returns defaultValue when the key is absent, and that default is what gets logged.
        val res = mmkv.decodeInt(key, defaultValue)
        logAction("getInt", key, null, res)
        return res
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        val res = mmkv.decodeLong(key, defaultValue)
        logAction("getLong", key, null, res)
        return res
    }

    override fun getFloat(key: String, defaultValue: Float): Float {
        val res = mmkv.decodeFloat(key, defaultValue)
        logAction("getFloat", key, null, res)
        return res
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        val res = mmkv.decodeBool(key, defaultValue)
        logAction("getBoolean", key, null, res)
        return res
    }

    override fun getString(key: String, defaultValue: String?): String? {
        // Returns null when the key is missing and defaultValue is null.
        val res = mmkv.decodeString(key, defaultValue)
        logAction("getString", key, null, res)
        return res
    }

    override fun clear() {
        mmkv.clearAll()
        // Logged with null key, value and result, so it never triggers the failure trace.
        logAction("clearAll", null, null, null)
    }

    override fun remove(key: String) {
        mmkv.removeValueForKey(key)
        logAction("removeKey", key, null, null)
    }
}
