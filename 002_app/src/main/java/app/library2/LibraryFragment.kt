/*
 * Hosts the library page. It takes its view model through the host activity's provider, binds the
 * home toolbar on attach and hands back presses to dispatchBackPress. Its layout receives the
 * child fragment manager as a binding parameter. When bindings execute, any child fragment found
 * under the main-tab tag is removed.
 */
package app.library2

import android.app.Activity
import app.backpress.BackPressable
import app.base.MvvmFragment
import app.holder.PageHolder
import app.layout.LayoutConfig
import app.ui.dispatchBackPress
import app.ui.findHostComponent
import com.ixvonex.module.user_assets_impl.page.library.LibraryViewModel
import free.pure.youtube.advanced.tuber.R
import toolbar.ToolbarBindings

internal class LibraryFragment : MvvmFragment(), BackPressable, PageHolder<LibraryViewModel> {

    override fun createViewModel() = getCurrentPageViewModel(LibraryViewModel::class.java)

    override fun onStart() {
        super.onStart()
    }

    override fun onPostCreate() {

    }

    override fun onAttachActivity(activity: Activity) {
        ToolbarBindings.bindHomeToolbar(this, activity)
    }

    /**
     * Null when no host component is found.
     */
    override fun getViewModelProvider2() = findHostComponent()?.getActivityViewModelProvider2()

    override fun onBackPressed(): Boolean = dispatchBackPress()

    override fun getLayoutConfig(): LayoutConfig = LayoutConfig(R.layout.ci, 33).also {
        it.addBindingParam(10, childFragmentManager)
    }

    override fun executeBindings() {
        // commit is asynchronous, so the child is gone only after the transaction runs; if nothing
        // carries the tag, no transaction is made.
        childFragmentManager.findFragmentByTag("MainTabFragmentRealClass|#|BackPressable")?.let { mainFragment ->
            childFragmentManager.also { manager ->
                manager.beginTransaction().also { transaction ->
                    transaction.remove(mainFragment)
                    transaction.commit()
                }
            }
        }
    }
}
