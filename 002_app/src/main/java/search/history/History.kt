package search.history

/**
 * One stored search; updateTime records when the content was last searched.
 */
data class History(
    val searchContent: String,
    val updateTime: Long
)
