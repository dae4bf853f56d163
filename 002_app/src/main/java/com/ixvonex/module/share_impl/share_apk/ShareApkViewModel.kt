/*
 * Builds the list of apps that can receive a shared APK and sends a tapped app to a share target.
 * Every collaborator is created lazily from the parent share view model, which is reached through
 * parentFragmentViewModelGet, so that function must be assigned before any lazy property or
 * refreshItems is touched. refreshItems resolves the apps for the share intent off the main
 * thread, keeps the ones the blacklist filter accepts and reorders them by the configured apk
 * sequence. onItemClick then hands the tapped app to shareToFun and records the click in
 * shareCounter.
 */
package com.ixvonex.module.share_impl.share_apk

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import share.ApkShareIntentProvider
import share.ShareToTelegram
import share.ShareToTelegramWildcard
import appchooser.AppItem
import app.binding.handler.Item as Item2
import app.binding.handler.ItemsController
import app.binding.handler.SubscriptionListContract
import com.ixvonex.base_impl.mvvm.PageViewModel
import app.ordering2.ExcludedPackageFilter
import app.fragment.FragmentNavigator
import free.pure.youtube.advanced.tuber.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.lifecycle.MutableLiveData
import app.loadmore.LoadMoreViewHelper
import packagefilter.PackageFilter
import app.mvvm.page.PageComponents
import app.mvvm.page.ShareViewState
import platform.PlatformBean
import app.tabs2.ParentShareViewModel
import tracking.event.ShareTracker

class ShareApkViewModel : PageViewModel<ShareViewState>(), SubscriptionListContract<Item2>, PageComponents {

    /**
     * Both must be assigned by the owner before use, because reading a lateinit property earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var parentFragmentViewModelGet: () -> ParentShareViewModel?
    lateinit var shareToFun: (FragmentNavigator, PlatformBean) -> Unit

    private var itemsController: ItemsController? = null

    private val packageResolver: ShareViewState = ShareViewState()


    override val emptyItemsFlow: MutableLiveData<List<Item2>> = MutableLiveData()
    override val itemsFlow: MutableLiveData<List<Item2>> = MutableLiveData()

    override val errorState: MutableLiveData<Boolean> = MutableLiveData(false)
    override val emptyState: MutableLiveData<Boolean> = MutableLiveData(false)
    override val refreshingState: MutableLiveData<Boolean> = MutableLiveData(false)

    override fun getNavigation(): ParentShareViewModel = parentViewModel
    /**
     * Resolved once, on first access. The !! throws if the supplier returns null, and the result
     * is cached for the life of this view model.
     */
    val parentViewModel: ParentShareViewModel by lazy { parentFragmentViewModelGet()!! }

    /**
     * Built from the parent's uri and content config. refreshItems and both share targets use this
     * same instance.
     */
    val intentSource: ApkShareIntentProvider by lazy {
        ApkShareIntentProvider(
                parentViewModel.uri,
                parentViewModel.contentConfig
        )
    }
    private val packageFilter: ExcludedPackageFilter by lazy {
        ExcludedPackageFilter(
                parentViewModel.lanvoTixConfig.apkSequence
        )
    }
    private val shareTargets: List<FragmentNavigator> by lazy {
        listOf(
                ShareToTelegramWildcard(intentSource),
                ShareToTelegram(intentSource)
        )
    }
    private val blacklistFilter: PackageFilter by lazy {
        PackageFilter()
    }
    override fun getUiState(): ShareTracker = shareCounter
    val shareCounter: ShareTracker by lazy {
        ShareTracker(parentViewModel.transmit, "ixvonex_apk")
    }

    override fun getController(): ItemsController?
        = itemsController

    override fun onItemLongClick(itemView: View, item: Item2?) {
        val item: AppItem? = item as AppItem?
    }

    override fun bindItems(controller: ItemsController?) {
        this.itemsController = controller
    }

    override suspend fun loadItems(): MutableList<out Item2>? = null

    /**
     * Runs on Dispatchers.Default. If createShareIntent returns null, the refresh returns null
     * rather than an empty list. Otherwise it keeps only the apps for which isPackageExcluded
     * returns true, reorders them by apkSequence through moveToFront, and returns a mutable copy.
     */
    override suspend fun refreshItems(): MutableList<out Item2>? = withContext(Dispatchers.Default) {
        val intent: Intent = intentSource.createShareIntent() ?: return@withContext null

        packageResolver.resolve(intent)
                .filter { item -> blacklistFilter.isPackageExcluded(item.pkg) }
                .let { packageFilter.moveToFront(it) }
                .toMutableList()
    }

    override fun onItemClick(itemView: View, it: Item2?) {
        val platform: AppItem = it as AppItem? ?: return
        // Targets are tried in list order, and the first whose isPackageExcluded accepts the
        // package is used. If none accepts it, nothing is shared and nothing is reported.
        shareTargets.firstOrNull { platform.pkg.let(it::isPackageExcluded) }?.also {
            shareToFun(it, platform)
            shareCounter.reportPlatformClick(platform.pkg)
        }
    }

    override val loadingState: MutableLiveData<Boolean> = MutableLiveData()
    override val hasDataState: MutableLiveData<Boolean> = MutableLiveData()
    override val initialLoadingState: MutableLiveData<Boolean> = MutableLiveData()
    override val nullDataState: MutableLiveData<Boolean> = MutableLiveData()
    override val emptyMessageRes: MutableLiveData<Int> = MutableLiveData(R.string.pu)
    override val errorMessageRes: MutableLiveData<Int> = MutableLiveData(R.string.uv)
    override val emptyIconRes: MutableLiveData<Int> = MutableLiveData(R.string.h0)
    override val loader: LoadMoreViewHelper? = null
    override val recycledViewPool: RecyclerView.OnScrollListener? = null

}
