/*
 * Hosts the share-link grid. It supplies list layout settings to MvvmFragment, wires the
 * ShareLinkViewModel's share callback, and passes activity results to ShareUtils. When an item is
 * picked, the callback stores the package in pendingPackage and asks the chosen target to start
 * its activity with a request code derived from that package. pendingPackage also serves as the
 * page title through getTitle and setTitle.
 */
package app.share

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.MvvmFragment
import app.binder.ScreenLifecycle
import app.binding.fragment.BindingAdapters
import app.binding.handler.SubscriptionViewConfig
import app.mvvm.page.PageHost
import app.share2.ShareUtils
import app.ui.findHostComponent
import app.ui.grid.GridSpacingDecoration
import platform.PlatformBean as IPlatformBean
import app.fragment.FragmentNavigator as IShareTo
import com.ixvonex.module.share_impl.share_link.ShareLinkViewModel
import free.pure.youtube.advanced.tuber.R
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.layout.LayoutConfig
import app.ytb.createLayoutConfig

class ShareFragment : MvvmFragment(), SubscriptionViewConfig,
    PageHost<ShareLinkViewModel> {
    override fun getViewModel(): ShareLinkViewModel = super.getViewModel() as ShareLinkViewModel
    override fun getSpanCount(): Int
        = 33
    override fun getColumnCount(): Int
        = 19

    /**
     * Keeps the low 16 bits of the hash, giving 0..65535. This matches the request code built in
     * createViewModel for the same package.
     */
    override fun findIndex(pkg: String): Int {
        return pkg.hashCode() and 65535
    }

    override fun getDividerHeight(): Int {
        return 18
    }

    /**
     * Does not call super and ignores data; ShareUtils gets only the request and result codes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        ShareUtils.handleActivityResult(this, requestCode, resultCode)
    }

    override fun getEmptyLayoutId(): Int
        = -1
    private val paddings = intArrayOf(R.layout.ek)
    override fun getEmptyTextId(): Int
        = 15
    override fun getLoadingLayoutId(): Int = R.layout.bp
    override fun getItemLayoutId(): Int
        = -1

    override fun getPaddings(): IntArray {
        return paddings
    }

    override fun getViewModelProvider2(): ViewModelProvider {
        // 有宿主组件时使用宿主的，否则使用自身的
        return (findHostComponent() ?: this).getActivityViewModelProvider2()
    }

    override fun createViewModel(): ScreenLifecycle {
        // The !! throws if there is no current page view model of this class.
        return getCurrentPageViewModel(ShareLinkViewModel::class.java)!!.apply {
            // The request code is the package hash masked to 16 bits; for example, a hash of -1
            // gives 65535, so the code is never negative. A null package still hashes, to 0.
            shareToFun = { shareTo: IShareTo, platformBean: IPlatformBean ->
                pendingPackage = platformBean.pkg
                shareTo.navigateTo(this@ShareFragment,
                    pendingPackage.hashCode() and 65535, platformBean)
            }
            // The host lookup is deferred, so ShareUtils resolves it only when the view model
            // asks.
            parentFragmentViewModelGet = { ShareUtils.resolveShareHost(this@ShareFragment) }
        }
    }

    override fun getItemAnimator(): RecyclerView.LayoutManager {
        // Lays the items out in a grid of four columns.
        return GridLayoutManager(requireContext(), 4)
    }

    // The list loads its apps once its view exists.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Forwards the view to the view model after the base class has set it up.
        getViewModel().onViewCreated(view)
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return GridSpacingDecoration()
    }

    override fun onPostCreate() {

    }

    override fun getTitle(): String? {
        // Returns the last package that was shared, or the value from setTitle.
        return pendingPackage
    }

    override fun setTitle(value: String?) {
        pendingPackage = value
    }
    override fun getFragmentClassAndArgs(): Pair<Class<out Fragment?>?, Bundle?>? {
        return null
    }

    override fun getLayoutConfig(): LayoutConfig {
        return BindingAdapters.createLayoutConfig(this)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun getViewModelFactory(): FragmentManager?
        = null

    /**
     * Stays null until an item is shared or setTitle assigns it.
     */
    private var pendingPackage: String? = null
}
