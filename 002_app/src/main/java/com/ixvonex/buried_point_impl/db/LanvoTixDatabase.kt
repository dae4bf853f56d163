package com.ixvonex.buried_point_impl.db

import app2.App2
import app.consumer.log.LanvoTixRepository
import androidx.room.migration.Migration as a
import app.ellato.ProducerDao
import androidx.room.RoomDatabase as h

abstract class LanvoTixDatabase : h() {

    abstract val pageDao: ProducerDao

    abstract val eventDao: LanvoTixRepository

    companion object {

        @JvmField
        val instanceHolder = lazy {
            // The !! throws if App2.instance is still null, so nothing may touch this holder
            // before that field is set.
            val builder = a.a_2.a(App2.instance!!, LanvoTixDatabase::class.java, "LanvoTix.db")
            builder.h_3 = true
            builder.a()
        }

        /**
         * Every read goes through the same lazy holder, so callers always share one database
         * object.
         */
        @JvmStatic
        val instance: LanvoTixDatabase
            get() = instanceHolder.value
    }
}
