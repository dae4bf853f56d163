/*
 * Contract for a filter group: its options, title string and the substring range that locates its
 * code within filter keys. ALL_CATEGORIES holds the five SearchFilterCategory values in
 * declaration order.
 */
package app.search.filter

import androidx.annotation.StringRes
import app.search.filter2.FilterOption
import java.io.Serializable

interface SearchFilterGroup : Serializable {
    val ids: List<FilterOption>

    @get:StringRes
    val textRes: Int

    val startPos: Int

    val endPos: Int

    companion object {
        val ALL_CATEGORIES = setOf(
            SearchFilterCategory.SortBy,
            SearchFilterCategory.Type,
            SearchFilterCategory.UploadDate,
            SearchFilterCategory.Duration,
            SearchFilterCategory.Features,
        )
    }
}
