/*
 * Implements the login service on top of one shared UserInfoRepository: login state comes from its
 * cookie LiveData, profile data from its user info LiveData, and events from its login event
 * LiveData. Logged in means the cookie is non-blank, both in synchronous checks and for observers
 * wrapped in NonBlankObserver. Event subscriptions reset the stored event to null before
 * attaching.
 */
package account.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.account.AccountEntranceFragment
import app.injection.ViewModelProviderHost
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.login2.LoginEvent
import app.login2.LoginService
import app.login2.UserInfo
import app.loginpage.LoginFragment
import account.login2.SupportLoginSwitch
import app.user.UserInfoRepository
import com.ixvonex.module.account_impl.page.account.AccountActivity

/**
 * 和登录相关的实现
 */
internal class AccountModuleImpl : LoginService {

    private val viewModel: UserInfoRepository =
        ViewModelProviderHost.locate().viewModelProvider.get(UserInfoRepository::class.java)

    override val isSupported: Boolean get() {
        return SupportLoginSwitch.isSwitchEnabled()
    }

    override val loginKeys: Pair<String, String> get() {
        // Gives "0" when the switch is off, otherwise "2" if logged in and "1" if not; for
        // example, switch on with a blank cookie gives state to "1".
        return "state" to if (!isSupported) {
            "0"
        } else {
            if (checkLoggedIn()) "2" else "1"
        }
    }

    override val token: String? get() {
        return viewModel.cookieLiveData.value
    }

    override fun start(context: Context?, bundle: Bundle) {
        // A null context makes this a no-op.
        context ?: return
        val intent = Intent(context, AccountActivity::class.java)
        intent.putExtras(bundle)

        context.startActivity(intent)
    }

    override fun removeListener(observer: Observer<LoginEvent>) {
        viewModel.loginEvents.removeObserver(observer)
    }

    override fun observeLoginStatus(owner: LifecycleOwner, observer: Observer<Boolean>) {
        viewModel.cookieLiveData.observe(owner, NonBlankObserver(observer))

    }

    override fun checkLoggedIn(): Boolean {
        // A null, empty or whitespace-only cookie counts as logged out.
        return !viewModel.cookieLiveData.value.isNullOrBlank()
    }

    override fun addListener(observer: Observer<LoginEvent>) {
        // Clearing first stops a new observer from being replayed the last stored event, and it
        // also pushes null to observers already attached.
        viewModel.loginEvents.setValue(null)
        // This subscription is not tied to a lifecycle, so it lasts until removeListener is called
        // with the same observer.
        viewModel.loginEvents.observeForever(observer)
    }

    override val userInfo: UserInfo? get() {
        return viewModel.userInfoLiveData.value
    }

    override fun observeUserInfo(
        owner: LifecycleOwner, observer: Observer<UserInfo?>
    ) {
        viewModel.userInfoLiveData.observe(owner, observer)
    }

    override fun observeState(owner: LifecycleOwner, observer: Observer<LoginEvent>) {
        viewModel.loginEvents.setValue(null)
        viewModel.loginEvents.observe(owner, observer)
    }

    override val loginFragment: Class<out Fragment> get() {
        return LoginFragment::class.java
    }

    override val accountFragment: Class<out Fragment> get() {
        return AccountEntranceFragment::class.java
    }


}
