package app.configdialog2;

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
 * DAO over config_dialog_table, keyed by dialog_name and storing the last show time.
 */
public final class ConfigDialogDao implements ConfigDialogStore {
    public final h __db;

    public final c<ConfigDialogEntity> __insertionAdapterOfConfigDialogEntity;

    public final n_2 __preparedStmtOfDeleteByName;

    public ConfigDialogDao(final h __db) {
        this.__db = __db;
        this.__insertionAdapterOfConfigDialogEntity = new c<ConfigDialogEntity>(__db) {
            @Override
            public String c() {
                // Replaces any existing row with the same dialog_name, so saving again updates
                // last_show_time.
                return "INSERT OR REPLACE INTO `config_dialog_table` (`dialog_name`,`last_show_time`) VALUES (?,?)";
            }

            @Override
            public void a(f statement, ConfigDialogEntity value) {
                if (value.dialogName == null) {
                    ((d) statement).a.bindNull(1);
                } else {
                    ((d) statement).a.bindString(1, value.dialogName);
                }
                ((d) statement).a.bindLong(2, value.lastShowTime);
            }
        };
        this.__preparedStmtOfDeleteByName = new n_2(__db) {
            @Override
            public String c() {
                final String _query = "delete from config_dialog_table where dialog_name = ?";
                return _query;
            }
        };
    }

    @Override
    public void deleteByName(final String name) {
        this.__db.b();
        // Statement borrowed from the shared pool; returned in finally even when execution throws.
        final f _stmt = this.__preparedStmtOfDeleteByName.a();
        if (name == null) {
            ((d) _stmt).a.bindNull(1);
        } else {
            ((d) _stmt).a.bindString(1, name);
        }
        this.__db.c();
        try {
            ((e_2) _stmt).b();
            // Commit marker; skipped on exception so the end call in finally rolls back.
            this.__db.h();
        } finally {
            this.__db.e();
            this.__preparedStmtOfDeleteByName.a(_stmt);
        }
    }

    @Override
    public List<ConfigDialogEntity> getAll() {
        final String _sql = "select * from config_dialog_table";
        final j _statement = j.a(_sql, 0);
        this.__db.b();
        // Cursor must be closed in finally; the query object is released after it.
        final Cursor _cursor = b.a(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfDialogName = m_2.a(_cursor, "dialog_name");
            final int _cursorIndexOfLastShowTime = m_2.a(_cursor, "last_show_time");
            // Empty table gives an empty list, never null.
            final List<ConfigDialogEntity> _result = new ArrayList<ConfigDialogEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ConfigDialogEntity _item;
                final String _tmpDialogName;
                _tmpDialogName = _cursor.getString(_cursorIndexOfDialogName);
                final long _tmpLastShowTime;
                // A NULL last_show_time reads back as 0.
                _tmpLastShowTime = _cursor.getLong(_cursorIndexOfLastShowTime);
                _item = new ConfigDialogEntity(_tmpDialogName,_tmpLastShowTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.b();
        }
    }

    @Override
    public ConfigDialogEntity getByName(final String name) {
        final String _sql = "select * from config_dialog_table where dialog_name = ?";
        // Second argument is the number of bind parameters in the query, here one.
        final j _statement = j.a(_sql, 1);
        int _argIndex = 1;
        // A null name binds NULL; in SQL "= NULL" matches no row, so the result is null.
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        this.__db.b();
        final Cursor _cursor = b.a(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfDialogName = m_2.a(_cursor, "dialog_name");
            final int _cursorIndexOfLastShowTime = m_2.a(_cursor, "last_show_time");
            final ConfigDialogEntity _result;
            // Only the first matching row is used; no match returns null.
            if(_cursor.moveToFirst()) {
                final String _tmpDialogName;
                _tmpDialogName = _cursor.getString(_cursorIndexOfDialogName);
                final long _tmpLastShowTime;
                _tmpLastShowTime = _cursor.getLong(_cursorIndexOfLastShowTime);
                _result = new ConfigDialogEntity(_tmpDialogName,_tmpLastShowTime);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.b();
        }
    }
}
