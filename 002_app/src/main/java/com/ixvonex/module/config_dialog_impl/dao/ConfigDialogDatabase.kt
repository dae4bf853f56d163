/*
 * Gives one shared Room database stored in ConfigDialog.db and reaches its store through getDao.
 * The first getInstance call builds it, and every later call returns that same instance.
 */
package com.ixvonex.module.config_dialog_impl.dao

import app.App2
import app.configdialog2.ConfigDialogStore as ConfigDialogDao
import androidx.room.Room
import androidx.room.RoomDatabase

abstract class ConfigDialogDatabase : RoomDatabase() {

    companion object {
        private val databaseLazy = lazy {
            val builder = Room.databaseBuilder(
                App2.getApp(),
                ConfigDialogDatabase::class.java,
                "ConfigDialog.db"
            )
            // Room normally throws when a query runs on the main thread. This call lifts that
            // check, so callers may query the store from the UI thread.
            builder.allowMainThreadQueries()
            builder.build()
        }

        fun getInstance(): ConfigDialogDatabase {
            return databaseLazy.value
        }
    }

    abstract fun getDao(): ConfigDialogDao
}
