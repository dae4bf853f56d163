/*
 * Backs the search content page, which lists stored search history or suggestions for the typed
 * text. Item lists and visibility flags are private MutableLiveData fields exposed under the list
 * contract's property names, so the base list logic drives them. refreshItems returns
 * historyRepository.getHistory(), and updateContentQuery sets the store's query and then reloads.
 * onStateRestored fills the store's cache from the database. Item clicks either pass a subtitle to
 * showRemoveHistoryDialogFunction or put text into the toolbar and may submit it.
 */
package com.ixvonex.module.search_impl.search.content

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixvonex.base_impl.mvvm.PageViewModel
import com.ixvonex.module.search_impl.db.SearchDatabase
import com.ixvonex.module.search_impl.search.SearchViewModel
import free.pure.youtube.advanced.tuber.R
import search.history.SearchHistory
import app.listitem.AssociateTextItem
import app.listitem.HistoryHeaderItem
import app.item.SubtitledItem
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import app.loadmore.LoadMoreViewHelper
import app.util.sort.SearchHistoryStore
import app.util.sort.ValueComparator
import app.binding.handler.Item as Item2
import app.binding.handler.ItemsController
import app.binding.handler.SubscriptionListContract

class SearchContentViewModel : PageViewModel<SearchHistoryStore>(), SubscriptionListContract<Item2> {
    /**
     * SearchViewModel.submitSearch also writes here, adding each submitted query.
     */
    val historyRepository = SearchHistoryStore()
    /**
     * Set by bindItems and returned by getController; it is null until a controller is bound.
     */
    private var callback: ItemsController? = null
    override fun getController(): ItemsController? = callback

    override fun bindItems(items: ItemsController?) {
        callback = items
    }

    override fun reload() {
        super.reload()
    }

    override fun reloadData() {
        super.reloadData()
    }

    override fun loadMore() {
        super.loadMore()
    }

    /**
     * Returns null, so no items come from this path; history comes through refreshItems.
     */
    override suspend fun loadItems(): List<Item2>? {
        return null
    }

    val emptyStateVisible: MutableLiveData<Boolean>
        get() = emptyState
    /**
     * The contract names map onto fields named differently: refreshingState is clearButtonVisible,
     * nullDataState is retryVisible, hasDataState is historyVisible and initialLoadingState is
     * contentVisible.
     */
    override val loadingState: MutableLiveData<Boolean>
        get() = loadingVisible
    override val refreshingState: MutableLiveData<Boolean>
        get() = clearButtonVisible
    override val errorState: MutableLiveData<Boolean>
        get() = errorVisible
    override val nullDataState: MutableLiveData<Boolean>
        get() = retryVisible
    override val hasDataState: MutableLiveData<Boolean>
        get() = historyVisible
    override val initialLoadingState: MutableLiveData<Boolean>
        get() = contentVisible
    override val loader: LoadMoreViewHelper?
        get() = null
    override val scope: CoroutineScope
        get() = super.scope
    val emptyMessage: MutableLiveData<Int>
        get() = emptyMessageRes
    val errorMessage: MutableLiveData<Int>
        get() = errorMessageRes
    val loadingMessage: MutableLiveData<Int>
        get() = loadingMessageRes
    override val initialState: MutableLiveData<Int>
        get() = super.initialState

    /**
     * Suggestions are served as the empty-items list, kept apart from historyList.
     */
    override val emptyItemsFlow: MutableLiveData<List<Item2>>
        get() = suggestions
    private val suggestions = MutableLiveData<List<Item2>>()
    private val historyList = MutableLiveData<List<Item2>>()
    override val emptyState = MutableLiveData(false)
    private val loadingVisible = MutableLiveData(false)
    private val clearButtonVisible = MutableLiveData(false)
    val errorVisible = MutableLiveData(false)
    private val retryVisible = MutableLiveData(false)
    val historyVisible = MutableLiveData(false)
    /**
     * This is the only flag that starts true, so the content area shows before any load.
     */
    val contentVisible = MutableLiveData(true)
    override val emptyMessageRes = MutableLiveData(R.string.pu)
    override val errorMessageRes = MutableLiveData(R.string.uv)
    val loadingMessageRes = MutableLiveData(R.string.h0)

    /**
     * Looked up on first use, so the search page view model must exist by the first long click.
     */
    private val searchViewModelLazy = lazy { getCurrentPageViewModel(SearchViewModel::class.java) }
    val searchViewModel: SearchViewModel
        get() = searchViewModelLazy.value

    override suspend fun refreshItems(): List<Item2> {
        return historyRepository.getHistory()
    }

    override val itemsFlow: MutableLiveData<List<Item2>>
        get() = historyList

    /**
     * Must be assigned before any subtitled item is clicked; otherwise the lateinit read throws.
     */
    lateinit var showRemoveHistoryDialogFunction: (String) -> Unit

    override fun onItemClick(view: View, item: Item2) {
        (item as? SubtitledItem)
            ?.let {
                showRemoveHistoryDialogFunction(it.subtitle)
            }
    }

    override fun onItemLongClick(view: View, item: Item2) {
        // Both ids copy the item's text into the toolbar's sourceQuery, and only m4 also submits.
        // Items of any other type give an empty string, and views with other ids do nothing.
        when (view.id) {
            R.id.km, R.id.m4 -> {
                searchViewModel.apply {
                    toolbarViewModel?.sourceQuery?.setValue(
                        when (item) {
                            is HistoryHeaderItem -> item.historyText
                            is AssociateTextItem -> item.associateText
                            else -> ""
                        }
                    )
                    if (view.id == R.id.m4) {
                        submitSearch()
                    }
                }
            }
        }
    }

    /**
     * The typed text changed: shows the history, or the suggestions for the text.
     */
    fun updateContentQuery(query: String) {
        // The query is set first so that reload rebuilds the list for the new text.
        historyRepository.query = query
        reload()
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
    }

    override fun onStateRestored() {
        //重新加载历史数据至缓存
        try {
            // Any exception from the DAO falls back to an empty list, so restoring continues with
            // no history.
            SearchDatabase.getInstance()
                .getSearchDao()
                .getAll()
        } catch (ignore: Exception) {
            emptyList<SearchHistory>()
        }?.sortedWith(ValueComparator())?.forEach {
            // Rows are added in ValueComparator order; a repeated searchContent replaces the
            // earlier cache entry, leaving one item per text.
            historyRepository.cache[it.searchContent] = HistoryHeaderItem(it.searchContent)
        }
    }

    override val recycledViewPool: RecyclerView.OnScrollListener?
        get() = null
}
