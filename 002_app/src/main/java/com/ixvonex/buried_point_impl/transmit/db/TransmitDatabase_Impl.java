package com.ixvonex.buried_point_impl.transmit.db;

import android.content.Context;

import app.lanvotix.LanvoTixTransmitDao;
import app.lanvotix.TransmitDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Single-table database holding buried_point_transmit_table, keyed by transmit_id; the DAO is
 * created lazily and shared.
 */
public final class TransmitDatabase_Impl extends TransmitDatabase {
    public volatile TransmitDao _transmitDao;

    @Override
    public a2.c a(w1.a configuration) {
        // Passes schema version 1; the two hash strings below must match the one written into
        // room_master_table, or opening treats the schema as changed.
        final w1.i _openHelper = new w1.i(configuration, new w1.i.a(1) {
            @Override
            public void a(a2.b _db) {
                ((b2.a) _db).a.execSQL("CREATE TABLE IF NOT EXISTS `buried_point_transmit_table` (`transmit_id` TEXT NOT NULL, `transmit_content` TEXT NOT NULL, PRIMARY KEY(`transmit_id`))");
                ((b2.a) _db).a.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                ((b2.a) _db).a.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd1ea638032aeca0b703ffdf88575739c')");
            }

            // Drops the only entity table, then walks the callbacks, which fail fast on a null
            // entry.
            @Override
            public void b(a2.b _db) {
                ((b2.a) _db).a.execSQL("DROP TABLE IF EXISTS `buried_point_transmit_table`");
                if (TransmitDatabase_Impl.this.h_3 != null) {
                    for (int _i = 0, _size = TransmitDatabase_Impl.this.h_3.size(); _i < _size; _i++) {
                        // the callbacks have no work to do here; a null entry still fails
                        if (TransmitDatabase_Impl.this.h_3.get(_i) == null) {
                            throw new NullPointerException();
                        }
                    }
                }
            }

            @Override
            public void c(a2.b _db) {
                if (TransmitDatabase_Impl.this.h_3 != null) {
                    for (int _i = 0, _size = TransmitDatabase_Impl.this.h_3.size(); _i < _size; _i++) {
                        // the callbacks have no work to do here; a null entry still fails
                        if (TransmitDatabase_Impl.this.h_3.get(_i) == null) {
                            throw new NullPointerException();
                        }
                    }
                }
            }

            // Order matters: the database reference is stored before the tracker and callbacks see
            // it, so they can use it at once.
            @Override
            public void d(a2.b _db) {
                TransmitDatabase_Impl.this.a_4 = _db;
                TransmitDatabase_Impl.this.e.a(_db);
                if (TransmitDatabase_Impl.this.h_3 != null) {
                    for (int _i = 0, _size = TransmitDatabase_Impl.this.h_3.size(); _i < _size; _i++) {
                        TransmitDatabase_Impl.this.h_3.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void e(a2.b _db) {
            }

            // Runs y1.b.a on the database before migration; the schema has no other pre-migration
            // step.
            @Override
            public void f(a2.b _db) {
                y1.b.a(_db);
            }

            // Rebuilds the expected table shape and compares it with what the file really holds;
            // any difference in name, type, NOT NULL or primary key position yields a failed
            // result with both shapes in the message.
            @Override
            public w1.i.b g(a2.b _db) {
                final HashMap<String, y1.c.a> _columnsLanvoTixTransmitTable = new HashMap<String, y1.c.a>(2);
                // Primary key position 1 marks transmit_id as the sole key column; 0 on the
                // content column means it is not part of the key.
                _columnsLanvoTixTransmitTable.put("transmit_id", new y1.c.a("transmit_id", "TEXT", true, 1, null, 1));
                _columnsLanvoTixTransmitTable.put("transmit_content", new y1.c.a("transmit_content", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysLanvoTixTransmitTable = new HashSet(0);
                final y1.c _infoLanvoTixTransmitTable = new y1.c("buried_point_transmit_table", _columnsLanvoTixTransmitTable, _foreignKeysLanvoTixTransmitTable, new HashSet<y1.c.d>(0));
                final y1.c _existingLanvoTixTransmitTable = y1.c.a(_db, "buried_point_transmit_table");
                if (!_infoLanvoTixTransmitTable.equals(_existingLanvoTixTransmitTable)) {
                    return new w1.i.b(false, "buried_point_transmit_table(com.ixvonex.buried_point_impl.transmit.db.TransmitEntity).\n"
                            + " Expected:\n" + _infoLanvoTixTransmitTable + "\n"
                            + " Found:\n" + _existingLanvoTixTransmitTable);
                }
                return new w1.i.b(true, null);
            }
        }, "d1ea638032aeca0b703ffdf88575739c", "7b531ede6757332ea0cd76ca75cb2362");
        final Context _context = configuration.b;
        final String _name = configuration.c;
        // The context is checked only after the helper callback is built, but before any file is
        // opened, so a missing context fails before disk access.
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
        return new w1.f(this, _shadowTablesMap, _viewTables, "buried_point_transmit_table");
    }

    /**
     * Double-checked locking on a volatile field: the fast path skips the lock once set, and the
     * second null check inside the lock keeps two threads from building two DAOs.
     */
    @Override
    public TransmitDao getTransmitDao() {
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
