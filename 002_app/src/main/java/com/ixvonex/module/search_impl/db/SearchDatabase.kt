/*
 * Keeps one lazily built search database, created by SearchDatabaseFactory on the first
 * getInstance call and reused after that.
 */
package com.ixvonex.module.search_impl.db

import search.history.SearchHistoryDao
import androidx.room.RoomDatabase

abstract class SearchDatabase : RoomDatabase() {

    companion object {

        private val instanceLazy = lazy(SearchDatabaseFactory)
        @JvmStatic
        fun getInstance(): SearchDatabase = instanceLazy.value
    }

    abstract fun getSearchDao(): SearchHistoryDao
}
