/*
 * Builds the Room database file "Search.db" on the application context. SearchDatabase calls it
 * once, through its lazy holder, to get its only instance.
 */
package com.ixvonex.module.search_impl.db

import app.lifecycle.App2
import androidx.room.Room

object SearchDatabaseFactory: () -> SearchDatabase {

    override fun invoke(): SearchDatabase {
        val builder = Room.databaseBuilder(
            App2.getApplication(),
            SearchDatabase::class.java,
            "Search.db"
        )
        // queries may run on the main thread
        builder.allowMainThreadQueries()
        return builder.build()
    }
}
