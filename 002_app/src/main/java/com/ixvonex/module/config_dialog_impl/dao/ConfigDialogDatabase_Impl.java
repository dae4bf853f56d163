/*
 * Room database implementation holding one table, config_dialog_table, which maps a dialog name
 * (the primary key) to its last show time. createOpenHelper sets up a RoomOpenHelper delegate at
 * schema version 1. The delegate creates the table, checks the on-disk schema and runs registered
 * callbacks when the database opens. The invalidation tracker watches that table, and getDao hands
 * out one lazily built ConfigDialogDao bound to this database.
 */
package com.ixvonex.module.config_dialog_impl.dao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.configdialog2.ConfigDialogDao;
import app.configdialog2.ConfigDialogStore;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ConfigDialogDatabase_Impl extends ConfigDialogDatabase {
    /**
     * Volatile, so the unsynchronized first check in getDao sees a fully published DAO.
     */
    public volatile ConfigDialogStore dao;

    /**
     * Assigns mDatabase and returns the same handle. onOpen calls it before anything else uses the
     * database.
     */
    public static SupportSQLiteDatabase setDatabase(ConfigDialogDatabase_Impl configDialogDatabase_Impl, SupportSQLiteDatabase supportSQLiteDatabase) {
        configDialogDatabase_Impl.mDatabase = supportSQLiteDatabase;
        return supportSQLiteDatabase;
    }

    /**
     * Both callback accessors return the same mCallbacks list. The delegate uses them only for
     * null checks.
     */
    public static List getCallbacksForDrop(ConfigDialogDatabase_Impl configDialogDatabase_Impl) {
        return configDialogDatabase_Impl.mCallbacks;
    }

    public static List getCallbacksForCreate(ConfigDialogDatabase_Impl configDialogDatabase_Impl) {
        return configDialogDatabase_Impl.mCallbacks;
    }

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate's argument 1 is the schema version. The two hash strings at the end are
        // what RoomOpenHelper compares with room_master_table when opening an existing file.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `config_dialog_table` (`dialog_name` TEXT NOT NULL, `last_show_time` INTEGER NOT NULL, PRIMARY KEY(`dialog_name`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 records the identity hash of this schema, so a later open can tell
                // whether the file was built with the same schema.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f8687a169fb3d875880d23a8c54c8d71')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `config_dialog_table`");
                if (ConfigDialogDatabase_Impl.getCallbacksForDrop(ConfigDialogDatabase_Impl.this) != null) {
                    int _size = ConfigDialogDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        if (((RoomDatabase.Callback) ConfigDialogDatabase_Impl.this.mCallbacks.get(_i)) == null) {
                            throw null;
                        }
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase _db) {
                if (ConfigDialogDatabase_Impl.getCallbacksForCreate(ConfigDialogDatabase_Impl.this) != null) {
                    int _size = ConfigDialogDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        if (((RoomDatabase.Callback) ConfigDialogDatabase_Impl.this.mCallbacks.get(_i)) == null) {
                            throw null;
                        }
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database handle and invalidation tracker are set up before any callback
                // runs, so callbacks see an initialized instance.
                ConfigDialogDatabase_Impl.setDatabase(ConfigDialogDatabase_Impl.this, _db);
                ConfigDialogDatabase_Impl.this.internalInitInvalidationTracker(_db);
                List<? extends RoomDatabase.Callback> _callbacks = ConfigDialogDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    int _size = _callbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ConfigDialogDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                // After a migration, Room's FTS sync triggers are dropped. No FTS table is
                // declared here.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap<String, TableInfo.Column> _columnsConfigDialogTable = new HashMap<>(2);
                // Expected columns: dialog_name is TEXT NOT NULL at primary key position 1, and
                // last_show_time is INTEGER NOT NULL outside the key (position 0).
                _columnsConfigDialogTable.put("dialog_name", new TableInfo.Column("dialog_name", "TEXT", true, 1, null, 1));
                _columnsConfigDialogTable.put("last_show_time", new TableInfo.Column("last_show_time", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysConfigDialogTable = new HashSet<>(0);
                TableInfo _infoConfigDialogTable = new TableInfo("config_dialog_table", _columnsConfigDialogTable, _foreignKeysConfigDialogTable, new HashSet<TableInfo.Index>(0));
                TableInfo _existingConfigDialogTable = TableInfo.read(_db, "config_dialog_table");
                // Any difference from the table read from disk, in columns or foreign keys, gives
                // an invalid result carrying both descriptions, and Room then refuses to open the
                // database.
                if (!_infoConfigDialogTable.equals(_existingConfigDialogTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "config_dialog_table(com.ixvonex.module.config_dialog_impl.dao.ConfigDialogEntity).\n Expected:\n" + _infoConfigDialogTable + "\n Found:\n" + _existingConfigDialogTable);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "f8687a169fb3d875880d23a8c54c8d71", "5c88800dad659afb369eab1f56116a94")).build());
    }

    @Override
    public void clearAllTables() {
        // Deletes every row but keeps the table and its schema.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `config_dialog_table`");
    }

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // Only config_dialog_table is tracked, with no shadow tables or views to map.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "config_dialog_table");
    }

    @Override // com.ixvonex.module.config_dialog_impl.dao.ConfigDialogDatabase
    public ConfigDialogStore getDao() {
        ConfigDialogStore configDialogDaoContract;
        // Double-checked locking: the fast path returns an existing DAO without locking. The
        // synchronized re-check ensures only one ConfigDialogDao is created even if threads race.
        if (this.dao != null) {
            return this.dao;
        }
        synchronized (this) {
            if (this.dao == null) {
                this.dao = new ConfigDialogDao(this);
            }
            configDialogDaoContract = this.dao;
        }
        return configDialogDaoContract;
    }
}
