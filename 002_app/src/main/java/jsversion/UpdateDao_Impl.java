/*
 * Builds two statement adapters over one shared database for TypedRecord rows in the p_jsver
 * table. One writes id, lasttime and type with INSERT OR REPLACE, and the other deletes by id.
 * Each adapter pairs its SQL text with a bind method that fills the ? slots in order.
 */
package jsversion;

import sqlite.SupportStatement;

import app.record.TypedRecord;

import sqliteframework.SupportStatementImpl;

import persistence.DeletionAdapter;
import persistence.InsertionAdapter;
import persistence.RoomDatabase;

public final class UpdateDao_Impl implements UpdateDao {
    public final RoomDatabase __db;

    public final InsertionAdapter<TypedRecord> __insertionAdapterOfTypedRecord;

    public final DeletionAdapter<TypedRecord> __deletionAdapterOfTypedRecord;

    public UpdateDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTypedRecord = new InsertionAdapter<TypedRecord>(__db) {
            @Override
            public String createQuery() {
                // Under INSERT OR REPLACE, a row that clashes with an existing one on a unique
                // constraint replaces it instead of failing.
                return "INSERT OR REPLACE INTO `p_jsver` (`id`,`lasttime`,`type`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportStatement stmt, TypedRecord value) {
                // Slot numbers match the column order in the SQL. A null id or type becomes SQL
                // NULL, while timestamp is always bound with bindLong.
                if (value.id == null) {
                    ((SupportStatementImpl) stmt).delegate.bindNull(1);
                } else {
                    ((SupportStatementImpl) stmt).delegate.bindString(1, value.id);
                }
                ((SupportStatementImpl) stmt).delegate.bindLong(2, value.timestamp);
                if (value.type == null) {
                    ((SupportStatementImpl) stmt).delegate.bindNull(3);
                } else {
                    ((SupportStatementImpl) stmt).delegate.bindString(3, value.type);
                }
            }
        };
        this.__deletionAdapterOfTypedRecord = new DeletionAdapter<TypedRecord>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `p_jsver` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportStatement stmt, TypedRecord value) {
                // Example: a record whose id is null binds NULL, and since = NULL is never true in
                // SQL, no row is deleted.
                if (value.id == null) {
                    ((SupportStatementImpl) stmt).delegate.bindNull(1);
                } else {
                    ((SupportStatementImpl) stmt).delegate.bindString(1, value.id);
                }
            }
        };
    }
}
