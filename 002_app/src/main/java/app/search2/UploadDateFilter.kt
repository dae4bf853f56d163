package app.search2

/**
 * The search filter table for results sorted by upload date (sort option 1, the site's order 2).
 */
object UploadDateFilter : FilterMapSetting("search_filter_upload_date", "search_filter_upload_date") {
    val defaultFilterMap = lazy { relevanceTableSortedBy(1, 2) }

    override fun defaultFilterMap(): Map<String, String> = defaultFilterMap.value
}
