/*
 * Room DAO for feed groups and their subscription links. Composite writes run as single
 * transactions: a new group gets the next free sort order, a group's subscriptions are replaced by
 * delete-then-insert, and a batch of sort orders is written in one pass.
 */
package app.data.feed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import app.feed.FeedGroupEntity
import app.feed.FeedSubscriptionEntity

@Dao
abstract class FeedGroupDao {

    /**
     * MAX is NULL on an empty table, so IFNULL yields 0; if the largest sort_order is 4, the
     * result is 5.
     */
    @Query("SELECT IFNULL(MAX(sort_order) + 1, 0) FROM feed_group")
    abstract fun getNextSortOrder(): Long

    @Insert
    abstract fun insert(feedGroupEntity: FeedGroupEntity): Long

    @Transaction
    open fun insertFeedGroup(feedGroupEntity: FeedGroupEntity): Long {
        // The order is read and the row inserted inside the same transaction, so both commit
        // together.
        feedGroupEntity.sortOrder = getNextSortOrder()
        return insert(feedGroupEntity)
    }

    @Insert
    abstract fun insertFeedSubscriptions(subscriptions: List<FeedSubscriptionEntity>)

    @Query("DELETE FROM feed_subscription WHERE group_id = :groupId")
    abstract fun deleteSubscriptions(groupId: Long)

    @Transaction
    open fun replaceSubscriptions(groupId: Long, subscriptionIds: List<Long>) {
        // Deleting first leaves the group with exactly the given ids; an empty list leaves it with
        // no subscriptions.
        deleteSubscriptions(groupId)
        insertFeedSubscriptions(subscriptionIds.map { subscriptionId -> FeedSubscriptionEntity(groupId, subscriptionId) })
    }

    @Query("UPDATE feed_group SET sort_order = :order WHERE group_id = :groupId")
    abstract fun updateSortOrder(groupId: Long, order: Long)

    @Transaction
    open fun updateSortOrders(orderMap: Map<Long, Long>) {
        // Each map entry is groupId to new order; ids with no matching row update nothing.
        orderMap.forEach { (groupId, order) ->
            updateSortOrder(groupId, order)
        }
    }
}
