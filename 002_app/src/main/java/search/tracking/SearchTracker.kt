/*
 * Singleton that logs "search" analytics events. Callers build key-value pairs with the helper
 * functions and pass them to trackSearch. trackSearch appends any pairs supplied by
 * lanvoTixTransmit, then hands them all to AnalyticsSdk.log.
 */
package search.tracking

import analytics.AnalyticsSdk
import app.analytics.EventListener
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit

object SearchTracker: EventListener {

    @JvmField
    var lanvoTixTransmit: ILanvoTixTransmit? = null

    fun trackSearch(vararg pairs: Pair<String,String>) {
        // When lanvoTixTransmit is null, only the caller's pairs are sent. For example,
        // keyPair("cats") alone logs the single pair "key" to "cats".
        val allPairs = arrayOf(*pairs, *(lanvoTixTransmit?.toPairArray() ?: emptyArray()))
        AnalyticsSdk.log("search", *allPairs)
    }

    fun titlePair(title: String) = "title" to title
    fun keyPair(key: String) = "key" to key
    fun pagePair(page: String) = "page" to page
    fun typePair(type: String) = "type" to type
    fun elementPair(element: String) = "element" to element
    fun resTypePair(resType: String) = "res_type" to resType
    fun timePair(time: String) = "time" to time
    fun urlPair(url: String) = "url" to url

}
