package app.consumer.log;

import a2.f;

import android.database.Cursor;

import b2.d;
import b2.e_2;

import java.util.ArrayList;
import java.util.List;

import t1.m_2;

import w1.h;
import w1.j;
import w1.n_2;

/**
 * 实现
 */

public final class LanvoTixRepositoryImpl implements LanvoTixRepository {
    public final h database;

    public final w1.c<ConsumerEntity> __insertAdapter;

    public final n_2 deleteByIdStatement;

    public final n_2 deleteOldStatement;

    public LanvoTixRepositoryImpl(h _resource) {
        this.database = _resource;
        this.__insertAdapter = new w1.c<ConsumerEntity>(_resource) {
            @Override
            public String c() {
                // REPLACE makes a second insert with the same log_id overwrite the earlier row.
                return "INSERT OR REPLACE INTO `buried_point_consumer_table` (`log_id`,`log_content`,`log_time`) VALUES (?,?,?)";
            }

            @Override
            public void a(f statement,
                          ConsumerEntity value) {
                // A null id or content binds as SQL NULL instead of failing.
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
                ((d) statement).a.bindLong(3, value.logTime);
            }
        };
        this.deleteByIdStatement = new n_2(_resource) {
            @Override
            public String c() {
                final String _query = "delete from buried_point_consumer_table where log_id = ?";
                return _query;
            }
        };
        this.deleteOldStatement = new n_2(_resource) {
            @Override
            public String c() {
                // Casting to BLOB makes length() count bytes, not characters, so maxSize is a byte
                // limit.
                final String _query = "delete from buried_point_consumer_table where length(cast(log_content AS BLOB)) > ?";
                return _query;
            }
        };
    }

    /**
     * Reads every row in one pass; the cursor and query are released even if mapping throws.
     */
    public List<ConsumerEntity> getAll() {
        final String _sql = "select * from buried_point_consumer_table";
        final j _statement = j.a(_sql, 0);
        database.b();
        final Cursor _cursor = y1.b.a(database, _statement, false, null);
        try {
            final int _cursorIndexOfLogId = m_2.a(_cursor, "log_id");
            final int _cursorIndexOfLogContent = m_2.a(_cursor, "log_content");
            final int _cursorIndexOfLogTime = m_2.a(_cursor, "log_time");
            // Pre-sizing to the row count avoids list regrowth.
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
            _cursor.close();
            _statement.b();
        }
    }

    public void deleteById(final String logId) {
        database.b();
        final f _stmt = deleteByIdStatement.a();
        if (logId == null) {
            ((d) _stmt).a.bindNull(1);
        } else {
            ((d) _stmt).a.bindString(1, logId);
        }
        // The delete runs inside a transaction; h marks it successful, and e ends it, committing
        // only if h ran.
        database.c();
        try {
            ((e_2) _stmt).b();
            database.h();
        } finally {
            database.e();
            // Hands the statement back for reuse after the transaction ends.
            deleteByIdStatement.a(_stmt);
        }
    }

    /**
     * Deletes every row whose content is longer than maxSize bytes.
     */
    public void deleteLargeLogs(final int maxSize) {
        database.b();
        final f _stmt = deleteOldStatement.a();
        ((d) _stmt).a.bindLong(1, maxSize);
        database.c();
        try {
            ((e_2) _stmt).b();
            database.h();
        } finally {
            database.e();
            deleteOldStatement.a(_stmt);
        }
    }

    public void insert(final ConsumerEntity data) {
        database.b();
        database.c();
        try {
            __insertAdapter.a(data);
            database.h();
        } finally {
            database.e();
        }
    }
}
