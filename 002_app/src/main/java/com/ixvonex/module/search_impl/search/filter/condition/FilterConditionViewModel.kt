/*
 * Backs the option list of one filter group in the drawer; the group is the SearchFilterGroup
 * passed in the bundle under "search_type_key". A click updates selectedSet, writes the choice
 * into the matching group of SearchFilterViewModel and asks the parent to recompute
 * selectedOptions. It also observes three parent events. clearEvent copies selectedSet back into
 * the group. selectedOptions rebuilds the states in optionList. applyEvent resets selectedSet from
 * the group's first selected id. For the SortBy group, a selection also sets the shared
 * filterParams.sortBy.
 */
package com.ixvonex.module.search_impl.search.filter.condition

import app.demo.binding.BindableItem
import app.demo.binding.FilterItemListener
import android.view.View
import com.ixvonex.base_impl.mvvm.PageViewModel
import com.ixvonex.module.search_impl.search.filter.SearchFilterViewModel
import app.search.filter2.FeatureFilter
import app.search.filter2.FilterItem
import app.search.filter2.FilterOption
import app.search.filter2.FilterState
import app.search.filter2.OptionProvider
import app.search.filter2.SortByFilter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.search.filter.SearchFilterCategory
import app.search.filter.SearchFilterGroup

class FilterConditionViewModel : PageViewModel<OptionProvider>(), FilterItemListener<BindableItem> {

    override fun getCallbackVariableId(): Int =
        16
    override fun getItemVariableId(): Int =
        6
    override fun getFragmentManagerVariableId(): Int =
        10
    override fun getSelectedVariableId(): Int =
        23

    /**
     * Throws when the bundle or key is missing; a stored value that is not a SearchFilterGroup
     * fails the cast.
     */
    val filterType by lazy {
        (getBundleProvider()()?.getSerializable("search_type_key")
            ?: throw TypeCastException("null cannot be cast to non-null type com.ixvonex.module.search_impl.search.filter.TID")) as SearchFilterGroup
    }

    private val optionProvider = OptionProvider()
    val optionList = MutableLiveData<MutableList<FilterItem>?>()
    val selectedSet = MutableLiveData<Set<FilterItem>?>()



    private val searchFilterViewModel by lazy {
        getCurrentPageViewModel(SearchFilterViewModel::class.java)
    }


    override fun onItemClick(view: View, item: BindableItem?) {
        item as FilterItem?
        if (item != null && item.state == FilterState.Normal) {
            selectedSet.value  =  if(item.filterId.category == SearchFilterCategory.Features){
                // clicking an already selected feature falls back to the default one
                selectedSet.value?.filter { it == item}.let { matches ->
                    if (matches.isNullOrEmpty()) setOf(item) else setOf(FilterItem(FeatureFilter.Default,FilterState.Normal))
                }

            }else{
                setOf(item)
            }
            // The group is found by a tid equal to this page's filterType. If no group matches,
            // the parent is left unchanged, but updateSelectedOptions still runs.
            searchFilterViewModel.filterGroupsData.value?.firstOrNull { it.tid == filterType }?.let {
                it.collectEnabledIds(selectedSet.value?.map { selected -> selected.filterId }?.toSet(), searchFilterViewModel.filterMap, searchFilterViewModel.filterParams)
            }
            searchFilterViewModel.updateSelectedOptions()
        }
    }

    override fun onStateRestored() {
        searchFilterViewModel.clearEvent.observe(getViewModelStore(), object : Observer<Unit> {
            override fun onChanged(it: Unit) {
                // add to selected options
                val newOptions = selectedSet.value?.map { item -> item.filterId }?.toMutableSet() ?: return
                searchFilterViewModel.filterGroupsData.value?.firstOrNull { it.tid == filterType }?.let {
                    it.selectedIds.clear()
                    it.selectedIds.addAll(newOptions)
                }
            }
        })

        searchFilterViewModel.selectedOptions.observe(getViewModelStore(), object : Observer<Set<FilterOption>?> {
            override fun onChanged(selected: Set<FilterOption>?) {
                // load default item
                val itemList: MutableList<FilterItem> = optionList.value ?: filterType.ids.filter { it != FeatureFilter.Default }.map { FilterItem(it, FilterState.Normal) }.toMutableList()
                with(optionProvider) {
                    itemList.onEach { item ->
                        item.state = if (selected!!.contains(item.filterId)) {
                            FilterState.Disable
                        } else {
                            FilterState.Normal
                        }

                    }
                    // Assigning the list to optionList notifies its observers with the updated
                    // states.
                    optionList.value = itemList
                }

            }

        })

        searchFilterViewModel.applyEvent.observe(getViewModelStore(), object : Observer<Unit> {
            override fun onChanged(it: Unit) {
                // Only the first selected id of the group is used. The matching item from
                // optionList is reused when one exists; otherwise a new Normal item is made. If
                // there is no group or no selected id, selectedSet becomes null.
                selectedSet.value = searchFilterViewModel.filterGroupsData.value?.firstOrNull { it.tid == filterType }?.selectedIds?.firstOrNull()?.run {
                    setOf(optionList.value?.firstOrNull { it.filterId == this } ?: FilterItem(this, FilterState.Normal))
                }
            }

        })
        // Only the sort group writes its selection back to filterParams, and only when the chosen
        // id is a SortByFilter.
        if (filterType == SearchFilterCategory.SortBy) {
            selectedSet.observe(getViewModelStore(), object : Observer<Set<FilterItem>?> {
                override fun onChanged(set: Set<FilterItem>?) {
                    // update to filter params
                    set?.firstOrNull()?.let {
                        val f = it.filterId
                        if (f is SortByFilter) {
                            searchFilterViewModel.filterParams.sortBy = f
                        }

                    }
                }
            })

        }

    }
}
