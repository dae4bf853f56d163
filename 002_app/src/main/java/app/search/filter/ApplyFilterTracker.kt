/*
 * Logs a "search" analytics event when filters are applied. It sends the chosen options as text,
 * plus any pairs from SearchTracker.lanvoTixTransmit.
 */
package app.search.filter

import analytics.AnalyticsSdk
import app.search.filter2.FilterOption
import search.tracking.SearchTracker

internal object ApplyFilterTracker : (Set<FilterOption>) -> Unit {
    override fun invoke(map: Set<FilterOption>) {
        val content = arrayOf(
            "type" to "filter",
            "filter_action" to "apply",
            "filter_list" to map.toString(),
        )
        // When lanvoTixTransmit is null this is empty, so only the filter pairs are sent.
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
