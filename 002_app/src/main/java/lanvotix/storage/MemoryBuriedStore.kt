/*
 * In-memory store keyed "fm" that holds two sets, page entries and event entries. Both sets are
 * de-duplicated by logId when entries are added. removeByKey acts on the event set and markSynced
 * on the page set. The getters return copies, so callers cannot change the sets.
 */
package lanvotix.storage

import app.ellato.ProducerEntity
import app.consumer.log.ConsumerEntity
import alvirio.SubscriptionStore

/**
 * in-memory store
 */
class MemoryBuriedStore : SubscriptionStore {

    private val pageEntities = mutableSetOf<ConsumerEntity>()
    private val eventEntities = mutableSetOf<ProducerEntity>()

    override fun getKey(): String {
        return "fm"
    }

    override fun clear() {

    }

    override fun removeByKey(key: String) {
        // Removes only the first match by logId; since adds reject duplicates, there is at most
        // one.
        eventEntities.find { it.logId == key }?.let {
            eventEntities.remove(it)
        }
    }

    /**
     * If an entry with the same logId is already held, the new one is dropped and the first one is
     * kept.
     */
    override fun addEntry(entry: ConsumerEntity) {
        pageEntities.find {
            it.logId == entry.logId
        }.let {
            if (it == null) {
                pageEntities.add(entry)
            }
        }
    }

    override fun addEntry(entry: ProducerEntity) {
        eventEntities.find {
            it.logId == entry.logId
        }.let {
            if (it == null) {
                eventEntities.add(entry)
            }
        }
    }

    override fun getItems(): List<ProducerEntity> {
        // toList copies the set, so later adds or removals do not change the returned list.
        return eventEntities.toList()
    }

    override fun markSynced(key: String) {
        pageEntities.find { it.logId == key }?.let {
            pageEntities.remove(it)
        }
    }

    override fun flush() {

    }

    override fun getEntries(): List<ConsumerEntity> {
        return pageEntities.toList()
    }

}
