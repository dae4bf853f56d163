package app.consumer.log

/**
 * One stored log record. logId is the identifying field and logTime is a Long timestamp.
 */
data class ConsumerEntity(
    val logId: String,
    val logContent: String,
    val logTime: Long
)
