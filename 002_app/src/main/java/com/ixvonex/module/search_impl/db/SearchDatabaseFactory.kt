package com.ixvonex.module.search_impl.db

import app.lifecycle.App2
import p1.a

object SearchDatabaseFactory: () -> SearchDatabase {

    override fun invoke(): SearchDatabase {
        // The database file name is fixed, so every call to the factory opens the same stored
        // history.
        val builder = a.a_2.a(
            App2.getApplication(),
            SearchDatabase::class.java,
            "Search.db"
        )
        // queries may run on the main thread
        builder.h_3 = true
        return builder.a() as SearchDatabase
    }
}
