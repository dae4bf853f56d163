package com.ixvonex.config_impl.db;

import android.content.Context;

import app.config5.ConfigSectionDao;
import app.config5.ConfigSectionDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Single-table database for config_section_table, keyed by sectionKey, with an update_time stamp
 * per section.
 */
public final class ConfigDatabase_Impl extends ConfigDatabase {
    public volatile ConfigSectionDao _configDao;

    @Override
    public a2.c a(w1.a configuration) {
        // Schema version 1; the identity hash written on create must equal the first hash passed
        // to the helper, or the file is seen as a different schema.
        final w1.i _openHelper = new w1.i(configuration, new w1.i.a(1) {
            @Override
            public void a(a2.b _db) {
                ((b2.a) _db).a.execSQL("CREATE TABLE IF NOT EXISTS `config_section_table` (`sectionKey` TEXT NOT NULL, `section_content` TEXT NOT NULL, `update_time` INTEGER NOT NULL, PRIMARY KEY(`sectionKey`))");
                ((b2.a) _db).a.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                ((b2.a) _db).a.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9f809e2187f7b9263e85b7dae9ccc031')");
            }

            // Drops the table, then checks each callback; a null entry throws rather than being
            // skipped.
            @Override
            public void b(a2.b _db) {
                ((b2.a) _db).a.execSQL("DROP TABLE IF EXISTS `config_section_table`");
                if (ConfigDatabase_Impl.this.h_3 != null) {
                    for (int _i = 0, _size = ConfigDatabase_Impl.this.h_3.size(); _i < _size; _i++) {
                        // the callbacks have no work to do here; a null entry still fails
                        if (ConfigDatabase_Impl.this.h_3.get(_i) == null) {
                            throw new NullPointerException();
                        }
                    }
                }
            }

            @Override
            public void c(a2.b _db) {
                if (ConfigDatabase_Impl.this.h_3 != null) {
                    for (int _i = 0, _size = ConfigDatabase_Impl.this.h_3.size(); _i < _size; _i++) {
                        // the callbacks have no work to do here; a null entry still fails
                        if (ConfigDatabase_Impl.this.h_3.get(_i) == null) {
                            throw new NullPointerException();
                        }
                    }
                }
            }

            // The database reference is set before the invalidation tracker and callbacks run,
            // since they may act on it immediately.
            @Override
            public void d(a2.b _db) {
                ConfigDatabase_Impl.this.a_4 = _db;
                ConfigDatabase_Impl.this.e.a(_db);
                if (ConfigDatabase_Impl.this.h_3 != null) {
                    for (int _i = 0, _size = ConfigDatabase_Impl.this.h_3.size(); _i < _size; _i++) {
                        ConfigDatabase_Impl.this.h_3.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void e(a2.b _db) {
            }

            @Override
            public void f(a2.b _db) {
                y1.b.a(_db);
            }

            // Validates the live table against the expected three columns; update_time must be
            // INTEGER NOT NULL, and only sectionKey is in the key.
            @Override
            public w1.i.b g(a2.b _db) {
                final HashMap<String, y1.c.a> _columnsConfigSectionTable = new HashMap<String, y1.c.a>(3);
                _columnsConfigSectionTable.put("sectionKey", new y1.c.a("sectionKey", "TEXT", true, 1, null, 1));
                _columnsConfigSectionTable.put("section_content", new y1.c.a("section_content", "TEXT", true, 0, null, 1));
                _columnsConfigSectionTable.put("update_time", new y1.c.a("update_time", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysConfigSectionTable = new HashSet(0);
                final y1.c _infoConfigSectionTable = new y1.c("config_section_table", _columnsConfigSectionTable, _foreignKeysConfigSectionTable, new HashSet<y1.c.d>(0));
                final y1.c _existingConfigSectionTable = y1.c.a(_db, "config_section_table");
                if (!_infoConfigSectionTable.equals(_existingConfigSectionTable)) {
                    return new w1.i.b(false, "config_section_table(com.ixvonex.config_impl.db.SectionEntity).\n"
                            + " Expected:\n" + _infoConfigSectionTable + "\n"
                            + " Found:\n" + _existingConfigSectionTable);
                }
                return new w1.i.b(true, null);
            }
        }, "9f809e2187f7b9263e85b7dae9ccc031", "16d475d0cde19b2fad591c9e40fe1ae0");
        final Context _context = configuration.b;
        final String _name = configuration.c;
        // A null context fails here with an explicit message instead of deeper in the open path.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final a2.c.b _sqliteConfig = new a2.c.b(_context, _name, _openHelper, false);
        final a2.c _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public w1.f d() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new w1.f(this, _shadowTablesMap, _viewTables, "config_section_table");
    }

    /**
     * Lazily builds one shared DAO; the volatile field plus the recheck inside the lock give every
     * caller the same instance.
     */
    @Override
    public ConfigSectionDao getConfigDao() {
        if (_configDao != null) {
            return _configDao;
        } else {
            synchronized(this) {
                if(_configDao == null) {
                    _configDao = new ConfigSectionDaoImpl(this);
                }
                return _configDao;
            }
        }
    }
}
