/*
 * Runs the subscriptions table's SQL through Room. An insert-or-ignore adapter and an
 * update-or-ignore adapter share bindEntity for the seven columns. The private query method maps
 * cursor rows into SubscriptionEntity objects for observeAll and findByUrl. Each write runs in a
 * transaction that commits only once setTransactionSuccessful is reached, so an exception rolls it
 * back. observeAll keeps an invalidation observer on the table and queries again after every
 * change, while upsertAll wraps the inherited upsertAll in one transaction.
 */
package app.subscription;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

/**
 * Room's implementation of SubscriptionDao on the "subscriptions" table; observeAll emits the rows
 * at once and again after each change of the table.
 */
public final class SubscriptionDao_Impl extends SubscriptionDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<SubscriptionEntity> insertIgnore;
    private final EntityDeletionOrUpdateAdapter<SubscriptionEntity> updateIgnore;
    private final SharedSQLiteStatement deleteByUrlStatement;

    public SubscriptionDao_Impl(RoomDatabase database) {
        this.database = database;
        insertIgnore = new EntityInsertionAdapter<SubscriptionEntity>(database) {
            @NonNull
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a uid of 0, a new entity's default, into NULL so SQLite
                // assigns the key. OR IGNORE skips a row that breaks a constraint, and that row's
                // returned id is -1.
                return "INSERT OR IGNORE INTO `subscriptions` (`uid`,`service_id`,`url`,`name`,`avatar_url`,`subscriber_count`,`description`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, SubscriptionEntity entity) {
                bindEntity(statement, entity);
            }
        };
        updateIgnore = new EntityDeletionOrUpdateAdapter<SubscriptionEntity>(database) {
            @NonNull
            @Override
            public String createQuery() {
                // With OR IGNORE, an update that would break a constraint changes nothing and
                // counts as 0 rows.
                return "UPDATE OR IGNORE `subscriptions` SET `uid` = ?,`service_id` = ?,`url` = ?,`name` = ?,`avatar_url` = ?,`subscriber_count` = ?,`description` = ? WHERE `uid` = ?";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, SubscriptionEntity entity) {
                bindEntity(statement, entity);
                // Position 8 is the WHERE uid, so the row is matched by the uid also written back
                // at position 1.
                statement.bindLong(8, entity.getUid());
            }
        };
        deleteByUrlStatement = new SharedSQLiteStatement(database) {
            @NonNull
            @Override
            public String createQuery() {
                // LIKE compares ASCII letters case-insensitively and treats % and _ in the url as
                // wildcards. This holds for every url lookup here.
                return "DELETE FROM subscriptions WHERE url LIKE ?";
            }
        };
    }

    private static void bindEntity(SupportSQLiteStatement statement, SubscriptionEntity entity) {
        // Positions 1 to 7 follow the column order shared by the insert and update queries.
        statement.bindLong(1, entity.getUid());
        statement.bindLong(2, entity.getServiceId());
        statement.bindString(3, entity.getUrl());
        statement.bindString(4, entity.getName());
        statement.bindString(5, entity.getAvatarUrl());
        statement.bindLong(6, entity.getSubscriberCount());
        statement.bindString(7, entity.getDescription());
    }

    private List<SubscriptionEntity> query(RoomSQLiteQuery query) {
        // The cursor is read directly rather than copied first, and no cancellation signal is
        // passed.
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Indexes are looked up by column name once, so SELECT * maps correctly whatever the
            // column order. A missing column throws.
            int uid = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int serviceId = CursorUtil.getColumnIndexOrThrow(cursor, "service_id");
            int url = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int avatarUrl = CursorUtil.getColumnIndexOrThrow(cursor, "avatar_url");
            int subscriberCount = CursorUtil.getColumnIndexOrThrow(cursor, "subscriber_count");
            int description = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            List<SubscriptionEntity> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                SubscriptionEntity entity = new SubscriptionEntity();
                entity.setUid(cursor.getLong(uid));
                entity.setServiceId(cursor.getInt(serviceId));
                entity.setUrl(cursor.getString(url));
                // setInfo takes name, avatar url, description, then subscriber count, an order
                // that differs from the table's columns.
                entity.setInfo(cursor.getString(name), cursor.getString(avatarUrl),
                        cursor.getString(description), cursor.getLong(subscriberCount));
                list.add(entity);
            }
            return list;
        } finally {
            // Closing the cursor and releasing the query happen even when mapping throws. After
            // release, the RoomSQLiteQuery goes back to Room's pool and must not be reused.
            cursor.close();
            query.release();
        }
    }

    @NonNull
    @Override
    public Flowable<List<SubscriptionEntity>> observeAll() {
        // LATEST backpressure hands a slow subscriber only the newest list. Creation and the first
        // query run on Room's query executor.
        return Flowable.<List<SubscriptionEntity>>create(emitter -> {
            InvalidationTracker.Observer observer = new InvalidationTracker.Observer("subscriptions") {
                @Override
                public void onInvalidated(@NonNull Set<String> tables) {
                    // Once the stream is cancelled, invalidations emit nothing. Otherwise the
                    // table is queried again on the thread that delivers the invalidation.
                    if (!emitter.isCancelled()) {
                        emitter.onNext(query(RoomSQLiteQuery.acquire("SELECT * FROM subscriptions", 0)));
                    }
                }
            };
            database.getInvalidationTracker().addObserver(observer);
            // Disposing the subscription removes the observer, so a cancelled stream stops
            // querying.
            emitter.setDisposable(Disposables.fromAction(() -> database.getInvalidationTracker().removeObserver(observer)));
            // The first list is emitted only after the observer is registered, so a change during
            // this query still causes a later emission.
            emitter.onNext(query(RoomSQLiteQuery.acquire("SELECT * FROM subscriptions", 0)));
        }, BackpressureStrategy.LATEST).subscribeOn(Schedulers.from(database.getQueryExecutor()));
    }

    @Override
    public SubscriptionEntity findByUrl(@NonNull String url) {
        database.assertNotSuspendingTransaction();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM subscriptions WHERE url LIKE ?", 1);
        query.bindString(1, url);
        List<SubscriptionEntity> list = query(query);
        // If several rows match the LIKE, the first one returned is kept. No match gives null.
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public int deleteByUrl(@NonNull String url) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteByUrlStatement.acquire();
        statement.bindString(1, url);
        database.beginTransaction();
        try {
            // Returns the number of rows deleted, which is 0 when no url matches.
            int count = statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return count;
        } finally {
            database.endTransaction();
            // The shared statement is released for reuse only after the transaction has ended, on
            // success or failure.
            deleteByUrlStatement.release(statement);
        }
    }

    @NonNull
    @Override
    protected List<Long> insertSubscription(@NonNull List<SubscriptionEntity> entities) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Returns one id per entity in list order, with -1 for each ignored row.
            List<Long> ids = insertIgnore.insertAndReturnIdsList(entities);
            database.setTransactionSuccessful();
            return ids;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    protected int updateSubscription(@NonNull SubscriptionEntity subscriptionEntity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Returns the number of rows changed, which is 0 when no row has the uid or the update
            // was ignored.
            int count = updateIgnore.handle(subscriptionEntity);
            database.setTransactionSuccessful();
            return count;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    protected Long getSubscriptionUidByUrl(@NonNull String url, int serviceId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT uid FROM subscriptions WHERE url LIKE ? AND service_id = ?", 2);
        query.bindString(1, url);
        query.bindLong(2, serviceId);
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Yields null when no row matches or the uid is null. Only the first matching row
            // counts.
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getLong(0) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @NonNull
    @Override
    public List<SubscriptionEntity> upsertAll(@NonNull List<SubscriptionEntity> entities) {
        // Any transaction begun by calls inside the inherited upsertAll nests in this one, so all
        // its writes commit together or roll back together.
        database.beginTransaction();
        try {
            List<SubscriptionEntity> result = super.upsertAll(entities);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }
}
