/*
 * Backs a playlist list page by implementing YtbList over private LiveData fields that are created
 * here and handed out by the override getters. bindItems stores the list controller in listener,
 * and getController returns it. refreshItems returns whatever list is stored in items, while
 * loadItems returns null. onBundleReady starts a reload. Taps on view m2 that carry data reach
 * clickHandler through onItemLongClick.
 */
package com.ixvonex.module.playlist_impl.page.playlist_list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixvonex.base_impl.mvvm.PageViewModel
import free.pure.youtube.advanced.tuber.R
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import app.loadmore.LoadMoreViewHelper
import app.binding.handler.Item as Item2
import app.binding.handler.ItemsController
import app.listitem.PlaylistItemModel
import app.ytb.YtbList
import listing.ChannelHeader

internal class PlaylistListViewModel : PageViewModel<Any>(), YtbList<PlaylistItemModel> {

    /**
     * Returned by emptyItemsFlow, while itemsFlow returns the separate playlistsLiveCopy, so the
     * two flows never share one LiveData.
     */
    private val playlistsLive: MutableLiveData<List<Item2>> = MutableLiveData()

    private val playlistsLiveCopy: MutableLiveData<List<Item2>> = MutableLiveData()

    private val loadingLive = MutableLiveData(false)

    private val emptyLive = MutableLiveData(false)

    private val refreshingLive = MutableLiveData(false)

    private val errorLive = MutableLiveData(false)

    private val moreLoadingLive = MutableLiveData(false)

    private val hasMoreLive = MutableLiveData(false)

    private val selectionLive = MutableLiveData(false)

    /**
     * Returned by emptyMessageRes. emptyMessageResLive is returned by errorMessageRes, and
     * actionResLive only by getActionResLive.
     */
    private val titleResLive = MutableLiveData(R.string.pu)

    private val emptyMessageResLive = MutableLiveData(R.string.uv)

    private val actionResLive = MutableLiveData(R.string.t6)

    /**
     * Set only by bindItems and returned by getController, so it is null until the list binds a
     * controller.
     */
    var listener: ItemsController? = null

    /**
     * The only data source: a refresh yields the list stored here at that moment, or null if none
     * was set.
     */
    var items: List<PlaylistItemModel>? = null

    /**
     * Called only from onItemLongClick. While it is null, qualifying taps do nothing.
     */
    var clickHandler: ((View, PlaylistItemModel) -> Unit)? = null

    override val initialState: MutableLiveData<Int> get() {
        return super.initialState
    }

    override val itemsFlow: MutableLiveData<List<Item2>> get() {
        return playlistsLiveCopy
    }

    override val emptyItemsFlow: MutableLiveData<List<Item2>> get() {
        return playlistsLive
    }

    /**
     * Each state getter returns one of the private fields above, and the pairing follows these
     * getters rather than the field names. For example, errorState returns loadingLive and
     * loadingState returns emptyLive.
     */
    override val errorState: MutableLiveData<Boolean> get() {
        return loadingLive
    }

    override val loadingState: MutableLiveData<Boolean> get() {
        return emptyLive
    }

    override val refreshingState: MutableLiveData<Boolean> get() {
        return refreshingLive
    }

    override fun getController(): ItemsController? {
        return listener
    }

    override val hasDataState: MutableLiveData<Boolean> get() {
        return errorLive
    }

    override val nullDataState: MutableLiveData<Boolean> get() {
        return hasMoreLive
    }

    override fun loadMore() {
        super.loadMore()
    }

    override val emptyState: MutableLiveData<Boolean> get() {
        return moreLoadingLive
    }

    override val initialLoadingState: MutableLiveData<Boolean> get() {
        return selectionLive
    }

    override val emptyMessageRes: MutableLiveData<Int> get() {
        return titleResLive
    }

    override val errorMessageRes: MutableLiveData<Int> get() {
        return emptyMessageResLive
    }

    fun getActionResLive(): MutableLiveData<Int> {
        return actionResLive
    }

    override fun isRefreshNeeded(): Boolean
        = true

    /**
     * Runs on the ON_CREATE lifecycle event once this object is registered as an observer, and
     * only delegates to the base.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onYtbListCreate() {
        super.onYtbListCreate()
    }

    override val scope: CoroutineScope get() {
        return super.scope
    }

    /**
     * Returns null unconditionally, so only refreshItems supplies rows.
     */
    override suspend fun loadItems(): List<PlaylistItemModel>? {
        return null
    }

    override suspend fun refreshItems(): List<PlaylistItemModel>? {
        return items
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
    }

    /**
     * A tap on a row (the list's click dispatcher reports taps here): forwards only taps on view m2
     * that carry data; other views and null data are ignored.
     */
    override fun onItemLongClick(view: View, data: PlaylistItemModel?) {
        if (view.id == R.id.m2 && data != null) {
            clickHandler?.invoke(view, data)
        }
    }

    override fun bindItems(listener: ItemsController?) {
        this.listener = listener
    }

    override fun onLoadMore() {
        super.onLoadMore()
    }

    /**
     * No scroll listener, load-more helper or header item is supplied to the list.
     */
    override val recycledViewPool: RecyclerView.OnScrollListener?
        get() = null

    override val loader: LoadMoreViewHelper?
        get() = null

    override val itemType: ChannelHeader?
        get() = null

    /**
     * Deliberately empty. Row taps are forwarded only from onItemLongClick.
     */
    override fun onItemClick(view: View, data: PlaylistItemModel?) {

    }

    /**
     * Starts a reload as soon as the page's bundle is ready, without waiting for a user refresh.
     */
    override fun onBundleReady() {
        reload()
    }

    override fun reload() {
        super.reload()
    }
}
