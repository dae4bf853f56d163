/*
 * Shows the apps that can receive this page's share intent and hands a tapped app to a share
 * option. refreshItems queries the package manager off the main thread for activities matching the
 * intent from shareArgs. It wraps each one as an AppItem, keeps the packages packageFilter accepts
 * and lets excludedPackageFilter reorder them. Loading, refreshing and view setup are delegated to
 * PagedLoader, which calls back into the contract members here. The getters expose the private
 * LiveData fields under the contract's state names.
 */
package com.ixvonex.module.share_impl.page.link

import android.content.pm.PackageManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import appchooser.AppItem
import app.binding.handler.ItemsController
import app.binding.handler.Item as ListItem
import app.binding.handler.PagedLoader.PagingFunctions as PagedLoader
import app.binding.handler.SubscriptionListContract
import app.fragment.FragmentNavigator
import androidx.lifecycle.MutableLiveData
import app.loadmore.LoadMoreViewHelper
import app.share2.ShareApplication
import app.share3.ShareContentFunction
import app.share3.ShareSequenceFunction
import com.ixvonex.base_impl.mvvm.PageViewModel
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import free.pure.youtube.advanced.tuber.R
import sharepage.ShareCallback
import share.ShareHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import packagefilter.PackageFilter
import share.link.DefaultShareTo
import sharelink.ShareArgs
import share.link.ShareTo
import tracking.event.LanvoTixLogger
import shareintent.ShareIntentProvider
import platform.PlatformBean
import app.ordering2.ExcludedPackageFilter

class LinkShareViewModel : PageViewModel<ShareHelper>(), SubscriptionListContract<ListItem>, ShareCallback {
    private val shareHelper = ShareHelper()
    private val recentItems = MutableLiveData<List<ListItem>>()
    private val shareItems = MutableLiveData<List<ListItem>>()
    private val isLoading = MutableLiveData(false)
    private val isEmptyVisible = MutableLiveData(false)
    private val isRetryVisible = MutableLiveData(false)
    private val isProgressVisible = MutableLiveData<Boolean>()
    private val isErrorVisible = MutableLiveData<Boolean>()
    private val isShowingResults = MutableLiveData<Boolean>()
    private val isCopySuccess = MutableLiveData<Boolean>()
    private val titleRes = MutableLiveData(R.string.pu)
    private val subtitleRes = MutableLiveData(R.string.uv)
    private val iconRes = MutableLiveData(R.string.h0)
    private val isFabVisible = MutableLiveData(false)
    private val isNativeShareEnabled = MutableLiveData(false)

    /**
     * Read once, when shareOptions is first built. Values assigned after that are not seen by the
     * share options.
     */
    lateinit var shareTitle: String
    lateinit var shareLink: String
    /**
     * Called with the chosen share option and the tapped app. It must be assigned before any click
     * reaches onItemClick.
     */
    lateinit var shareToFun: (FragmentNavigator, PlatformBean) -> Unit

    private val shareArgs by lazy(::ShareArgs)
    /**
     * Built on first access from the current title and link. Both options share one
     * ShareContentFunction, and their order decides which one onItemClick tries first.
     */
    private val shareOptions: List<FragmentNavigator> by lazy {
        val contentFunction = ShareContentFunction()
        listOf(
                DefaultShareTo(shareTitle, shareLink, shareArgs, contentFunction),
                ShareTo(shareTitle, shareLink, shareArgs, contentFunction)
        )
    }
    private val packageFilter by lazy(::PackageFilter)
    private val excludedPackageFilter by lazy {
        val sequenceFunction = ShareSequenceFunction()
        ExcludedPackageFilter(sequenceFunction.sequence)
    }
    private var callback: ItemsController? = null

    var lanvoTixTransmit: ILanvoTixTransmit? = null

    /**
     * Starts the first load, and records a show event only when a transmit object has been
     * supplied.
     */
    override fun onBundleReady() {
        PagedLoader.loadMore(this)
        lanvoTixTransmit?.let { LanvoTixLogger.trackShow(it) }
    }

    override fun onPackageShared(pkg: String, succeeded: Boolean) {
        lanvoTixTransmit?.let { LanvoTixLogger.trackPlatformResult(it, pkg, succeeded) }
        // Set to true whether or not the share succeeded.
        isNativeShareEnabled.setValue(true)
    }

    override val emptyIconRes: MutableLiveData<Int> get() {
        return iconRes
    }

    override val hasDataState: MutableLiveData<Boolean> get() {
        return isFabVisible
    }

    override val nullDataState: MutableLiveData<Boolean> get() {
        return isCopySuccess
    }

    fun isNativeShareEnabled(): MutableLiveData<Boolean> {
        return isNativeShareEnabled
    }

    override val initialLoadingState: MutableLiveData<Boolean> get() {
        return isProgressVisible
    }

    fun isErrorVisible(): MutableLiveData<Boolean> {
        return isErrorVisible
    }

    override val emptyState: MutableLiveData<Boolean> get() {
        return isShowingResults
    }

    fun shareArgs(): ShareIntentProvider {
        return shareArgs
    }

    override val errorMessageRes: MutableLiveData<Int> get() {
        return subtitleRes
    }

    override val emptyMessageRes: MutableLiveData<Int> get() {
        return titleRes
    }

    override val itemsFlow: MutableLiveData<List<ListItem>>
        get() = shareItems
    override val emptyItemsFlow: MutableLiveData<List<ListItem>>
        get() = recentItems


    override fun reloadData() {
        PagedLoader.reloadData(this)
    }

    override fun reload() {
        PagedLoader.refreshData(this)
    }

    /**
     * Always returns null; only refreshItems builds a list of apps.
     */
    override suspend fun loadItems(): List<ListItem>? {
        return null
    }

    override suspend fun refreshItems(): List<ListItem>? = withContext(Dispatchers.Default) {
        // If createShareIntent yields null, the whole result is null rather than an empty list.
        shareArgs.createShareIntent()?.let {
            val packageManager = ShareApplication.app.packageManager
            val resolveInfoList = packageManager.queryIntentActivities(it, PackageManager.GET_ACTIVITIES)
            val appItems = resolveInfoList
                    .filterNotNull()
                    .map { info ->
                        AppItem(
                                info.activityInfo.packageName,
                                info.loadIcon(ShareApplication.app.packageManager),
                                info.loadLabel(ShareApplication.app.packageManager))
                    }
                    .filter { item -> packageFilter.isPackageExcluded(item.pkg) }
            // The list is shown in the order moveToFront returns, copied into a mutable list.
            excludedPackageFilter.moveToFront(appItems).toMutableList()
        }
    }

    /**
     * Keeps the items controller handed over by the list.
     */
    override fun bindItems(controller: ItemsController?) {
        // Returned later by getController; passing null clears it.
        callback = controller
    }

    override val refreshingState: MutableLiveData<Boolean>
        get() = isRetryVisible
    override val loader: LoadMoreViewHelper?
        get() = null
    override val loadingState: MutableLiveData<Boolean>
        get() = isEmptyVisible
    override val errorState: MutableLiveData<Boolean>
        get() = isLoading
    override val recycledViewPool: RecyclerView.OnScrollListener?
        get() = null
    override fun getController(): ItemsController?
        = callback
    override val scope: CoroutineScope
        get() = PagedLoader.getCoroutineScope(this)

    override fun onRefresh() {
        // Uses the same entry point as onBundleReady, so a refresh repeats the initial load path.
        PagedLoader.loadMore(this)
    }

    override val initialState: MutableLiveData<Int> get() {
        return PagedLoader.createInitialState(this)
    }

    override fun onViewCreated(view: View) {
        PagedLoader.onViewCreated(this, view)
    }

    override fun onItemLongClick(view: View, item: ListItem?) {
        item as AppItem?
    }

    override fun onItemClick(itemView: View, item: ListItem?) {
        if (item == null) return
        // Items must be AppItem, which is what refreshItems produces; the cast throws otherwise.
        item as AppItem

        // DefaultShareTo is checked before ShareTo, and the first option whose isPackageExcluded
        // is true for the package wins. If neither matches, the tap does nothing and no click is
        // logged.
        shareOptions.find { it.isPackageExcluded(item.pkg) }?.let {
            shareToFun(it, item)
            lanvoTixTransmit?.let { transmit -> LanvoTixLogger.trackPlatformClick(transmit, item.pkg) }
        }
    }
}
