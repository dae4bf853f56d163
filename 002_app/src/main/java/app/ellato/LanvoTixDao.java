package app.ellato;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import a2.f;

import b2.d;
import b2.e_2;

import t1.m_2;

import w1.c;
import w1.h;
import w1.j;
import w1.n_2;

import y1.b;

/**
 * Room-style DAO over buried_point_producer_table; every write runs inside its own transaction
 * that is always ended in finally.
 */
public final class LanvoTixDao implements ProducerDao {
    public final h __db;

    public final c<ProducerEntity> __insertionAdapterOfProducerEntity;

    public final n_2 __preparedStmtOfDeleteById;

    public final n_2 __preparedStmtOfDeleteOverLength;

    public LanvoTixDao(final h __db) {
        this.__db = __db;
        this.__insertionAdapterOfProducerEntity = new c<ProducerEntity>(__db) {
            @Override
            public String c() {
                // INSERT OR REPLACE means a second insert with an existing log_id key overwrites
                // that row instead of failing.
                return "INSERT OR REPLACE INTO `buried_point_producer_table` (`log_id`,`log_content`) VALUES (?,?)";
            }

            @Override
            public void a(f statement, ProducerEntity value) {
                // A null logId is bound as SQL NULL rather than skipped, so parameter positions
                // stay fixed at 1 and 2.
                if (value.logId == null) {
                    ((d) statement).a.bindNull(1);
                } else {
                    ((d) statement).a.bindString(1, value.logId);
                }
                if (value.logContent == null) {
                    ((d) statement).a.bindNull(2);
                } else {
                    ((d) statement).a.bindString(2, value.logContent);
                }
            }
        };
        this.__preparedStmtOfDeleteById = new n_2(__db) {
            @Override
            public String c() {
                final String _query = "delete from buried_point_producer_table where log_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteOverLength = new n_2(__db) {
            @Override
            public String c() {
                // Casting to BLOB makes length() count bytes, not characters; a multi-byte string
                // of 10 characters can measure more than 10.
                final String _query = "delete from buried_point_producer_table where length(cast(log_content AS BLOB)) > ?";
                return _query;
            }
        };
    }

    @Override
    public void insert(final ProducerEntity entity) {
        // Checks the database may be used on this thread before a transaction is opened.
        this.__db.b();
        this.__db.c();
        try {
            this.__insertionAdapterOfProducerEntity.a(entity);
            // Marks success; without this the finally block's end call rolls the insert back.
            this.__db.h();
        } finally {
            this.__db.e();
        }
    }

    @Override
    public void deleteById(final String logId) {
        this.__db.b();
        // The shared prepared statement is acquired here and must be handed back in finally, or
        // later callers cannot reuse it.
        final f _stmt = this.__preparedStmtOfDeleteById.a();
        if (logId == null) {
            ((d) _stmt).a.bindNull(1);
        } else {
            ((d) _stmt).a.bindString(1, logId);
        }
        this.__db.c();
        try {
            ((e_2) _stmt).b();
            // Reached only if the delete ran without throwing, so a failed delete is rolled back.
            this.__db.h();
        } finally {
            this.__db.e();
            this.__preparedStmtOfDeleteById.a(_stmt);
        }
    }

    @Override
    public void deleteOverLength(final int length) {
        this.__db.b();
        final f _stmt = this.__preparedStmtOfDeleteOverLength.a();
        ((d) _stmt).a.bindLong(1, length);
        this.__db.c();
        try {
            ((e_2) _stmt).b();
            this.__db.h();
        } finally {
            this.__db.e();
            this.__preparedStmtOfDeleteOverLength.a(_stmt);
        }
    }

    @Override
    public List<ProducerEntity> getAll() {
        final String _sql = "select * from buried_point_producer_table";
        final j _statement = j.a(_sql, 0);
        this.__db.b();
        // Reads without cancellation support; the cursor must be closed in finally.
        final Cursor _cursor = b.a(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfLogId = m_2.a(_cursor, "log_id");
            final int _cursorIndexOfLogContent = m_2.a(_cursor, "log_content");
            // Pre-sizes to the row count; an empty table yields an empty list, never null.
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
            // Releases the query object so it can be pooled again after the cursor is closed.
            _statement.b();
        }
    }
}
