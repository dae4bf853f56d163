/*
 * Reads typed values for one section and function from ConfigCenter and falls back to the caller's
 * default when a value is absent. The remote element is fetched once, on first use. findEntry
 * takes a top-level member of that element when it is a JSON object, wraps it as a JsonSource and
 * caches it by key. Each typed getter then only converts that entry.
 */
package app.remote.config

import app.config.ConfigCenter
import app.json2.JsonSource
import app.json2.JsonWrapper
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap
import io.github.prototypez.appjoint.AppJoint

class RemoteConfig(sectionKey: String, functionKey: String) : ConfigFunction {

    /**
     * Stays null when ConfigCenter has nothing for this section and function, and then every
     * getter returns its default.
     */
    private val remoteElement by lazy {
        AppJoint.service(ConfigCenter::class.java).getConfig(sectionKey, functionKey)
    }

    private val entryCache by lazy {
        ConcurrentHashMap<String, JsonSource>()
    }

    override fun hasNetworkData(): Boolean {
        return remoteElement != null
    }

    override fun toString(): String {
        return remoteElement?.toString() ?: "null"
    }

    private fun findEntry(key: String): JsonSource? {
        // Absent keys are never cached, so each lookup of a missing key reads the element again.
        entryCache[key]?.let { return it }

        return (remoteElement
            ?.takeIf(JsonElement::isJsonObject)
            ?.asJsonObject
            ?.get(key)
            ?.let(::JsonWrapper)
            ?.also {
                entryCache[key] = it
            })
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return findEntry(key)?.int ?: defaultValue
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        return findEntry(key)?.long ?: defaultValue
    }

    override fun getString(key: String, default: String): String {
        return findEntry(key)?.string ?: default
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return findEntry(key)?.boolean ?: defaultValue
    }

    override fun <T> get2(key: String, typeOfT: Type, defaultValue: T): T {
        return findEntry(key)?.getObject<T>(typeOfT) ?: defaultValue
    }

    override fun <T> get3(key: String, classOfT: Class<T>, defaultValue: T): T {
        return findEntry(key)?.getObject(classOfT) ?: defaultValue
    }
}
