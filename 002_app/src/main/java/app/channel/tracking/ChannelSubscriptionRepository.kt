/*
 * Keeps channel subscriptions in the local database, keyed by channel URL, and checks, inserts or
 * deletes them through the subscription DAO. Each call gets the database instance again from the
 * application context, so the class holds no state of its own.
 */
package app.channel.tracking

import app.core2.ISubscription as Subscription
import app.lifecycle.App2 as App
import app.subscription.SubscriptionEntity
import database.NewPipeDatabase

internal class ChannelSubscriptionRepository : Subscription {

    override fun isSubscribed(url: String): Boolean {
        // A channel counts as subscribed only when a row with this exact URL is found; an unknown
        // URL gives false.
        return NewPipeDatabase.getInstance(App.getApplication()).subscriptionDao()
            .findByUrl(url) != null
    }

    override fun subscribe(
        url: String,
        name: String,
        avatarUrl: String,
        subscribeCount: Long,
        description: String
    ): Boolean {
        // Success is any non-negative uid from the insert.
        return NewPipeDatabase.getInstance(App.getApplication()).subscriptionDao()
            .upsertAll(listOf(SubscriptionEntity().apply {
                uid = 0
                this.url = url
                setInfo(name, avatarUrl, description, subscribeCount)
            }))[0].uid >= 0
    }

    /**
     * Reports success whenever the delete count is non-negative.
     */
    override fun unsubscribe(url: String): Boolean {
        return NewPipeDatabase.getInstance(App.getApplication()).subscriptionDao()
            .deleteByUrl(url) >= 0
    }
}
