/*
 * Holds one shared instance of this Room database, which is stored as js.db, is created from the
 * application context on the first request and exposes an UpdateDao.
 */
package com.lib.jsclient.db

import android.content.Context
import dao.UpdateDao
import p1.a
import androidx.room.RoomDatabase

abstract class JsDatabase : RoomDatabase() {

    abstract fun getJsDao(): UpdateDao

    companion object {
        @JvmField
        var instance: JsDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): JsDatabase {
            // The check outside the lock lets later calls skip synchronization, and the
            // application context keeps the instance from holding on to an activity.
            if (instance == null) {
                synchronized(JsDatabase::class) {
                    instance = a.a_2.a(
                        context.applicationContext,
                        JsDatabase::class.java,
                        "js.db"
                    ).a()
                    return instance!!
                }
            } else {
                return instance!!
            }
        }
    }
}
