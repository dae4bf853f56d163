/*
 * Common contract for every filter enum: a label resource, a numeric code and the group it belongs
 * to.
 */
package app.search.filter2

import androidx.annotation.StringRes
import app.search.filter.SearchFilterGroup
import java.io.Serializable

interface FilterOption : Serializable {
    @get: StringRes
    val textRes: Int
    val code: Int

    val category: SearchFilterGroup

    companion object
}
