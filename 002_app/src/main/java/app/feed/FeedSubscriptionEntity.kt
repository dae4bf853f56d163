package app.feed

/**
 * A subscription's place in a feed group: one row of "feed_subscription".
 */
data class FeedSubscriptionEntity(
    val groupId: Long,
    val subscriptionId: Long,
)
