/*
 * Lists liked videos, shows a toolbar and reports item exposure and click events to a tracker
 * service. Both loadItems and refreshItems fetch from a repository this class creates itself, then
 * wrap each result in a VideoItemModel. onBundleReady starts the first reload. Long presses are
 * routed by view id to the tracker. Two ON_CREATE lifecycle hooks run the create defaults of both
 * implemented interfaces.
 */
package com.ixvonex.module.like_impl.page.list

import app.actions.ItemActionHandler
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import lanvotix.LanvoTixTransmitManager
import com.ixvonex.base_impl.mvvm.PageViewModel
import free.pure.youtube.advanced.tuber.R
import io.github.prototypez.appjoint.AppJoint
import app.navigation.LanvoTixTracker as ILikeItemEvent
import video.VideoItemModel
import likelist.LikedListRepository
import listing.ChannelHeader
import app.loadmore.LoadMoreViewHelper
import app.binding.handler.Item as Item2
import app.binding.handler.ItemsController
import toolbar3.ToolbarOwner
import app.ytb.YtbList

class LikeListViewModel : PageViewModel<LikedListRepository>(), YtbList<VideoItemModel>,
    ToolbarOwner<ItemActionHandler> {
    /**
     * A new repository per view model instance; loadItems and refreshItems both read through it.
     */
    private val repository = LikedListRepository()

    override val loader: LoadMoreViewHelper? get() = null

    override val emptyMessageRes: MutableLiveData<Int> = MutableLiveData(R.string.uv)

    override val errorMessageRes: MutableLiveData<Int> = MutableLiveData(R.string.h0)

    /**
     * Passes true to fetchLikedList, while refreshItems uses the default argument; a null fetch
     * stays null, otherwise three fetched videos become a mutable list of three VideoItemModel.
     */
    override suspend fun loadItems(): MutableList<VideoItemModel>? =
        repository.fetchLikedList(true)?.map { video ->
            VideoItemModel(video)
        }?.toMutableList()

    override suspend fun refreshItems(): MutableList<VideoItemModel>? =
        repository.fetchLikedList()?.map {
            VideoItemModel(it)
        }?.toMutableList()

    override fun onItemClick(v: View, item: VideoItemModel?) {
    }

    /**
     * The view id picks the call: m8 reports exposure and l2 reports a click, both with a
     * "user_assets_like" transmit; other ids and null items do nothing.
     */
    override fun onItemLongClick(v: View, item: VideoItemModel?) {
        when (v.id) {
            R.id.m8 -> {
                if (item != null) {
                    // The tracker is looked up from AppJoint on each press instead of being
                    // cached.
                    val tracker = AppJoint.service(ILikeItemEvent::class.java)
                    val transmit = LanvoTixTransmitManager.createTransmit("user_assets_like")
                    tracker.trackExposure(
                        v,
                        item,
                        transmit
                    )
                }
            }
            R.id.l2 -> {
                if (item != null) {
                    val tracker = AppJoint.service(ILikeItemEvent::class.java)
                    val transmit = LanvoTixTransmitManager.createTransmit("user_assets_like")
                    tracker.trackClick(
                        v,
                        item,
                        transmit
                    )
                }
            }
        }
    }

    var listener: ItemsController? = null

    /**
     * The stored controller is what getController returns, and it stays null until bound.
     */
    override fun bindItems(controller: ItemsController?) { listener = controller }

    override fun getController() = listener

    override val recycledViewPool: RecyclerView.OnScrollListener? get() = null
    override val loadingState: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * The only flag that starts true, so the list opens in the refreshing state.
     */
    override val refreshingState: MutableLiveData<Boolean> = MutableLiveData(true)
    override val errorState: MutableLiveData<Boolean> = MutableLiveData(false)
    override val initialLoadingState: MutableLiveData<Boolean> = MutableLiveData(false)
    override val hasDataState: MutableLiveData<Boolean> = MutableLiveData(false)
    override val emptyState: MutableLiveData<Boolean> = MutableLiveData(false)
    override val nullDataState: MutableLiveData<Boolean> = MutableLiveData(false)
    val titleResState: MutableLiveData<Int> = MutableLiveData(R.string.pu)
    override val itemsFlow: MutableLiveData<List<Item2>> = MutableLiveData()
    override val emptyItemsFlow: MutableLiveData<List<Item2>> = MutableLiveData()
    /**
     * Together with isLoadMoreEnabled returning true, this class asks for both refreshing and
     * load-more, even though loader is null.
     */
    override fun isRefreshNeeded(): Boolean = true
    override val itemType: ChannelHeader? get() = null
    fun isLoadMoreEnabled(): Boolean = true

    override fun shouldShowToolbar(): Boolean = true

    override fun onBundleReady() {
        reload()
    }

    /**
     * Writes the title, the count value and position 0 into the toolbar's fields each time it is
     * called.
     */
    override fun setItem(realToolbarViewModel: ItemActionHandler) {
        realToolbarViewModel.title.setValue(R.string.a16)
        realToolbarViewModel.count.setValue(com.ixvonex.extractor.host.nongp.R.attr.ic_arrow_back)
        realToolbarViewModel.position.setValue(0)
    }

    /**
     * Overridden only to carry the ON_CREATE annotation; super<ToolbarOwner> selects that
     * interface's default body.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onToolbarCreate() = super<ToolbarOwner>.onToolbarCreate()

    /**
     * Same pattern for the YtbList default, so one create event runs both interface hooks.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onYtbListCreate() = super<YtbList>.onYtbListCreate()
}
