/*
 * Builds the Room open helper for the message database at schema version 1. createAllTables makes
 * nt_message_table and room_master_table and writes the identity hash that Room compares on later
 * opens. onOpen keeps the database and starts the invalidation tracker, and onValidateSchema
 * checks the existing table. The tracker watches only nt_message_table, clearAllTables empties it,
 * and messageDao hands out one lazily created MessageDao.
 */
package com.ixvonex.module.push_impl.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.message.dao.MessageDao;
import app.message.dao.NTMessageDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The Room implementation of NTMessageDatabase: one table, nt_message_table, keyed by message_id
 * (the columns MessageDao binds); the DAO is created once and shared.
 */
public final class NTMessageDatabase_Impl extends NTMessageDatabase {
    /**
     * volatile for the double-checked creation in messageDao; null until messageDao is first
     * called.
     */
    private volatile NTMessageDao _messageDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1 is what Room stores and compares on open; the migration hooks below are
        // empty.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Fifteen columns, all NOT NULL, with message_id as the primary key, so no two
                // rows share an id. The column count must match the validation check below.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `nt_message_table` (`message_id` TEXT NOT NULL, `notification_id` INTEGER NOT NULL, `image` TEXT NOT NULL, `title` TEXT NOT NULL, `desc` TEXT NOT NULL, `place` INTEGER NOT NULL, `style` INTEGER NOT NULL, `reach_time` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `action` TEXT NOT NULL, `action_info` TEXT NOT NULL, `vibrator` INTEGER NOT NULL, `ring` INTEGER NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`message_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row for the hash. The same string is passed to
                // RoomOpenHelper at the end of this call.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5d1c7a0e6f3b2a4c9e8d7f6a5b4c3d2e')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops only the message table; room_master_table is left for createAllTables to
                // overwrite.
                _db.execSQL("DROP TABLE IF EXISTS `nt_message_table`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Runs on each open. The base class receives the live database before the tracker
                // is initialised on it.
                NTMessageDatabase_Impl.this.mDatabase = _db;
                NTMessageDatabase_Impl.this.internalInitInvalidationTracker(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final TableInfo _existing = TableInfo.read(_db, "nt_message_table");
                // Only the column count is compared, against the 15 created above. Any other count
                // fails, and the message includes the table as read.
                if (_existing.columns.size() != 15) {
                    return new RoomOpenHelper.ValidationResult(false, "nt_message_table found as " + _existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "5d1c7a0e6f3b2a4c9e8d7f6a5b4c3d2e", "5d1c7a0e6f3b2a4c9e8d7f6a5b4c3d2e");
        final Context _context = configuration.context;
        // Names the database from the configuration and routes its lifecycle callbacks through the
        // RoomOpenHelper built above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(configuration.name).callback(_openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // The empty maps mean no shadow tables and no views; only nt_message_table is tracked.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "nt_message_table");
    }

    @Override
    public void clearAllTables() {
        // Deletes the rows but keeps the table and its schema.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `nt_message_table`");
    }

    @Override
    public NTMessageDao messageDao() {
        // The unlocked check skips the lock once the DAO exists. The second check, under the lock,
        // stops two threads from each creating one.
        if (_messageDao == null) {
            synchronized (this) {
                if (_messageDao == null) {
                    _messageDao = new MessageDao(this);
                }
            }
        }
        return _messageDao;
    }
}
