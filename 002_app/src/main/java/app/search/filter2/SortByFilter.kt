/*
 * Defines the four sort orders, coded 0 to 3 under SortBy; unlike the other filter enums here,
 * this one is not internal.
 */
package app.search.filter2

import app.search.filter.SearchFilterCategory
import app.search.filter.SearchFilterGroup
import free.pure.youtube.advanced.tuber.R

enum class SortByFilter(override val code: Int, override val textRes: Int) : FilterOption {
    Relevance(0, R.string.vs),
    UploadDate(1, R.string.vz),
    ViewCount(2, R.string.w1),
    Rating(3, R.string.vr);

    override val category: SearchFilterGroup get() = SearchFilterCategory.SortBy
}
