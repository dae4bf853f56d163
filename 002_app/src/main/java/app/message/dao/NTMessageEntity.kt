package app.message.dao

/**
 * All fields are mutable; times are Long values, status and style are Int codes.
 */
data class NTMessageEntity(
    var messageId: String,
    var notificationId: Int,
    var image: String,
    var title: String,
    var desc: String,
    var place: Int,
    var style: Int,
    var reachTime: Long,
    var startTime: Long,
    var endTime: Long,
    var action: String,
    var actionInfo: String,
    var vibrator: Boolean,
    var ring: Boolean,
    var status: Int
)
