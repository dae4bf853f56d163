/*
 * Contract for a pluggable login provider, plus a companion that looks up the implementation
 * through AppJoint and forwards calls to it. Most companion members throw RuntimeException when
 * isSupported is false, so callers should check isSupported first. loginKeys and isSupported
 * forward without that check. hasUserInfo reads userInfo and so also throws when logins are
 * unsupported.
 */
package app.login2

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.LifecycleOwner
import io.github.prototypez.appjoint.AppJoint

interface LoginService {
    fun addListener(listener: Observer<LoginEvent>)
    fun removeListener(listener: Observer<LoginEvent>)

    fun observeState(owner: LifecycleOwner, onChanged: Observer<LoginEvent>)
    fun observeLoginStatus(owner: LifecycleOwner, onChanged: Observer<Boolean>)
    fun observeUserInfo(owner: LifecycleOwner, onChanged: Observer<UserInfo?>)

    val loginFragment: Class<out Fragment?>
    val accountFragment: Class<out Fragment?>
    val loginKeys: Pair<String, String>

    fun checkLoggedIn(): Boolean
    val token: String?

    fun start(context: Context?, bundle: Bundle)

    val userInfo: UserInfo?
    val isSupported: Boolean

    companion object LoginServiceHolder {
        fun start(context: Context?, bundle: Bundle) {
            // Checking here means the provider's start is only reached while the provider reports
            // support.
            if (!isSupported) throw RuntimeException("Logins are not supported")
            service.start(context, bundle)
        }

        fun observeState(owner: LifecycleOwner, onChanged: Observer<LoginEvent>) {
            if (!isSupported) throw RuntimeException("Logins are not supported")
            service.observeState(owner, onChanged)
        }

        val token: String?
            get() {
                if (!isSupported) throw RuntimeException("Logins are not supported")
                return service.token
            }

        fun observeLoginStatus(owner: LifecycleOwner, onChanged: Observer<Boolean>) {
            if (!isSupported) throw RuntimeException("Logins are not supported")
            service.observeLoginStatus(owner, onChanged)
        }

        val loginKeys: Pair<String, String>
            get() = service.loginKeys

        val userInfo: UserInfo?
            get() {
                if (!isSupported) throw RuntimeException("Logins are not supported")
                return service.userInfo
            }

        val isLoggedIn: Boolean
            get() {
                if (!isSupported) throw RuntimeException("Logins are not supported")
                return service.checkLoggedIn()
            }

        val isSupported: Boolean get() = service.isSupported

        /** Whether the signed-in account's details have been loaded. */
        val hasUserInfo: Boolean get() = userInfo != null

        /**
         * Resolved again on every read; isLoggedIn, for example, resolves it twice, once for
         * isSupported and once for checkLoggedIn.
         */
        val service: LoginService get() = AppJoint.service(LoginService::class.java)
    }
}
