package app.ytb

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import app.binder.ViewModelOwner
import app.binding.handler.Item as Item2
import app.binding.handler.SubscriptionListContract
import app.login2.LoginEvent
import app.login2.LoginService
import listing.ChannelHeader
import listener.ViewClickListener
import android.view.View

interface YtbList<T : Item2> : SubscriptionListContract<T>, LifecycleObserver,
    ViewModelOwner, ViewClickListener {
    val itemType: ChannelHeader?

    fun isRefreshNeeded(): Boolean

    /** The retry button of the page's error view loads the list again. */
    override fun onViewClick(view: View) = reload()

    @Suppress("UNCHECKED_CAST")
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onYtbListCreate() {
        // Only a user logged in at creation gets an observer; logging in later does not register
        // one.
        if (LoginService.service.checkLoggedIn()) {
            // The token seen at creation, updated on each change so that repeated events with the
            // same token trigger no reload.
            var token = LoginService.token
            // The state starts at null for a new observer, so this one takes null too.
            @Suppress("UNCHECKED_CAST")
            LoginService.observeState(getViewModelStore(),
                object : Observer<LoginEvent?> {
                    override fun onChanged(event: LoginEvent?) {
                        when (event) {
                            // Both sign-in and sign-out events compare tokens; other events are
                            // ignored.
                            LoginEvent.Success, LoginEvent.Logout -> {
                                val newToken = LoginService.token
                                if (token != newToken) {
                                    token = newToken
                                    // A changed token reloads only when the list reports a refresh
                                    // is needed.
                                    if (isRefreshNeeded()) {
                                        reload()
                                    }
                                }
                            }
                            else -> {}
                        }
                    }
                } as Observer<LoginEvent>)
        }
    }

}
