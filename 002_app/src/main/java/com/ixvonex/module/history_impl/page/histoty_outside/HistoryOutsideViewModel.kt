/*
 * Shows a history shelf that comes from the page's arguments rather than from a fetch. Once
 * onBundleReady calls reload, refreshItems returns whatever historyDataList holds. loadItems, the
 * loader and isLoadMoreEnabled give nothing beyond that. A plain tap does nothing, while a long
 * press forwards the item to the shared history event handler with a transmit tagged
 * "history_outside". Every state flag starts false.
 */
package com.ixvonex.module.history_impl.page.histoty_outside

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import lanvotix.LanvoTixTransmitManager
import com.ixvonex.base_impl.mvvm.PageViewModel
import free.pure.youtube.advanced.tuber.R
import history.HistoryItemEventHandler
import app.history.VideoItemModel as HistoryItemModel
import app.loadmore.LoadMoreViewHelper
import app.binding.handler.Item as Item2
import app.binding.handler.ItemsController
import app.binding.handler.SubscriptionListContract

class HistoryOutsideViewModel : PageViewModel<Any>(), SubscriptionListContract<HistoryItemModel> {

    override val emptyMessageRes: MutableLiveData<Int> = MutableLiveData(R.string.uv)

    override val errorMessageRes: MutableLiveData<Int> = MutableLiveData(R.string.h0)
    /**
     * Must be assigned before onBundleReady triggers reload, or the refresh returns null;
     * refreshItems hands back this same list reference.
     */
    var historyDataList: MutableList<HistoryItemModel>? = null
    /**
     * Always null, so rows only come from refreshItems.
     */
    override suspend fun loadItems(): MutableList<HistoryItemModel>? {
        return null
    }

    override suspend fun refreshItems(): MutableList<HistoryItemModel>? {
        // The history shelf the library page handed over in the arguments; null while it gave
        // none.
        return historyDataList
    }

    /** The shelf is shown once the page has its arguments. */
    override fun onBundleReady() {
        reload()
    }

    /**
     * Plain taps on a row are ignored here.
     */
    override fun onItemClick(v: View, item: HistoryItemModel?) {
    }

    /**
     * A null item is skipped, and a real one is routed to the handler's onItemClick rather than to
     * a long-click method.
     */
    override fun onItemLongClick(v: View, item: HistoryItemModel?) {
        if (item != null) {
            val typeItemListener = HistoryItemEventHandler.historyEventHandler
            val transmit = LanvoTixTransmitManager.createTransmit("history_outside")
            typeItemListener.onItemClick(
                v,
                item,
                transmit
            )
        }
    }

    override val loader: LoadMoreViewHelper? get() = null
    fun isLoadMoreEnabled(): Boolean = false
    var listener: ItemsController? = null
    /**
     * The stored controller is what getController returns, and it stays null until bindItems is
     * called.
     */
    override fun bindItems(controller: ItemsController?) { listener = controller }
    override fun getController() = listener

    override val recycledViewPool: RecyclerView.OnScrollListener? get() = null
    /**
     * All flags start false, refreshingState included, unlike the liked-videos list.
     */
    override val loadingState: MutableLiveData<Boolean> = MutableLiveData(false)
    override val refreshingState: MutableLiveData<Boolean> = MutableLiveData(false)
    override val errorState: MutableLiveData<Boolean> = MutableLiveData(false)
    override val initialLoadingState: MutableLiveData<Boolean> = MutableLiveData(false)
    override val hasDataState: MutableLiveData<Boolean> = MutableLiveData(false)
    override val emptyState: MutableLiveData<Boolean> = MutableLiveData(false)
    override val nullDataState: MutableLiveData<Boolean> = MutableLiveData(false)
    val titleResState: MutableLiveData<Int> = MutableLiveData(R.string.pu)
    override val itemsFlow: MutableLiveData<List<Item2>> = MutableLiveData()
    override val emptyItemsFlow: MutableLiveData<List<Item2>> = MutableLiveData()
}
