/*
 * Fetches remote configuration, then persists each returned section to the disk cache and pushes
 * it into live section stores. refresh builds the request from the stored per-section update times
 * and the client's key and value, then hands the response to saveConfig. saveConfig wipes every
 * cache when the client key changes and merges the per-section update times. It records the key
 * and value last, and ConfigProvider checks that value before serving reads.
 */
package remoteconfig

import app.cache.KeyValueCache
import config.AppConfigApi
import app.config.AppModule
import app.settings.JsonStore
import configstorage.PreferenceStorage
import configstorage.SectionDiskCache
import feedback.BaseApplication
import app.config5.ConfigSectionDao
import app.config5.SectionEntity
import com.google.gson.JsonObject
import logging.Logger
import network.ServiceLocator
import java.util.concurrent.ConcurrentHashMap

internal const val KEY_SIGNATURE_KEY = "key_signature_key"
internal const val KEY_SIGNATURE_NO_APP_VER_KEY = "key_signature_no_app_ver_key"
internal const val KEY_UPDATE_TIME_PARAMS_KEY = "key_update_time_params_key"

internal object RemoteConfigManager {

    /**
     * Runs once, on first access, and assigns the application to AppModule before asking it for
     * the service.
     */
    private val client by lazy {
        AppModule.getInstance().app = BaseApplication.app
        AppModule.getInstance().getService()
    }

    val storage = PreferenceStorage()

    val diskCache: KeyValueCache<ConfigSectionDao, SectionEntity> = SectionDiskCache()

    val sectionCache: MutableMap<String, JsonStore> = ConcurrentHashMap()

    @JvmName("client")
    fun getClient() = client

    internal suspend fun refresh() {
        // Update times are only sent while the stored signature still matches the current one
        val pair = with(client) {
            (if (storage.getString(KEY_SIGNATURE_KEY) != key) {
                ""
            } else {
                storage.getString(KEY_UPDATE_TIME_PARAMS_KEY) ?: ""
            }) to (key to value)
        }
        val model =
            try {
                ServiceLocator.getInstance().getService(AppConfigApi::class.java)
                    .fetchAppConfig(listOf("anm" to "ixvonex", "section_utimes" to pair.first).toMap())
            } catch (e: Exception) {
                // Any fetch failure yields null, so nothing is saved and the caches stay
                // unchanged.
                null
            }
        model?.data?.let { jsonObject ->
            try {
                saveConfig(jsonObject, pair.first, pair.second.first, pair.second.second)
            } catch (e: Exception) {
                Logger.w(e, "Fail to save config")
            }
        }
    }

    fun saveConfig(obj: JsonObject, utParam: String, key: String, value: String) {
        if (storage.getString(KEY_SIGNATURE_KEY) != key) {
            sectionCache.values.forEach { it.clear() }
            try {
                diskCache.clear()
            } catch (e: Exception) {
                Logger.e(e, "Fail to clear config on disk")
            }
            storage.clear()
        }
        // An empty response stops here, so the stored signature and update times keep their
        // current or just-cleared state.
        if (obj.size() == 0) return
        val sectionKeySet = obj.keySet()
        val local = SectionTimes.parsePairs(utParam, "_", ",")
        sectionKeySet.forEach { key ->
            val sectionObject = obj.getAsJsonObject(key) ?: return@forEach
            // The time is removed before storage: a section {"utime":5,"a":1} is saved as {"a":1}
            // with time 5, and a missing utime becomes 0.
            val utime = sectionObject.remove("utime")?.asLong ?: 0L
            // Keeps one pair per section: local [(s1,3)] plus s1 at time 7 becomes [(s1,7)], moved
            // to the end.
            val index = local.indexOfFirst { pair -> pair.first == key }
            if (index >= 0) {
                local.removeAt(index)
            }
            local.add(key to utime.toString())
            try {
                diskCache.put(key, sectionObject.toString(), utime)
            } catch (e: Exception) {
                Logger.e(e, "Fail to save config to disk")
            }
            // Only sections ConfigProvider has already opened are updated in memory; the others
            // load from disk on first access.
            sectionCache[key]?.setJson(sectionObject)
        }
        val builder = SectionTimes.joinPairs(local, "_", ",")
        storage.putString(KEY_UPDATE_TIME_PARAMS_KEY, builder)
        storage.putString(KEY_SIGNATURE_KEY, key)
        storage.putString(KEY_SIGNATURE_NO_APP_VER_KEY, value)
    }
}
