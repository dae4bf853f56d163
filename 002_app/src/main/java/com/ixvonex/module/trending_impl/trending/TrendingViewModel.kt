/*
 * Drives the list in the first trending tab. It has no repository: refreshItems calls loadTabs on
 * the TabToViewPagerViewModel obtained from the activity, so a refresh rebuilds the pager's tabs
 * and also yields this list's videos. loadItems always returns an empty list. The MutableLiveData
 * fields carry the flags and message resources that the YtbList and TrendingListContract defaults
 * read, with refreshingState starting true and the other flags false. The ItemsController from
 * bindItems is kept and handed back by getController. Long clicks go to onTrendingItemClick, while
 * plain clicks do nothing.
 */
package com.ixvonex.module.trending_impl.trending

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.handler.Item as Item2
import app.binding.handler.ItemsController
import app.loadmore.LoadMoreViewHelper
import app.trending.TrendingListContract
import app.listitem.VideoItemModel
import app.ytb.YtbList
import toolbar.ToolbarBindings.onTrendingItemClick
import com.ixvonex.base_impl.mvvm.PageViewModel
import com.ixvonex.module.trending_impl.tabToViewPager.TabToViewPagerViewModel
import free.pure.youtube.advanced.tuber.R
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import listing.ChannelHeader

class TrendingViewModel : PageViewModel<Any>(), YtbList<VideoItemModel>, TrendingListContract<VideoItemModel> {

    /**
     * Null until bindItems runs, and getController returns it unchanged, null included.
     */
    var recycler: ItemsController? = null
    override val itemsFlow = MutableLiveData<List<Item2>>()
    /**
     * Backs emptyItemsFlow and is kept apart from itemsFlow.
     */
    private val _items = MutableLiveData<List<Item2>>()
    override val loadingState = MutableLiveData(false)
    /**
     * The only flag that starts true, so refreshing is the state before any load has run.
     */
    override val refreshingState = MutableLiveData(true)
    override val errorState = MutableLiveData(false)
    override val hasDataState = MutableLiveData(false)
    override val nullDataState = MutableLiveData(false)
    override val emptyState: MutableLiveData<Boolean> = MutableLiveData(false)
    override val initialLoadingState = MutableLiveData(false)
    /**
     * Resource ids used for the error and empty messages. They stay at these defaults unless
     * something sets them.
     */
    override val errorMessageRes = MutableLiveData(R.string.yt_error)
    val retryText = MutableLiveData(R.string.ui_action_retry)
    override val emptyMessageRes = MutableLiveData(R.string.yt_zero_push)
    override var tag: String = "trending"


    override fun isRefreshNeeded(): Boolean = true

    /**
     * Exposes the inherited initialState live data through a getter.
     */
    fun getProgressVisible(): MutableLiveData<Int> = initialState

    override val recycledViewPool: RecyclerView.OnScrollListener? = null


    /**
     * Resolved lazily on first use, which is the first refresh, rather than when this view model
     * is built.
     */
    private val tabViewModel by lazy { getActivityViewModel(TabToViewPagerViewModel::class.java) }

    /**
     * The returned videos come from the same call that republishes the pager's tabs.
     */
    override suspend fun refreshItems() = tabViewModel.loadTabs()


    /**
     * A null item makes the cast throw before the click handler runs.
     */
    override fun onItemLongClick(view: View, item: VideoItemModel?) {
        val videoItem = (item as VideoItemModel)
        onTrendingItemClick(this, view, videoItem)
    }

    override val itemType: ChannelHeader? get() {
        return null
    }

    override fun bindItems(items: ItemsController?) {
        recycler = items
    }

    override fun getController(): ItemsController? {
        return recycler
    }

    /**
     * Refreshing goes through the inherited reloadData.
     */
    override fun onRefresh() {
        super.reloadData()
    }

    override fun loadMore() {
        super.loadMore()
    }

    /**
     * Uses YtbList's implementation of scope specifically.
     */
    override val scope: CoroutineScope get() {
        return super<YtbList>.scope
    }

    fun onViewAttached(view: View) {
        super.onViewCreated(view)
    }

    override val loader: LoadMoreViewHelper? get() {
        return null
    }

    override val emptyItemsFlow: MutableLiveData<List<Item2>> get() {
        return _items
    }

    /**
     * Called on ON_CREATE and only runs YtbList's default.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onYtbListCreate() {
        super<YtbList>.onYtbListCreate()
    }

    /**
     * A ready bundle triggers the same YtbList reload as an explicit reload.
     */
    override fun onBundleReady() {
        super<YtbList>.reload()
    }

    override fun reload() {
        super<YtbList>.reload()
    }

    /**
     * Always empty, so every item shown comes from refreshItems.
     */
    override suspend fun loadItems(): MutableList<VideoItemModel>? {
        return mutableListOf<VideoItemModel>()
    }


    override fun onItemClick(view: View, item: VideoItemModel?) {
        val videoItem = (item as VideoItemModel)
        // Plain clicks are ignored.
    }
}
