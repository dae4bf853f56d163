/*
 * Room-backed store for the buried_point_consumer_table rows (log_id, log_content, log_time). The
 * insert adapter and the two delete statements are built once in the constructor and reused by
 * every call. Each write acquires its statement, runs inside a transaction, and releases the
 * statement in a finally block. Reads map each cursor row into a new ConsumerEntity.
 */
package app.consumer.log;


import android.database.Cursor;


import java.util.ArrayList;
import java.util.List;


import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * 实现
 */

public final class LanvoTixRepositoryImpl implements LanvoTixRepository {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<ConsumerEntity> __insertAdapter;

    public final SharedSQLiteStatement deleteByIdStatement;

    public final SharedSQLiteStatement deleteOldStatement;

    public LanvoTixRepositoryImpl(RoomDatabase _resource) {
        this.database = _resource;
        this.__insertAdapter = new EntityInsertionAdapter<ConsumerEntity>(_resource) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE deletes any row that conflicts on a unique constraint before
                // inserting, so inserting the same key twice keeps only the newer row.
                return "INSERT OR REPLACE INTO `buried_point_consumer_table` (`log_id`,`log_content`,`log_time`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                          ConsumerEntity value) {
                // Null id or content is bound as SQL NULL, because bindString does not accept
                // null; log_time is a primitive and is always bound.
                if (value.getLogId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getLogId());
                }
                if (value.getLogContent() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getLogContent());
                }
                statement.bindLong(3, value.getLogTime());
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(_resource) {
            @Override
            public String createQuery() {
                final String _query = "delete from buried_point_consumer_table where log_id = ?";
                return _query;
            }
        };
        this.deleteOldStatement = new SharedSQLiteStatement(_resource) {
            @Override
            public String createQuery() {
                // Casting to BLOB makes length count bytes, not characters. With a limit of 1024,
                // a 600-character text that takes 3 bytes per character (1800 bytes) is deleted.
                final String _query = "delete from buried_point_consumer_table where length(cast(log_content AS BLOB)) > ?";
                return _query;
            }
        };
    }

    public List<ConsumerEntity> getAll() {
        final String _sql = "select * from buried_point_consumer_table";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room throws here if the call is made on a thread that is inside a suspending
        // transaction, which these blocking calls must not be.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // The column indexes are looked up once, before the loop; each lookup throws if the
            // column is missing from the result.
            final int _cursorIndexOfLogId = CursorUtil.getColumnIndexOrThrow(_cursor, "log_id");
            final int _cursorIndexOfLogContent = CursorUtil.getColumnIndexOrThrow(_cursor, "log_content");
            final int _cursorIndexOfLogTime = CursorUtil.getColumnIndexOrThrow(_cursor, "log_time");
            // The list is given an initial capacity equal to the row count, so adding rows does
            // not have to grow it; an empty table gives an empty list, never null.
            final List<ConsumerEntity> _result = new ArrayList<ConsumerEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ConsumerEntity _item;
                final String _tmpLogId;
                _tmpLogId = _cursor.getString(_cursorIndexOfLogId);
                final String _tmpLogContent;
                _tmpLogContent = _cursor.getString(_cursorIndexOfLogContent);
                final long _tmpLogTime;
                _tmpLogTime = _cursor.getLong(_cursorIndexOfLogTime);
                _item = new ConsumerEntity(_tmpLogId,_tmpLogContent,_tmpLogTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released even if mapping throws, so neither is
            // leaked.
            _cursor.close();
            _statement.release();
        }
    }

    public void deleteById(final String logId) {
        database.assertNotSuspendingTransaction();
        // The shared statement is acquired here and handed back in the finally block, so the next
        // call can reuse it.
        final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
        if (logId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, logId);
        }
        // The delete runs inside a transaction; setTransactionSuccessful marks it successful, and
        // endTransaction ends it, committing only if the former ran.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByIdStatement.release(_stmt);
        }
    }

    public void deleteLargeLogs(final int maxSize) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteOldStatement.acquire();
        // The int limit is bound as a long; for example, 0 deletes every row whose content has at
        // least one byte.
        _stmt.bindLong(1, maxSize);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteOldStatement.release(_stmt);
        }
    }

    public void insert(final ConsumerEntity data) {
        database.assertNotSuspendingTransaction();
        // The insert runs in a transaction, so a failed bind or insert leaves nothing committed.
        database.beginTransaction();
        try {
            __insertAdapter.insert(data);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
