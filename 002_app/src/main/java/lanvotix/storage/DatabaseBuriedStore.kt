/*
 * Store keyed "rm" that keeps entries in the database. ConsumerEntity entries go to the log DAO
 * and ProducerEntity entries to the LanvoTix DAO. Each call fetches getInstance() again.
 */
package lanvotix.storage

import app.ellato.ProducerEntity
import app.consumer.log.ConsumerEntity
import alvirio.SubscriptionStore
import com.ixvonex.buried_point_impl.db.LanvoTixDatabase

/**
 * database store
 */
class DatabaseBuriedStore : SubscriptionStore {

    override fun getKey(): String {
        return "rm"
    }

    override fun clear() {
        // Trims the log table, passing the same fixed limit that flush passes to the other DAO.
        LanvoTixDatabase.getInstance().getLogDao()
            .deleteLargeLogs(1048076)
    }

    override fun removeByKey(key: String) {
        // Deletes from the producer table; markSynced deletes from the log table instead.
        LanvoTixDatabase.getInstance().getLanvoTixDao().deleteById(key)
    }

    override fun addEntry(entry: ConsumerEntity) {
        LanvoTixDatabase.getInstance().getLogDao().insert(entry)
    }

    override fun addEntry(entry: ProducerEntity) {
        LanvoTixDatabase.getInstance().getLanvoTixDao().insert(entry)
    }

    override fun getItems(): List<ProducerEntity> {
        return LanvoTixDatabase.getInstance().getLanvoTixDao().getAll()
    }

    override fun markSynced(key: String) {
        LanvoTixDatabase.getInstance().getLogDao().deleteById(key)
    }

    override fun flush() {
        // Trims the producer table with the same limit that clear passes for the log table.
        LanvoTixDatabase.getInstance().getLanvoTixDao()
            .deleteOverLength(1048076)
    }

    override fun getEntries(): List<ConsumerEntity> {
        return LanvoTixDatabase.getInstance().getLogDao().getAll()
    }

}
