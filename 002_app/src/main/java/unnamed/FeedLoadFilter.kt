/*
 * Accepts a subscription only while the feed load service is not cancelled. Kinds 0 and 1 behave
 * identically, and any other kind throws.
 */
package unnamed

import app.subscription.SubscriptionEntity
import org.schabi.newpipe.local.feed.service.FeedLoadService
import util.functional.Filter

class FeedLoadFilter(val kind: Int, val owner: FeedLoadService) : Filter<SubscriptionEntity> {
    override fun matches(t: SubscriptionEntity) = when(kind) {
        0 -> !owner.cancelled.get()
        1 -> !owner.cancelled.get()
        else -> throw NullPointerException()
    }
}
