package app.share

import android.content.Intent
import android.os.Bundle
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
import com.ixvonex.module.share_impl.frame.platform.bean.IPlatformBean
import com.ixvonex.module.share_impl.frame.to.IShareTo
import com.ixvonex.module.share_impl.share_link.ShareLinkViewModel
import free.pure.youtube.advanced.tuber.R
import h1.p_2
import app.lifecycle2.w0_2
import layout.LayoutConfig

class ShareFragment : MvvmFragment(), SubscriptionViewConfig,
    PageHost<ShareLinkViewModel?> {
    override val columnCount: Int
        get() = 33
    override val spanCount: Int
        get() = 19

    /**
     * Lower 16 bits of the hash, the same value used as request code when sharing.
     */
    override fun findIndex(pkg: String): Int {
        return pkg.hashCode() and 65535
    }

    override fun getDividerHeight(): Int {
        return 18
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result data is ignored; only the request and result codes are passed on.
        ShareUtils.resolveShareTarget(this, requestCode, resultCode)
    }

    override val emptyLayoutId: Int
        get() = -1
    private val paddings = intArrayOf(R.layout.ek)
    override val emptyTextId: Int
        get() = 15
    override val loadingLayoutId: Int = R.layout.bp
    override val itemLayoutId: Int
        get() = -1

    override fun getPaddings(): IntArray {
        return paddings
    }

    /**
     * Prefers the host component's provider, falling back to this fragment's own.
     */
    override fun getViewModelProvider2(): w0_2 {
        // 有宿主组件时使用宿主的，否则使用自身的
        return (findHostComponent(this) ?: this).getActivityViewModelProvider2()
    }

    override fun createViewModel(): ScreenLifecycle {
        // Throws if no ShareLinkViewModel is available for the page.
        return getCurrentPageViewModel(ShareLinkViewModel::class.java)!!.apply {
            // Stores the package first so it can be read back later; the request code is the
            // package hash masked to 16 bits.
            shareAction = { shareTo: IShareTo, platformBean: IPlatformBean ->
                pendingPackage = platformBean.packageName
                shareTo.navigateTo(this@ShareFragment,
                    pendingPackage.hashCode() and 65535, platformBean)
            }
            parentViewModelGetter = { ShareUtils.resolveShareHost(this@ShareFragment) }
        }
    }

    override fun getItemDecoration(): RecyclerView.LayoutManager {
        return GridLayoutManager(t0(), 4)
    }

    override fun getItemAnimator(): RecyclerView.n_2 {
        return GridSpacingDecoration()
    }

    override fun onPostCreate() {

    }

    /**
     * The title field doubles as the pending package name, so setTitle changes it too.
     */
    override fun getTitle(): String? {
        return pendingPackage
    }

    override fun setTitle(value: String?) {
        pendingPackage = value
    }
    override fun getFragmentClassAndArgs(): Pair<Class<out Fragment?>?, Bundle?>? {
        return null
    }

    override fun getLayoutConfig(): LayoutConfig? {
        return BindingAdapters.createLayoutConfig(this)
    }

    override fun P0() {
        super.P0()
    }

    override val viewModelFactory: p_2?
        get() = null

    /**
     * Null until a share starts or setTitle is called.
     */
    private var pendingPackage: String? = null
}
