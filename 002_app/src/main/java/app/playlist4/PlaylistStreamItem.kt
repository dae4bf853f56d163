/*
 * Wraps a stored stream entity and its playlist position as a local list item. toInfoItem copies
 * the service id, url, title, type, duration, uploader and thumbnail into a new StreamInfoItem.
 */
package app.playlist4

import database.StreamEntity
import local.LocalItem
import stream.StreamInfoItem

class PlaylistStreamItem(
    val streamEntity: StreamEntity, val position: Long, flags: Int
) : LocalItem {
    override fun getType() = LocalItem.ItemType.PLAYLIST_STREAM_ITEM

    fun toInfoItem(): StreamInfoItem {
        return StreamInfoItem(
            streamEntity.serviceId, streamEntity.url, streamEntity.title, streamEntity.streamType
        ).apply {
            duration = streamEntity.duration
            uploaderName = streamEntity.uploader
            thumbnailUrl = streamEntity.thumbnailUrl
        }
    }
}
