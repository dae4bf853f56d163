package app.search.filter

import android.view.View

/**
 * The filter dialog's groups: one per filter category, each shown in its own container view.
 */
class FilterRepository {
    fun loadFilterGroups(): List<SearchFilterEntity> =
        SearchFilterGroup.ALL_CATEGORIES.map { SearchFilterEntity(it, View.generateViewId()) }
}
