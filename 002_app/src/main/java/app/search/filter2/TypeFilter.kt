/*
 * Defines the five result-type choices, coded 20 to 24 and reported under the Type category, each
 * paired with its label string resource.
 */
package app.search.filter2

import app.search.filter.SearchFilterCategory
import app.search.filter.SearchFilterGroup
import free.pure.youtube.advanced.tuber.R

internal enum class TypeFilter(override val code: Int, override val textRes: Int) : FilterOption {
    All(20, R.string.vd),
    Video(21, R.string.w0),
    Channel(22, R.string.vg),
    Playlist(23, R.string.vp),
    Movie(24, R.string.vo);

    override val category: SearchFilterGroup get() = SearchFilterCategory.Type
}
