/*
 * Shows the user's watch history as a list page. onBundleReady calls reload. refreshItems reads
 * restricted mode and a session cookie from default shared preferences, then requests history off
 * the main thread. It stores the clear and outlined option models and maps entries to list items.
 * Long presses are routed by view id to the history event handler, and setItem configures the
 * toolbar with back and more icons and a dismiss action.
 */
package com.ixvonex.module.history_impl.page.history_inside.list

import android.preference.PreferenceManager
import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import app.ytb.YtbList

import app.loadmore.LoadMoreViewHelper

import com.ixvonex.base_impl.mvvm.PageViewModel
import com.ixvonex.extractor.base.ytb.model.IHistory

import free.pure.youtube.advanced.tuber.R

import app.lifecycle2.currentApplication

import app.binding.handler.ItemsController
import app.binding.handler.Item

import app.history.item.HotFixParserHolder
import app.history.item.HistoryListItem
import app.history.item.HistoryRequestCoroutine
import app.history.item.OptionLoadAction
import app.history.item.ViewDismissAction

import history.option.HistoryOption2 as HistoryOption
import history.option.HistoryRequestHelper

import history.HistoryItemEventHandler

import lanvotix.LanvoTixTransmitManager

import toolbar3.ToolbarOwner

import app.actions.ItemActionHandler as RealToolbarViewModel

import listing.ChannelHeader as ListHeader

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HistoryInsideListViewModel : PageViewModel<HistoryRequestCoroutine>(), ToolbarOwner<RealToolbarViewModel>, YtbList<HistoryListItem> {
    override val loadingState = MutableLiveData(false)
    /**
     * Starts true, so the page counts as refreshing before the first result arrives.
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
    val optionsHelper = HistoryRequestHelper()
    val historyRepository = HistoryRequestCoroutine()
    override val itemsFlow = MutableLiveData<List<Item>>()
    override val emptyItemsFlow = MutableLiveData<List<Item>>()
    /**
     * Set only in refreshItems; reading either option before the first refresh completes throws
     * UninitializedPropertyAccessException.
     */
    lateinit var clearOptionModel: HistoryOption
    lateinit var outlinedOptionModel: HistoryOption
    var listener: ItemsController? = null
    /**
     * getController returns this stored controller; passing null clears it.
     */
    override fun bindItems(controller: ItemsController?) { listener = controller }
    override fun getController() = listener
    lateinit var onClearAll: () -> Unit

    override fun isRefreshNeeded(): Boolean
        = true

    override fun shouldShowToolbar(): Boolean = true

    override fun onBundleReady() {
        reload()
    }

    fun isLoadMoreEnabled(): Boolean
        = true

    override val itemType: ListHeader?
        get() = null

    override val loader: LoadMoreViewHelper?
        get() = null

    override val recycledViewPool: RecyclerView.OnScrollListener?
        get() = null

    /**
     * Always null, so nothing is appended beyond what refreshItems returns.
     */
    override suspend fun loadItems(): List<HistoryListItem>? {
        return null
    }

    override suspend fun refreshItems(): List<HistoryListItem>? {
        val restrictedKey = currentApplication.getString(com.ixvonex.extractor.host.nongp.R.string.youtube_restricted_mode_enabled)
        // Falls back to true when the preference has never been set.
        val restrictedMode = PreferenceManager.getDefaultSharedPreferences(currentApplication).getBoolean(restrictedKey, true)
        val sessionTokenKey = currentApplication.getString(com.ixvonex.extractor.host.nongp.R.string.recaptcha_cookies_key)
        // A missing or null stored value becomes an empty string.
        val sessionTokenCookie: String = PreferenceManager.getDefaultSharedPreferences(currentApplication)
            .getString(sessionTokenKey, "")
            ?: ""
        // Runs the request on the Default dispatcher; refreshItems suspends until it returns.
        val history: IHistory? = withContext(Dispatchers.Default) {
            historyRepository.requestHistory(restrictedMode, sessionTokenCookie)
        }
        // Even with a null history, both models are assigned, each wrapping a null option.
        clearOptionModel = HistoryOption(history?.clearOption)
        outlinedOptionModel = HistoryOption(history?.outlinedOption)
        // A null history or a null item list yields null rather than an empty list.
        return history?.itemList?.map {
            HistoryListItem(it)
        }?.toMutableList()
    }

    override fun onItemClick(view: View, item: HistoryListItem?) {
        // do nothing
    }

    /**
     * Only long presses on l2 or m8 with a non-null item are handled. l2 passes an
     * OptionLoadAction callback, and m8 does a plain click. Both tag the event with the
     * "history_inside" source.
     */
    override fun onItemLongClick(view: View, item: HistoryListItem?) {
        when (view.id) {
            R.id.l2 -> item?.let { listItem ->
                HistoryItemEventHandler.historyEventHandler.onItemClickWithCallback(
                    view, listItem, OptionLoadAction(this, listItem),
                    LanvoTixTransmitManager.createTransmit("history_inside")
                )
            }
            R.id.m8 -> item?.let { listItem ->
                HistoryItemEventHandler.historyEventHandler.onItemClick(
                    view, listItem,
                    LanvoTixTransmitManager.createTransmit("history_inside")
                )
            }
            else -> {
            }
        }
    }

    /**
     * count receives the back-arrow attribute and position the more-menu attribute; the click
     * action dismisses this page through ViewDismissAction.
     */
    override fun setItem(realToolbarViewModel: RealToolbarViewModel) {
        realToolbarViewModel.count.setValue(com.ixvonex.extractor.host.nongp.R.attr.ic_arrow_back)
        realToolbarViewModel.title.setValue(R.string.a14)
        realToolbarViewModel.position.setValue(com.ixvonex.extractor.host.nongp.R.attr.ic_home_tool_bar_more)
        realToolbarViewModel.onClick.setValue(ViewDismissAction(this))
    }
}
