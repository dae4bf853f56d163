package app.search2

/**
 * The search filter table for results sorted by rating (sort option 3, the site's order 1).
 */
object SearchFilterRating : FilterMapSetting("search_filter_rating", "search_filter_rating") {
    val ratingMap = lazy { relevanceTableSortedBy(3, 1) }

    override fun defaultFilterMap(): Map<String, String> = ratingMap.value
}
