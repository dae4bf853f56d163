/*
 * Suspending contract that loads trending data by key and may return null.
 */
package trending.contract

import com.ixvonex.extractor.base.ytb.model.ITrending

interface TrendingLoader {

    companion object {}

    suspend fun loadTrending(key: String): ITrending?
}
