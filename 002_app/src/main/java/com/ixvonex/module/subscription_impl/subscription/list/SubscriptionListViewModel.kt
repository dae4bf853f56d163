package com.ixvonex.module.subscription_impl.subscription.list

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import backtoolbar.BackToolbarViewModel
import lanvotix.LanvoTixTransmitManager
import channel.ChannelItem
import channelitem.SubscriptionChannelItem
import com.ixvonex.base_impl.mvvm.PageViewModel
import com.ixvonex.extractor.base.ytb.parser.IHotFixYtbParser
import free.pure.youtube.advanced.tuber.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import listing.ChannelHeader
import listitem.Item
import app.binding.handler.ItemsController
import app.loadmore.LoadMoreViewHelper
import options.ItemOptionsMenu
import pagetoolbar.ToolbarOwner
import app.subscribe.SubscribeViewModel
import app.subscription3.SubscriptionParamFactory
import toolbar.ToolbarViewModel
import viewmodelprovider.getAppViewModel
import app.ytb.YtbList

/**
 * Paged list of the user's subscribed channels, loaded through the hot-fix parser and shown under
 * a back toolbar.
 */
class SubscriptionListViewModel : PageViewModel<SubscriptionParamFactory>(), YtbList, ToolbarOwner {
    private val subscribeViewModel = lazy { getAppViewModel(this, SubscribeViewModel::class.java) }
    override var controller: ItemsController? = null
    val repository = SubscriptionParamFactory()
    override val pendingItems: MutableLiveData<List<Item>> = MutableLiveData()
    override val items: MutableLiveData<List<Item>> = MutableLiveData()
    override val isRefreshing: MutableLiveData<Boolean> = MutableLiveData(false)
    override val showPlaceholder: MutableLiveData<Boolean> = MutableLiveData(true)
    override val errorVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    override val emptyVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    override val loadingVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    override val retryVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    override val editMode: MutableLiveData<Boolean> = MutableLiveData(false)
    override val titleRes: MutableLiveData<Int> = MutableLiveData(R.string.pu)
    override val emptyIconRes: MutableLiveData<Int> = MutableLiveData(R.string.uv)
    override val emptyTextRes: MutableLiveData<Int> = MutableLiveData(R.string.h0)

    /**
     * Runs on Dispatchers.Default and returns null when no parser is set or the response has no
     * data, so callers must handle null separately from an empty list.
     */
    override suspend fun loadItems(): MutableList<Item>? {
        return withContext(Dispatchers.Default) {
            var list: MutableList<Item>? = null
            val hotFixParser: IHotFixYtbParser? = SubscriptionParamFactory.hotFixParser
            if (hotFixParser != null) {
                // The true flag marks this as the first page, as opposed to loadMore, which passes
                // false for the same request name.
                val iBaseResponse = hotFixParser.requestSubscriptionChannelList(repository.createRequestParam("subscription_channel_list", true))
                val data = iBaseResponse?.data
                if (data != null) {
                    // Each response entry is wrapped one to one, so an empty data list gives an
                    // empty list, not null.
                    list = data.map { SubscriptionChannelItem(it) }.toMutableList()
                }
            }
            list
        }
    }

    /**
     * Same request as loadItems but with false, so the parser continues from the previous page;
     * null means nothing could be fetched.
     */
    override suspend fun loadMore(): MutableList<Item>? {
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
        // The cast throws if a non-null item is not a ChannelItem; a null item passes through.
        item as ChannelItem?
    }

    override fun onItemLongClick(view: View, item: Item?) {
        // Long click opens the shared options menu with the channel's url and title, tagged with
        // "subscription_list" as its source.
        val it = item as ChannelItem?
        if (it != null) {
            ItemOptionsMenu.getInstance().show(view, it.url, it.title, LanvoTixTransmitManager.createTransmit("subscription_list"))
        }
    }

    override fun setupToolbar(realToolbarViewModel: ToolbarViewModel) {
        // Throws ClassCastException unless the host supplies a BackToolbarViewModel.
        val it = realToolbarViewModel as BackToolbarViewModel
        it.title.setValue(R.string.yx)
        it.navigationIcon.setValue(com.ixvonex.extractor.host.nongp.R.attr.ic_arrow_back)
        // Zero passes no menu resource, leaving the toolbar without menu items.
        it.menuRes.setValue(0)
    }

    override fun getLoader(): LoadMoreViewHelper? {
        return null
    }

    override fun shouldRecordWarnLog(): Boolean {
        return true
    }

    override fun getItemType(): ChannelHeader? {
        return null
    }

    override fun getRecycledViewPool(): RecyclerView.t_2? {
        return null
    }

    override fun shouldShowToolbar(): Boolean {
        return true
    }

    override fun onStateRestored() {
    }

    /**
     * Both create hooks fire on ON_CREATE; each only forwards to the interface's default setup.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onToolbarCreate() {
        super.onToolbarCreate()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onYtbListCreate() {
        super.onYtbListCreate()
    }
}
