/*
 * Shows a four-column grid of apps to share to, driven by ShareApkViewModel. When a target is
 * picked, the view model's shareToFun callback records its package in requestCode and starts it
 * with a request code derived from that package. The result comes back through onActivityResult to
 * ShareUtils. View models are taken from the nearest host component's provider, so this page
 * shares them with the page that hosts it.
 */
package share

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
import app.layout.LayoutConfig
import app.ytb.createLayoutConfig
import androidx.lifecycle.ViewModelProvider
import app.mvvm.page.PageHost
import app.share2.ShareUtils
import app.ui.grid.GridSpacingDecoration
import com.ixvonex.module.share_impl.share_apk.ShareApkViewModel
import app.ui.findHostComponent
import androidx.fragment.app.FragmentManager
import free.pure.youtube.advanced.tuber.R

class ShareApkFragment : MvvmFragment(), SubscriptionViewConfig,
    PageHost<ShareApkViewModel> {
    override fun getViewModel(): ShareApkViewModel = super.getViewModel() as ShareApkViewModel
    override fun getFragmentClassAndArgs(): Pair<Class<out Fragment>, Bundle>? {
        return null
    }

    /**
     * Falls back to this fragment's own provider when no host component is found.
     */
    override fun getViewModelProvider2(): ViewModelProvider = (findHostComponent() ?: this).getActivityViewModelProvider2()

    override fun getLayoutConfig(): LayoutConfig {
        return BindingAdapters.createLayoutConfig(this)
    }


    /**
     * The title and the last chosen package share the requestCode field, so each overwrites the
     * other.
     */
    override fun setTitle(value: String?) {
        requestCode = value
    }

    override fun getTitle(): String? {
        return requestCode
    }

    override fun getLoadingLayoutId(): Int {
        return R.layout.bp
    }

    override fun getEmptyLayoutId(): Int {
        return -1
    }

    override fun getPaddings(): IntArray {
        return layoutIds
    }


    override fun getItemLayoutId(): Int {
        return -1
    }

    override fun getViewModelFactory(): FragmentManager? {
        return null
    }

    override fun getSpanCount(): Int {
        return 33
    }

    override fun getDividerHeight(): Int {
        return spanCount
    }

    override fun getItemAnimator(): RecyclerView.LayoutManager {
        // The grid always has 4 columns, whatever getSpanCount returns.
        return GridLayoutManager(requireContext(), 4)
    }

    // The list loads its apps once its view exists.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getViewModel().onViewCreated(view)
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return GridSpacingDecoration()
    }

    override fun getColumnCount(): Int {
        return 19
    }

    override fun getEmptyTextId(): Int {
        return 15
    }

    /**
     * Holds the title, or the package of the last chosen target.
     */
    private var requestCode: String? = null

    private val layoutIds = intArrayOf(R.layout.ek)
    private val spanCount = 18

    // Fragment request codes have to fit in the lower 16 bits
    override fun findIndex(pkg: String): Int = pkg.hashCode() and 65535

    override fun createViewModel(): ScreenLifecycle {
        return getCurrentPageViewModel(ShareApkViewModel::class.java).apply {
            // Records the package before navigating, so it is already set when the result arrives.
            shareToFun = { shareTo, bean ->
                val pkg = bean.pkg
                requestCode = pkg
                shareTo.navigateTo(this@ShareApkFragment, findIndex(pkg), bean)
            }
            // The host is looked up by ShareUtils each time the view model calls this.
            parentFragmentViewModelGet = { ShareUtils.resolveShareHost(this@ShareApkFragment) }
        }
    }

    /**
     * Only the request and result codes reach ShareUtils; the returned data is not used.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        ShareUtils.handleActivityResult(this, requestCode, resultCode)
    }
}
