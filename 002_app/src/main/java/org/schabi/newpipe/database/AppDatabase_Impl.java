/*
 * Room's implementation of AppDatabase at schema version 1. createOpenHelper gives Room a delegate
 * that creates or drops the four tables and writes the identity row, and clearAllTables empties
 * the same tables. The invalidation tracker watches those tables so observing queries learn of
 * writes. Each DAO accessor builds its implementation lazily, once per database instance.
 */
package org.schabi.newpipe.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import app.data.feed.FeedGroupDao;
import app.data.feed.FeedGroupDao_Impl;
import app.subscription.SubscriptionDao;
import app.subscription.SubscriptionDao_Impl;
import dao.RemotePlaylistDao;
import dao.RemotePlaylistDaoImpl;

/**
 * Room's implementation of AppDatabase ("newpipe.db"): the subscriptions table (unique by service
 * id and url), the feed groups and their subscriptions, the bookmarked playlists.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Written into room_master_table and passed to RoomOpenHelper as both the identity and the
     * legacy hash, which Room compares with the stored row when it opens an existing file.
     */
    private static final String IDENTITY = "4e1f6b0c2d8a4f7e9b3c5a1d7e2f8c60";
    /**
     * These are volatile so the double-checked locking in the accessors hands other threads a
     * fully built DAO.
     */
    private volatile SubscriptionDao subscriptionDao;
    private volatile FeedGroupDao feedGroupDao;
    private volatile RemotePlaylistDao remotePlaylistDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Delegate(1) declares schema version 1, and a file at another version goes through
        // whatever migration handling the configuration provides.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _connection) {
                // Accepts any existing schema without comparing its tables or columns.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public void createAllTables(SupportSQLiteDatabase _connection) {
                _connection.execSQL("CREATE TABLE IF NOT EXISTS `subscriptions` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `service_id` INTEGER NOT NULL, `url` TEXT NOT NULL, `name` TEXT NOT NULL, `avatar_url` TEXT NOT NULL, `subscriber_count` INTEGER NOT NULL, `description` TEXT NOT NULL)");
                // Allows at most one row per service id and url. What an insert does on a clash
                // depends on the conflict clause of the statement that writes it.
                _connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_subscriptions_service_id_url` ON `subscriptions` (`service_id`, `url`)");
                _connection.execSQL("CREATE TABLE IF NOT EXISTS `feed_group` (`group_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `icon_id` INTEGER NOT NULL, `sort_order` INTEGER NOT NULL)");
                // The composite key puts a subscription in a group at most once. The table
                // declares no foreign keys, so SQLite does not remove these rows when their group
                // or subscription is deleted.
                _connection.execSQL("CREATE TABLE IF NOT EXISTS `feed_subscription` (`group_id` INTEGER NOT NULL, `subscription_id` INTEGER NOT NULL, PRIMARY KEY(`group_id`, `subscription_id`))");
                // Here url is nullable, and SQLite treats NULLs as distinct in a unique index, so
                // several rows with the same service id and a null url can coexist.
                _connection.execSQL("CREATE TABLE IF NOT EXISTS `remote_playlists` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `service_id` INTEGER NOT NULL, `name` TEXT, `url` TEXT, `thumbnail_url` TEXT, `uploader` TEXT, `stream_count` INTEGER)");
                _connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_remote_playlists_service_id_url` ON `remote_playlists` (`service_id`, `url`)");
                _connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The single row keyed 42 holds the identity, and OR REPLACE overwrites it instead
                // of adding a second row.
                _connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY + "')");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _connection) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Hands the opened connection to the base class and sets up the invalidation
                // tracker on it, so observed queries see changes made through this connection.
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // room_master_table is not dropped here. createAllTables recreates the others and
                // overwrites the identity row.
                _db.execSQL("DROP TABLE IF EXISTS `subscriptions`");
                _db.execSQL("DROP TABLE IF EXISTS `feed_group`");
                _db.execSQL("DROP TABLE IF EXISTS `feed_subscription`");
                _db.execSQL("DROP TABLE IF EXISTS `remote_playlists`");
            }
        }, IDENTITY, IDENTITY)).build());
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // The empty maps mean no views or shadow tables. The names list the tables whose writes
        // notify observers.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "subscriptions", "feed_group", "feed_subscription", "remote_playlists");
    }

    @Override
    public void clearAllTables() {
        // The join table is emptied first, then the groups and subscriptions it refers to, and
        // last the unrelated playlists.
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        db.execSQL("DELETE FROM `feed_subscription`");
        db.execSQL("DELETE FROM `feed_group`");
        db.execSQL("DELETE FROM `subscriptions`");
        db.execSQL("DELETE FROM `remote_playlists`");
    }

    @Override
    public SubscriptionDao subscriptionDao() {
        // The unlocked read skips the lock once the DAO exists. The locked re-check stops two
        // threads that both saw null from each building a DAO. feedGroupDao and remotePlaylistDao
        // repeat this pattern.
        if (subscriptionDao == null) {
            synchronized (this) {
                if (subscriptionDao == null) {
                    subscriptionDao = new SubscriptionDao_Impl(this);
                }
            }
        }
        return subscriptionDao;
    }

    @Override
    public FeedGroupDao feedGroupDao() {
        if (feedGroupDao == null) {
            synchronized (this) {
                if (feedGroupDao == null) {
                    feedGroupDao = new FeedGroupDao_Impl(this);
                }
            }
        }
        return feedGroupDao;
    }

    @Override
    public RemotePlaylistDao remotePlaylistDao() {
        if (remotePlaylistDao == null) {
            synchronized (this) {
                if (remotePlaylistDao == null) {
                    remotePlaylistDao = new RemotePlaylistDaoImpl(this);
                }
            }
        }
        return remotePlaylistDao;
    }
}
