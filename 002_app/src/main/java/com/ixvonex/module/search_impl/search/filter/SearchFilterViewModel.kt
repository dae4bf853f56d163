/*
 * Drives the search filter drawer, keeping its filter groups in SearchViewModel's resultsLiveData.
 * On restore it loads groups from a FilterRepository only when none are held. It then runs
 * applyFilters, which recomputes each group's enabled ids, fires applyEvent and rebuilds
 * selectedOptions from every group's filteredIds. resetFilters moves every group back to its first
 * option. notifySelection turns the current selection into a code key, stores it as the search
 * text and starts a new search.
 */
package com.ixvonex.module.search_impl.search.filter

import app.demo.binding.BindableItem
import app.demo.binding.FilterItemListener
import android.view.View
import androidx.databinding.ObservableInt
import androidx.drawerlayout.widget.DrawerLayout
import com.ixvonex.base_impl.mvvm.PageViewModel
import com.ixvonex.module.search_impl.search.SearchViewModel
import app.search.filter2.FilterOption
import androidx.lifecycle.MutableLiveData
import logging.Logger
import app.search.filter.DrawerLayoutBinder
import app.search.filter.FilterRepository
import app.search.filter.SearchFilterEntity

class SearchFilterViewModel : PageViewModel<FilterRepository>(), FilterItemListener<BindableItem>, DrawerLayoutBinder {

    override fun getCallbackVariableId(): Int =
        16
    override fun getItemVariableId(): Int =
        6
    override fun getFragmentManagerVariableId(): Int =
        10
    override fun getSelectedVariableId(): Int =
        23

    override var drawerLayout: DrawerLayout? = null

    /**
     * Aliases visibleState, so the drawer binder and cancelEvent share one LiveData.
     */
    override val activeState: MutableLiveData<Boolean>
        get() = visibleState

    private val filterRepository = FilterRepository()

    val enabledState: MutableLiveData<Boolean> = MutableLiveData(false)
    override fun dismissEvent() = enabledState

    val visibleState: MutableLiveData<Boolean> = MutableLiveData(false)
    override fun cancelEvent() = visibleState

    val selectedOptions = MutableLiveData<MutableSet<FilterOption>?>()
    val backgroundColor = ObservableInt(com.ixvonex.extractor.host.nongp.R.attr.colorDialogBackground)

    val searchViewModel by lazy { getCurrentPageViewModel(SearchViewModel::class.java) }
    val clearEvent = MutableLiveData<Unit>()
    val applyEvent = MutableLiveData<Unit>()

    /**
     * These three lazies read state from SearchViewModel, so the first access of any of them
     * requires that page view model to be obtainable.
     */
    val filterGroupsData by lazy { searchViewModel.resultsLiveData }

    val filterParams by lazy { searchViewModel.dataModuleLazy.value }

    val filterMap by lazy { searchViewModel.relationMap }

    override fun onStateRestored() {
        // Loads only when empty, so groups already held by SearchViewModel keep their current
        // selections.
        if(filterGroupsData.value == null){
            filterGroupsData.value = filterRepository.loadFilterGroups()
        }
        applyFilters()
    }

    fun applyFilters() {
        // Each group receives its own selectedIds together with the shared map and params. When no
        // groups exist nothing is computed, but applyEvent still fires and selectedOptions becomes
        // null.
        filterGroupsData.value?.forEach { group ->
            group.collectEnabledIds(group.selectedIds, filterMap, filterParams)
        }
        applyEvent.value = Unit
        updateSelectedOptions()
    }

    fun updateSelectedOptions() {
        // Merges the filteredIds of all groups into one set, so an option enabled in two groups
        // appears once.
        selectedOptions.value = filterGroupsData.value?.map { group -> group.filteredIds }?.flatten()?.toMutableSet()
    }

    /**
     * Every group back to its first option.
     */
    fun resetFilters(logCall: (Set<FilterOption>) -> Unit) {
        filterGroupsData.value?.forEach { group ->
            group.selectedIds.clear()
            // Uses index 0 of the group's id list; an empty list throws IndexOutOfBoundsException.
            group.selectedIds.add(group.tid.ids[0])
        }
        applyFilters()
        // The log callback always receives an empty set after a reset.
        logCall(emptySet())
    }

    override fun onItemClick(view: View, item: BindableItem?) {
        item as SearchFilterEntity?
    }

    fun notifySelection(logCall:(Set<FilterOption>) -> Unit) {
        filterGroupsData.value?.apply {
            val selected  = this.map { group -> group.selectedIds }.flatten().toSet()
            // Codes are sorted before they are turned into strings. For example, codes 12, 1 and 3
            // give the key "1_3_12".
            val key = selected.map { option -> option.code }.sorted().map { code -> code.toString() }.joinToString("_")
            // The search text is the key, a colon and the optionMap entry for that key; a missing
            // entry is concatenated as "null", as in "1_3_12:null".
            val sortByFid =  key +":" + filterParams.optionMap[key]
            searchViewModel.searchText = sortByFid
            if (searchViewModel.searchText.isNullOrBlank()) {
                Logger.report(Throwable("filterParam : ${searchViewModel.searchText},key : $key,sortByFID : ${filterParams.sortBy.name}, mapSize : ${filterParams.optionMap.size}"))
            }
            // searchText is assigned above before submitSearch runs, so the new search uses the
            // new text.
            searchViewModel.submitSearch()
            searchViewModel.updateToolbarIcon()
            logCall(selected)
        }
    }


}
