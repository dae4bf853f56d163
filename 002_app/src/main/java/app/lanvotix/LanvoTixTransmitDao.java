package app.lanvotix;

import a2.f;

import android.database.Cursor;

import b2.d;
import b2.e_2;

import t1.m_2;

import w1.h;
import w1.j;
import w1.n_2;

/**
 * Room-style DAO over buried_point_transmit_table, keyed by transmit_id.
 */
public final class LanvoTixTransmitDao implements TransmitDao{
    public final h __db;

    public final w1.c<TransmitEntity> __insertionAdapterOfTransmitEntity;

    public final n_2 __preparedStmtOfDelete;

    public LanvoTixTransmitDao(h __db) {
        this.__db = __db;
        // INSERT OR REPLACE means inserting an existing transmit_id overwrites its content instead
        // of failing.
        this.__insertionAdapterOfTransmitEntity = new w1.c<TransmitEntity>(__db) {
            @Override
            public String c() {
                return "INSERT OR REPLACE INTO `buried_point_transmit_table` (`transmit_id`,`transmit_content`) VALUES (?,?)";
            }

            @Override
            public void a(f statement, TransmitEntity value) {
                // Null fields bind as SQL NULL rather than throwing, so a null id is written
                // as-is.
                if(value.transmitId == null) {
                    ((d) statement).a.bindNull(1);
                } else {
                    ((d) statement).a.bindString(1, value.transmitId);
                }
                if(value.transmitContent == null) {
                    ((d) statement).a.bindNull(2);
                } else {
                    ((d) statement).a.bindString(2, value.transmitContent);
                }
            }
        };
        // This update adapter is built but never stored, so nothing in this class can run it.
        new w1.b<TransmitEntity>(__db) {
            @Override
            public String c() {
                return "UPDATE OR REPLACE `buried_point_transmit_table` SET `transmit_id` = ?,`transmit_content` = ? WHERE `transmit_id` = ?";
            }

            @Override
            public void a(f statement, TransmitEntity value) {
                if(value.transmitId == null) {
                    ((d) statement).a.bindNull(1);
                } else {
                    ((d) statement).a.bindString(1, value.transmitId);
                }
                if(value.transmitContent == null) {
                    ((d) statement).a.bindNull(2);
                } else {
                    ((d) statement).a.bindString(2, value.transmitContent);
                }
                // Parameter 3 is the WHERE key, bound to the same id as parameter 1, so the id
                // cannot change through this update.
                if(value.transmitId == null) {
                    ((d) statement).a.bindNull(3);
                } else {
                    ((d) statement).a.bindString(3, value.transmitId);
                }
            }
        };
        this.__preparedStmtOfDelete = new n_2(__db) {
            @Override
            public String c() {
                final String query = "delete from buried_point_transmit_table where transmit_id = ?";
                return query;
            }
        };
    }

    public void insert(final TransmitEntity transmitEntity) {
        // Checks database access rules before the transaction opens.
        __db.b();
        __db.c();
        try {
            __insertionAdapterOfTransmitEntity.a(transmitEntity);
            // Marks the transaction successful; if the adapter throws first, the finally ends it
            // without committing.
            __db.h();
        } finally {
            __db.e();
        }
    }

    public void delete(final String id) {
        __db.b();
        // Borrows the shared prepared statement; it must be handed back in the finally so it can
        // be reused.
        final f _stmt = __preparedStmtOfDelete.a();
        // A null id binds NULL, and "= NULL" matches no rows, so nothing is deleted.
        if(id == null) {
            ((d) _stmt).a.bindNull(1);
        } else {
            ((d) _stmt).a.bindString(1, id);
        }
        __db.c();
        final e_2 _update = (e_2) _stmt;
        try {
            _update.b();
            __db.h();
        } finally {
            __db.e();
            // Releases the statement only after the transaction ends, even when the delete throws.
            __preparedStmtOfDelete.a(_stmt);
        }
    }

    public TransmitEntity findById(final String id) {
        final String _sql = "select * from buried_point_transmit_table where transmit_id = ?";
        // One bind slot for the single "?" in the query.
        final j _statement = j.a(_sql, 1);
        int _argIndex = 1;
        if(id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        __db.b();
        final Cursor _cursor = y1.b.a(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTransmitId = m_2.a(_cursor, "transmit_id");
            final int _cursorIndexOfTransmitContent = m_2.a(_cursor, "transmit_content");
            final TransmitEntity _result;
            // Only the first row is read; when nothing matches, null is returned.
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
            // Closes the cursor and releases the query statement even if reading a column throws.
            _cursor.close();
            _statement.b();
        }
    }
}
