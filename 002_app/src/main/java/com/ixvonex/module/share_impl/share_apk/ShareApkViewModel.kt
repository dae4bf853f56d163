package com.ixvonex.module.share_impl.share_apk

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import share.ApkShareIntentProvider
import share.ShareToTelegram
import share.ShareToTelegramWildcard
import appchooser.AppItem
import app.binding.handler.Item2
import app.binding.handler.ItemsController
import app.binding.handler.SubscriptionListContract
import com.ixvonex.base_impl.mvvm.PageViewModel
import filter.ExcludedPackageFilter
import app.fragment.FragmentNavigator
import free.pure.youtube.advanced.tuber.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.lifecycle2.ObservableField
import app.loadmore.LoadMoreViewHelper
import packagefilter.PackageFilter
import app.mvvm.page.PageComponents
import app.mvvm.page.ShareViewState
import platform.PlatformBean
import app.tabs2.ParentShareViewModel
import tracking.event.ShareTracker

/**
 * Lists the apps that can take a share of the APK and hands a tapped app to the first share target
 * that supports its package.
 */
class ShareApkViewModel : PageViewModel<ShareViewState>(), SubscriptionListContract, PageComponents {

    /**
     * Both lambdas must be assigned before any lazy property is first read or an item is clicked;
     * reading them earlier throws.
     */
    lateinit var parentFragmentViewModelGet: () -> ParentShareViewModel?
    lateinit var shareToFun: (FragmentNavigator, PlatformBean) -> Unit

    private var itemsController: ItemsController? = null

    private val packageResolver: ShareViewState = ShareViewState()


    override val emptyItemsFlow: ObservableField<List<Item2>> = ObservableField()
    override val itemsFlow: ObservableField<List<Item2>> = ObservableField()

    override val errorState: ObservableField<Boolean> = ObservableField(false)
    override val emptyState: ObservableField<Boolean> = ObservableField(false)
    override val refreshingState: ObservableField<Boolean> = ObservableField(false)

    /**
     * Resolved once on first use; a null parent throws here, and every lazy value below depends on
     * it.
     */
    override val parentViewModel: ParentShareViewModel by lazy { parentFragmentViewModelGet()!! }

    /**
     * Built from the parent's context and shareFrom as they stand on first access; later changes
     * to the parent are not picked up.
     */
    val intentSource: ApkShareIntentProvider by lazy {
        ApkShareIntentProvider(
                parentViewModel.context,
                parentViewModel.shareFrom
        )
    }
    private val packageFilter: ExcludedPackageFilter by lazy {
        ExcludedPackageFilter(
                parentViewModel.packageSettings.apkPackages.value
        )
    }
    /**
     * Order matters: the wildcard target is checked before the specific one, so it wins whenever
     * both support a package.
     */
    private val shareTargets: List<FragmentNavigator> by lazy {
        listOf(
                ShareToTelegramWildcard(intentSource),
                ShareToTelegram(intentSource)
        )
    }
    private val blacklistFilter: PackageFilter by lazy {
        PackageFilter()
    }
    override val shareCounter: ShareTracker by lazy {
        ShareTracker(parentViewModel.trackingInfo, "ixvonex_apk")
    }

    override val controller: ItemsController?
        get() = itemsController

    override fun onItemBind(itemView: View, item: Item2?) {
        val item: AppItem? = item as AppItem?
    }

    override fun bindItems(controller: ItemsController?) {
        this.itemsController = controller
    }

    override suspend fun loadMoreItems(): MutableList<out Item2>? = null

    /**
     * Runs off the main thread; a null share intent yields null rather than an empty list.
     */
    override suspend fun refreshItems(): MutableList<out Item2>? = withContext(Dispatchers.Default) {
        val intent: Intent = intentSource.createShareIntent() ?: return@withContext null

        // The blacklist check runs per item first, then the excluded-package filter sees only the
        // survivors as one list.
        packageResolver.resolve(intent)
                .filter { item -> blacklistFilter.isPackageAllowed(item.pkg) }
                .let { packageFilter.filter(it) }
                .toMutableList()
    }

    override fun onItemClick(itemView: View, it: Item2?) {
        val platform: AppItem = it as AppItem? ?: return
        // Only the first supporting target is used; if none supports the package, nothing is
        // shared and nothing is counted.
        shareTargets.firstOrNull { platform.pkg.let(it::isSupported) }?.also {
            shareToFun(it, platform)
            // Counted after shareToFun returns, so a share that throws is not tracked.
            shareCounter.transmit(platform.pkg)
        }
    }

    override val sharing: ObservableField<Boolean> = ObservableField()
    override val canShare: ObservableField<Boolean> = ObservableField()
    override val inProgress: ObservableField<Boolean> = ObservableField()
    override val sharingDone: ObservableField<Boolean> = ObservableField()
    override val titleRes: ObservableField<Int> = ObservableField(R.string.pu)
    override val subtitleRes: ObservableField<Int> = ObservableField(R.string.uv)
    override val emptyTextRes: ObservableField<Int> = ObservableField(R.string.h0)
    override val loader: LoadMoreViewHelper? = null
    override val recycledViewPool: RecyclerView.t_2? = null

}
