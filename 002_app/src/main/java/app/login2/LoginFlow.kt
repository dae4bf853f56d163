/*
 * Runs one login attempt through LoginService and reports to the callbacks set beforehand. If
 * logins are unsupported, only the unsupported callback runs. If the user is already logged in,
 * the result callback gets false at once. Otherwise an observer bound to the owner's lifecycle is
 * registered on the login state, and the login screen is started with the provider's bundle or an
 * empty one. The observer handles the first Start, Success or Logout event, then runs the finish
 * callback and removes itself.
 */
package app.login2

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.LifecycleOwner

class LoginFlow {
    private var onResult: ((result: Boolean) -> Unit)? = null
    private var onUnsupported: (() -> Unit)? = null

    private var onLogin: (() -> Unit)? = null
    private var onLogout: (() -> Unit)? = null
    private var onFinish: (() -> Unit)? = null //finally callback

    private var bundleProvider: (() -> Bundle)? = null

    fun login(
            owner: LifecycleOwner, /* The entity that owns the lifecycle */
    ) {
        if (LoginService.isSupported) {
            // Nothing is registered or started in this case.
            if (LoginService.isLoggedIn) onResult?.invoke(false)
            else {
                // A new observer is first told null (the state's reset), which it skips.
                @Suppress("UNCHECKED_CAST")
                LoginService.observeState(owner, object: Observer<LoginEvent?> {
                    override fun onChanged(value: LoginEvent?) {
                        value?.also {
                            when (value) {
                                LoginEvent.Start -> onLogin?.invoke()
                                LoginEvent.Success -> onResult?.invoke(true)
                                LoginEvent.Logout -> onLogout?.invoke()
                                // Any other event keeps the observer registered
                                else -> return
                            }
                            onFinish?.invoke()
                            if (!LoginService.isSupported) throw RuntimeException("Logins are not supported")
                            // Removes the same object observeState registered, so each login call
                            // handles one of these events at most.
                            LoginService.service.removeListener(this as Observer<LoginEvent>)
                        }
                    }
                } as Observer<LoginEvent>)

                // The service gets the owner as an Activity, or the host activity of a Fragment,
                // or null if the owner is neither or the fragment has no activity.
                LoginService.start(owner.let { it as? Activity ?: (it as? Fragment)?.activity }, (bundleProvider?.invoke() ?: Bundle()))
            }
        } else onUnsupported?.invoke()
    }

    fun setBundleProvider(provider: () -> Bundle) {
        bundleProvider = provider
    }

    fun setResultCallback(result: (login: Boolean) -> Unit) {
        onResult = result
    }

    fun setUnsupportedCallback(unsupported: () -> Unit) {
        onUnsupported = unsupported
    }
}
