/*
 * Holds one saved search query and the time it was last updated.
 */
package search.history

data class SearchHistory(
    @JvmField val searchContent: String,
    @JvmField val updateTime: Long
)
