/*
 * Wraps one SubscriptionStore, picked lazily on first use, behind two read-write locks so callers
 * on different threads can share it. ConsumerEntity work (adding, marking synced, listing,
 * clearing) goes through readWriteLock, while ProducerEntity work (adding, listing, removing by
 * key, flushing) goes through secondaryLock, so one kind of work does not wait on the other.
 * Listing takes the shared read lock and every change takes the exclusive write lock.
 */
package alvirio

import android.os.Environment
import android.os.StatFs
import android.text.TextUtils
import lanvotix.storage.DatabaseBuriedStore
import lanvotix.storage.MemoryBuriedStore
import app.consumer.log.ConsumerEntity
import app.util3.ChannelResolver
import java.io.File
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import logging.Logger
import app.ellato.ProducerEntity

object LanvoTixStorage : SubscriptionStore {
    // Uses DatabaseBuriedStore only when free space on the data partition exceeds the configured floor in megabytes.
    val storeLazy: Lazy<SubscriptionStore> = lazy {
        val path = Environment.getDataDirectory().path
        var totalSize = 0L
        try {
            // An empty or missing data path goes to ChannelResolver.ensureDirectory before StatFs
            // reads it.
            if (TextUtils.isEmpty(path) || !File(path).exists()) {
                ChannelResolver.ensureDirectory(path)
            }
            val stat = StatFs(path)
            val blockSize = stat.blockSizeLong
            val availableBlocks = stat.availableBlocksLong
            // Free bytes are available blocks times block size, e.g. 25,600 blocks of 4,096 bytes
            // give 104,857,600 bytes, which is 100 MB.
            totalSize = availableBlocks * blockSize
        } catch (e: Exception) {
            // Any failure leaves totalSize at 0, which is not above any non-negative floor, so
            // MemoryBuriedStore is chosen.
            Logger.log(e)
        }

        // With the default floor of 50 the threshold is 52,428,800 bytes; exactly that much free
        // space still picks memory storage because the comparison is strict.
        if (totalSize > LanvoTixFloorStore.storageLazy.value.getInt("floor", 50) * 1024 * 1024L) {
            DatabaseBuriedStore()
        } else {
            MemoryBuriedStore()
        }
    }

    val readWriteLock = ReentrantReadWriteLock()
    val secondaryLock = ReentrantReadWriteLock()

    override fun clear() {
        readWriteLock.write {
            store.clear()
        }
    }

    override fun removeByKey(key: String) {
        secondaryLock.write {
            store.removeByKey(key)
        }
    }

    override fun addEntry(entity: ConsumerEntity) {
        readWriteLock.write {
            store.addEntry(entity)
        }
    }

    override fun addEntry(entity: ProducerEntity) {
        secondaryLock.write {
            store.addEntry(entity)
        }
    }

    override fun getItems(): List<ProducerEntity> {
        return secondaryLock.read {
            store.getItems()
        }
    }

    override fun markSynced(key: String) {
        readWriteLock.write {
            store.markSynced(key)
        }
    }

    override fun flush() {
        secondaryLock.write {
            store.flush()
        }
    }

    override fun getEntries(): List<ConsumerEntity> {
        return readWriteLock.read {
            store.getEntries()
        }
    }

    override fun getKey(): String {
        // Takes no lock, and like every member here it creates the store on its first call.
        return store.getKey()
    }

    /**
     * Delegates to storeLazy, so the StatFs check runs once and its choice of store holds for the
     * object's lifetime.
     */
    val store by storeLazy
}
