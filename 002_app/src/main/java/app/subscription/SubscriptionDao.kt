/*
 * Room access to the subscriptions table. It offers a stream of all rows, lookup and delete by
 * URL, and a transactional upsert that inserts a batch, then looks up and updates each row whose
 * insert was ignored on conflict.
 */
package app.subscription

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Flowable

@Dao
abstract class SubscriptionDao {

    @Query("SELECT * FROM subscriptions")
    abstract fun observeAll(): Flowable<List<SubscriptionEntity>>

    /**
     * LIKE with a plain URL matches by pattern, so % or _ in it act as wildcards.
     */
    @Query("SELECT * FROM subscriptions WHERE url LIKE :url")
    abstract fun findByUrl(url: String): SubscriptionEntity?

    @Query("DELETE FROM subscriptions WHERE url LIKE :url")
    abstract fun deleteByUrl(url: String): Int

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    protected abstract fun insertSubscription(entities: List<SubscriptionEntity>): List<Long>

    @Update(onConflict = OnConflictStrategy.IGNORE)
    protected abstract fun updateSubscription(subscriptionEntity: SubscriptionEntity): Int

    // @formatter:off
    @Query(
        "SELECT uid FROM subscriptions " +
            "WHERE url LIKE :url AND " +
            "service_id = :serviceId"
    )
    // @formatter:on
    protected abstract fun getSubscriptionUidByUrl(url: String, serviceId: Int): Long?

    @Transaction
    open fun upsertAll(entities: List<SubscriptionEntity>): List<SubscriptionEntity> {
        val insertUids = insertSubscription(entities)
        insertUids.forEachIndexed { index, uid ->
            val entity = entities[index]
            // -1 marks an insert ignored on conflict; the returned ids line up with entities index
            // by index.
            if (uid == -1L) {
                entity.uid = getSubscriptionUidByUrl(entity.url, entity.serviceId) ?: throw IllegalStateException("Subscription cannot be null just after insertion.")
                updateSubscription(entity)
            } else {
                entity.uid = uid
            }
        }
        // The same entity objects come back with their uid filled in.
        return entities
    }

}
