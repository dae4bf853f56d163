/*
 * Coordinates the search page: it holds the toolbar view model, starts a search from the toolbar's
 * query and lists the result and search fragments the page shows. setItem must run before
 * submitSearch or updateToolbarIcon can do anything, because both read toolbarViewModel and return
 * or skip while it is null. initSearch must be set before setItem, which copies it into the
 * toolbar query. The content and result page view models are fetched lazily, on first use.
 */
package com.ixvonex.module.search_impl.search

import androidx.fragment.app.Fragment
import com.ixvonex.base_impl.mvvm.PageViewModel
import com.ixvonex.module.search_impl.search.content.SearchContentViewModel
import com.ixvonex.module.search_impl.search.result.SearchResultViewModel
import com.ixvonex.module.search_impl.search.toolbar.SearchToolbarViewModel
import app.tabs.ToolbarHost
import free.pure.youtube.advanced.tuber.R
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import search.SearchTextObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.sort.SearchFragment
import app.search.filter.SearchFilterEntity
import app.search.filter2.FilterOption
import app.search.result.SearchResultFragment

class SearchViewModel : PageViewModel<Any>(),
    ToolbarHost<SearchToolbarViewModel> {
    /**
     * Must be assigned before setItem reads it; because it is lateinit, an earlier read throws.
     */
    lateinit var initSearch: String
    val fragmentClasses: MutableLiveData<List<Class<out Fragment>>> = MutableLiveData()
    val searchTextEvent = MutableLiveData<String>()
    /**
     * Resolved on first access; submitSearch uses its historyRepository to save each query.
     */
    val contentViewModelLazy = lazy { getCurrentPageViewModel(SearchContentViewModel::class.java) }
    private val resultViewModelLazy = lazy { getCurrentPageViewModel(SearchResultViewModel::class.java) }
    var toolbarViewModel: SearchToolbarViewModel? = null
    val toolbarText: String?
        get() = toolbarViewModel?.query?.value
    val resultsLiveData = MutableLiveData<List<SearchFilterEntity>>()

    fun submitSearch() {
        // A missing toolbar or a blank query stops here, so nothing is hidden, loaded or saved.
        if (toolbarViewModel?.query?.value.isNullOrBlank()) return
        toolbarViewModel?.isToolbarVisible?.value = false
        // Marks the next result load as the first one; this first access also resolves the result
        // view model.
        resultViewModelLazy.value.firstLoad.value = true
        with(contentViewModelLazy.value) {
            val q = toolbarViewModel?.query?.value
            if (!q.isNullOrBlank()) {
                historyRepository.addNewValue(q)
            }
        }
    }

    val relationMap = mutableMapOf<FilterOption, Set<FilterOption>>()

    fun updateToolbarIcon() {
        // Without a toolbar or its icon holder there is nothing to update.
        val iconRes = toolbarViewModel?.iconRes ?: return
        // the icon changes as soon as one filter is off its first option
        var empty = true
        for (entity in resultsLiveData.value.orEmpty()) {
            // A filter counts as untouched while its selected ids still hold its first option id.
            // For example, selected {2} with options [1, 2] ends the loop and picks the second
            // icon. An empty result list keeps the first icon, and each entity needs at least one
            // option id.
            if (!entity.selectedIds.contains(entity.tid.ids[0])) {
                empty = false
                break
            }
        }
        iconRes.setValue(
            if (empty) {
                R.attr.mp
            } else {
                R.drawable.nt
            }
        )
    }

    override fun setItem(realToolbarViewModel: SearchToolbarViewModel) {
        val viewModel = realToolbarViewModel as SearchToolbarViewModel
        // Binding the same toolbar again does nothing, so its observers are not added twice.
        if (this.toolbarViewModel != viewModel) {
            this.toolbarViewModel = viewModel
            viewModel.apply {
                searchViewModel = this@SearchViewModel
                // toolbarViewModel was assigned just above, so this writes initSearch into the new
                // toolbar's query.
                this@SearchViewModel.toolbarViewModel?.query?.value = this@SearchViewModel.initSearch
                query.observe(
                    this@SearchViewModel.getViewModelStore(),
                    SearchTextObserver<String>(
                        this@SearchViewModel,
                        this
                    )
                )
                // Editing shows the history and suggestions, a submitted search its results.
                isToolbarVisible.observe(this@SearchViewModel.getViewModelStore()) { editing ->
                    val page = if (editing) SearchFragment::class.java else SearchResultFragment::class.java
                    searchTextEvent.value = page.toString()
                }
            }
            // Runs after binding, so the icon matches the current filters at once.
            updateToolbarIcon()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onToolbarCreate() {
        super.onToolbarCreate()
    }

    override fun shouldShowToolbar(): Boolean {
        return true
    }

    override fun onBundleReady() {
        // Appends the result fragment and then the search fragment to fragmentClasses. Starting
        // from no list, this gives [SearchResultFragment, SearchFragment], and searchTextEvent
        // ends with the search fragment's name.
        for (fragmentClass in arrayOf<Class<out Fragment>>(SearchResultFragment::class.java, SearchFragment::class.java)) {
            searchTextEvent.value = fragmentClass.toString()
            val classes = fragmentClasses.value?.toMutableList() ?: ArrayList()
            classes.add(fragmentClass)
            if (classes !== fragmentClasses.value) {
                fragmentClasses.value = classes
            }
        }
        // Resets the four sort filters away from the main thread; this first access builds the
        // FilterParams.
        viewModelScope.launch(Dispatchers.Default) {
            val dataModule = dataModuleLazy.value
            dataModule.relevance.value.reset()
            dataModule.uploadDate.value.reset()
            dataModule.viewCount.value.reset()
            dataModule.rating.value.reset()
        }
    }

    /**
     * Built once, from SearchDataFactory, so every reader shares one FilterParams.
     */
    val dataModuleLazy = lazy(SearchDataFactory)
    var searchText = ""
}
