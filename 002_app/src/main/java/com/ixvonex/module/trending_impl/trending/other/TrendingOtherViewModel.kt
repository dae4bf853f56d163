/*
 * Drives the list for one fetched trending tab. Its items come from its own
 * TrendingOtherRepository, requested with this instance's tag and url. Both tag and url are
 * lateinit and must be assigned before the first refresh. refreshItems wraps each returned entry
 * in a VideoItemModel, while loadItems always returns an empty list. As in the first trending
 * list, the MutableLiveData fields hold the state flags and message resources read by the YtbList
 * and TrendingListContract defaults. The ItemsController given to bindItems is stored and returned
 * by getController. Long clicks open onTrendingItemClick and plain clicks are ignored.
 */
package com.ixvonex.module.trending_impl.trending.other

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.handler.Item as Item2
import app.binding.handler.ItemsController
import app.loadmore.LoadMoreViewHelper
import app.trending.TrendingListContract
import app.listitem.VideoItemModel
import app.trending2.TrendingOtherRepository
import app.ytb.YtbList
import toolbar.ToolbarBindings.onTrendingItemClick
import com.ixvonex.base_impl.mvvm.PageViewModel
import com.ixvonex.extractor.base.ytb.model.IVideoItem
import free.pure.youtube.advanced.tuber.R
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import listing.ChannelHeader

class TrendingOtherViewModel : PageViewModel<TrendingOtherRepository>(), YtbList<VideoItemModel>,
    TrendingListContract<VideoItemModel> {

    /**
     * Null until bindItems, and getController passes it back as is.
     */
    var recycler: ItemsController? = null
    /**
     * Each view model builds its own repository, so tabs share no repository state.
     */
    val repository = TrendingOtherRepository()

    override val itemsFlow = MutableLiveData<List<Item2>>()
    /**
     * Separate backing value for emptyItemsFlow, distinct from itemsFlow.
     */
    private val _items = MutableLiveData<List<Item2>>()
    override val loadingState = MutableLiveData(false)
    /**
     * Starts true, unlike the other flags, so refreshing is the state before the first load.
     */
    override val refreshingState = MutableLiveData(true)
    override val errorState = MutableLiveData(false)
    override val hasDataState = MutableLiveData(false)
    override val nullDataState = MutableLiveData(false)
    override val emptyState: MutableLiveData<Boolean> = MutableLiveData(false)
    override val initialLoadingState = MutableLiveData(false)

    override val errorMessageRes = MutableLiveData(R.string.yt_error)

    val retryText = MutableLiveData(R.string.ui_action_retry)

    override val emptyMessageRes = MutableLiveData(R.string.yt_zero_push)
    /**
     * Reading url before it is assigned throws UninitializedPropertyAccessException, so it must be
     * set before refreshItems runs.
     */
    lateinit var url: String
    /**
     * Also lateinit, and passed as the first argument of loadTabItems, so it too must be set
     * before a refresh.
     */
    override lateinit var tag: String
    override fun isRefreshNeeded(): Boolean = true
    fun getProgressVisible(): MutableLiveData<Int> = initialState
    override val recycledViewPool: RecyclerView.OnScrollListener? = null

    /**
     * The cast throws when the item is null.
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
     * A null repository result gives null. Three returned entries give a mutable list of three
     * VideoItemModel in the same order, each cast to IVideoItem first.
     */
    override suspend fun refreshItems(): List<VideoItemModel>? {
        val result = repository.loadTabItems(tag, url)
        return result?.map {
            VideoItemModel(it as IVideoItem)
        }?.toMutableList()
    }

    /**
     * Delegates to the inherited reloadData.
     */
    override fun onRefresh() {
        super.reloadData()
    }

    override fun loadMore() {
        super.loadMore()
    }

    /**
     * Takes scope from YtbList's implementation specifically.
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
     * Called on ON_CREATE and only runs the YtbList default.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onYtbListCreate() {
        super<YtbList>.onYtbListCreate()
    }

    /**
     * A ready bundle starts the same YtbList reload that reload() uses.
     */
    override fun onBundleReady() {
        super<YtbList>.reload()
    }

    override fun reload() {
        super<YtbList>.reload()
    }

    /**
     * Always empty, so the list is filled only through refreshItems.
     */
    override suspend fun loadItems(): MutableList<VideoItemModel>? =
        mutableListOf()


    override fun onItemClick(view: View, item: VideoItemModel?) {
        val videoItem = (item as VideoItemModel)
        // Plain clicks are ignored.
    }
}
