/*
 * Stores and reads config sections in the SQLite table config_section_table through Room, one row
 * per section with key, content and update time. The constructor builds two reusable helpers on
 * the given database: an insertion adapter that binds an entity's three fields, and a shared
 * delete statement. insert and deleteAll run their write inside a transaction that is marked
 * successful only if the statement returns without throwing. getSection runs a one-argument query
 * and maps at most the first row back to a SectionEntity.
 */
package app.config5;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ConfigSectionDaoImpl implements ConfigSectionDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<SectionEntity> insertAdapter;

  public final SharedSQLiteStatement deleteAdapter;

  public ConfigSectionDaoImpl(RoomDatabase database) {
    this.database = database;
    insertAdapter = new EntityInsertionAdapter<SectionEntity>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that breaks a uniqueness constraint is deleted and the new one
        // written, instead of the insert failing.
        return "INSERT OR REPLACE INTO `config_section_table` (`sectionKey`,`section_content`,`update_time`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SectionEntity value) {
        // Placeholders are 1-based and follow the column order in the query. Null strings are
        // bound as SQL NULL, while the time is a primitive long and is always bound.
        if (value.getSectionKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSectionKey());
        }
        if (value.getSectionContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSectionContent());
        }
        stmt.bindLong(3, value.getUpdateTime());
      }
    };
    deleteAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "delete from config_section_table";
        return query;
      }
    };
  }

  @Override
  public void insert(SectionEntity entity) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertAdapter.insert(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    // The statement is taken before the transaction and released in finally after it ends, so it
    // returns to the shared pool even when the delete throws.
    final SupportSQLiteStatement stmt = deleteAdapter.acquire();
    database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAdapter.release(stmt);
    }
  }

  @Override
  public SectionEntity getSection(String key) {
    final String sql = "select * from config_section_table where sectionKey = ?";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, and since sectionKey = NULL is never true in SQL, such a lookup
    // always yields null.
    if (key == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, key);
    }
    database.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(database, statement, false, null);
    try {
      final int _cursorIndexOfSectionKey = CursorUtil.getColumnIndexOrThrow(cursor, "sectionKey");
      final int _cursorIndexOfSectionContent = CursorUtil.getColumnIndexOrThrow(cursor, "section_content");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "update_time");
      final SectionEntity _result;
      // Only the first row is read; with no match the method returns null instead of throwing.
      if(cursor.moveToFirst()) {
        final String _tmpSectionKey;
        _tmpSectionKey = cursor.getString(_cursorIndexOfSectionKey);
        final String _tmpSectionContent;
        _tmpSectionContent = cursor.getString(_cursorIndexOfSectionContent);
        final long _tmpUpdateTime;
        _tmpUpdateTime = cursor.getLong(_cursorIndexOfUpdateTime);
        _result = new SectionEntity(_tmpSectionKey,_tmpSectionContent,_tmpUpdateTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and query are released even if mapping throws.
      cursor.close();
      statement.release();
    }
  }
}
