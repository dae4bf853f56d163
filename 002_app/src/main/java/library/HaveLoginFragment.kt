package library

import app.backpress.BackPressable
import app.base.MvvmFragment
import app.binder.ScreenLifecycle
import app.layout.LayoutConfig
import com.ixvonex.module.user_assets_impl.page.have_login.HaveLoginViewModel
import entrance.EntranceFragment
import free.pure.youtube.advanced.tuber.R

/**
 * The library of a signed-in user (fragment_have_login); the fragment manager goes to the binding
 * as variable 10, so the layout can host the playlist list with its entrances.
 */
class HaveLoginFragment : MvvmFragment(), BackPressable {

    override fun createViewModel(): ScreenLifecycle =
        getCurrentPageViewModel(HaveLoginViewModel::class.java, null)

    override fun getLayoutConfig(): LayoutConfig =
        LayoutConfig(R.layout.c_, 33).addBindingParam(10, childFragmentManager)

    /**
     * The library tab hands back on to this page (its tagged child): back closes the page an
     * entrance opened over the sections (the head's fragment holder), while one is open.
     */
    override fun onBackPressed(): Boolean =
        childFragmentManager.fragments.filterIsInstance<EntranceFragment>().map { it.childFragmentManager }
            .firstOrNull { it.backStackEntryCount > 0 }?.run { popBackStack(); true } ?: false
}
