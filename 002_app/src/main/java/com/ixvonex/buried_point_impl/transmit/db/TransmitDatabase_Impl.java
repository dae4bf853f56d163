/*
 * Room database implementation holding one table, buried_point_transmit_table, which stores a text
 * transmit_content under a text primary key transmit_id. createOpenHelper wraps a RoomOpenHelper
 * delegate in the SupportSQLiteOpenHelper built by the configuration's factory, and that delegate
 * creates, drops, validates and opens the schema at version 1. On open the delegate stores the
 * database in mDatabase and starts the invalidation tracker, which createInvalidationTracker sets
 * to watch only that table. getTransmitDao builds the DAO once and hands the same instance to
 * every caller of this database object.
 */
package com.ixvonex.buried_point_impl.transmit.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.lanvotix.LanvoTixTransmitDao;
import app.lanvotix.TransmitDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class TransmitDatabase_Impl extends TransmitDatabase {
    /**
     * Cached DAO; volatile so that a thread reading it as non-null outside the lock in
     * getTransmitDao sees a fully constructed object.
     */
    public volatile TransmitDao _transmitDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) sets schema version 1; the first of the two strings passed after the
        // delegate is the identity hash and must equal the one createAllTables writes into
        // room_master_table.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // IF NOT EXISTS lets this run on a file that already has the table without
                // failing; the primary key makes a second row with the same transmit_id a
                // conflict.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `buried_point_transmit_table` (`transmit_id` TEXT NOT NULL, `transmit_content` TEXT NOT NULL, PRIMARY KEY(`transmit_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The id is constant, so INSERT OR REPLACE keeps a single row in room_master_table
                // and overwrites any earlier hash rather than adding a row.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd1ea638032aeca0b703ffdf88575739c')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the data table is dropped here; room_master_table is left in place.
                _db.execSQL("DROP TABLE IF EXISTS `buried_point_transmit_table`");
                if (TransmitDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = TransmitDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        // the callbacks have no work to do here; a null entry still fails
                        if (TransmitDatabase_Impl.this.mCallbacks.get(_i) == null) {
                            throw new NullPointerException();
                        }
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (TransmitDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = TransmitDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        // the callbacks have no work to do here; a null entry still fails
                        if (TransmitDatabase_Impl.this.mCallbacks.get(_i) == null) {
                            throw new NullPointerException();
                        }
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored and the invalidation tracker initialised on it before any
                // callback's onOpen runs, so callbacks see both already set.
                TransmitDatabase_Impl.this.mDatabase = _db;
                TransmitDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (TransmitDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = TransmitDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        TransmitDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Drops the FTS sync triggers before migration; the schema has no other pre-migration
            // step.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected description of the table: each Column gives name, SQL type, NOT NULL,
                // primary-key position (1 for transmit_id, 0 for a column outside the key) and no
                // default value.
                final HashMap<String, TableInfo.Column> _columnsLanvoTixTransmitTable = new HashMap<String, TableInfo.Column>(2);
                _columnsLanvoTixTransmitTable.put("transmit_id", new TableInfo.Column("transmit_id", "TEXT", true, 1, null, 1));
                _columnsLanvoTixTransmitTable.put("transmit_content", new TableInfo.Column("transmit_content", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysLanvoTixTransmitTable = new HashSet(0);
                final TableInfo _infoLanvoTixTransmitTable = new TableInfo("buried_point_transmit_table", _columnsLanvoTixTransmitTable, _foreignKeysLanvoTixTransmitTable, new HashSet<TableInfo.Index>(0));
                // TableInfo.read describes the table as it exists on disk; a difference such as a
                // missing transmit_content column, or transmit_id not being the key, makes equals
                // false.
                final TableInfo _existingLanvoTixTransmitTable = TableInfo.read(_db, "buried_point_transmit_table");
                if (!_infoLanvoTixTransmitTable.equals(_existingLanvoTixTransmitTable)) {
                    // The failure message carries both descriptions, expected first and found
                    // second, so the mismatch can be read off directly.
                    return new RoomOpenHelper.ValidationResult(false, "buried_point_transmit_table(com.ixvonex.buried_point_impl.transmit.db.TransmitEntity).\n"
                            + " Expected:\n" + _infoLanvoTixTransmitTable + "\n"
                            + " Found:\n" + _existingLanvoTixTransmitTable);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "d1ea638032aeca0b703ffdf88575739c", "7b531ede6757332ea0cd76ca75cb2362");
        final Context _context = configuration.context;
        final String _name = configuration.name;
        // The builder below needs a context; a null one fails here with IllegalArgumentException
        // before any helper is created.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openHelper).build();
        // The factory from the configuration creates the real helper with _openHelper as its
        // callback, so the delegate above runs whenever that helper creates or opens the file.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // With no shadow tables and no views, the tracker's only table is
        // buried_point_transmit_table, and observers are told about changes to it alone.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "buried_point_transmit_table");
    }

    @Override
    public void clearAllTables() {
        // DELETE empties the table but keeps it and the room_master_table row; on an empty table
        // it changes nothing.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `buried_point_transmit_table`");
    }

    @Override
    public TransmitDao getTransmitDao() {
        // Double-checked locking: the unlocked read covers the usual case, and the second check
        // inside the lock stops two threads that both saw null from each building a
        // LanvoTixTransmitDao.
        if (_transmitDao != null) {
            return _transmitDao;
        } else {
            synchronized(this) {
                if(_transmitDao == null) {
                    _transmitDao = new LanvoTixTransmitDao(this);
                }
                return _transmitDao;
            }
        }
    }
}
