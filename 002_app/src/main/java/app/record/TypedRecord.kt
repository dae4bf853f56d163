/*
 * Plain holder pairing a string id and type with a Long timestamp.
 */
package app.record

class TypedRecord(val id: String, val timestamp: Long, val type: String)
