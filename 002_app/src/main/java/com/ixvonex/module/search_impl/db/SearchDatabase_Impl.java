/*
 * Builds the open helper that creates, checks and opens the search history database at schema
 * version 1, and hands out one SearchHistoryDao per database instance. On a new file,
 * createAllTables makes the history table and the identity row. onValidateSchema compares the live
 * table with the expected columns. onOpen then stores the connection, starts invalidation tracking
 * and runs the registered callbacks in list order. The invalidation tracker, clearAllTables and
 * dropAllTables all act on search_history_table alone.
 */
package com.ixvonex.module.search_impl.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

import search.history.SearchHistoryDao;

/**
 * Room's implementation of SearchDatabase ("Search.db"): the one table search_history_table, keyed
 * by search_content.
 */
public final class SearchDatabase_Impl extends SearchDatabase {
    /**
     * Set on the first getSearchDao call. It is volatile, so a thread that reads it as non-null
     * without the lock also sees the fully built DAO.
     */
    public volatile SearchHistoryDao searchDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The helper factory and the context come from the configuration. The delegate declares
        // schema version 1, and the last two arguments pass the same identity hash that
        // createAllTables writes into room_master_table.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _connection) {
                HashMap<String, TableInfo.Column> _columns = new HashMap<>(2);
                // search_content is TEXT, not null, and the first and only column of the primary
                // key. update_time has key position 0, so it is not part of the key.
                _columns.put("search_content", new TableInfo.Column("search_content", "TEXT", true, 1, null, 1));
                _columns.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, 1));
                // The expected table has no foreign keys and no indices.
                TableInfo _info = new TableInfo("search_history_table", _columns, new HashSet<>(0), new HashSet<>(0));
                TableInfo _existing = TableInfo.read(_connection, "search_history_table");
                // On a mismatch, both table descriptions go into the message, so a failed open
                // shows which columns differ.
                if (!_info.equals(_existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "search_history_table(search.history.SearchHistory).\n Expected:\n" + _info + "\n Found:\n" + _existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public void createAllTables(SupportSQLiteDatabase _connection) {
                _connection.execSQL("CREATE TABLE IF NOT EXISTS `search_history_table` (`search_content` TEXT NOT NULL, `update_time` INTEGER NOT NULL, PRIMARY KEY(`search_content`))");
                _connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single identity row even if table creation runs again.
                _connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '37b3538696932eb2154d7b012a47e18a')");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _connection) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored before the tracker is initialised and before any
                // callback runs, so both can already use it.
                SearchDatabase_Impl.this.mDatabase = _db;
                SearchDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (SearchDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < SearchDatabase_Impl.this.mCallbacks.size(); i++) {
                        SearchDatabase_Impl.this.mCallbacks.get(i).onOpen(_db);
                    }
                }
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the history table is dropped. room_master_table stays, and createAllTables
                // replaces its row.
                _db.execSQL("DROP TABLE IF EXISTS `search_history_table`");
            }
        }, "37b3538696932eb2154d7b012a47e18a", "37b3538696932eb2154d7b012a47e18a")).build());
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are mapped, so search_history_table is the only table an
        // observer can name.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "search_history_table");
    }

    @Override
    public void clearAllTables() {
        // Runs a plain DELETE on the writable connection. The history is emptied, while the table
        // and the identity row remain.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `search_history_table`");
    }

    @Override
    public SearchHistoryDao getSearchDao() {
        // Fast path without the lock, taken on every call after the first.
        if (searchDao != null) {
            return searchDao;
        }
        // The field is checked again under the lock, so two threads that both passed the first
        // check still create only one DAO.
        synchronized (this) {
            if (searchDao == null) {
                searchDao = new SearchHistoryDao(this);
            }
            return searchDao;
        }
    }
}
