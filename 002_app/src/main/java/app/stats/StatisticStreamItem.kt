/*
 * Wraps a stored stream as a list item of the statistic-stream type, together with its watch
 * position, watch duration and last access date.
 */
package app.stats

import model.ListItemModel
import java.util.Date
import database.StreamEntity
import stream.StreamInfoItem

class StatisticStreamItem(
    val streamEntity: StreamEntity,
    val watchPosition: Long,
    val latestAccessDate: Date,
    val watchDuration: Long,
) : ListItemModel {

    override val type: ListItemModel.Type
        get() = ListItemModel.Type.STATISTIC_STREAM_ITEM

    /**
     * Copies only the stream's identity, duration, uploader and thumbnail, so the watch statistics
     * are dropped.
     */
    fun toInfoItem(): StreamInfoItem {
        return StreamInfoItem(
            streamEntity.serviceId,
            streamEntity.url,
            streamEntity.title,
            streamEntity.streamType
        ).apply {
            duration = streamEntity.duration
            uploaderName = streamEntity.uploader
            thumbnailUrl = streamEntity.thumbnailUrl
        }
    }
}
