/*
 * Room data access for nt_message_table. It stores message entities with insert-or-replace,
 * deletes rows by status, and reads single rows either by message id or by an active time window.
 * Statements are compiled once in the constructor and reused. Each write runs inside a database
 * transaction, and both reads share queryOne, which maps the first cursor row to an entity or
 * returns null.
 */
package app.message.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class MessageDao implements NTMessageDao {
    public final RoomDatabase database;

    /**
     * Writes all 15 entity fields; because the statement is INSERT OR REPLACE, an insert that hits
     * a key conflict replaces the existing row instead of aborting.
     */
    public final EntityInsertionAdapter<NTMessageEntity> insertAdapter;

    /**
     * SharedSQLiteStatement hands out its compiled statement through acquire, and the statement
     * must come back through release.
     */
    public final SharedSQLiteStatement deleteAdapter;

    public MessageDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<NTMessageEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, NTMessageEntity value) {
                SupportSQLiteStatement statement = stmt;
                // Nullable string columns need an explicit bindNull, while primitive columns are
                // bound directly.
                if (value.messageId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.messageId);
                }
                statement.bindLong(2, value.notificationId);
                if (value.image == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.image);
                }
                if (value.title == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.title);
                }
                if (value.desc == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.desc);
                }
                statement.bindLong(6, value.place);
                statement.bindLong(7, value.style);
                statement.bindLong(8, value.reachTime);
                statement.bindLong(9, value.startTime);
                statement.bindLong(10, value.endTime);
                if (value.action == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.action);
                }
                if (value.actionInfo == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.actionInfo);
                }
                // Booleans are stored as 1 or 0, which matches the != 0 test that queryOne uses to
                // read them back.
                statement.bindLong(13, value.vibrator ? 1L : 0L);
                statement.bindLong(14, value.ring ? 1L : 0L);
                statement.bindLong(15, value.status);
            }

            @Override
            public String createQuery() {
                // Placeholder order must match the bind indices above: index 1 is message_id and
                // index 15 is status.
                return "INSERT OR REPLACE INTO `nt_message_table` (`message_id`,`notification_id`,`image`,`title`,`desc`,`place`,`style`,`reach_time`,`start_time`,`end_time`,`action`,`action_info`,`vibrator`,`ring`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        new EntityDeletionOrUpdateAdapter<NTMessageEntity>(database) {

            @Override
            public void bind(SupportSQLiteStatement stmt, NTMessageEntity value) {
                SupportSQLiteStatement statement = stmt;
                if (value.messageId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.messageId);
                }
                statement.bindLong(2, value.notificationId);
                if (value.image == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.image);
                }
                if (value.title == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.title);
                }
                if (value.desc == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.desc);
                }
                statement.bindLong(6, value.place);
                statement.bindLong(7, value.style);
                statement.bindLong(8, value.reachTime);
                statement.bindLong(9, value.startTime);
                statement.bindLong(10, value.endTime);
                if (value.action == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.action);
                }
                if (value.actionInfo == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.actionInfo);
                }
                statement.bindLong(13, value.vibrator ? 1L : 0L);
                statement.bindLong(14, value.ring ? 1L : 0L);
                statement.bindLong(15, value.status);
                // Index 16 fills the WHERE clause, so the row is matched by the entity's own
                // message_id.
                if (value.messageId == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.messageId);
                }
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `nt_message_table` SET `message_id` = ?,`notification_id` = ?,`image` = ?,`title` = ?,`desc` = ?,`place` = ?,`style` = ?,`reach_time` = ?,`start_time` = ?,`end_time` = ?,`action` = ?,`action_info` = ?,`vibrator` = ?,`ring` = ?,`status` = ? WHERE `message_id` = ?";
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "delete from nt_message_table";
                return _query;
            }
        };
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // deleteAll fills the single ? with its status argument.
                String _query = "delete from nt_message_table where status = ?";
                return _query;
            }
        };
    }
    @Override
    public void insertMessage(NTMessageEntity entity) {
        // Fails fast when called inside a coroutine-based Room transaction, where this blocking
        // call is not allowed.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(entity);
            // endTransaction in finally commits only when this line was reached; if insert throws,
            // this line is skipped and the insert is rolled back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll(int status) {
        database.assertNotSuspendingTransaction();
        // Removes only rows whose status equals the argument, e.g. deleteAll(1) deletes rows with
        // status 1. The statement is released only in finally, after endTransaction, so it returns
        // to the shared statement even when the delete throws.
        final SupportSQLiteStatement statement = deleteAdapter.acquire();
        statement.bindLong(1, status);
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAdapter.release(statement);
        }
    }

    @Override
    public NTMessageEntity getMessageByID(String messageId) {
        // The second argument is the number of placeholders (here 1); queryOne releases the pooled
        // query when it is done.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from nt_message_table where message_id = ?", 1);
        query.bindString(1, messageId);
        return queryOne(query);
    }

    @Override
    public NTMessageEntity loadLastestMsg(long now) {
        // Selects rows with status 0 whose window contains now, then takes the one with the
        // smallest reach_time. now is bound twice because each ? takes its own value. Example:
        // with now = 500, a row spanning 100 to 900 qualifies, but a row ending at 400 does not.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from nt_message_table where status = 0 and start_time <= ? and end_time >= ? order by reach_time limit 1", 2);
        query.bindLong(1, now);
        query.bindLong(2, now);
        return queryOne(query);
    }

    /**
     * Maps only the first row and ignores any others. Columns are looked up by name, so a missing
     * column throws IllegalArgumentException instead of reading the wrong field.
     */
    private NTMessageEntity queryOne(RoomSQLiteQuery query) {
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // An empty result gives null, so callers of both lookups must handle a missing
            // message.
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new NTMessageEntity(
                    cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "message_id")),
                    cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "notification_id")),
                    cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "image")),
                    cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "title")),
                    cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "desc")),
                    cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "place")),
                    cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "style")),
                    cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "reach_time")),
                    cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "start_time")),
                    cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "end_time")),
                    cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "action")),
                    cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "action_info")),
                    cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "vibrator")) != 0,
                    cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "ring")) != 0,
                    cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "status")));
        } finally {
            // The cursor and the pooled query are returned here even when mapping throws.
            cursor.close();
            query.release();
        }
    }
}
