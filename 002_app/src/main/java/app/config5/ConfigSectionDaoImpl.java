package app.config5;

import a2.f;

import android.database.Cursor;

import b2.d;
import b2.e_2;

import t1.m_2;

import w1.c;
import w1.h;
import w1.j;
import w1.n_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ConfigSectionDaoImpl implements ConfigSectionDao {
  public final h database;

  public final c<SectionEntity> insertAdapter;

  public final n_2 deleteAdapter;

  public ConfigSectionDaoImpl(h database) {
    this.database = database;
    insertAdapter = new c<SectionEntity>(database) {
      @Override
      public String c() {
        // INSERT OR REPLACE means a second insert with an existing key replaces that row rather
        // than failing.
        return "INSERT OR REPLACE INTO `config_section_table` (`sectionKey`,`section_content`,`update_time`) VALUES (?,?,?)";
      }

      @Override
      public void a(f stmt, SectionEntity value) {
        // Null key and content are bound as SQL NULL; update_time is a primitive and is always
        // bound.
        if (value.sectionKey == null) {
          ((d) stmt).a.bindNull(1);
        } else {
          ((d) stmt).a.bindString(1, value.sectionKey);
        }
        if (value.sectionContent == null) {
          ((d) stmt).a.bindNull(2);
        } else {
          ((d) stmt).a.bindString(2, value.sectionContent);
        }
        ((d) stmt).a.bindLong(3, value.updateTime);
      }
    };
    deleteAdapter = new n_2(database) {
      @Override
      public String c() {
        final String query = "delete from config_section_table";
        return query;
      }
    };
  }

  @Override
  public void insert(SectionEntity entity) {
    // The database check runs before the transaction opens; the finally ends the transaction even
    // when the insert throws.
    database.b();
    database.c();
    try {
      insertAdapter.a(entity);
      // Marks success; without it the end call in finally rolls the insert back.
      database.h();
    } finally {
      database.e();
    }
  }

  @Override
  public void deleteAll() {
    database.b();
    // The statement is acquired before the transaction and always handed back in finally so it can
    // be reused.
    final f stmt = deleteAdapter.a();
    database.c();
    try {
      ((e_2) stmt).b();
      database.h();
    } finally {
      database.e();
      deleteAdapter.a(stmt);
    }
  }

  @Override
  public SectionEntity getSection(String key) {
    final String sql = "select * from config_section_table where sectionKey = ?";
    final j statement = j.a(sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, and "= NULL" matches no row, so null always returns null.
    if (key == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, key);
    }
    database.b();
    Cursor cursor = y1.b.a(database, statement, false, null);
    try {
      final int _cursorIndexOfSectionKey = m_2.a(cursor, "sectionKey");
      final int _cursorIndexOfSectionContent = m_2.a(cursor, "section_content");
      final int _cursorIndexOfUpdateTime = m_2.a(cursor, "update_time");
      final SectionEntity _result;
      // Only the first matching row is read; no match returns null.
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
      // The cursor and the query statement are both released even if reading a column throws.
      cursor.close();
      statement.b();
    }
  }
}
