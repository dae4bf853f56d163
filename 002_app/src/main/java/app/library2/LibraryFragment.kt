package app.library2

import android.app.Activity
import app.backpress.BackPressable
import app.base.MvvmFragment
import app.fragment.BackStackTransaction
import app.holder.PageHolder
import app.layout.LayoutConfig
import app.lifecycle2.DataSource
import app.ui.dispatchBackPress
import app.ui.findHostComponent
import com.ixvonex.module.user_assets_impl.page.library.LibraryViewModel
import free.pure.youtube.advanced.tuber.R
import toolbar.ToolbarBindings

class LibraryFragment : MvvmFragment(), BackPressable, PageHolder<LibraryViewModel> {

    override val pageViewModel: LibraryViewModel
        get() {
            return getCurrentPageViewModel(LibraryViewModel::class.java)
        }

    override fun onStart() {
        super.onStart()
    }

    override fun onPostCreate() {

    }

    override fun onAttachActivity(activity: Activity) {
        ToolbarBindings.bindDefaultToolbar(this, activity)
    }

    override val viewModelProvider2: DataSource?
        get() = findHostComponent(this)?.activityViewModelProvider2

    override fun onBackPressed(): Boolean = dispatchBackPress(this)

    /**
     * Inflates the library layout and hands the fragment manager to the binding as variable 10, so
     * the layout can host child fragments.
     */
    override fun layoutConfig(): LayoutConfig = LayoutConfig(R.layout.ci, 33).also {
        it.setVariable(10, supportFragmentManagerCompat)
    }

    override fun executeBindings() {
        // Finds the main tab fragment by its tag and removes it in one back-stack transaction;
        // nothing happens when no fragment carries that tag.
        supportFragmentManagerCompat.findFragmentByTag("MainTabFragmentRealClass|#|BackPressable")?.let { mainFragment ->
            supportFragmentManagerCompat.also { manager ->
                BackStackTransaction(manager).also { transaction ->
                    transaction.remove(mainFragment)
                    transaction.commit()
                }
            }
        }
    }
}
