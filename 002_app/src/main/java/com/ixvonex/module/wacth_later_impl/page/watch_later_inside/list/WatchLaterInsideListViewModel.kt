package com.ixvonex.module.wacth_later_impl.page.watch_later_inside.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backtoolbar.BackToolbarViewModel
import lanvotix.LanvoTixTransmitManager
import com.ixvonex.base_impl.mvvm.PageViewModel
import free.pure.youtube.advanced.tuber.R
import io.github.prototypez.appjoint.AppJoint
import app.lifecycle2.i0_2
import app.lifecycle2.k0_2
import app.lifecycle2.s_2
import listoption.ListOption
import app.binding.handler.Item as Item2
import app.binding.handler.ItemsController
import toolbarowner.ToolbarOwner
import viewmodel.getAppViewModel
import watchlater.WatchLaterRemoveLambda
import watchlater.WatchLaterRepository
import watchlaterapi.IWatchLaterItemEvent
import watchlateritem.WatchLaterItemViewModel
import app.watchlater.item.WatchLaterComponent
import app.ytb.YtbList

/**
 * Watch later list; paging, state switching and toolbar handling come from YtbList and
 * ToolbarOwner, this class only supplies items and click handling.
 */
internal class WatchLaterInsideListViewModel : PageViewModel<WatchLaterRepository>(),
    YtbList<WatchLaterItemViewModel>, ToolbarOwner {

    private val historyComponent by lazy { getAppViewModel(WatchLaterComponent::class.java) }

    val repository = WatchLaterRepository()

    override val itemsLiveData = i0_2<List<Item2>>()

    override val moreItemsLiveData = i0_2<List<Item2>>()

    override var listener: ItemsController? = null

    override val showContentState = i0_2(false)

    override val loadingState = i0_2(true)

    override val showEmptyState = i0_2(false)

    override val showRefreshState = i0_2(false)

    override val showToolbarState = i0_2(false)

    override val showFooterState = i0_2(false)

    override val showPlaceholderState = i0_2(false)

    override val titleRes = i0_2(R.string.pu)

    override val emptyTextRes = i0_2(R.string.uv)

    override val errorTextRes = i0_2(R.string.h0)

    override fun setToolbarViewModel(realToolbarViewModel: BackToolbarViewModel) {
        realToolbarViewModel.getTitle().b(R.string.a1k)
        // The count slot is given an icon attribute, not a number.
        realToolbarViewModel.getCount().b(com.ixvonex.extractor.host.nongp.R.attr.ic_arrow_back)
        realToolbarViewModel.getPosition().b(0)
    }

    override fun shouldShowToolbar(): Boolean = true

    /**
     * Paging is enabled, so loadItems is called for further pages after refreshItems.
     */
    override fun isLoadMoreEnabled(): Boolean = true

    override fun getListExtension(): l5.a? = null

    override fun getListOption(): ListOption? = null

    override fun getRecyclerExtension(): RecyclerView.t_2? = null

    override fun onBundleReady() {
        refreshData()
    }

    @k0_2(s_2.a.ON_CREATE)
    override fun onToolbarCreate() {
        super.onToolbarCreate()
    }

    @k0_2(s_2.a.ON_CREATE)
    override fun onYtbListCreate() {
        super.onYtbListCreate()
    }

    /**
     * Passing true asks the repository for a fresh first page; a null result stays null instead of
     * becoming an empty list.
     */
    override suspend fun refreshItems(): MutableList<WatchLaterItemViewModel>? {
        return repository.fetchWatchLaterList(true)
            ?.map {
                WatchLaterItemViewModel(it)
            }?.toMutableList()
    }

    /**
     * Without the flag the repository continues from its current position for the next page.
     */
    override suspend fun loadItems(): MutableList<WatchLaterItemViewModel>? {
        return repository.fetchWatchLaterList()
            ?.map {
                WatchLaterItemViewModel(it)
            }?.toMutableList()
    }

    override fun onItemClick(view: View, item: WatchLaterItemViewModel?) {
        //no op
    }

    /**
     * Each view id maps to its own action; other ids and a null item do nothing.
     */
    override fun onItemLongClick(view: View, item: WatchLaterItemViewModel?) {

        val viewModel = item

        when (view.id) {
            R.id.m8 -> {
                viewModel?.let {
                    AppJoint.service(IWatchLaterItemEvent::class.java).trackClick(view, it,
                        LanvoTixTransmitManager.createTransmit("user_assets_watch_later"))
                }
            }

            // The remove lambda holds this view model and the item so the list can be updated
            // after removal.
            R.id.l2 -> {
                viewModel?.let {
                    AppJoint.service(IWatchLaterItemEvent::class.java).trackClickWithCallback(view, it,
                        WatchLaterRemoveLambda(this, it),
                        LanvoTixTransmitManager.createTransmit("user_assets_watch_later"))
                }
            }
        }
    }


}
