/*
 * Holds one filter group's UI state: the group, the frame it is shown in, its selected options and
 * a derived set of filtered options. collectEnabledIds fills filteredIds from a set of options. It
 * caches each option's result in a map the caller supplies. Equality uses only the group and frame
 * id.
 */
package app.search.filter

import androidx.annotation.IdRes
import app.demo.binding.BindableItem
import app.search.filter2.FilterConditionFragment
import app.search.filter2.FilterOption

class SearchFilterEntity(
    val tid: SearchFilterGroup,
    @IdRes
    val frameLayoutId: Int
) : BindableItem {
    val fragmentClass: Class<FilterConditionFragment> = FilterConditionFragment::class.java
    /**
     * Starts with the group's first option selected, so tid.ids must not be empty or this throws.
     */
    val selectedIds: MutableSet<FilterOption> = mutableSetOf(tid.ids[0])
    var filteredIds: Set<FilterOption> = emptySet()

    fun collectEnabledIds(
        ids: Set<FilterOption>?,
        disableMap: MutableMap<FilterOption, Set<FilterOption>>,
        filterFunction: FilterParams
    ) {
        // filteredIds becomes the union of each option's set, and null ids gives an empty set.
        // Cached entries are reused as they are, so later filterMap changes do not affect options
        // already in disableMap.
        filteredIds = ids.orEmpty().map {
            disableMap.getOrPut(it) {
                // Every option outside this option's group and SortBy, minus the codes
                // listed in filter keys whose segment for this group matches the option
                val disables =
                    SearchFilterGroup.ALL_CATEGORIES.flatMap {
                        it.ids
                    }.toMutableSet()
                disables -= it.category.ids
                disables -= SearchFilterCategory.SortBy.ids
                // Codes come from every key whose segment for this option's group equals its code,
                // with each key split on "_". For each code, only the first matching option is
                // removed.
                for (code in filterFunction
                    .filterMap()
                    .keys
                    .asSequence()
                    .filter { key ->
                        val startPos = it.category.startPos
                        val endPos = it.category.endPos
                        key.substring(startPos, endPos) == it.code.toString()
                    }
                    .map { string ->
                        string.split("_")
                    }
                    .flatten()
                ) {
                    val found =
                        disables
                            .find { opt ->
                                opt.code.toString() == code
                            }
                    if (found != null) {
                        disables -= found
                    }
                    if (disables.isEmpty()) {
                        break
                    }
                }
                disables
            }
        }.flatten()
            .toSet()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SearchFilterEntity) {
            return false
        }
        return tid == other.tid && frameLayoutId == other.frameLayoutId
    }

    override fun hashCode(): Int {
        // For example, a tid hash of 7 and a frame id of 5 give 7 * 31 + 5 = 222; selectedIds and
        // filteredIds are left out, matching equals.
        return tid.hashCode() * 31 + frameLayoutId
    }

    override fun toString(): String {
        return "SearchFilterEntity(tid=$tid, frameLayoutId=$frameLayoutId)"
    }
}
