/*
 * Room data access for buried_point_producer_table, which stores log entries as an id string and a
 * content string. Each write (insert, delete by id, and delete of entries whose content is too
 * large) runs in its own transaction, and getAll reads every row into a list. The constructor
 * compiles the insert adapter and both delete statements once. The deletes are acquired and
 * released around each call so they can be reused.
 */
package app.ellato;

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


public final class LanvoTixDao implements ProducerDao {
    public final RoomDatabase __db;

    /**
     * Uses INSERT OR REPLACE, so an entry clashing with an existing row on a unique key overwrites
     * it.
     */
    public final EntityInsertionAdapter<ProducerEntity> __insertionAdapterOfProducerEntity;

    public final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public final SharedSQLiteStatement __preparedStmtOfDeleteOverLength;

    public LanvoTixDao(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfProducerEntity = new EntityInsertionAdapter<ProducerEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `buried_point_producer_table` (`log_id`,`log_content`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ProducerEntity value) {
                // Null id or content is bound as SQL NULL.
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
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from buried_point_producer_table where log_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteOverLength = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Casting to BLOB makes length() count bytes of the stored text instead of
                // characters: in UTF-8 "é" is one character but two bytes, so "héllo" measures 6
                // and deleteOverLength(5) removes it. Rows with null content give a null length
                // and are never removed.
                final String _query = "delete from buried_point_producer_table where length(cast(log_content AS BLOB)) > ?";
                return _query;
            }
        };
    }

    @Override
    public void insert(final ProducerEntity entity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfProducerEntity.insert(entity);
            // Without this, endTransaction rolls the insert back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteById(final String logId) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteById.acquire();
        // A null logId yields log_id = NULL, which matches no row, so nothing is deleted.
        if (logId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, logId);
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Released in finally so the statement returns for reuse even if the delete throws.
            this.__preparedStmtOfDeleteById.release(_stmt);
        }
    }

    @Override
    public void deleteOverLength(final int length) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteOverLength.acquire();
        // The limit is in bytes and the test is strictly greater than: with 100, content of
        // exactly 100 bytes stays.
        _stmt.bindLong(1, length);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteOverLength.release(_stmt);
        }
    }

    @Override
    public List<ProducerEntity> getAll() {
        final String _sql = "select * from buried_point_producer_table";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfLogId = CursorUtil.getColumnIndexOrThrow(_cursor, "log_id");
            final int _cursorIndexOfLogContent = CursorUtil.getColumnIndexOrThrow(_cursor, "log_content");
            // Presized to the row count; an empty table gives an empty list.
            final List<ProducerEntity> _result = new ArrayList<ProducerEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ProducerEntity _item;
                final String _tmpLogId;
                _tmpLogId = _cursor.getString(_cursorIndexOfLogId);
                final String _tmpLogContent;
                _tmpLogContent = _cursor.getString(_cursorIndexOfLogContent);
                _item = new ProducerEntity(_tmpLogId,_tmpLogContent);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Both run in finally so the cursor and the pooled query are freed even if a read
            // throws.
            _statement.release();
        }
    }
}
