/*
 * Backs the search result list: it implements YtbList so the list machinery can pull the first
 * page through refreshItems and later pages through loadItems. Both fetch through one
 * SearchLoader, using the query held by the page's SearchViewModel. The list controller arrives
 * through bindItems and is kept in adapter, which resetFirstLoad and updateSubscription then read.
 * Taps on rows are sent by item type and view id to the ItemEventBinder service. Every fetch and
 * handled tap is also logged to search analytics.
 */
package com.ixvonex.module.search_impl.search.result

import analytics.AnalyticsSdk
import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.api.ItemEventBinder
import app.binding.handler.Item as Item2
import app.binding.handler.ItemsController
import app.lanvotix.api.WebLanvoTixLoader
import app.item.BaseItem
import app.listitem.ChannelItemModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import app.login2.loginVerify
import app.loadmore.LoadMoreViewHelper
import app.model2.ChannelItem2
import app.model2.PlaylistItem2
import app.model2.VideoItem2
import app.search.result.SearchLoader
import app.ytb.YtbList
import lanvotix.LanvoTixTransmitManager.TransmitManagerHelper
import com.ixvonex.base_impl.mvvm.PageViewModel
import com.ixvonex.module.search_impl.search.SearchViewModel
import com.ixvonex.module.search_impl.search.filter.SearchFilterViewModel
import free.pure.youtube.advanced.tuber.R
import listing.ChannelHeader
import search.tracking.SearchTracker
import java.util.concurrent.CancellationException

class SearchResultViewModel : PageViewModel<SearchLoader>(), YtbList<Item2> {


    /**
     * The final boolean passed to fetchSearchResults is the only difference between the two fetch
     * paths: loadItems passes true and logs page "more", while refreshItems passes false and logs
     * page "first".
     */
    val searchLoader = SearchLoader()
    /**
     * Null until bindItems runs; resetFirstLoad and updateSubscription skip their adapter work
     * while it is null.
     */
    var adapter: ItemsController? = null
    override fun getController(): ItemsController? = adapter
    override fun bindItems(controller: ItemsController?) {
        adapter = controller
    }
    /**
     * No load-more helper and no scroll listener are supplied here, so both getters return null.
     */
    override val loader: LoadMoreViewHelper?
        get() = null
    override val recycledViewPool: RecyclerView.OnScrollListener?
        get() = null
    override fun isRefreshNeeded(): Boolean = true

    override val itemsFlow = MutableLiveData<List<Item2>>()
    override val emptyItemsFlow = MutableLiveData<List<Item2>>()
    override val itemType: ChannelHeader?
        get() = null

    override val loadingState = MutableLiveData<Boolean>(false)
    /**
     * The list starts in the refreshing state, while every other flag starts false.
     */
    override val refreshingState = MutableLiveData<Boolean>(true)
    override val errorState = MutableLiveData<Boolean>(false)
    override val hasDataState = MutableLiveData<Boolean>(false)
    override val nullDataState = MutableLiveData<Boolean>(false)
    override val emptyState = MutableLiveData<Boolean>(false)
    override val initialLoadingState = MutableLiveData<Boolean>(false)

    override val emptyMessageRes: MutableLiveData<Int> = MutableLiveData(R.string.pu)
    override val errorMessageRes: MutableLiveData<Int> = MutableLiveData(R.string.uv)
    val emptyTextRes: MutableLiveData<Int> = MutableLiveData(R.string.v8)
    val retryTextRes: MutableLiveData<Int> = MutableLiveData(R.string.v9)

    fun onPageShow() {
        resetFirstLoad()
    }

    /**
     * Looked up on first use, which is usually the first fetch or tracked tap, so a page view
     * model must exist by then.
     */
    val searchViewModel by lazy { getCurrentPageViewModel(SearchViewModel::class.java) }
    private val searchFilterViewModel by lazy { getCurrentPageViewModel(SearchFilterViewModel::class.java) }

    /**
     * A flag that resetFirstLoad acts on: it only does work when this holds true, and clears it
     * first.
     */
    val firstLoad = MutableLiveData<Boolean>(false)

    // When a reload is pending, scroll back to the top and refresh the list.
    fun resetFirstLoad() {
        // Comparing with true treats a null value like false. Clearing the flag before reload
        // means a second onPageShow does not start another reload.
        if (firstLoad.value == true) {
            firstLoad.value = false
            adapter?.takeIf { it.items.isNotEmpty() }?.apply {
                insertItem(0)
            }
            reload()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onYtbListCreate() {
        super.onYtbListCreate()
    }

    /**
     * Returns null with nothing logged when toolbarText is null. Elapsed time comes from the
     * monotonic clock, so wall-clock changes do not skew it. For example, a start at 1000 and an
     * end at 1450 logs a consume of 450 ms.
     */
    override suspend fun loadItems(): List<Item2>? {
        val key = searchViewModel.toolbarText ?: return null
        val startTime = SystemClock.elapsedRealtime()
        trackStart("more", key)
        try {
            val result = searchLoader.fetchSearchResults(
                    viewModelScope,
                    key,
                    searchViewModel.searchText,
                    true
            )
            trackResult("more", key, SystemClock.elapsedRealtime() - startTime, result)
            return result
        } catch (e: CancellationException) {
            trackCancel("more", key, SystemClock.elapsedRealtime() - startTime)
            throw CancellationException()
        }
    }

    /**
     * Same steps as loadItems, but passes false to the loader and tags the events "first".
     */
    override suspend fun refreshItems(): List<Item2>? {
        val key = searchViewModel.toolbarText ?: return null
        val startTime = SystemClock.elapsedRealtime()
        trackStart("first", key)
        try {
            val result = searchLoader.fetchSearchResults(
                    viewModelScope,
                    key,
                    searchViewModel.searchText,
                    false
            )
            trackResult("first", key, SystemClock.elapsedRealtime() - startTime, result)
            return result
        } catch (e: CancellationException) {
            trackCancel("first", key, SystemClock.elapsedRealtime() - startTime)
            throw CancellationException()
        }
    }

    /**
     * Handling is chosen first by item runtime type and then by view id. Any id or item type not
     * listed here is ignored. Each video tap calls a different ItemEventBinder method and logs it
     * under its own element name: "item", "more", "avatar" or "download".
     */
    override fun onItemLongClick(
        view: View,
        item: Item2
    ) {
        when (item) {
            is VideoItem2 -> {
                when (view.id) {
                    R.id.m7 -> {
                        ItemEventBinder.getService().addItemEventListener(view, item)
                        trackItemEvent("click", "item", searchViewModel.toolbarText, item)
                    }
                    R.id.kk -> {
                        ItemEventBinder.getService().clearItemEventListener(view, item)
                        trackItemEvent("click", "more", searchViewModel.toolbarText, item)
                    }
                    R.id.kc -> {
                        ItemEventBinder.getService().removeItemEventListener(view, item)
                        trackItemEvent("click", "avatar", searchViewModel.toolbarText, item)
                    }
                    // Opens item.url through WebLanvoTixLoader in the dialog fragment container,
                    // passing a transmit tagged "search".
                    R.id.kj -> {
                        val viewContext = view.context
                        WebLanvoTixLoader.loadUrl(
                                viewContext, item.url,
                                com.ixvonex.extractor.host.nongp.R.id.dialogFragmentContainer,
                                TransmitManagerHelper.createTransmit("search")
                        )
                        trackItemEvent("click", "download", searchViewModel.toolbarText, item)
                    }
                }
            }
            is ChannelItem2 -> {
                when(view.id) {
                    R.id.lu -> {
                        ItemEventBinder.getService().addClickListener(view, item)
                        // toolbarText.toString() turns a null key into the text "null" instead of
                        // failing.
                        SearchTracker.trackSearch(
                                SearchTracker.typePair("click"),
                                SearchTracker.keyPair(searchViewModel.toolbarText.toString()),
                                SearchTracker.resTypePair("channel"),
                                SearchTracker.titlePair(item.title),
                                SearchTracker.urlPair(item.url),
                                SearchTracker.elementPair("item")
                        )
                    }
                    R.id.yt -> {
                        // Subscribing requires a logged-in user.
                        loginVerify {
                            ItemEventBinder.getService().removeClickListener(view, item)
                        }
                    }
                }
            }
            is PlaylistItem2 -> {
                if (view.id == R.id.m2) {
                    ItemEventBinder.getService().addTouchListener(view, item)
                    SearchTracker.trackSearch(
                            SearchTracker.typePair("click"),
                            SearchTracker.keyPair(searchViewModel.toolbarText.toString()),
                            SearchTracker.resTypePair("playlist"),
                            SearchTracker.titlePair(item.title),
                            SearchTracker.urlPair(item.url),
                            SearchTracker.elementPair("item")
                    )
                }
            }
        }
    }

    /**
     * Left empty; every tap is handled in onItemLongClick.
     */
    override fun onItemClick(view: View, item: Item2) {
    }

    /**
     * This goes straight to the analytics tracker, not through SearchTracker.trackSearch. Any
     * lanvoTixTransmit pairs are appended, and none are added when it is null.
     */
    fun trackStart(
            pageType: String,
            key: String
    ) {
        // The spread adds the transmit pairs when lanvoTixTransmit is set, and an empty array adds
        // nothing.
        AnalyticsSdk.log(
                "search",
                SearchTracker.typePair("start"),
                SearchTracker.pagePair(pageType),
                SearchTracker.keyPair(key),
                *(SearchTracker.lanvoTixTransmit?.toPairArray() ?: arrayOf())
        )
    }

    fun trackResult(
            pageType: String,
            key: String,
            consume: Long,
            result: List<BaseItem>?
    ) {
        // A null result counts as a failure. An empty list still logs "show", with size "0".
        if (result == null) {
            SearchTracker.trackSearch(
                    SearchTracker.typePair("fail"),
                    SearchTracker.pagePair(pageType),
                    SearchTracker.keyPair(key),
                    SearchTracker.timePair(consume.toString())
            )
        } else {
            SearchTracker.trackSearch(
                    SearchTracker.typePair("show"),
                    SearchTracker.pagePair(pageType),
                    SearchTracker.keyPair(key),
                    SearchTracker.timePair(consume.toString()),
                    "size" to result.size.toString()
            )
        }
    }

    fun trackCancel(
            pageType: String,
            key: String,
            consume: Long
    ) {
        // Like trackStart, this bypasses trackSearch and appends any lanvoTixTransmit pairs.
        AnalyticsSdk.log(
                "search",
                SearchTracker.typePair("cancel"),
                SearchTracker.pagePair(pageType),
                SearchTracker.keyPair(key),
                SearchTracker.timePair(consume.toString()),
                *(SearchTracker.lanvoTixTransmit?.toPairArray() ?: arrayOf())
        )
    }

    /**
     * Builds the tap event for video rows. key and the video fields go through toString(), so null
     * values are logged as "null".
     */
    private fun trackItemEvent(
            type: String,
            element: String,
            key: String?,
            video: VideoItem2
    ) {
        SearchTracker.trackSearch(
                SearchTracker.typePair(type),
                SearchTracker.keyPair(key.toString()),
                SearchTracker.resTypePair("video"),
                SearchTracker.titlePair(video.title.toString()),
                SearchTracker.urlPair(video.url.toString()),
                SearchTracker.elementPair(element),
        )
    }

    companion object {

        // Toggles the subscribed state of the matching channel row and refreshes it.
        fun updateSubscription(viewModel: SearchResultViewModel, channelItemModel: ChannelItemModel) {
            // Returns without effect when no controller is bound.
            val adapter = viewModel.adapter ?: return
            // Takes the first ChannelItem2 whose url matches, so any later rows with the same url
            // are left unchanged.
            val channel = adapter.items.firstOrNull { it is ChannelItem2 && it.url == channelItemModel.url } as? ChannelItem2
            if (channel == null) {
                return
            }
            val index = adapter.items.indexOf(channel)
            if (index > -1) {
                // The row flag and the model flag are each flipped on their own, so they stay in
                // step only if they matched beforehand.
                channel.isChecked = !channel.isChecked
                channelItemModel.channelItem.isSubscribed = !channelItemModel.channelItem.isSubscribed
                adapter.moveItem(index, 1)
                SearchTracker.trackSearch(
                        SearchTracker.typePair("click"),
                        SearchTracker.keyPair(viewModel.searchViewModel.toolbarText.toString()),
                        SearchTracker.resTypePair("channel"),
                        SearchTracker.titlePair(channelItemModel.title.toString()),
                        SearchTracker.urlPair(channelItemModel.url.toString()),
                        SearchTracker.elementPair(if (channel.isChecked) "subscribe" else "subscribed")
                )
            }
        }
    }
}
