package notlogin

import app.base.MvvmFragment
import app.binder.ScreenLifecycle
import app.layout.LayoutConfig
import com.ixvonex.module.user_assets_impl.page.not_login.NotLoginViewModel
import free.pure.youtube.advanced.tuber.R

/**
 * The library page shown while no user is signed in (fragment_not_login).
 */
class NotLoginFragment : MvvmFragment() {

    override fun createViewModel(): ScreenLifecycle =
        getCurrentPageViewModel(NotLoginViewModel::class.java, null)

    override fun getLayoutConfig(): LayoutConfig = LayoutConfig(R.layout.cn, 33)
}
