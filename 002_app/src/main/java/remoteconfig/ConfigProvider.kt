/*
 * Serves remote config JSON by section and function key and manages change listeners, all through
 * one SectionStore per section in RemoteConfigManager.sectionCache. Each store is created on first
 * use from the disk cache. Reads return null when a stored signature value exists and differs from
 * the client's current value.
 */
package remoteconfig

import app.config.ConfigCenter
import app.settings.SectionStore
import app.json.toJsonObject
import com.google.gson.JsonElement

internal class ConfigProvider : ConfigCenter {

    override fun getConfig(sectionKey: String, functionKey: String): JsonElement? {
        val storageKey = RemoteConfigManager.storage.getString(KEY_SIGNATURE_NO_APP_VER_KEY)
        // A null stored value still allows the read; only a differing stored value blocks it.
        if (storageKey != null && storageKey != RemoteConfigManager.getClient().value) {
            return null
        }
        val jsonStore = RemoteConfigManager.sectionCache.getOrPut(sectionKey) {
            SectionStore(sectionKey, RemoteConfigManager.diskCache.get(sectionKey)?.toJsonObject())
        }
        return jsonStore.getJson(functionKey)
    }

    override fun removeListener(sectionKey: String, functionKey: String, call: (String, String) -> Unit) {
        RemoteConfigManager.sectionCache.getOrPut(sectionKey) {
            SectionStore(sectionKey, RemoteConfigManager.diskCache.get(sectionKey)?.toJsonObject())
        }.removeListener(functionKey, call)
    }

    override fun addListener(sectionKey: String, functionKey: String, call: (String, String) -> Unit) {
        RemoteConfigManager.sectionCache.getOrPut(sectionKey) {
            SectionStore(sectionKey, RemoteConfigManager.diskCache.get(sectionKey)?.toJsonObject())
        }.addListener(functionKey, call)
    }
}
