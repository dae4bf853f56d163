/*
 * Lists the apps that can receive a shared link and sends a tapped app to the first share target
 * that matches it. The intent source, targets, ordering filter and tracker are all built lazily
 * from the parent view model, so parentFragmentViewModelGet must be set before any of them is
 * first used. refreshItems resolves apps against the link intent off the main thread and reorders
 * them by linkSequence. Clicks are tracked under a link-specific label.
 */
package com.ixvonex.module.share_impl.share_link

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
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
import app.share.FacebookShareTarget
import app.share.GenericShareTarget
import app.share.LinkShareIntentSource
import app.loadmore.LoadMoreViewHelper
import packagefilter.PackageFilter
import app.mvvm.page.PageComponents
import app.mvvm.page.ShareViewState
import platform.PlatformBean
import app.tabs2.ParentShareViewModel
import tracking.event.ShareTracker

class ShareLinkViewModel : PageViewModel<ShareViewState>(), SubscriptionListContract<Item2>, PageComponents {

    /**
     * These are lateinit, so the owning screen must assign both before use; reading either earlier
     * throws.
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
     * The !! throws if the supplier returns null. After the first access the value is cached, so
     * later changes to the supplier have no effect.
     */
    val parentViewModel: ParentShareViewModel by lazy { parentFragmentViewModelGet()!! }

    val intentSource: LinkShareIntentSource by lazy {
        LinkShareIntentSource(
                parentViewModel.uri
        )
    }
    /**
     * Order matters, because onItemClick picks the first target whose isPackageExcluded accepts
     * the package, so FacebookShareTarget is checked before GenericShareTarget. Both share the one
     * intentSource and the parent's content config.
     */
    private val shareTargets: List<FragmentNavigator> by lazy {
        listOf(
                FacebookShareTarget(intentSource, parentViewModel.contentConfig),
                GenericShareTarget(intentSource, parentViewModel.contentConfig)
        )
    }
    private val packageFilter: ExcludedPackageFilter by lazy {
        ExcludedPackageFilter(
                parentViewModel.lanvoTixConfig.linkSequence
        )
    }

    private val blacklistFilter: PackageFilter by lazy { PackageFilter() }
    override fun getUiState(): ShareTracker = shareCounter
    val shareCounter: ShareTracker by lazy {
        // Reports through the parent's transmit value under the link label. getUiState returns
        // this same lazily built instance.
        ShareTracker(parentViewModel.transmit, "ixvonex_link")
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
     * Runs on Dispatchers.Default. The intent is typed non-null here, so a list is always built.
     * Apps are kept when isPackageExcluded returns true, moveToFront then applies the linkSequence
     * ordering, and a mutable copy is returned.
     */
    override suspend fun refreshItems(): MutableList<out Item2>? = withContext(Dispatchers.Default) {
        val intent: Intent = intentSource.createShareIntent()

        packageResolver.resolve(intent)
                .filter { item -> blacklistFilter.isPackageExcluded(item.pkg) }
                .let { packageFilter.moveToFront(it) }
                .toMutableList()
    }

    override
    fun onItemClick(itemView: View, it: Item2?) {
        val platform: AppItem = it as AppItem? ?: return
        // If no target matches, the click does nothing. Otherwise shareToFun runs first and the
        // tracker then records the tapped package.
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
    override val recycledViewPool: RecyclerView.OnScrollListener? = null
    override val loader: LoadMoreViewHelper? = null

}
