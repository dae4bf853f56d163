/*
 * Stores feed groups and their subscription links in SQLite through Room. Inserts go through
 * insertion adapters built once. The delete and the sort-order update reuse shared statements that
 * are acquired, bound and released on each call. Every writing method runs inside a transaction
 * that commits only if setTransactionSuccessful is reached. The methods that call into the
 * superclass wrap its logic in one such transaction, so its steps commit or roll back together.
 */
package app.data.feed;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.Map;

import app.feed.FeedGroupEntity;
import app.feed.FeedSubscriptionEntity;

/**
 * Room's implementation of FeedGroupDao on "feed_group" (the icon kept by its ordinal) and
 * "feed_subscription".
 */
public final class FeedGroupDao_Impl extends FeedGroupDao {
    private final RoomDatabase database;
    /**
     * Each adapter binds an entity's fields in the column order of its INSERT and is reused for
     * every call.
     */
    private final EntityInsertionAdapter<FeedGroupEntity> insertGroup;
    private final EntityInsertionAdapter<FeedSubscriptionEntity> insertSubscription;
    private final SharedSQLiteStatement deleteSubscriptionsStatement;
    private final SharedSQLiteStatement updateSortOrderStatement;

    public FeedGroupDao_Impl(RoomDatabase database) {
        this.database = database;
        insertGroup = new EntityInsertionAdapter<FeedGroupEntity>(database) {
            @NonNull
            @Override
            public String createQuery() {
                // nullif(?, 0) writes a uid of 0 as NULL and any other uid as itself; for an
                // INTEGER PRIMARY KEY column, NULL makes SQLite choose the next rowid. INSERT OR
                // ABORT throws on a constraint conflict.
                return "INSERT OR ABORT INTO `feed_group` (`group_id`,`name`,`icon_id`,`sort_order`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, FeedGroupEntity entity) {
                statement.bindLong(1, entity.getUid());
                statement.bindString(2, entity.getName());
                // The icon is stored as its enum ordinal, so reordering the enum's constants would
                // change what stored rows mean.
                statement.bindLong(3, entity.getIcon().ordinal());
                statement.bindLong(4, entity.getSortOrder());
            }
        };
        insertSubscription = new EntityInsertionAdapter<FeedSubscriptionEntity>(database) {
            @NonNull
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `feed_subscription` (`group_id`,`subscription_id`) VALUES (?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, FeedSubscriptionEntity entity) {
                statement.bindLong(1, entity.getGroupId());
                statement.bindLong(2, entity.getSubscriptionId());
            }
        };
        deleteSubscriptionsStatement = new SharedSQLiteStatement(database) {
            @NonNull
            @Override
            public String createQuery() {
                return "DELETE FROM feed_subscription WHERE group_id = ?";
            }
        };
        updateSortOrderStatement = new SharedSQLiteStatement(database) {
            @NonNull
            @Override
            public String createQuery() {
                return "UPDATE feed_group SET sort_order = ? WHERE group_id = ?";
            }
        };
    }

    @Override
    public long getNextSortOrder() {
        // MAX is NULL on an empty table, so the result is 0 there; with sort orders 0 to 4 it is
        // 5.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT IFNULL(MAX(sort_order) + 1, 0) FROM feed_group", 0);
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            // Closing the cursor and releasing the query in finally returns the pooled query even
            // when reading throws.
            cursor.close();
            query.release();
        }
    }

    @Override
    public long insert(@NonNull FeedGroupEntity feedGroupEntity) {
        database.beginTransaction();
        try {
            // Returns the row id of the insert, for example the key SQLite chose when uid was 0.
            long id = insertGroup.insertAndReturnId(feedGroupEntity);
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public long insertFeedGroup(@NonNull FeedGroupEntity feedGroupEntity) {
        database.beginTransaction();
        try {
            // Whatever the superclass does runs in this transaction; an exception skips
            // setTransactionSuccessful, so endTransaction rolls the whole call back.
            long id = super.insertFeedGroup(feedGroupEntity);
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insertFeedSubscriptions(@NonNull List<FeedSubscriptionEntity> subscriptions) {
        database.beginTransaction();
        try {
            insertSubscription.insert(subscriptions);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteSubscriptions(long groupId) {
        // The statement is bound before the transaction starts and released in finally after
        // endTransaction, so the shared statement is returned even when the delete throws.
        SupportSQLiteStatement statement = deleteSubscriptionsStatement.acquire();
        statement.bindLong(1, groupId);
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteSubscriptionsStatement.release(statement);
        }
    }

    @Override
    public void replaceSubscriptions(long groupId, @NonNull List<Long> subscriptionIds) {
        database.beginTransaction();
        try {
            // Whatever steps the superclass takes for the replacement commit together or not at
            // all.
            super.replaceSubscriptions(groupId, subscriptionIds);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateSortOrder(long groupId, long order) {
        SupportSQLiteStatement statement = updateSortOrderStatement.acquire();
        // Bound in placeholder order: the new sort_order first, then the group_id of the WHERE
        // clause. An unknown groupId updates no row.
        statement.bindLong(1, order);
        statement.bindLong(2, groupId);
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateSortOrderStatement.release(statement);
        }
    }

    @Override
    public void updateSortOrders(@NonNull Map<Long, Long> orderMap) {
        database.beginTransaction();
        try {
            // The superclass's work for the whole map runs in one transaction, so a failure
            // part-way leaves every sort order as it was.
            super.updateSortOrders(orderMap);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
