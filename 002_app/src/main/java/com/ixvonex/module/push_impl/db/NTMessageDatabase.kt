/*
 * Room database for stored messages. getInstance returns a single instance backed by the file
 * NTMessage.db.
 */
package com.ixvonex.module.push_impl.db

import app.message.dao.NTMessageDao
import androidx.room.Room
import app.push.PushApplication
import androidx.room.RoomDatabase

abstract class NTMessageDatabase : RoomDatabase() {
    abstract fun messageDao(): NTMessageDao

    companion object {
        /**
         * Built on the first getInstance call. Kotlin's lazy is synchronized by default, so
         * concurrent first calls build one database, and PushApplication.instance must already be
         * set or the !! throws.
         */
        private val database: NTMessageDatabase by lazy {
            Room.databaseBuilder(
                PushApplication.instance!!,
                NTMessageDatabase::class.java,
                "NTMessage.db"
            )
                .build()
        }

        @JvmStatic
        fun getInstance(): NTMessageDatabase {
            return database
        }
    }
}
