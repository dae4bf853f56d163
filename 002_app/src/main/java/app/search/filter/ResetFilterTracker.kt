/*
 * Logs a "search" analytics event when filters are reset. Unlike the apply event, it ignores the
 * passed set and sends no filter list.
 */
package app.search.filter

import analytics.AnalyticsSdk
import app.search.filter2.FilterOption
import search.tracking.SearchTracker

internal object ResetFilterTracker : (Set<FilterOption>) -> Unit {
    override fun invoke(set: Set<FilterOption>) {
        val content = arrayOf(
            "type" to "filter",
            "filter_action" to "reset",
        )
        // A null lanvoTixTransmit gives an empty array, so nothing extra is appended.
        val target = SearchTracker
            .lanvoTixTransmit
            ?.toPairArray()
            .orEmpty()
        AnalyticsSdk.log(
            "search",
            *content,
            *target
        )
    }
}
