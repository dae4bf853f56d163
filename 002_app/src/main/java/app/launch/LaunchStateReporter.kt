/*
 * Sends one analytics event at launch describing login, popup and storage permission state. Login
 * state is the second element of LoginService.loginKeys and popup state comes from ChannelOpener.
 * Storage counts as open only when both the read and the write external storage permissions are
 * granted.
 */
package app.launch

import app.analytics4.ActionTracker
import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.login2.LoginService
import navigation.ChannelOpener

object LaunchStateReporter : ActionTracker {

    fun reportLaunchState(app: Application) {
        val loginState = LoginService.loginKeys.second
        val popupState = if (ChannelOpener.isPopupOpen(app)) "open" else "close"
        var storageState = "close"
        if (ContextCompat.checkSelfPermission(
                app,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
                app,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            storageState = "open"
        }
        // Each state goes as a key/value pair under the launch_state event through ActionTracker's
        // trackEvent.
        trackEvent(
            "launch_state",
            "login" to loginState,
            "popup" to popupState,
            "storage" to storageState
        )
    }
}
