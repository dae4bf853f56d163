/*
 * Room database implementation for one table, config_section_table, in which each row holds a text
 * section_content and an integer update_time under a text primary key sectionKey. createOpenHelper
 * hands a RoomOpenHelper delegate to the helper produced by the configuration's factory, and that
 * delegate creates, drops, validates and opens the version 1 schema. Opening stores the database
 * in mDatabase and starts the invalidation tracker, which is set to watch only this table.
 * getConfigDao lazily builds one ConfigSectionDaoImpl per database object and returns it to every
 * caller.
 */
package com.ixvonex.config_impl.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.config5.ConfigSectionDao;
import app.config5.ConfigSectionDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class ConfigDatabase_Impl extends ConfigDatabase {
    /**
     * Volatile so that the unlocked read in getConfigDao never sees a partly built DAO from
     * another thread.
     */
    public volatile ConfigSectionDao _configDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version is 1; the identity hash passed after the delegate must match the one
        // inserted into room_master_table by createAllTables.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // sectionKey is the text primary key and update_time is a NOT NULL INTEGER, so
                // every inserted row must supply both along with section_content.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `config_section_table` (`sectionKey` TEXT NOT NULL, `section_content` TEXT NOT NULL, `update_time` INTEGER NOT NULL, PRIMARY KEY(`sectionKey`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // With a constant id, INSERT OR REPLACE leaves exactly one row in
                // room_master_table, replacing whatever hash was stored before.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9f809e2187f7b9263e85b7dae9ccc031')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops the section table only; room_master_table stays.
                _db.execSQL("DROP TABLE IF EXISTS `config_section_table`");
                if (ConfigDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = ConfigDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        // the callbacks have no work to do here; a null entry still fails
                        if (ConfigDatabase_Impl.this.mCallbacks.get(_i) == null) {
                            throw new NullPointerException();
                        }
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (ConfigDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = ConfigDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        // the callbacks have no work to do here; a null entry still fails
                        if (ConfigDatabase_Impl.this.mCallbacks.get(_i) == null) {
                            throw new NullPointerException();
                        }
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored and the invalidation tracker set up on it before any
                // registered callback's onOpen is called.
                ConfigDatabase_Impl.this.mDatabase = _db;
                ConfigDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (ConfigDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = ConfigDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        ConfigDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes Room's FTS sync triggers before migrating; no other work is done before
                // or after a migration.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected table shape: sectionKey at primary-key position 1, the other two
                // columns at 0 (not in the key), all NOT NULL, none with a default.
                final HashMap<String, TableInfo.Column> _columnsConfigSectionTable = new HashMap<String, TableInfo.Column>(3);
                _columnsConfigSectionTable.put("sectionKey", new TableInfo.Column("sectionKey", "TEXT", true, 1, null, 1));
                _columnsConfigSectionTable.put("section_content", new TableInfo.Column("section_content", "TEXT", true, 0, null, 1));
                _columnsConfigSectionTable.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysConfigSectionTable = new HashSet(0);
                final TableInfo _infoConfigSectionTable = new TableInfo("config_section_table", _columnsConfigSectionTable, _foreignKeysConfigSectionTable, new HashSet<TableInfo.Index>(0));
                // The table as found on disk is compared with the expected one; an older file
                // lacking update_time, for example, reads back with two columns, so equals is
                // false.
                final TableInfo _existingConfigSectionTable = TableInfo.read(_db, "config_section_table");
                if (!_infoConfigSectionTable.equals(_existingConfigSectionTable)) {
                    // The mismatch result holds the expected and found descriptions so the
                    // difference can be read from the message.
                    return new RoomOpenHelper.ValidationResult(false, "config_section_table(com.ixvonex.config_impl.db.SectionEntity).\n"
                            + " Expected:\n" + _infoConfigSectionTable + "\n"
                            + " Found:\n" + _existingConfigSectionTable);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "9f809e2187f7b9263e85b7dae9ccc031", "16d475d0cde19b2fad591c9e40fe1ae0");
        final Context _context = configuration.context;
        final String _name = configuration.name;
        // The SQLite configuration builder needs a context, so a null one throws
        // IllegalArgumentException here before any helper exists.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openHelper).build();
        // The configuration's factory builds the helper with _openHelper as callback, which routes
        // create and open events to the delegate above.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // No shadow tables or views are registered, so config_section_table is the only table
        // whose changes reach observers.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "config_section_table");
    }

    @Override
    public void clearAllTables() {
        // Removes every row but keeps the table and its schema; running it on an empty table has
        // no effect.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `config_section_table`");
    }

    @Override
    public ConfigSectionDao getConfigDao() {
        // Fast path without locking; the repeated null check inside synchronized ensures two
        // racing threads end up with a single ConfigSectionDaoImpl.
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
