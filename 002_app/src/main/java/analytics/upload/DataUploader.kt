/*
 * Moves analytics records in two stages: pending producer rows are encrypted into one stored
 * consumer entry, then each consumer entry is sent and marked synced on status 1. onTrigger runs
 * both stages in order on the IO dispatcher, so a batch built in the first stage can be sent in
 * the same run. Each stage holds its own AtomicBoolean, taken by polling and released in finally.
 */
package analytics.upload

import android.database.sqlite.SQLiteBlobTooBigException
import alvirio.LanvoTixStorage
import app.consumer.log.ConsumerEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import network.ServiceLocator
import app.ellato.ProducerEntity
import app.analytics.model.RemoteSender
import analytics.AnalyticsSdk
import java.util.UUID

object DataUploader : Trigger {
    override fun onTrigger() {
        GlobalScope.launch(Dispatchers.IO) {
            transferProducers()
            transferConsumers()
        }
    }

    suspend fun transferProducers() {
        // Retry until this call flips transferLock from false to true, suspending 50 ms between
        // tries, so only one producer transfer runs at a time.
        var hasGot = false
        while (!hasGot) {
            hasGot = transferLock.compareAndSet(false, true)
            if (!hasGot) delay(50L)
        }
        try {
            Logger.d("start dataTransfer")
            var producers: List<ProducerEntity>? = null
            try {
                producers = LanvoTixStorage.getItems()
            } catch (ex: Exception) {
                // A blob-too-big read flushes the producer store and skips this run, and the
                // finally still releases the lock; a repeat after an earlier flush is logged as a
                // warning. Other exceptions reach the outer catch.
                if (DataUploader.isBlobTooBig(ex)) {
                    if (producersTooBig) {
                        Logger.w("Receive SQLiteBlobTooBig after big producers deleted")
                    }
                    producersTooBig = true
                    Logger.d(ex, "SQLiteBlobTooBig, large then 2M? Delete big rows from buried_point_producer_table")
                    LanvoTixStorage.flush()
                    return
                } else {
                    throw ex
                }
            }
            if (producers != null && producers.isNotEmpty()) {
                val createTime = System.currentTimeMillis()
                // All producer contents are joined with the separator |#| and encrypted into a
                // single string for one consumer entry.
                val encryptContent = producers
                    .map { it.logContent }
                    .let { AnalyticsSdk.EventTracker.joinLines(it, "|#|") }
                    .let { AnalyticsSdk.EventTracker.encrypt(it) }
                val logId = UUID.randomUUID()?.toString() ?: encryptContent.hashCode().toString()
                LanvoTixStorage.addEntry(ConsumerEntity(logId, encryptContent, createTime))

                // Producers are removed only after the combined entry is added, so if addEntry
                // throws, the outer catch leaves them for a later run.
                producers.map { it.logId }.forEach {
                    LanvoTixStorage.removeByKey(it)
                }
            }
            Logger.d("finish dataTransfer")
        } catch (ex: Exception) {
            Logger.d(ex)
        } finally {
            transferLock.compareAndSet(true, false)
        }
    }

    suspend fun transferConsumers() {
        var hasGot = false
        while (!hasGot) {
            hasGot = sendLock.compareAndSet(false, true)
            if (!hasGot) delay(200L)
        }
        try {
            Logger.d("start send")
            var consumers: List<ConsumerEntity>? = null
            try {
                consumers = LanvoTixStorage.getEntries()
            } catch (ex: Exception) {
                // Same handling as for producers, except the consumer store is emptied with clear.
                if (DataUploader.isBlobTooBig(ex)) {
                    if (consumersTooBig) {
                        Logger.w("Receive SQLiteBlobTooBig after big consumers deleted")
                    }
                    consumersTooBig = true
                    Logger.d(ex, "SQLiteBlobTooBig, large then 2M? Delete big rows from buried_point_consumer_table")
                    LanvoTixStorage.clear()
                    return
                } else {
                    throw ex
                }
            }
            if (consumers != null && consumers.isNotEmpty()) {
                for (c in consumers) {
                    val logId = c.logId
                    // A failed sender lookup or send becomes a null response, so the loop goes on
                    // and that entry is simply not marked synced.
                    val response = try {
                        val remoteSender = ServiceLocator.getInstance().getService(RemoteSender::class.java)
                        remoteSender.send(c.logContent)
                    } catch (ex: Exception) {
                        null
                    }
                    // Status 1 marks a successful upload
                    if (response?.status == 1) {
                        LanvoTixStorage.markSynced(logId)
                    }
                }
            }

            Logger.d("finish send")
        } catch (ex: Throwable) {
            Logger.d(ex)
        } finally {
            sendLock.compareAndSet(true, false)
        }

    }

    /**
     * Set after the first blob-too-big read; volatile because both stages run on background
     * threads.
     */
    @Volatile
    var producersTooBig = false

    @Volatile
    var consumersTooBig = false

    // Whether the exception comes from a cursor row too large to be read
    fun isBlobTooBig(ex: Exception): Boolean {
        // An IllegalStateException counts only when its message contains the cursor text; a null
        // message is treated as empty.
        return when (ex) {
            is SQLiteBlobTooBigException -> true
            is IllegalStateException -> {
                "Make sure the Cursor is initialized correctly" in (ex.message ?: "")
            }
            else -> false
        }
    }

    val sendLock = java.util.concurrent.atomic.AtomicBoolean(false)
    val transferLock = java.util.concurrent.atomic.AtomicBoolean(false)
    /**
     * Each wrapper forwards to this object and is created on first access.
     */
    val delayedConsumer = lazy { DelayedConsumer(DataUploader) }
    val countingConsumer = lazy { CountingConsumer(DataUploader) }
    val forwardingConsumer = lazy { ForwardingConsumer(DataUploader) }
}
