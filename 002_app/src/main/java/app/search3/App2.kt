/*
 * Application subclass that first stores itself in a static field. It then starts search-bar setup
 * and, on a background coroutine, builds the search filter maps.
 */
package app.search3

import android.app.Application
import android.content.Context
import app.lifecycle2.currentApplication
import app.search2.SearchFilterRating
import app.search2.SearchFilterRelevance
import app.search2.SearchFilterViewCountConfig
import app.search2.UploadDateFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class App2 : Application() {

    companion object {
        /**
         * Set in onCreate. Reading it before then throws UninitializedPropertyAccessException.
         */
        lateinit var app: Application
    }

    override fun onCreate() {
        super.onCreate()
        val applicationContext = applicationContext
        // Uses currentApplication when applicationContext is not an Application.
        app = if (applicationContext is Application) {
            applicationContext
        } else {
            currentApplication
        }
        // Runs after app is set, because starting or stopping the search-bar service builds its
        // Intent from App2.app.
        SearchBarManager.initSearchBar()
        // warm up the search filter maps off the main thread
        GlobalScope.launch(context = Dispatchers.Default) {
            // Each line is read only to force the lazy value to be built. The results are thrown
            // away.
            SearchFilterRelevance.defaultFilterMap
            UploadDateFilter.defaultFilterMap.value
            SearchFilterViewCountConfig.defaultFilterMapLazy.value
            SearchFilterRating.ratingMap.value
        }
    }
}
