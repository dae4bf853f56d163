/*
 * Room data access for config_dialog_table, where each row pairs a dialog name with a last-shown
 * time stored as a long. The constructor builds the insert adapter and the delete statement once
 * against the given database. insert and deleteByName then each run inside their own transaction,
 * while getAll and getByName open a cursor, then close it and release the query in finally blocks.
 * Every method first checks that it is not running inside a suspending transaction.
 */
package app.configdialog2;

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


public final class ConfigDialogDao implements ConfigDialogStore {
    /**
     * Shared by every method for transactions and queries.
     */
    public final RoomDatabase __db;

    /**
     * Builds the INSERT OR REPLACE statement, so a row that clashes with an existing one on a
     * unique key replaces it instead of failing.
     */
    public final EntityInsertionAdapter<ConfigDialogEntity> __insertionAdapterOfConfigDialogEntity;

    /**
     * Compiled once and reused; each call acquires it and must release it afterwards.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByName;

    public ConfigDialogDao(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfConfigDialogEntity = new EntityInsertionAdapter<ConfigDialogEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `config_dialog_table` (`dialog_name`,`last_show_time`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ConfigDialogEntity value) {
                // A null name goes in as SQL NULL; the time is bound as a plain long.
                if (value.getDialogName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getDialogName());
                }
                statement.bindLong(2, value.getLastShowTime());
            }
        };
        this.__preparedStmtOfDeleteByName = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from config_dialog_table where dialog_name = ?";
                return _query;
            }
        };
    }

    @Override
    public void insert(final ConfigDialogEntity entity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfConfigDialogEntity.insert(entity);
            // Without this mark, endTransaction rolls the insert back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteByName(final String name) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByName.acquire();
        // With a null name the clause becomes dialog_name = NULL, which SQL never counts as true,
        // so nothing is deleted.
        if (name == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, name);
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Released in finally so the shared statement goes back for reuse even when the delete
            // throws.
            this.__preparedStmtOfDeleteByName.release(_stmt);
        }
    }

    @Override
    public List<ConfigDialogEntity> getAll() {
        final String _sql = "select * from config_dialog_table";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfDialogName = CursorUtil.getColumnIndexOrThrow(_cursor, "dialog_name");
            final int _cursorIndexOfLastShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_show_time");
            // Sized to the row count; an empty table gives an empty list, not null.
            final List<ConfigDialogEntity> _result = new ArrayList<ConfigDialogEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ConfigDialogEntity _item;
                final String _tmpDialogName;
                _tmpDialogName = _cursor.getString(_cursorIndexOfDialogName);
                final long _tmpLastShowTime;
                _tmpLastShowTime = _cursor.getLong(_cursorIndexOfLastShowTime);
                _item = new ConfigDialogEntity(_tmpDialogName,_tmpLastShowTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Both run in finally, so the cursor and the pooled query are freed even if reading a
            // column throws.
            _statement.release();
        }
    }

    @Override
    public ConfigDialogEntity getByName(final String name) {
        final String _sql = "select * from config_dialog_table where dialog_name = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // As in deleteByName, a null name matches no row, so the result is null.
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfDialogName = CursorUtil.getColumnIndexOrThrow(_cursor, "dialog_name");
            final int _cursorIndexOfLastShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_show_time");
            final ConfigDialogEntity _result;
            // Only the first matching row is read; no match gives null.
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
            _statement.release();
        }
    }
}
