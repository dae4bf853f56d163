package app.message.dao;

import a2.SupportSQLiteStatement;

import b2.d;

import w1.EntityDeletionOrUpdateAdapter;
import w1.EntityInsertionAdapter;
import w1.RoomDatabase;
import w1.SharedSQLiteStatement;

/**
 * Room-style DAO over nt_message_table; the insert adapter and the status-filtered delete
 * statement are the only ones kept in fields.
 */
public final class MessageDao implements NTMessageDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<NTMessageEntity> insertAdapter;

    public final SharedSQLiteStatement deleteAdapter;

    public MessageDao(RoomDatabase database) {
        this.database = database;
        // Parameter indexes 1 to 15 must match the column list of the INSERT query below, in the
        // same order.
        this.insertAdapter = new EntityInsertionAdapter<NTMessageEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, NTMessageEntity value) {
                d statement = (d) stmt;
                // Nullable string columns are bound as SQL NULL, because a null value cannot go
                // through bindString.
                if (value.messageId == null) {
                    statement.a.bindNull(1);
                } else {
                    statement.a.bindString(1, value.messageId);
                }
                statement.a.bindLong(2, value.notificationId);
                if (value.image == null) {
                    statement.a.bindNull(3);
                } else {
                    statement.a.bindString(3, value.image);
                }
                if (value.title == null) {
                    statement.a.bindNull(4);
                } else {
                    statement.a.bindString(4, value.title);
                }
                if (value.desc == null) {
                    statement.a.bindNull(5);
                } else {
                    statement.a.bindString(5, value.desc);
                }
                statement.a.bindLong(6, value.place);
                statement.a.bindLong(7, value.style);
                statement.a.bindLong(8, value.reachTime);
                statement.a.bindLong(9, value.startTime);
                statement.a.bindLong(10, value.endTime);
                if (value.action == null) {
                    statement.a.bindNull(11);
                } else {
                    statement.a.bindString(11, value.action);
                }
                if (value.actionInfo == null) {
                    statement.a.bindNull(12);
                } else {
                    statement.a.bindString(12, value.actionInfo);
                }
                // Booleans are stored as integers, 1 for true and 0 for false.
                statement.a.bindLong(13, value.vibrator ? 1L : 0L);
                statement.a.bindLong(14, value.ring ? 1L : 0L);
                statement.a.bindLong(15, value.status);
            }

            @Override
            public String createQuery() {
                // INSERT OR REPLACE means a row with a conflicting key is replaced rather than
                // failing the insert.
                return "INSERT OR REPLACE INTO `nt_message_table` (`message_id`,`notification_id`,`image`,`title`,`desc`,`place`,`style`,`reach_time`,`start_time`,`end_time`,`action`,`action_info`,`vibrator`,`ring`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Built but never stored, so this update adapter cannot be reached from this class.
        new EntityDeletionOrUpdateAdapter<NTMessageEntity>(database) {

            @Override
            public void bind(SupportSQLiteStatement stmt, NTMessageEntity value) {
                d statement = (d) stmt;
                if (value.messageId == null) {
                    statement.a.bindNull(1);
                } else {
                    statement.a.bindString(1, value.messageId);
                }
                statement.a.bindLong(2, value.notificationId);
                if (value.image == null) {
                    statement.a.bindNull(3);
                } else {
                    statement.a.bindString(3, value.image);
                }
                if (value.title == null) {
                    statement.a.bindNull(4);
                } else {
                    statement.a.bindString(4, value.title);
                }
                if (value.desc == null) {
                    statement.a.bindNull(5);
                } else {
                    statement.a.bindString(5, value.desc);
                }
                statement.a.bindLong(6, value.place);
                statement.a.bindLong(7, value.style);
                statement.a.bindLong(8, value.reachTime);
                statement.a.bindLong(9, value.startTime);
                statement.a.bindLong(10, value.endTime);
                if (value.action == null) {
                    statement.a.bindNull(11);
                } else {
                    statement.a.bindString(11, value.action);
                }
                if (value.actionInfo == null) {
                    statement.a.bindNull(12);
                } else {
                    statement.a.bindString(12, value.actionInfo);
                }
                statement.a.bindLong(13, value.vibrator ? 1L : 0L);
                statement.a.bindLong(14, value.ring ? 1L : 0L);
                statement.a.bindLong(15, value.status);
                // Index 16 feeds the WHERE clause and matches rows by their current message_id.
                if (value.messageId == null) {
                    statement.a.bindNull(16);
                } else {
                    statement.a.bindString(16, value.messageId);
                }
            }

            @Override
            public String createQuery() {
                // UPDATE OR ABORT fails the statement on a constraint conflict instead of
                // replacing the row.
                return "UPDATE OR ABORT `nt_message_table` SET `message_id` = ?,`notification_id` = ?,`image` = ?,`title` = ?,`desc` = ?,`place` = ?,`style` = ?,`reach_time` = ?,`start_time` = ?,`end_time` = ?,`action` = ?,`action_info` = ?,`vibrator` = ?,`ring` = ?,`status` = ? WHERE `message_id` = ?";
            }
        };
        // This statement, which deletes every row, is also never stored.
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
                // The single parameter is the status value; only rows whose status equals it are
                // deleted.
                String _query = "delete from nt_message_table where status = ?";
                return _query;
            }
        };
    }
}
