/*
 * Serves a fixed row of subscribed-channel items as a list page. The channels arrive from outside
 * through headerItems, and refreshItems only copies them, while loadItems always returns null. A
 * long click reports the channel's url and title to the event tracker under a
 * "subscription_header" transmit. The LiveData fields give the page its states and message
 * resources, and bindItems keeps the controller that getController returns.
 */
package com.ixvonex.module.subscription_impl.subscription.content.header

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import lanvotix.LanvoTixTransmitManager
import com.ixvonex.base_impl.mvvm.PageViewModel
import free.pure.youtube.advanced.tuber.R
import app.interaction.ItemEventTracker
import items.ChannelItem
import app.binding.handler.Item
import app.binding.handler.ItemsController
import app.loadmore.LoadMoreViewHelper
import app.ytb.YtbList
import listing.ChannelHeader

class SubscriptionHeaderViewModel : PageViewModel<Any>(),
    YtbList<Item> {

    private var listener: ItemsController? = null

    var addHeaderCallback: (() -> Unit)? = null

    /**
     * Must be set before refreshItems runs for the row to have content.
     */
    var headerItems: List<ChannelItem>? = null

    override val emptyItemsFlow: MutableLiveData<List<Item>> = MutableLiveData()

    override val itemsFlow: MutableLiveData<List<Item>> = MutableLiveData()

    override val emptyState: MutableLiveData<Boolean> = MutableLiveData(false)

    override val loadingState: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Starts false here, so this list does not begin in a refreshing state.
     */
    override val refreshingState: MutableLiveData<Boolean> = MutableLiveData(false)

    override val errorState: MutableLiveData<Boolean> = MutableLiveData(false)

    override val hasDataState: MutableLiveData<Boolean> = MutableLiveData(false)

    override val nullDataState: MutableLiveData<Boolean> = MutableLiveData(false)

    override val initialLoadingState: MutableLiveData<Boolean> = MutableLiveData(false)

    val title: MutableLiveData<Int> = MutableLiveData(R.string.pu)

    override val emptyMessageRes: MutableLiveData<Int> = MutableLiveData(R.string.uv)

    override val errorMessageRes: MutableLiveData<Int> = MutableLiveData(R.string.h0)

    /**
     * A null item records nothing, and each call builds a fresh transmit.
     */
    override fun onItemLongClick(view: View, item: Item?) {
        (item as ChannelItem?)?.let {
            ItemEventTracker.getTracker().trackEvent(
                view,
                it.url,
                it.title,
                LanvoTixTransmitManager.helper.createTransmit("subscription_header")
            )
        }
    }

    override fun onItemClick(view: View, item: Item?) {
        item as ChannelItem?
    }

    override suspend fun loadItems(): List<Item>? {
        // Always null, so only refreshItems supplies this list's items.
        return null
    }

    override fun bindItems(controller: ItemsController?) {
        listener = controller
    }

    override fun getController(): ItemsController? {
        return listener
    }

    override suspend fun refreshItems(): List<Item>? {
        // Copies the list into a new mutable list, so later changes to the copy do not touch
        // headerItems. For example, 4 channels give a new 4-element list, and a null headerItems
        // gives null.
        return this.headerItems?.toMutableList()
    }

    override fun isRefreshNeeded() = false

    override val itemType: ChannelHeader? = null

    override val loader: LoadMoreViewHelper? = null

    override val recycledViewPool: RecyclerView.OnScrollListener? = null
}
