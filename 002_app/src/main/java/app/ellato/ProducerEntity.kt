package app.ellato

/**
 * Holds one log entry: its id and its content.
 */
data class ProducerEntity(val log_id: String, val logContent: String)
