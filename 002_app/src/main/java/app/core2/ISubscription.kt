/*
 * Checks, adds and removes subscriptions keyed by url, each returning a Boolean; getInstance
 * resolves the implementation through AppJoint on every call.
 */
package app.core2

import io.github.prototypez.appjoint.AppJoint

interface ISubscription {

    fun isSubscribed(
        url: String
    ): Boolean

    fun subscribe(
        url: String,
        name: String,
        avatar: String,
        count: Long,
        description: String
    ): Boolean

    fun unsubscribe(
        url: String
    ): Boolean

    companion object {
        fun getInstance(): ISubscription = AppJoint.service(ISubscription::class.java)
    }
}
