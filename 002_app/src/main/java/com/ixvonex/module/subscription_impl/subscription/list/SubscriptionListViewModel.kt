/*
 * Shows the channels of the user's subscriptions as a list page. loadItems and refreshItems send
 * the same "subscription_channel_list" request through the shared static parser on the Default
 * dispatcher, differing only in the boolean flag, and wrap each returned entry as a channel item.
 * The LiveData fields carry the page's state flags and message resources. A controller given to
 * bindItems is kept for getController. On ON_CREATE the page observes subscribedChannels on the
 * subscribe view model and calls reload on every change.
 */
package com.ixvonex.module.subscription_impl.subscription.list

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import lanvotix.LanvoTixTransmitManager
import app.listitem.ChannelItemModel as ChannelItem
import app.listitem.ChannelItemModel as SubscriptionChannelItem
import app.actions.ItemActionHandler
import com.ixvonex.base_impl.mvvm.PageViewModel
import com.ixvonex.extractor.base.ytb.parser.IHotFixYtbParser
import free.pure.youtube.advanced.tuber.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import listing.ChannelHeader
import app.binding.handler.Item
import app.binding.handler.ItemsController
import app.loadmore.LoadMoreViewHelper
import app.interaction.ItemEventTracker
import toolbar3.ToolbarOwner
import app.subscribe.SubscribeViewModel
import app.subscription3.SubscriptionParamFactory
import app.ytb.YtbList

class SubscriptionListViewModel : PageViewModel<SubscriptionParamFactory>(), YtbList<Item>, ToolbarOwner<ItemActionHandler> {
    /**
     * Resolved lazily, so getAppViewModelProvider is first queried when onYtbListCreate reads
     * value.
     */
    private val subscribeViewModel = lazy { getAppViewModelProvider().get(SubscribeViewModel::class.java) }
    private var listener: ItemsController? = null
    /**
     * This single instance builds the request parameters for both loadItems and refreshItems.
     */
    val repository = SubscriptionParamFactory()
    override val emptyItemsFlow: MutableLiveData<List<Item>> = MutableLiveData()
    override val itemsFlow: MutableLiveData<List<Item>> = MutableLiveData()
    override val loadingState: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Starts true while every other state flag starts false, so the page opens in the refreshing
     * state.
     */
    override val refreshingState: MutableLiveData<Boolean> = MutableLiveData(true)
    override val emptyState: MutableLiveData<Boolean> = MutableLiveData(false)
    override val errorState: MutableLiveData<Boolean> = MutableLiveData(false)
    override val hasDataState: MutableLiveData<Boolean> = MutableLiveData(false)
    override val nullDataState: MutableLiveData<Boolean> = MutableLiveData(false)
    override val initialLoadingState: MutableLiveData<Boolean> = MutableLiveData(false)
    val titleRes: MutableLiveData<Int> = MutableLiveData(R.string.pu)
    override val emptyMessageRes: MutableLiveData<Int> = MutableLiveData(R.string.uv)
    override val errorMessageRes: MutableLiveData<Int> = MutableLiveData(R.string.h0)

    override suspend fun loadItems(): MutableList<Item>? {
        return withContext(Dispatchers.Default) {
            var list: MutableList<Item>? = null
            // Read afresh on each call; when it is null no request is sent and the method returns
            // null.
            val hotFixParser: IHotFixYtbParser? = SubscriptionParamFactory.hotFixParser
            if (hotFixParser != null) {
                // The true flag asks for the next page, as opposed to refreshItems, which passes
                // false for the same request name.
                val iBaseResponse = hotFixParser.requestSubscriptionChannelList(repository.createRequestParam("subscription_channel_list", true))
                // A null response and null data both leave list null, while an empty data list
                // gives an empty, non-null list.
                val data = iBaseResponse?.data
                if (data != null) {
                    // Entries are wrapped one to one, so count and order match the response.
                    list = data.map { SubscriptionChannelItem(it) }.toMutableList()
                }
            }
            list
        }
    }

    /**
     * Same request as loadItems but with false, so the parser starts from the first page; null
     * means nothing could be fetched.
     */
    override suspend fun refreshItems(): MutableList<Item>? {
        return withContext(Dispatchers.Default) {
            var list: MutableList<Item>? = null
            val hotFixParser: IHotFixYtbParser? = SubscriptionParamFactory.hotFixParser
            if (hotFixParser != null) {
                val iBaseResponse = hotFixParser.requestSubscriptionChannelList(repository.createRequestParam("subscription_channel_list", false))
                val data = iBaseResponse?.data
                if (data != null) {
                    list = data.map { SubscriptionChannelItem(it) }.toMutableList()
                }
            }
            list
        }
    }

    override fun onItemClick(view: View, item: Item?) {
        item as ChannelItem?
    }

    override fun onItemLongClick(view: View, item: Item?) {
        // A null item skips tracking.
        val it = item as ChannelItem?
        if (it != null) {
            // A null url or title is passed as an empty string.
            ItemEventTracker.getTracker().trackEvent(view, it.url.orEmpty(), it.title.orEmpty(), LanvoTixTransmitManager.createTransmit("subscription_list"))
        }
    }

    override fun setItem(realToolbarViewModel: ItemActionHandler) {
        val it = realToolbarViewModel
        // Fills the handler's title, count and position LiveData, and count receives an attribute
        // resource id.
        it.title.setValue(R.string.yx)
        it.count.setValue(com.ixvonex.extractor.host.nongp.R.attr.ic_arrow_back)
        it.position.setValue(0)
    }

    override val loader: LoadMoreViewHelper? = null

    override fun isRefreshNeeded(): Boolean {
        return true
    }

    override val itemType: ChannelHeader? = null

    override val recycledViewPool: RecyclerView.OnScrollListener? = null

    override fun bindItems(controller: ItemsController?) {
        // Replaces any earlier controller, and passing null clears it.
        listener = controller
    }

    override fun getController(): ItemsController? = listener

    override fun shouldShowToolbar(): Boolean {
        return true
    }

    override fun onStateRestored() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onToolbarCreate() {
        // The class inherits defaults from both ToolbarOwner and YtbList, so the qualified super
        // picks which default to run.
        super<ToolbarOwner>.onToolbarCreate()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onYtbListCreate() {
        // Runs the YtbList default first, then registers the observer below.
        super<YtbList>.onYtbListCreate()
        // a channel (un)subscribed elsewhere, e.g. on its page opened from this list, reloads it
        subscribeViewModel.value.subscribedChannels.observe(getViewModelStore()) { reload() }
    }
}
