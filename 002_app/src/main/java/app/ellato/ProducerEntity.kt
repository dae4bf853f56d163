/*
 * Holds a log entry's identifier and content as an immutable data value.
 */
package app.ellato

data class ProducerEntity(val logId: String, val logContent: String)
