package com.ixvonex.module.trending_impl.trending

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.handler.Item2
import app.binding.handler.ItemsController
import app.loadmore.LoadMoreViewHelper
import app.trending.TrendingListContract
import app.trending.VideoItemModel
import app.ytb.YtbList
import click.onTrendingItemClick
import com.ixvonex.base_impl.mvvm.PageViewModel
import com.ixvonex.module.trending_impl.tabToViewPager.TabToViewPagerViewModel
import free.pure.youtube.advanced.tuber.R
import app.lifecycle2.i0_2
import app.lifecycle2.k0_2
import app.lifecycle2.s_2
import kotlinx.coroutines.CoroutineScope
import listing.ChannelHeader

class TrendingViewModel : PageViewModel<Any>(), YtbList, TrendingListContract {

    var recycler: ItemsController? = null
    override val items = i0_2<List<Item2>>()
    private val _items = i0_2<List<Item2>>()
    override val loadingState = i0_2(false)
    override val refreshingState = i0_2(true)
    override val errorState = i0_2(false)
    override val retryVisible = i0_2(false)
    override val errorVisible = i0_2(false)
    override val refreshing2: i0_2<Boolean> = i0_2(false)
    override val emptyVisible = i0_2(false)
    override val errorMessage = i0_2(R.string.yt_error)
    override val retryText = i0_2(R.string.ui_action_retry)
    override val emptyText = i0_2(R.string.yt_zero_push)
    override var tag: String = "trending"


    override fun isRefreshNeeded(): Boolean = true

    override fun getProgressVisible(): i0_2<Int> = initialState

    override fun getRecycledViewPool(): RecyclerView.t_2? = null


    /**
     * Shares the activity-scoped tab model, so one fetch both rebuilds the tabs and supplies this
     * page's items.
     */
    private val tabViewModel by lazy { getActivityViewModel(TabToViewPagerViewModel::class.java) }

    /**
     * Each refresh refetches the trending data and replaces the tab list as a side effect.
     */
    override suspend fun refreshItems() = tabViewModel.loadTabs()


    /**
     * Long press opens the item action; the cast assumes every list row is a VideoItemModel.
     */
    override fun onItemLongClick(view: View, item: Item2) {
        val videoItem = (item as VideoItemModel)
        onTrendingItemClick(this, view, videoItem)
    }

    override fun getItemType(): ChannelHeader? {
        return null
    }

    /**
     * Keeps the controller so getController can hand it back to the list logic later.
     */
    override fun bindItems(items: ItemsController?) {
        recycler = items
    }

    override fun getController(): ItemsController? {
        return recycler
    }

    /**
     * Pull-to-refresh reloads through the base class rather than refreshData.
     */
    override fun onRefresh() {
        super.reloadData()
    }

    override fun loadMore() {
        super.loadMore()
    }

    override fun getScope(): CoroutineScope {
        return super.getCoroutineScope()
    }

    override fun onViewAttached(view: View) {
        super.onViewCreated(view)
    }

    override fun getLoader(): LoadMoreViewHelper? {
        return null
    }

    override fun getItemsFlow(): i0_2<List<Item2>> {
        return _items
    }

    @k0_2(s_2.a.ON_CREATE)
    override fun onYtbListCreate() {
        super<YtbList>.onYtbListCreate()
    }

    /**
     * The first load waits for the bundle, then goes through the same path as reload.
     */
    override fun onBundleReady() {
        super.refreshData()
    }

    override fun reload() {
        super.refreshData()
    }

    /**
     * No paging: further loads always return an empty list, so only refreshItems supplies data.
     */
    override suspend fun loadItems(): MutableList<VideoItemModel>? {
        return mutableListOf<VideoItemModel>()
    }


    /**
     * The cast still throws if a row is not a VideoItemModel, even though nothing else happens.
     */
    override fun onItemClick(view: View, item: Item2) {
        val videoItem = (item as VideoItemModel)
        // Plain clicks are ignored.
    }
}
