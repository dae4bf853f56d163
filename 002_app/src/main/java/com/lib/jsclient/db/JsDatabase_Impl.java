/*
 * Room database implementation for a single table, p_jsver, keyed by a text id with a lasttime
 * integer, a type string and a unique index over id and type. createOpenHelper supplies a
 * version-1 delegate that creates the table, index and identity-hash row, validates the on-disk
 * schema on open, and stores the database and starts invalidation tracking. getJsDao builds its
 * DAO once per instance under this object's monitor.
 */
package com.lib.jsclient.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import dao.UpdateDao;
import jsversion.UpdateDao_Impl;

public final class JsDatabase_Impl extends JsDatabase {
    /**
     * Cached DAO; volatile so the unlocked check in getJsDao sees a fully constructed instance
     * once it has been stored.
     */
    public volatile UpdateDao updateDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The two strings after the delegate are the identity and legacy hashes compared with
        // room_master_table on open; the first must match the value inserted in createAllTables.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _connection) {
                HashMap _columnsp_jsver = new HashMap(3);
                _columnsp_jsver.put("id", new TableInfo.Column("id","TEXT",true,1,null,1));
                _columnsp_jsver.put("lasttime", new TableInfo.Column("lasttime","INTEGER",true,0,null,1));
                _columnsp_jsver.put("type", new TableInfo.Column("type","TEXT",true,0,null,1));
                HashSet _foreignKeysp_jsver = new HashSet(0);
                HashSet _indicesp_jsver = new HashSet(1);
                // TableInfo compares indices too, so the index must exist on disk with this exact
                // name, uniqueness flag and column order (id, then type).
                _indicesp_jsver.add(new TableInfo.Index("index_p_jsver_id_type",true,Arrays.asList(new String[]{"id","type"})));
                TableInfo _infop_jsver = new TableInfo("p_jsver",_columnsp_jsver,_foreignKeysp_jsver,_indicesp_jsver);
                TableInfo _existingp_jsver = TableInfo.read(_connection,"p_jsver");
                // A mismatch in any column or in the index returns a failed result carrying both
                // descriptions, and Room then refuses to open the database.
                if(!_infop_jsver.equals(_existingp_jsver)) {
                    return new RoomOpenHelper.ValidationResult(false,"p_jsver(com.lib.jsclient.db.entity.DBJsUpdateRecord).\n Expected:\n" + _infop_jsver+"\n Found:\n"+_existingp_jsver);
                }
                return new RoomOpenHelper.ValidationResult(true,null);
            }

            @Override
            public void createAllTables(SupportSQLiteDatabase _connection) {
                // Table and index DDL must stay in step with the expectations in onValidateSchema;
                // changing one without the other fails the next open.
                _connection.execSQL("CREATE TABLE IF NOT EXISTS `p_jsver` (`id` TEXT NOT NULL, `lasttime` INTEGER NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_p_jsver_id_type` ON `p_jsver` (`id`, `type`)");
                _connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4d5ebf322a08bacde6a9e614fdf87ff5')");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _connection) {
                // Checks each callback for null and raises NullPointerException via throw null on
                // one; no callback method is called here.
                if(JsDatabase_Impl.this.mCallbacks != null) {
                    int _size = JsDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < _size; i++) {
                        if(((RoomDatabase.Callback)JsDatabase_Impl.this.mCallbacks.get(i)) == null) {
                            throw null;
                        }
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the database and starts the invalidation tracker before notifying
                // callbacks, so callbacks see a ready database.
                JsDatabase_Impl.this.mDatabase = _db;
                JsDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if(JsDatabase_Impl.this.mCallbacks != null) {
                    int _size = JsDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < _size; i++) {
                        JsDatabase_Impl.this.mCallbacks.get(i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops the data table, which in SQLite also removes its index; room_master_table
                // is left in place.
                _db.execSQL("DROP TABLE IF EXISTS `p_jsver`");
                if(JsDatabase_Impl.this.mCallbacks != null) {
                    int _size = JsDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < _size; i++) {
                        if(((RoomDatabase.Callback)JsDatabase_Impl.this.mCallbacks.get(i)) == null) {
                            throw null;
                        }
                    }
                }
            }
        },"4d5ebf322a08bacde6a9e614fdf87ff5","4ad396c71c1d730aab5decdc61f4b017")).build());
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Only p_jsver is tracked; the empty maps mean there are no shadow tables or views.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "p_jsver");
    }

    @Override
    public UpdateDao getJsDao() {
        UpdateDao _result;
        if(this.updateDao != null) {
            return this.updateDao;
        }
        // The second check under the lock prevents two threads that both saw null from each
        // creating a DAO.
        synchronized (this) {
            if(this.updateDao == null) {
                this.updateDao = new UpdateDao_Impl(this);
            }
            _result = this.updateDao;
        }
        return _result;
    }
}
