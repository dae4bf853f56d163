/*
 * Room-style DAO over buried_point_transmit_table, whose rows hold a transmit id and a content
 * string. The constructor prepares an insert adapter, an update adapter and a shared delete
 * statement against the database. Insert and delete each run inside their own transaction, while
 * findById runs one query and maps at most one row. Each of the three methods first asserts that
 * it is not running inside a suspending transaction.
 */
package app.lanvotix;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class LanvoTixTransmitDao implements TransmitDao{
    /**
     * The database that every method uses for its transactions and queries.
     */
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<TransmitEntity> __insertionAdapterOfTransmitEntity;

    public final SharedSQLiteStatement __preparedStmtOfDelete;

    public LanvoTixTransmitDao(RoomDatabase __db) {
        this.__db = __db;
        // On a constraint conflict, such as a repeated key, SQLite's INSERT OR REPLACE removes the
        // existing row and inserts the new one instead of failing.
        this.__insertionAdapterOfTransmitEntity = new EntityInsertionAdapter<TransmitEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `buried_point_transmit_table` (`transmit_id`,`transmit_content`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TransmitEntity value) {
                // Parameters are 1-based. A null getter value binds SQL NULL, because bindString
                // does not accept null.
                if(value.getTransmitId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getTransmitId());
                }
                if(value.getTransmitContent() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getTransmitContent());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<TransmitEntity>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `buried_point_transmit_table` SET `transmit_id` = ?,`transmit_content` = ? WHERE `transmit_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TransmitEntity value) {
                if(value.getTransmitId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getTransmitId());
                }
                if(value.getTransmitContent() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getTransmitContent());
                }
                // The third parameter repeats transmit_id for the WHERE clause, so the update
                // matches the row by the entity's own id.
                if(value.getTransmitId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getTransmitId());
                }
            }
        };
        // A shared statement that is compiled once and reused; every acquire in delete must be
        // paired with a release.
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String query = "delete from buried_point_transmit_table where transmit_id = ?";
                return query;
            }
        };
    }

    public void insert(final TransmitEntity transmitEntity) {
        // Room check that this blocking call is not made inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfTransmitEntity.insert(transmitEntity);
            // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // insert back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    public void delete(final String id) {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally, so the shared
        // instance is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        // A null id binds NULL, and transmit_id = NULL matches no row in SQL, so nothing is
        // deleted.
        if(id == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, id);
        }
        __db.beginTransaction();
                try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    public TransmitEntity findById(final String id) {
        final String _sql = "select * from buried_point_transmit_table where transmit_id = ?";
        // A pooled query with one argument slot, released in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // As in delete, a null id matches no row, so findById then returns null.
        if(id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        __db.assertNotSuspendingTransaction();
        // DBUtil.query runs the query without copying the cursor and without a cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Throws if the result lacks either column, instead of reading from a missing index.
            final int _cursorIndexOfTransmitId = CursorUtil.getColumnIndexOrThrow(_cursor, "transmit_id");
            final int _cursorIndexOfTransmitContent = CursorUtil.getColumnIndexOrThrow(_cursor, "transmit_content");
            final TransmitEntity _result;
            // Only the first row is read, so any further rows with the same id are ignored; an
            // empty result returns null.
            if(_cursor.moveToFirst()) {
                final String _tmpTransmitId;
                _tmpTransmitId = _cursor.getString(_cursorIndexOfTransmitId);
                final String _tmpTransmitContent;
                _tmpTransmitContent = _cursor.getString(_cursorIndexOfTransmitContent);
                _result = new TransmitEntity(_tmpTransmitId,_tmpTransmitContent);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the statement in finally keeps both from leaking if
            // mapping throws.
            _cursor.close();
            _statement.release();
        }
    }
}
