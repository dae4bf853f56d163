package app.zenrorio

import app.stream.StreamEntity
import java.util.Date

/**
 * Holds one stream with its id, last access time and repeat count.
 */
data class ZenroRioEntry(
    val streamEntity: StreamEntity,
    val streamId: Long,
    val accessDate: Date,
    val repeatCount: Long
)
