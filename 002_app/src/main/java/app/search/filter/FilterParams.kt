package app.search.filter

import app.search.filter2.SortByFilter
import app.search2.SearchFilterRating
import app.search2.SearchFilterRelevance
import app.search2.SearchFilterViewCountConfig
import app.search2.UploadDateFilter

/**
 * The search filter tables, one per sort option, and the sort option chosen. A table maps the
 * chosen options' codes ("sort_type_date_duration_feature") to the site's "sp" value.
 */
class FilterParams {
    val relevance = lazy { SearchFilterRelevance() }
    val uploadDate = lazy { UploadDateFilter }
    val viewCount = lazy { SearchFilterViewCountConfig }
    val rating = lazy { SearchFilterRating }

    var sortBy = SortByFilter.Relevance

    fun filterMap(): Map<String, String> = when (sortBy) {
        SortByFilter.Relevance -> relevance.value
        SortByFilter.UploadDate -> uploadDate.value
        SortByFilter.ViewCount -> viewCount.value
        SortByFilter.Rating -> rating.value
    }.filterMap

    val optionMap: Map<String, String>
        get() = filterMap()
}
