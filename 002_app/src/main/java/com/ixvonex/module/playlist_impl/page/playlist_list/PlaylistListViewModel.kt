package com.ixvonex.module.playlist_impl.page.playlist_list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixvonex.base_impl.mvvm.PageViewModel
import free.pure.youtube.advanced.tuber.R
import app.lifecycle2.i0_2
import app.lifecycle2.k0_2
import app.lifecycle2.s_2
import kotlinx.coroutines.CoroutineScope
import app.loadmore.a
import app.loadmore.LoadMoreViewHelper
import app.binding.handler.Item as Item2
import app.binding.handler.ItemsController
import playlist3.PlaylistItemModel
import app.ytb.YtbList

/**
 * Feeds a YtbList from a fixed list: refreshItems returns items as set, and loadItems contributes
 * nothing.
 */
internal class PlaylistListViewModel : PageViewModel<Any>(), YtbList<PlaylistItemModel> {

    private val playlistsLive: i0_2<List<Item2>> = i0_2()

    private val playlistsLiveCopy: i0_2<List<Item2>> = i0_2()

    private val loadingLive = i0_2(false)

    private val emptyLive = i0_2(false)

    private val refreshingLive = i0_2(false)

    private val errorLive = i0_2(false)

    private val moreLoadingLive = i0_2(false)

    private val hasMoreLive = i0_2(false)

    private val selectionLive = i0_2(false)

    private val titleResLive = i0_2(R.string.pu)

    private val emptyMessageResLive = i0_2(R.string.uv)

    private val actionResLive = i0_2(R.string.t6)

    var listener: ItemsController? = null

    var items: List<PlaylistItemModel>? = null

    var clickHandler: ((View, PlaylistItemModel) -> Unit)? = null

    override fun getErrorStateLive(): i0_2<Int> {
        return super.getErrorStateLive()
    }

    /**
     * The items flow is backed by playlistsLiveCopy, while the empty-items flow gets
     * playlistsLive.
     */
    override fun getItemsFlow(): i0_2<List<Item2>> {
        return playlistsLiveCopy
    }

    override fun getEmptyItemsFlow(): i0_2<List<Item2>> {
        return playlistsLive
    }

    /**
     * Several state getters return a holder whose name differs from the getter; keep this mapping
     * when wiring observers, since each getter is bound to exactly the holder it returns.
     */
    override fun getErrorState(): i0_2<Boolean> {
        return loadingLive
    }

    override fun getLoadingState(): i0_2<Boolean> {
        return emptyLive
    }

    override fun getRefreshingState(): i0_2<Boolean> {
        return refreshingLive
    }

    override fun getController(): ItemsController? {
        return listener
    }

    override fun getRefreshingLive(): i0_2<Boolean> {
        return errorLive
    }

    override fun getMoreLoadingLive(): i0_2<Boolean> {
        return hasMoreLive
    }

    override fun loadMore() {
        super.loadMore()
    }

    override fun getHasMoreLive(): i0_2<Boolean> {
        return moreLoadingLive
    }

    override fun getSelectionLive(): i0_2<Boolean> {
        return selectionLive
    }

    override fun getTitleResLive(): i0_2<Int> {
        return titleResLive
    }

    override fun getEmptyMessageResLive(): i0_2<Int> {
        return emptyMessageResLive
    }

    override fun getActionResLive(): i0_2<Int> {
        return actionResLive
    }

    /**
     * Always true, so every reload goes through refresh and therefore through refreshItems.
     */
    override val isRefreshNeeded: Boolean
        get() = true

    @k0_2(s_2.a.ON_CREATE)
    override fun onYtbListCreate() {
        super.onYtbListCreate()
    }

    override fun getScope(): CoroutineScope {
        return super.getScope()
    }

    /**
     * Returning null leaves paging with no extra items; content comes only from refreshItems.
     */
    override suspend fun loadItems(): MutableList<Item2?>? {
        return null
    }

    /**
     * Returns whatever was assigned to items before reload; a null here yields no list.
     */
    override suspend fun refreshItems(): List<PlaylistItemModel>? {
        return items
    }

    override fun onViewAttached(view: View) {
        super.onViewAttached(view)
    }

    override fun onItemSelected(view: View, data: PlaylistItemModel?) {

    }

    /**
     * Keeps the controller so getController can hand it back later; passing null clears it.
     */
    override fun bindItems(listener: ItemsController?) {
        this.listener = listener
    }

    override fun onLoadMore() {
        super.onLoadMore()
    }

    override val recycledViewPool: RecyclerView.t_2?
        get() = null

    override val loader: LoadMoreViewHelper?
        get() = null

    override val listExtension: a?
        get() = null

    /**
     * Forwards only clicks on view m2 that carry data; other views and null data are ignored.
     */
    override fun onItemClick(view: View, data: PlaylistItemModel?) {
        if (view.id == R.id.m2 && data != null) {
            clickHandler?.invoke(view, data)
        }
    }

    /**
     * Reloads once the bundle is ready, so items and clickHandler must be set before this point.
     */
    override fun onBundleReady() {
        reload()
    }

    override fun reload() {
        super.reload()
    }
}
