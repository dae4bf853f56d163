/*
 * Holds one feed group's id, display name, icon and sort position.
 */
package app.feed

import icon.IconSource

data class FeedGroupEntity(
    val uid: Long,
    var name: String,
    var icon: IconSource,
    var sortOrder: Long,
)
