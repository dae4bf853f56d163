/*
 * Hosts a child fragment inside a container screen. The fragment class passed in the arguments is
 * handed to the container view model as live data, the layout binding gets the child fragment
 * manager, and back presses are delegated to dispatchBackPress.
 */
package app.container

import app.backpress.BackPressable
import androidx.fragment.app.Fragment
import app.base.MvvmFragment
import app.binder.ScreenLifecycle
import app.layout.LayoutConfig
import app.ui.dispatchBackPress
import com.welsabex.ixvonex.main.container.MainContainerViewModel
import free.pure.youtube.advanced.tuber.R

class MainContainerFragment : MvvmFragment(), BackPressable {

    /**
     * Read once, on first use; a missing argument, or one that is not a Class, yields null.
     */
    val realClass by lazy {
        arguments?.getSerializable("realClass") as? Class<out Fragment>
    }

    override fun createViewModel(): ScreenLifecycle {
        return getCurrentPageViewModel(MainContainerViewModel::class.java).also {
            // Without a realClass, the view model's fragmentClassLive is left unchanged.
            realClass?.also { cls ->
                it.fragmentClassLive.setValue(cls)
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onPostCreate() {
    }

    override fun onBackPressed(): Boolean = dispatchBackPress()

    override fun getLayoutConfig(): LayoutConfig = LayoutConfig(R.layout.c2, 33).apply {
        addBindingParam(10, childFragmentManager)
    }
}
