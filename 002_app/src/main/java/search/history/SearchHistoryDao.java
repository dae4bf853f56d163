/*
 * Room data access object for search_history_table, whose rows hold a search_content string and an
 * update_time number. Every public method first asserts it is not on the main thread. Writes run
 * inside a transaction that is marked successful only after the statement completes. Shared
 * statements are acquired per call and released afterward, and getAll reads each row into a
 * SearchHistory.
 */
package search.history;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import androidx.room.util.CursorUtil;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.DBUtil;

public final class SearchHistoryDao implements SearchHistoryDao2 {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<SearchHistory> insertionAdapter;
    public final SharedSQLiteStatement deleteByContentStatement;
    public final SharedSQLiteStatement clearStatement;

    public SearchHistoryDao(RoomDatabase database) {
        this.database = database;
        // Parameter 1 is the search content, bound as SQL NULL when it is null, and parameter 2 is
        // the update time.
        insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object o) {
                SearchHistory searchHistory = (SearchHistory) o;
                String searchContent = searchHistory.searchContent;
                if (searchContent == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, searchContent);
                }
                long updateTime = searchHistory.updateTime;
                statement.bindLong(2, updateTime);
            }

            @Override
            public String createQuery() {
                // With OR REPLACE, a row that conflicts on a unique key is replaced instead of
                // making the insert fail.
                return "INSERT OR REPLACE INTO `search_history_table` (`search_content`,`update_time`) VALUES (?,?)";
            }
        };
        // The deletion adapter is created but not kept.
        new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object o) {
                String searchContent = ((SearchHistory) o).searchContent;
                if (searchContent == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, searchContent);
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `search_history_table` WHERE `search_content` = ?";
            }
        };
        // This shared statement is reused by delete and has one parameter for the content to
        // match.
        deleteByContentStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM search_history_table WHERE search_content = (?)";
            }
        };
        clearStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM search_history_table";
            }
        };
    }

    /**
     * If insert throws, endTransaction runs without the success mark, so the write is rolled back.
     */
    public void insert(SearchHistory history) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            insertionAdapter.insert(history);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void delete(String searchContent) {
        database.assertNotMainThread();
        SupportSQLiteStatement statement = deleteByContentStatement.acquire();
        // A null content binds SQL NULL, and because "= NULL" never matches in SQL, delete(null)
        // removes no rows.
        if (searchContent == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, searchContent);
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Releasing in finally returns the shared statement even when the delete throws.
            deleteByContentStatement.release(statement);
        }
    }

    public void clear() {
        database.assertNotMainThread();
        SupportSQLiteStatement statement = clearStatement.acquire();
        database.beginTransaction();
        FrameworkSQLiteStatement frameworkStatement = (FrameworkSQLiteStatement) statement;
        try {
            frameworkStatement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } catch (Throwable e) {
            database.endTransaction();
            clearStatement.release(statement);
            throw e;
        }
        database.endTransaction();
        // Release the shared statement so it can be reused.
        SharedSQLiteStatement sharedStatement = clearStatement;
        sharedStatement.release(statement);
    }

    public List<SearchHistory> getAll() {
        // The query has no bound arguments and no ORDER BY, so rows come back in whatever order
        // SQLite returns them.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from search_history_table", 0);
        database.assertNotMainThread();
        // false asks DBUtil not to copy the cursor, and null means no cancellation signal.
        Cursor cursor = DBUtil.query(database, query, false, null);
        ArrayList<SearchHistory> list;
        try {
            // Throws if either column is missing from the result.
            int searchContentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "search_content");
            int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_time");
            // The list is sized to the row count, so an empty table yields an empty list.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String searchContent = cursor.getString(searchContentIndex);
                long updateTime = cursor.getLong(updateTimeIndex);
                list.add(new SearchHistory(searchContent, updateTime));
            }
        } finally {
            // The cursor is closed and the query released even if reading a row throws.
            cursor.close();
            query.release();
        }
        return list;
    }
}
