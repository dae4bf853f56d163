/*
 * Holds one notification message record as fifteen mutable public fields, covering identifiers,
 * display text, placement, timing, action, vibrate and ring settings, and status.
 */
package app.message.dao

data class NTMessageEntity(
    @JvmField var messageId: String,
    @JvmField var notificationId: Int,
    @JvmField var image: String,
    @JvmField var title: String,
    @JvmField var desc: String,
    @JvmField var place: Int,
    @JvmField var style: Int,
    @JvmField var reachTime: Long,
    @JvmField var startTime: Long,
    @JvmField var endTime: Long,
    @JvmField var action: String,
    @JvmField var actionInfo: String,
    @JvmField var vibrator: Boolean,
    @JvmField var ring: Boolean,
    @JvmField var status: Int
)
