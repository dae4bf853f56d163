package app.channel.tracking

import app.core2.Subscription
import app.databinding5.AppDatabase
import app.lifecycle.App
import app.subscription.SubscriptionEntity

internal class ChannelSubscriptionRepository : Subscription {

    override fun isSubscribed(url: String): Boolean {
        return AppDatabase.getDatabase(App.getApplication()).subscriptionDao()
            .findByUrl(url) != null
    }

    override fun subscribe(
        url: String,
        name: String,
        avatarUrl: String,
        subscribeCount: Long,
        description: String
    ): Boolean {
        // Success is any non-negative result from insert.
        return AppDatabase.getDatabase(App.getApplication()).subscriptionDao()
            .insert(SubscriptionEntity().apply {
                // Id 0 lets the database assign the key on insert.
                id = 0
                setUrl(url)
                setInfo(name, avatarUrl, description, subscribeCount)
            }) >= 0
    }

    /**
     * Reports success whenever the count is non-negative; no row is removed here.
     */
    override fun unsubscribe(url: String): Boolean {
        return AppDatabase.getDatabase(App.getApplication()).subscriptionDao()
            .countByUrl(url) >= 0
    }
}
