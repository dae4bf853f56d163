/*
 * Backs the watch-later list page. It feeds the YtbList contract pages from WatchLaterRepository,
 * wrapping each entry in a WatchLaterItemViewModel and exposing the LiveData flags and message
 * resources that contract reads. onBundleReady starts the first reload; refreshItems asks for the
 * first page and loadItems for the next one. The page sets up a back-style toolbar through setItem
 * and sends item long clicks, by view id, to the ViewTrackingActions service, which receives a
 * WatchLaterRemoveLambda bound to this view model and the item for one of the ids.
 */
package com.ixvonex.module.wacth_later_impl.page.watch_later_inside.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.actions.ItemActionHandler as BackToolbarViewModel
import lanvotix.LanvoTixTransmitManager
import com.ixvonex.base_impl.mvvm.PageViewModel
import free.pure.youtube.advanced.tuber.R
import io.github.prototypez.appjoint.AppJoint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.Lifecycle
import listing.ChannelHeader as ListOption
import app.loadmore.LoadMoreViewHelper
import app.binding.handler.Item as Item2
import app.binding.handler.ItemsController
import toolbar3.ToolbarOwner
import watchlater.WatchLaterRemoveLambda
import watchlater.WatchLaterRepository
import app.actions2.ViewTrackingActions as IWatchLaterItemEvent
import app.videoitem.WatchLaterItemViewModel
import app.actions2.IWatchLaterComponent
import app.ytb.YtbList

internal class WatchLaterInsideListViewModel : PageViewModel<WatchLaterRepository>(),
    YtbList<WatchLaterItemViewModel>, ToolbarOwner<BackToolbarViewModel> {

    val historyComponent = lazy { IWatchLaterComponent.getService() }

    val repository = WatchLaterRepository()

    override val itemsFlow = MutableLiveData<List<Item2>>()

    override val emptyItemsFlow = MutableLiveData<List<Item2>>()

    var listener: ItemsController? = null

    /**
     * Stores the controller that getController hands back; it is null until bindItems is called.
     */
    override fun bindItems(controller: ItemsController?) { listener = controller }

    override fun getController() = listener

    override val loadingState = MutableLiveData(false)

    /**
     * Starts true, unlike the other flags, so the list is already in refreshing state when
     * onBundleReady runs reload.
     */
    override val refreshingState = MutableLiveData(true)

    override val errorState = MutableLiveData(false)

    override val initialLoadingState = MutableLiveData(false)

    override val hasDataState = MutableLiveData(false)

    override val emptyState = MutableLiveData(false)

    override val nullDataState = MutableLiveData(false)

    val titleResState = MutableLiveData(R.string.pu)

    override val emptyMessageRes = MutableLiveData(R.string.uv)

    override val errorMessageRes = MutableLiveData(R.string.h0)

    /**
     * Fills the toolbar's LiveData with the page title resource, an icon attribute and position 0.
     */
    override fun setItem(realToolbarViewModel: BackToolbarViewModel) {
        realToolbarViewModel.getTitle().setValue(R.string.a1k)
        realToolbarViewModel.getCount().setValue(com.ixvonex.extractor.host.nongp.R.attr.ic_arrow_back)
        realToolbarViewModel.getPosition().setValue(0)
    }

    override fun shouldShowToolbar(): Boolean = true

    fun isLoadMoreEnabled(): Boolean = true

    override fun isRefreshNeeded(): Boolean = true

    override val loader: LoadMoreViewHelper? = null

    override val itemType: ListOption? = null

    override val recycledViewPool: RecyclerView.OnScrollListener? = null

    override fun onBundleReady() {
        // The first load goes through YtbList's reload, which in turn uses refreshItems.
        reload()
    }

    /**
     * Both annotated methods run on ON_CREATE; the qualified super calls pick each interface's own
     * default body.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onToolbarCreate() {
        super<ToolbarOwner>.onToolbarCreate()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onYtbListCreate() {
        super<YtbList>.onYtbListCreate()
    }

    /**
     * Without the flag the repository asks for the first page; a null result stays null instead
     * of becoming an empty list.
     */
    override suspend fun refreshItems(): MutableList<WatchLaterItemViewModel>? {
        return repository.fetchWatchLaterList()
            ?.map {
                WatchLaterItemViewModel(it)
            }?.toMutableList()
    }

    /**
     * Passing true asks the repository for the next page.
     */
    override suspend fun loadItems(): MutableList<WatchLaterItemViewModel>? {
        return repository.fetchWatchLaterList(true)
            ?.map {
                WatchLaterItemViewModel(it)
            }?.toMutableList()
    }

    override fun onItemClick(view: View, item: WatchLaterItemViewModel?) {
        //no op
    }

    override fun onItemLongClick(view: View, item: WatchLaterItemViewModel?) {

        val viewModel = item

        // A null item is ignored by let in both branches, and ids other than these two do nothing.
        when (view.id) {
            R.id.m8 -> {
                viewModel?.let {
                    AppJoint.service(IWatchLaterItemEvent::class.java).trackClick(view, it,
                        LanvoTixTransmitManager.createTransmit("user_assets_watch_later"))
                }
            }

            R.id.l2 -> {
                viewModel?.let {
                    // This branch also passes a WatchLaterRemoveLambda built from this view model
                    // and the item as the callback; both branches send the same transmit tag.
                    AppJoint.service(IWatchLaterItemEvent::class.java).trackClickWithCallback(view, it,
                        WatchLaterRemoveLambda(this, it),
                        LanvoTixTransmitManager.createTransmit("user_assets_watch_later"))
                }
            }
        }
    }


}
