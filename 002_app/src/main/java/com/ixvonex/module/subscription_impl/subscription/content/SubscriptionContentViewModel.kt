/*
 * Loads the subscription feed for a list page. loadItems and refreshItems each ask
 * SubscriptionContentFragment.hotFixParser for the subscription list on Dispatchers.Default and
 * map each returned video to a VideoItemModel. A refresh also hands the response's channels, as
 * ChannelItems, to addHeaderCallback, so the page must set that callback before the first refresh.
 * The LiveData fields carry the list, its states and message resources for the page to observe.
 * bindItems stores the controller that getController hands back.
 */
package com.ixvonex.module.subscription_impl.subscription.content

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import lanvotix.LanvoTixTransmitManager
import com.ixvonex.base_impl.mvvm.PageViewModel
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import free.pure.youtube.advanced.tuber.R
import app.interaction.ItemEventTracker
import items.ChannelItem
import app.listitem.VideoItemModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.loadmore.LoadMoreViewHelper
import app.binding.handler.Item
import app.binding.handler.ItemsController
import app.subscribe.SubscribeViewModel
import subscription.ui.SubscriptionContentFragment
import app.model2.VideoItem2 as VideoItem
import app.ytb.YtbList
import listing.ChannelHeader

class SubscriptionContentViewModel : PageViewModel<SubscriptionContentFragment>(), YtbList<Item> {

    private var listener: ItemsController? = null

    // set by the page to show the subscribed channels in the row at the video list's end
    lateinit var addHeaderCallback: (List<ChannelItem>) -> Unit

    /**
     * Lazy, so the app-scoped SubscribeViewModel is first fetched when onYtbListCreate observes
     * it.
     */
    private val subscribeViewModel by lazy { getAppViewModelProvider().get(SubscribeViewModel::class.java) }

    /**
     * A fragment instance kept only to build request parameters for both loads.
     */
    val repository = SubscriptionContentFragment()
    override val emptyItemsFlow: MutableLiveData<List<Item>> = MutableLiveData()
    override val itemsFlow: MutableLiveData<List<Item>> = MutableLiveData()
    override val loadingState: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Starts true, unlike every other state flag here, which starts false.
     */
    override val refreshingState: MutableLiveData<Boolean> = MutableLiveData(true)
    override val emptyState: MutableLiveData<Boolean> = MutableLiveData(false)
    override val errorState: MutableLiveData<Boolean> = MutableLiveData(false)
    override val hasDataState: MutableLiveData<Boolean> = MutableLiveData(false)
    override val nullDataState: MutableLiveData<Boolean> = MutableLiveData(false)
    override val initialLoadingState: MutableLiveData<Boolean> = MutableLiveData(false)
    val title: MutableLiveData<Int> = MutableLiveData(R.string.pu)
    override val emptyMessageRes: MutableLiveData<Int> = MutableLiveData(R.string.uv)
    override val errorMessageRes: MutableLiveData<Int> = MutableLiveData(R.string.h0)

    /**
     * A null item skips tracking entirely. Otherwise a new "subscription" transmit is made on each
     * call, and the clicked view's id picks one of four tracker calls. Any other id records
     * nothing.
     */
    override fun onItemLongClick(view: View, item: Item?) {
        (item as VideoItem?)?.let {
            val transmit: ILanvoTixTransmit = LanvoTixTransmitManager.helper.createTransmit("subscription")
            when (view.id) {
                R.id.kk -> ItemEventTracker.getTracker().trackItemLongClick(view, it, transmit)
                R.id.kc -> ItemEventTracker.getTracker().trackItemShown(view, it, transmit)
                R.id.kj -> ItemEventTracker.getTracker().trackItemVisible(view, it, transmit)
                R.id.m7 -> ItemEventTracker.getTracker().trackItemClick(view, it, transmit)
            }

        }
    }

    override fun onItemClick(view: View, item: Item?) {
        item as VideoItem?
    }

    override suspend fun loadItems(): List<Item>? {
        return withContext(Dispatchers.Default) {
            // Passes true as the second argument, where refreshItems passes false.
            val data = SubscriptionContentFragment.hotFixParser?.requestSubscriptionList(
                repository.createRequestParams("subscription", true)
            )?.data
            // Returns null when the parser, response, data or video list is null. Otherwise it
            // returns a new mutable list with one VideoItemModel per video; for example, 3 videos
            // give 3 items.
            return@withContext data?.videoList?.map {
                VideoItemModel(it)
            }?.toMutableList()
        }
    }

    override suspend fun refreshItems(): List<Item>? {
        return withContext(Dispatchers.Default) {
            val data = SubscriptionContentFragment.hotFixParser?.requestSubscriptionList(
                repository.createRequestParams("subscription", false)
            )?.data
            // Stays null, and the header callback is skipped, when no data comes back.
            var nextVideoList: List<Item>? = null
            if (data != null) {
                val channelList = data.channelList
                if (channelList != null) {
                    // Runs on the Default dispatcher thread, before the videos are mapped. An
                    // empty channel list still calls it with an empty list. If addHeaderCallback
                    // is unset, this throws UninitializedPropertyAccessException.
                    addHeaderCallback(channelList.map { ChannelItem(it) })
                }
                nextVideoList = data.videoList?.map {
                    VideoItemModel(it)
                }?.toMutableList()
            }
            return@withContext nextVideoList
        }
    }

    override fun bindItems(controller: ItemsController?) {
        listener = controller
    }

    override fun getController() = listener

    override fun isRefreshNeeded() = false

    override val itemType: ChannelHeader? = null

    override val loader: LoadMoreViewHelper? = null

    override val recycledViewPool: RecyclerView.OnScrollListener? = null

    fun onListReady() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onYtbListCreate() {
        super.onYtbListCreate()
        // a channel (un)subscribed elsewhere reloads the feed and its channels row
        subscribeViewModel.subscribedChannels.observe(getViewModelStore()) { reload() }
    }
}
