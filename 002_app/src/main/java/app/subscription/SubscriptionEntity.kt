package app.subscription

/**
 * A channel subscribed on the device: one row of the "subscriptions" table, unique by service id
 * and url; uid is the key the database assigns.
 */
class SubscriptionEntity {
    var uid: Long = 0
    var serviceId: Int = 0
    var url: String = ""
    var name: String = ""
    var avatarUrl: String = ""
    var subscriberCount: Long = 0
    var description: String = ""

    fun setInfo(name: String, avatarUrl: String, description: String, subscriberCount: Long) {
        this.name = name
        this.avatarUrl = avatarUrl
        this.description = description
        this.subscriberCount = subscriberCount
    }
}
