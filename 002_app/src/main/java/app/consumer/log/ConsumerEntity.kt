package app.consumer.log

/**
 * One stored log record. log_id is the identifying field and logTime is a Long timestamp.
 */
data class ConsumerEntity(
    val log_id: String,
    val logContent: String,
    val logTime: Long
)
