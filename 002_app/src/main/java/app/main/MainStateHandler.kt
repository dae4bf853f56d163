/*
 * Handles events from the main view model for the activity. The only case here is
 * OpenNotifications, which does nothing unless LoginService reports support.
 */
package app.main

import com.welsabex.ixvonex.main.MainActivity
import com.welsabex.ixvonex.main.MainViewModel
import app.login2.LoginService
import navigation.ChannelOpener
import lanvotix.LanvoTixTransmitManager

class MainStateHandler(
    private val activity: MainActivity
    ) : (MainViewModel.MainEvent) -> Unit {

    override fun invoke(event: MainViewModel.MainEvent) {
        when (event) {

            is MainViewModel.MainEvent.OpenNotifications -> {
                val accountFragmentClass = LoginService.isSupported
                if (accountFragmentClass) {
                    // A logged-in user gets the channel opened at once with a "main"/"main"
                    // transmit. Anyone else starts login with a bundle built from the same two
                    // values.
                    if (LoginService.isLoggedIn) {
                        ChannelOpener.open(activity.supportFragmentManager, LanvoTixTransmitManager.helper.createTransmit("main", "main"))
                    } else {
                        var bindle = LanvoTixTransmitManager.helper.createBundle("main", "main")
                        LoginService.start(activity, bindle)
                    }
                }
            }
        }
    }
}
