/*
 * Pairs a subscription id with its last update time, which may be null.
 */
package app.feed

import java.util.Date

data class FeedLastUpdatedEntity(
    var subscriptionId: Long,
    var lastUpdated: Date?,
)
