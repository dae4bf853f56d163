/*
 * Runs the remote_playlists statements. The constructor builds reusable insert, update and delete
 * statements, and the insert and update share one column binding. query turns a cursor into
 * entities. observe wraps a query in a Flowable that runs it again whenever the invalidation
 * tracker reports a change to the table. Each write runs in its own transaction.
 */
package dao;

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

import entity.RemotePlaylistEntity;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

/**
 * Room's implementation of RemotePlaylistDao on the "remote_playlists" table; the queries emit the
 * rows at once and again after each change of the table.
 */
public final class RemotePlaylistDaoImpl extends RemotePlaylistDao {
    public final RoomDatabase database;
    private final EntityInsertionAdapter<RemotePlaylistEntity> insertAdapter;
    private final EntityDeletionOrUpdateAdapter<RemotePlaylistEntity> updateAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public RemotePlaylistDaoImpl(RoomDatabase database) {
        this.database = database;
        insertAdapter = new EntityInsertionAdapter<RemotePlaylistEntity>(database) {
            @NonNull
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a uid that is still 0 into NULL, so SQLite assigns the key. A
                // nonzero uid is inserted as given, and OR ABORT makes the statement fail on a
                // constraint conflict.
                return "INSERT OR ABORT INTO `remote_playlists` (`uid`,`service_id`,`name`,`url`,`thumbnail_url`,`uploader`,`stream_count`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, RemotePlaylistEntity entity) {
                bindEntity(statement, entity);
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<RemotePlaylistEntity>(database) {
            @NonNull
            @Override
            public String createQuery() {
                // Every column is rewritten from the entity, uid included. The row is found by the
                // eighth parameter, the entity's current uid.
                return "UPDATE OR ABORT `remote_playlists` SET `uid` = ?,`service_id` = ?,`name` = ?,`url` = ?,`thumbnail_url` = ?,`uploader` = ?,`stream_count` = ? WHERE `uid` = ?";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, RemotePlaylistEntity entity) {
                bindEntity(statement, entity);
                // Index 8 follows the seven SET values that bindEntity fills.
                statement.bindLong(8, entity.getUid());
            }
        };
        deleteStatement = new SharedSQLiteStatement(database) {
            @NonNull
            @Override
            public String createQuery() {
                return "DELETE FROM remote_playlists WHERE uid = ?";
            }
        };
    }

    /**
     * Lets nullable text fields be bound as SQL NULL instead of passing null to bindString.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Indexes 1 to 7 follow the column order of both the INSERT and the UPDATE. A new column must
     * be added at the same position in both queries and here.
     */
    private static void bindEntity(SupportSQLiteStatement statement, RemotePlaylistEntity entity) {
        statement.bindLong(1, entity.getUid());
        statement.bindLong(2, entity.getServiceId());
        bindText(statement, 3, entity.getName());
        bindText(statement, 4, entity.getUrl());
        bindText(statement, 5, entity.getThumbnailUrl());
        bindText(statement, 6, entity.getUploader());
        statement.bindLong(7, entity.getStreamCount());
    }

    /**
     * Looks up each column's index by name and throws if the result lacks one, then builds one
     * entity per row. The cursor is closed in finally even when mapping throws, and an empty
     * result gives an empty list.
     */
    private List<RemotePlaylistEntity> query(RoomSQLiteQuery query) {
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int uid = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int serviceId = CursorUtil.getColumnIndexOrThrow(cursor, "service_id");
            int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int url = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int thumbnailUrl = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail_url");
            int uploader = CursorUtil.getColumnIndexOrThrow(cursor, "uploader");
            int streamCount = CursorUtil.getColumnIndexOrThrow(cursor, "stream_count");
            List<RemotePlaylistEntity> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                RemotePlaylistEntity entity = new RemotePlaylistEntity();
                entity.setUid(cursor.getLong(uid));
                // service_id is read as an int to match the entity field, while getPlaylist binds
                // it as a long.
                entity.setServiceId(cursor.getInt(serviceId));
                entity.setName(cursor.getString(name));
                entity.setUrl(cursor.getString(url));
                entity.setThumbnailUrl(cursor.getString(thumbnailUrl));
                entity.setUploader(cursor.getString(uploader));
                entity.setStreamCount(cursor.getLong(streamCount));
                list.add(entity);
            }
            return list;
        } finally {
            cursor.close();
        }
    }

    /** The rows of the query (sql with its arguments, text or numbers), at once and after each change. */
    private Flowable<List<RemotePlaylistEntity>> observe(String sql, Object... args) {
        return Flowable.<List<RemotePlaylistEntity>>create(emitter -> {
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, args.length);
            // Arguments bind at 1-based positions. A null becomes NULL, a Long uses bindLong, and
            // anything else is cast to String. For getPlaylist(3, "u") the args are ["u", 3L], so
            // "u" binds to url at 1 and 3L to service_id at 2.
            for (int i = 0; i < args.length; i++) {
                if (args[i] == null) {
                    query.bindNull(i + 1);
                } else if (args[i] instanceof Long) {
                    query.bindLong(i + 1, (Long) args[i]);
                } else {
                    query.bindString(i + 1, (String) args[i]);
                }
            }
            // Runs the query again on each invalidation of remote_playlists and emits the new
            // list, unless the subscriber has cancelled.
            InvalidationTracker.Observer observer = new InvalidationTracker.Observer("remote_playlists") {
                @Override
                public void onInvalidated(@NonNull Set<String> tables) {
                    if (!emitter.isCancelled()) {
                        emitter.onNext(query(query));
                    }
                }
            };
            // The observer is added before the first query runs, so a change made in between still
            // causes a later emission.
            database.getInvalidationTracker().addObserver(observer);
            // On dispose, the observer is removed and the query goes back to RoomSQLiteQuery's
            // pool, so it must not be used afterwards.
            emitter.setDisposable(Disposables.fromAction(() -> {
                database.getInvalidationTracker().removeObserver(observer);
                query.release();
            }));
            // The first list is emitted at once. With LATEST backpressure, a slow subscriber gets
            // only the newest pending list. subscribeOn runs this setup and the first query on the
            // database's query executor.
            emitter.onNext(query(query));
        }, BackpressureStrategy.LATEST).subscribeOn(Schedulers.from(database.getQueryExecutor()));
    }

    @NonNull
    @Override
    public Flowable<List<RemotePlaylistEntity>> getAll() {
        return observe("SELECT * FROM remote_playlists");
    }

    @NonNull
    @Override
    public Flowable<List<RemotePlaylistEntity>> getPlaylist(long serviceId, String url) {
        return observe("SELECT * FROM remote_playlists WHERE url = ? AND service_id = ?", url, serviceId);
    }

    @Override
    public long insert(@NonNull RemotePlaylistEntity entity) {
        // Room rejects the call inside a suspending transaction. The insert then commits only if
        // setTransactionSuccessful is reached, and endTransaction rolls it back if the insert
        // throws.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            long id = insertAdapter.insertAndReturnId(entity);
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public int update(@NonNull RemotePlaylistEntity entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle returns the number of rows the UPDATE changed, which is 0 when no row has the
            // entity's uid.
            int count = updateAdapter.handle(entity);
            database.setTransactionSuccessful();
            return count;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public int deletePlaylist(long uid) {
        database.assertNotSuspendingTransaction();
        // The shared statement is acquired and bound before the transaction. It is released in
        // finally, after endTransaction, so it can be reused even when the delete throws.
        SupportSQLiteStatement statement = deleteStatement.acquire();
        statement.bindLong(1, uid);
        database.beginTransaction();
        try {
            // Returns the number of rows deleted, which is 0 when no row has that uid.
            int count = statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return count;
        } finally {
            database.endTransaction();
            deleteStatement.release(statement);
        }
    }
}
