package app.trending2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The items of one fetched trending tab (its title and url), loaded off the main thread.
 */
class TrendingOtherRepository {
    suspend fun loadTabItems(tag: String, url: String): List<Any>? =
        withContext(Dispatchers.IO) { TrendingTabLoader(url, tag).load() }
}
