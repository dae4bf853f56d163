/*
 * Room database for one DAO, kept in Config.db and built once, when instanceHolder.value is first
 * read; callers reach it only through that holder, since no getter is declared here.
 */
package com.ixvonex.config_impl.db

import app.config5.ConfigSectionDao
import androidx.room.Room
import androidx.room.RoomDatabase
import feedback.BaseApplication

abstract class ConfigDatabase : RoomDatabase() {

    abstract val configDao: ConfigSectionDao

    companion object {

        @JvmField
        val instanceHolder = lazy {
            // Throws if BaseApplication has not been created yet.
            val builder = Room.databaseBuilder(BaseApplication.app, ConfigDatabase::class.java, "Config.db")
            builder.allowMainThreadQueries()
            builder.build()
        }
    }
}
