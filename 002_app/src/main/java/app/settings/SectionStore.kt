/*
 * Serves values from one JSON section and tells listeners which keys changed when the section is
 * replaced. Reads take the read lock and all changes take the write lock. getJson, addListener and
 * removeListener each cache a key's current element on first use. setJson compares only those
 * cached keys against the new object, and runs listeners after the lock is released.
 */
package app.settings

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import remoteconfig.JsonElementWrap

class SectionStore(private val sectionKey: String, private var json: JsonObject?) : JsonStore {

    private val lock = ReentrantReadWriteLock()

    // Per key: the cached element and the listeners notified when it changes.
    private val listeners = ConcurrentHashMap<String, Pair<JsonElementWrap, CopyOnWriteArrayList<(sectionKey: String, name: String) -> Unit>>>()


    override fun getJson(key: String): JsonElement? {
        lock.read {
            val result = listeners.getOrPut(key) {
                Pair(JsonElementWrap(json?.get(key)), CopyOnWriteArrayList())
            }
            // Returns the cached element, which setJson and clear keep in step with the current
            // object.
            return result.first.value
        }
    }

    override fun setJson(new: JsonObject?) {
        val notify = mutableMapOf<String, CopyOnWriteArrayList<(sectionKey: String, name: String) -> Unit>>()
        lock.write {
            // An equal object changes nothing, so no listener is called.
            if (new == json) return

            val copy = mutableMapOf<String, Pair<JsonElementWrap, CopyOnWriteArrayList<(sectionKey: String, name: String) -> Unit>>>()

            listeners.forEach {
                val newElement = new?.get(it.key)
                // Only touched keys are checked: with cached "a"=1 and new {"a":1,"b":2}, nothing
                // is notified, since "b" was never cached.
                if (newElement != it.value.first.value) {
                    copy[it.key] = Pair(JsonElementWrap(newElement), it.value.second)
                    notify[it.key] = it.value.second
                }
            }
            json = new

            copy.forEach {
                listeners[it.key] = it.value
            }
        }

        // Listeners run outside the write lock with the section key and changed name, one call per
        // listener per changed key.
        notify.forEach {
            it.value.forEach { call ->
                call(sectionKey, it.key)
            }
        }
    }

    override fun addListener(key: String, call: (sectionKey: String, name: String) -> Unit) {
        lock.write {
            val result = listeners.getOrPut(key) {
                Pair(JsonElementWrap(json?.get(key)), CopyOnWriteArrayList())
            }
            result.second.add(call)
        }
    }

    override fun removeListener(key: String, call: (sectionKey: String, name: String) -> Unit) {
        lock.write {
            val result = listeners.getOrPut(key) {
                Pair(JsonElementWrap(json?.get(key)), CopyOnWriteArrayList())
            }
            result.second.remove(call)
        }
    }

    /**
     * Resets every cached element to null but keeps all listeners and calls none of them.
     */
    override fun clear() {
        lock.write {
            json = null
            listeners.toList().forEach {
                listeners[it.first] = Pair(JsonElementWrap(null), it.second.second)
            }
        }
    }


}
