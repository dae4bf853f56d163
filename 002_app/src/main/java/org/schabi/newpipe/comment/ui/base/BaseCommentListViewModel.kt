package org.schabi.newpipe.comment.ui.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import binding.Item
import app.binding.handler.ItemsController
import errors.shouldRecordWarnLog
import lifecycle.Lifecycle
import app.lifecycle2.ObservableField
import app.lifecycle2.OnLifecycleEvent
import lifecycle.viewModelScope
import app.loadmore.LoadMoreViewHelper
import app.login2.LoginService
import app.ytb.YtbList
import com.ixvonex.base_impl.mvvm.PageViewModel
import free.pure.youtube.advanced.tuber.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import listing.ChannelHeader
import java.util.concurrent.CancellationException
import log.Logger

/**
 * Base view model for a comment list; subclasses supply loadItems(), and this class owns every
 * observable field the list screen binds to.
 */
abstract class BaseCommentListViewModel<ItemModel : Item> : PageViewModel<Any>(), YtbList<ItemModel> {

    private val comments: ObservableField<List<Item>> = ObservableField()
    private val moreComments: ObservableField<List<Item>> = ObservableField()
    private val emptyStateVisible: ObservableField<Boolean> = ObservableField(false)
    private val loadingVisible: ObservableField<Boolean> = ObservableField(true)
    private val errorVisible: ObservableField<Boolean> = ObservableField(false)
    private val refreshing4: ObservableField<Boolean> = ObservableField(false)
    private val loading: ObservableField<Boolean> = ObservableField(false)
    private val moreLoading: ObservableField<Boolean> = ObservableField(false)
    private val postEnabled: ObservableField<Boolean> = ObservableField(false)
    private val emptyMessageRes: ObservableField<Int> = ObservableField(R.string.pu)
    private val errorMessageRes: ObservableField<Int> = ObservableField(R.string.uv)
    private val loadingMessageRes: ObservableField<Int> = ObservableField(R.string.h0)
    private var listener: ItemsController? = null

    override fun getMoreLoading(): ObservableField<Boolean> {
        return moreLoading
    }

    // Appends the newly loaded page to the current items and tells the listener whether anything arrived.
    override fun loadComments() {
        // Runs in viewModelScope, so a load still in flight is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            val pagedList = try {
                loadItems()
            } catch (e: CancellationException) {
                return@launch
            } catch (e: Exception) {
                // Other failures are logged only when shouldRecordWarnLog() allows it, then
                // treated like an empty page.
                if (e.shouldRecordWarnLog()) {
                    Logger.warn(e)
                }
                null
            }
            // A null or empty page leaves the current list untouched, so a failed load never
            // clears comments already shown.
            pagedList?.let { items ->
                if (items.isNotEmpty()) {
                    // Copies the current list so a new list instance is set; a field that sees the
                    // same instance may not notify. With 20 shown and 10 loaded, 30 are set.
                    val temp = comments.get()
                        .orEmpty()
                        .toMutableList()
                    items.forEach {
                        temp += it
                    }
                    comments.set(temp)
                }
            }
            // Passes true only when at least one item arrived; null from a failure and an empty
            // page both pass false.
            listener?.setRefreshing(pagedList.isNullOrEmpty().not())
        }

    }

    fun getAccountName(): String? {
        // Returns the avatar value from the user info, not a display name, and null when logged
        // out or when no user info exists.
        return if (LoginService.checkLoggedIn())
            LoginService.getUserInfo()?.avatar
        else
            null
    }

    /**
     * Posting needs both a logged-in user and LoginService.isSupported().
     */
    fun canPostComment() = LoginService.checkLoggedIn() && LoginService.isSupported()

    fun isUserLoggedIn() = LoginService.checkLoggedIn()

    override fun getItemsFlow(): ObservableField<List<Item>> {
        return comments
    }

    override fun getEmptyMessageRes(): ObservableField<Int> {
        return emptyMessageRes
    }

    override fun getPostEnabled(): ObservableField<Boolean> {
        return postEnabled
    }

    override fun getErrorMessageRes(): ObservableField<Int> {
        return errorMessageRes
    }

    override fun onItemClick(view: View, item: ItemModel) {

    }

    override fun setListener(listener: ItemsController?) {
        this.listener = listener
    }

    override fun onItemLongClick(view: View, item: ItemModel) {

    }

    /**
     * Always true, so the list asks for a refresh every time.
     */
    override fun isRefreshNeeded(): Boolean {
        return true
    }

    override fun getLoadMoreHelper(): LoadMoreViewHelper? {
        return null
    }

    override fun getChannelHeader(): ChannelHeader? {
        return null
    }

    override fun getScope(): CoroutineScope {
        return super.getScope()
    }

    override fun onView(view: View) {
        super.onView(view)
    }

    override fun reloadData() {
        super.reloadData()
    }

    override fun getLoading(): ObservableField<Boolean> {
        return loading
    }

    override fun getEmptyStateVisible(): ObservableField<Boolean> {
        return emptyStateVisible
    }

    override fun getListener(): ItemsController? {
        return listener
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onYtbListCreate() {
        super.onYtbListCreate()
    }

    override fun getPageState(): ObservableField<Int> {
        return super.getPageState()
    }

    override fun getRefreshingFlag(): ObservableField<Boolean> {
        return refreshing4
    }

    override fun getLoadingVisible(): ObservableField<Boolean> {
        return loadingVisible
    }

    override fun getRecycledViewPool(): RecyclerView.RecycledViewPool? {
        return null
    }

    /**
     * The empty-items flow is moreComments, which nothing in this class ever sets.
     */
    override fun getEmptyItemsFlow(): ObservableField<List<Item>> {
        return moreComments
    }

    override fun getErrorState(): ObservableField<Boolean> {
        return errorVisible
    }

    override fun getLoadingMessageRes(): ObservableField<Int> {
        return loadingMessageRes
    }

    override fun reload() {
        super.reload()
    }

}
