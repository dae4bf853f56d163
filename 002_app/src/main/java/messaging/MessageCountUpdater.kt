/*
 * Fetches the message count and stores it under "key_ytb_msg_number". The fetch is told whether
 * the user is both logged in and on a supported login.
 */
package messaging

import app.login2.LoginService
import logging.Logger
import app.notification3.MessageFetcher
import app.notify.LifecycleCallback
import app.push.PushSettings

internal class MessageCountUpdater {

    /**
     * Not invoked here; ReleaseWifiLockAction calls it around an update.
     */
    var callback: LifecycleCallback? = null

    suspend fun updateMessageCount(): Boolean {
        val isLoggedIn = LoginService.isLoggedIn && LoginService.isSupported
        val count = try {
            MessageFetcher.fetchCount(isLoggedIn)
        } catch (e: Exception) {
            Logger.error(e)
            // On failure the stored count stays unchanged.
            return false
        }
        PushSettings.kvStore.putInt("key_ytb_msg_number", count)
        return true
    }
}
