/*
 * Room database for one DAO, stored in LanvoTixTransmit.db and built once, on the first read of
 * instance, through a lazy holder that all callers share.
 */
package com.ixvonex.buried_point_impl.transmit.db

import androidx.room.Room
import feedback.BaseApplication
import app.lanvotix.TransmitDao
import androidx.room.RoomDatabase

abstract class TransmitDatabase : RoomDatabase() {

    abstract val transmitDao: TransmitDao

    companion object {

        @JvmField
        val instanceHolder = lazy {
            // Throws if BaseApplication has not been created yet.
            val builder = Room.databaseBuilder(BaseApplication.app, TransmitDatabase::class.java, "LanvoTixTransmit.db")
            // Lets DAO calls run on the main thread, where Room would otherwise throw.
            builder.allowMainThreadQueries()
            builder.build()
        }

        @JvmStatic
        val instance: TransmitDatabase
            get() = instanceHolder.value
    }
}
