package org.schabi.newpipe.database

import androidx.room.RoomDatabase
import app.data.feed.FeedGroupDao
import app.subscription.SubscriptionDao
import dao.RemotePlaylistDao

/**
 * The app's local store ("newpipe.db"): the channels subscribed on the device and their feed
 * groups, and the playlists bookmarked on the device.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun subscriptionDao(): SubscriptionDao

    abstract fun feedGroupDao(): FeedGroupDao

    abstract fun remotePlaylistDao(): RemotePlaylistDao

    companion object {
        const val DATABASE_NAME = "newpipe.db"
    }
}
