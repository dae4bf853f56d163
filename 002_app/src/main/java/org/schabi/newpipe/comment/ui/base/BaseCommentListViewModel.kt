/*
 * Keeps a comment list and its screen state in LiveData fields and exposes them to the list UI
 * through the YtbList properties, each getter returning one fixed field. A subclass supplies
 * loadItems, and loadMore appends each page it returns to comments, which backs itemsFlow. An
 * ItemsController passed to bindItems is told after each page whether more items arrived. Login
 * checks read LoginService directly, and most lifecycle and reload overrides just call the
 * superclass.
 */
package org.schabi.newpipe.comment.ui.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.handler.Item
import app.binding.handler.ItemsController
import app.binding4.needRecordWarnLogForApi
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import app.loadmore.LoadMoreViewHelper
import app.login2.LoginService
import app.ytb.YtbList
import com.ixvonex.base_impl.mvvm.PageViewModel
import free.pure.youtube.advanced.tuber.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import listing.ChannelHeader
import java.util.concurrent.CancellationException
import logging.Logger

abstract class BaseCommentListViewModel<ItemModel : Item> : PageViewModel<Any>(), YtbList<ItemModel> {

    /**
     * Protected so subclasses can set the first page. loadMore only ever appends to it.
     */
    protected val comments: MutableLiveData<List<Item>> = MutableLiveData()
    private val moreComments: MutableLiveData<List<Item>> = MutableLiveData()
    private val emptyStateVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Starts true, so the initial loading state shows before any data arrives. It backs
     * initialLoadingState.
     */
    private val loadingVisible: MutableLiveData<Boolean> = MutableLiveData(true)
    private val errorVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    private val refreshing4: MutableLiveData<Boolean> = MutableLiveData(false)
    private val loading: MutableLiveData<Boolean> = MutableLiveData(false)
    private val moreLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    private val postEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    override val emptyMessageRes: MutableLiveData<Int> = MutableLiveData(R.string.pu)
    override val errorMessageRes: MutableLiveData<Int> = MutableLiveData(R.string.uv)
    private val loadingMessageRes: MutableLiveData<Int> = MutableLiveData(R.string.h0)
    /**
     * Null until bindItems is called. While null, loadMore still appends items but notifies no
     * one.
     */
    private var listener: ItemsController? = null

    /**
     * This returns moreLoading, which starts false and is never changed in this class.
     */
    override val hasDataState: MutableLiveData<Boolean> get() {
        return moreLoading
    }

    // Appends the newly loaded page to the current items and tells the listener whether anything arrived.
    override fun loadMore() {
        viewModelScope.launch {
            val pagedList = try {
                loadItems()
            } catch (e: CancellationException) {
                return@launch
            } catch (e: Exception) {
                // Other failures are logged only when flagged by needRecordWarnLogForApi. They
                // then count as a null page, so the listener is told false.
                if (e.needRecordWarnLogForApi) {
                    Logger.warn(e)
                }
                null
            }
            pagedList?.let { items ->
                if (items.isNotEmpty()) {
                    // Copies into a new list so the assignment below hands observers a fresh list.
                    // It runs on the main thread of viewModelScope, as LiveData.setValue requires.
                    // For example, 20 items plus a page of 10 gives 30.
                    val temp = comments.value
                        .orEmpty()
                        .toMutableList()
                    items.forEach {
                        temp += it
                    }
                    comments.value = temp
                }
            }
            // True only for a non-empty page. A null or empty page leaves comments unchanged and
            // passes false.
            listener?.setRefreshing(pagedList.isNullOrEmpty().not())
        }

    }

    /**
     * Returns the avatar field of userInfo, not a name. It is null when logged out or when
     * userInfo is null.
     */
    fun getAccountName(): String? {
        return if (LoginService.isLoggedIn)
            LoginService.userInfo?.avatar
        else
            null
    }

    /**
     * Posting needs both a logged-in user and LoginService.isSupported.
     */
    fun canPostComment() = LoginService.isLoggedIn && LoginService.isSupported

    fun isUserLoggedIn() = LoginService.isLoggedIn

    override val itemsFlow: MutableLiveData<List<Item>> get() {
        return comments
    }

    /**
     * Backed by postEnabled, which starts false and is not changed here.
     */
    override val nullDataState: MutableLiveData<Boolean> get() {
        return postEnabled
    }

    override fun onItemClick(view: View, item: ItemModel) {

    }

    override fun bindItems(listener: ItemsController?) {
        this.listener = listener
    }

    override fun onItemLongClick(view: View, item: ItemModel) {

    }

    override fun isRefreshNeeded(): Boolean {
        return true
    }

    override val loader: LoadMoreViewHelper? get() {
        return null
    }

    override val itemType: ChannelHeader? get() {
        return null
    }

    override val scope: CoroutineScope get() {
        return super.scope
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
    }

    override fun reloadData() {
        super.reloadData()
    }

    override val loadingState: MutableLiveData<Boolean> get() {
        return loading
    }

    override val emptyState: MutableLiveData<Boolean> get() {
        return emptyStateVisible
    }

    override fun getController(): ItemsController? {
        return listener
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onYtbListCreate() {
        super.onYtbListCreate()
    }

    override val initialState: MutableLiveData<Int> get() {
        return super.initialState
    }

    override val refreshingState: MutableLiveData<Boolean> get() {
        return refreshing4
    }

    override val initialLoadingState: MutableLiveData<Boolean> get() {
        return loadingVisible
    }

    override val recycledViewPool: RecyclerView.OnScrollListener? get() {
        return null
    }

    /**
     * Backed by moreComments, which this class never writes, so it stays without a value unless
     * set elsewhere.
     */
    override val emptyItemsFlow: MutableLiveData<List<Item>> get() {
        return moreComments
    }

    override val errorState: MutableLiveData<Boolean> get() {
        return errorVisible
    }

    fun getLoadingMessageRes(): MutableLiveData<Int> {
        return loadingMessageRes
    }

    override fun reload() {
        super.reload()
    }

}
