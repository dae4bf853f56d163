/*
 * Sign-in page: takes its LoginViewModel from getCurrentPageViewModel, hands it the login mode
 * from the fragment arguments, and binds layout cl with the view model in variable 33.
 */
package app.loginpage

import app.base.MvvmFragment
import app.binder.ScreenLifecycle
import app.layout.LayoutConfig
import app.login.LoginFragmentArgs
import com.ixvonex.module.account_impl.page.login.LoginViewModel
import free.pure.youtube.advanced.tuber.R

/**
 * 登录页（fragment_login）：工具栏和 layout_progress_webview，WebView 打开配置的登录地址，结束时由
 * LoginViewModel 处理 cookie
 */
class LoginFragment : MvvmFragment() {

    override fun createViewModel(): ScreenLifecycle {
        // With no arguments, the view model keeps whatever login mode it already had.
        return getCurrentPageViewModel(LoginViewModel::class.java).also { model ->
            arguments?.let { model.loginMode = LoginFragmentArgs.fromBundle(it).loginMode }
        }
    }

    override fun getLayoutConfig(): LayoutConfig = LayoutConfig(R.layout.cl, 33)
}
