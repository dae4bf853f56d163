/*
 * Defines the three duration choices of the search filter, each with a numeric code in the 60s and
 * a label string resource.
 */
package app.search.filter2

import app.search.filter.SearchFilterCategory
import app.search.filter.SearchFilterGroup
import free.pure.youtube.advanced.tuber.R

internal enum class DurationFilter(override val code: Int, override val textRes: Int) :
    FilterOption {
    Any(60, R.string.ve),
    Short(61, R.string.vt),
    Long(62, R.string.vn);

    override val category: SearchFilterGroup get() = SearchFilterCategory.Duration
}
