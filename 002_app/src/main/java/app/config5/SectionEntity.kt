/*
 * Holds one section's key, content text and update time as a value.
 */
package app.config5

data class SectionEntity(
    val sectionKey: String,
    val sectionContent: String,
    val updateTime: Long)
