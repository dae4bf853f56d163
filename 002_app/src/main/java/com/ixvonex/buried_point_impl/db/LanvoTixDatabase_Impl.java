/*
 * Room database implementation for two log tables, buried_point_consumer_table (id, content, time)
 * and buried_point_producer_table (id, content). createOpenHelper wires a RoomOpenHelper delegate
 * that creates the tables and records the identity hash on first creation, checks the on-disk
 * schema against expected column sets when opened, and stores the database and starts invalidation
 * tracking on open. The invalidation tracker watches the same two tables, clearAllTables empties
 * them, and the two DAO getters each build their object lazily, once per database instance, under
 * this object's monitor.
 */
package com.ixvonex.buried_point_impl.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

import app.consumer.log.LanvoTixRepository;
import app.consumer.log.LanvoTixRepositoryImpl;
import app.ellato.LanvoTixDao;
import app.ellato.ProducerDao;

public final class LanvoTixDatabase_Impl extends LanvoTixDatabase {
    /**
     * Cached DAO; volatile so the unlocked first check in getLanvoTixDao sees a fully constructed
     * instance once another thread has stored it.
     */
    public volatile ProducerDao _pageDao;
    /**
     * Cached repository returned by getLogDao, published the same way as the field above.
     */
    public volatile LanvoTixRepository _eventDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) declares schema version 1, and the two strings after the delegate are the
        // identity hash and legacy hash that RoomOpenHelper compares with the hash stored in
        // room_master_table when the file is opened.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _connection) {
                // Each TableInfo.Column takes name, SQL type, not-null flag, primary-key position,
                // default value and origin; log_id is key position 1 and the other columns 0,
                // matching the CREATE TABLE in createAllTables.
                HashMap _columnsburied_point_consumer_table = new HashMap(3);
                _columnsburied_point_consumer_table.put("log_id", new TableInfo.Column("log_id","TEXT",true,1,null,1));
                _columnsburied_point_consumer_table.put("log_content", new TableInfo.Column("log_content","TEXT",true,0,null,1));
                _columnsburied_point_consumer_table.put("log_time", new TableInfo.Column("log_time","INTEGER",true,0,null,1));
                HashSet _foreignKeysburied_point_consumer_table = new HashSet(0);
                HashSet _indicesburied_point_consumer_table = new HashSet(0);
                TableInfo _infoburied_point_consumer_table = new TableInfo("buried_point_consumer_table",_columnsburied_point_consumer_table,_foreignKeysburied_point_consumer_table,_indicesburied_point_consumer_table);
                // Reads the table as it exists on disk; any difference in columns, foreign keys or
                // indices yields a failed result carrying both descriptions, and Room then refuses
                // to open the database.
                TableInfo _existingburied_point_consumer_table = TableInfo.read(_connection,"buried_point_consumer_table");
                if(!_infoburied_point_consumer_table.equals(_existingburied_point_consumer_table)) {
                    return new RoomOpenHelper.ValidationResult(false,"buried_point_consumer_table(com.ixvonex.buried_point_impl.db.consumer.ConsumerEntity).\n Expected:\n" + _infoburied_point_consumer_table+"\n Found:\n"+_existingburied_point_consumer_table);
                }
                // The producer table has no log_time column, so only two columns are expected
                // here.
                HashMap _columnsburied_point_producer_table = new HashMap(2);
                _columnsburied_point_producer_table.put("log_id", new TableInfo.Column("log_id","TEXT",true,1,null,1));
                _columnsburied_point_producer_table.put("log_content", new TableInfo.Column("log_content","TEXT",true,0,null,1));
                HashSet _foreignKeysburied_point_producer_table = new HashSet(0);
                HashSet _indicesburied_point_producer_table = new HashSet(0);
                TableInfo _infoburied_point_producer_table = new TableInfo("buried_point_producer_table",_columnsburied_point_producer_table,_foreignKeysburied_point_producer_table,_indicesburied_point_producer_table);
                TableInfo _existingburied_point_producer_table = TableInfo.read(_connection,"buried_point_producer_table");
                if(!_infoburied_point_producer_table.equals(_existingburied_point_producer_table)) {
                    return new RoomOpenHelper.ValidationResult(false,"buried_point_producer_table(com.ixvonex.buried_point_impl.db.producer.ProducerEntity).\n Expected:\n" + _infoburied_point_producer_table+"\n Found:\n"+_existingburied_point_producer_table);
                }
                return new RoomOpenHelper.ValidationResult(true,null);
            }

            @Override
            public void createAllTables(SupportSQLiteDatabase _connection) {
                // These statements must match the TableInfo expectations in onValidateSchema
                // column for column, or the next open fails validation.
                _connection.execSQL("CREATE TABLE IF NOT EXISTS `buried_point_consumer_table` (`log_id` TEXT NOT NULL, `log_content` TEXT NOT NULL, `log_time` INTEGER NOT NULL, PRIMARY KEY(`log_id`))");
                _connection.execSQL("CREATE TABLE IF NOT EXISTS `buried_point_producer_table` (`log_id` TEXT NOT NULL, `log_content` TEXT NOT NULL, PRIMARY KEY(`log_id`))");
                _connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The row with id 42 stores this schema's identity hash; it must equal the first
                // hash string passed to RoomOpenHelper below.
                _connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6d2f3e2fbf59ac728f253660e93f269e')");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _connection) {
                // Only walks the registered callbacks: a null entry triggers throw null, which
                // raises NullPointerException, and no callback method is invoked here.
                if(LanvoTixDatabase_Impl.this.mCallbacks != null) {
                    int _size = LanvoTixDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < _size; i++) {
                        if(((RoomDatabase.Callback)LanvoTixDatabase_Impl.this.mCallbacks.get(i)) == null) {
                            throw null;
                        }
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database reference is stored and the invalidation tracker initialised before
                // any callback runs, so callbacks see a ready database.
                LanvoTixDatabase_Impl.this.mDatabase = _db;
                LanvoTixDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if(LanvoTixDatabase_Impl.this.mCallbacks != null) {
                    int _size = LanvoTixDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < _size; i++) {
                        LanvoTixDatabase_Impl.this.mCallbacks.get(i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes full-text-search sync triggers ahead of a migration.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops only the two data tables; room_master_table remains.
                _db.execSQL("DROP TABLE IF EXISTS `buried_point_consumer_table`");
                _db.execSQL("DROP TABLE IF EXISTS `buried_point_producer_table`");
                if(LanvoTixDatabase_Impl.this.mCallbacks != null) {
                    int _size = LanvoTixDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < _size; i++) {
                        if(((RoomDatabase.Callback)LanvoTixDatabase_Impl.this.mCallbacks.get(i)) == null) {
                            throw null;
                        }
                    }
                }
            }
        },"6d2f3e2fbf59ac728f253660e93f269e","69ae69cd230f4cce3af0fd01fbd08079")).build());
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views; changes to either named table
        // notify the tracker's observers.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "buried_point_consumer_table","buried_point_producer_table");
    }

    @Override
    public void clearAllTables() {
        // Each DELETE runs as a separate statement on the writable database, removing rows but
        // keeping tables and schema.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `buried_point_consumer_table`");
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `buried_point_producer_table`");
    }

    /**
     * Returns a LanvoTixRepositoryImpl, cached after the first call; double-checked on the
     * volatile field.
     */
    @Override
    public LanvoTixRepository getLogDao() {
        LanvoTixRepository _result;
        if(this._eventDao != null) {
            return this._eventDao;
        }
        // Rechecks inside the lock so two threads that both saw null do not each create a
        // repository.
        synchronized (this) {
            if(this._eventDao == null) {
                this._eventDao = new LanvoTixRepositoryImpl(this);
            }
            // Reads the field into a local while still holding the monitor, so the value returned
            // is the one published under the lock.
            _result = this._eventDao;
        }
        return _result;
    }

    /**
     * Returns a LanvoTixDao stored as a ProducerDao; created once under this monitor, then read
     * without locking.
     */
    @Override
    public ProducerDao getLanvoTixDao() {
        ProducerDao _result;
        if(this._pageDao != null) {
            return this._pageDao;
        }
        synchronized (this) {
            if(this._pageDao == null) {
                this._pageDao = new LanvoTixDao(this);
            }
            _result = this._pageDao;
        }
        return _result;
    }
}
