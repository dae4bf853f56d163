/*
 * Room database exposing two DAOs; getInstance builds it on its first call through a lazy holder,
 * so every later caller shares that one instance.
 */
package com.ixvonex.buried_point_impl.db

import app2.App2
import app.consumer.log.LanvoTixRepository
import androidx.room.Room
import app.ellato.ProducerDao
import androidx.room.RoomDatabase

abstract class LanvoTixDatabase : RoomDatabase() {

    abstract fun getLanvoTixDao(): ProducerDao

    abstract fun getLogDao(): LanvoTixRepository

    companion object {

        @JvmField
        val instanceHolder = lazy {
            // Fails with a NullPointerException if App2.instance is still null when the holder is
            // first read.
            val builder = Room.databaseBuilder(App2.instance!!, LanvoTixDatabase::class.java, "LanvoTix.db")
            builder.allowMainThreadQueries()
            builder.build()
        }

        @JvmStatic
        fun getInstance(): LanvoTixDatabase = instanceHolder.value
    }
}
