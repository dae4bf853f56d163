/*
 * Runs one message-count update while holding a Wi-Fi lock. It calls the updater's callback before
 * and after the update, then releases the lock and clears the reference.
 */
package messaging

import app.push.WifiWakeLockManager

internal class ReleaseWifiLockAction(val updater: MessageCountUpdater) {

    suspend fun execute() {
        val wakeLockManager = WifiWakeLockManager()
        wakeLockManager.acquireWifiLock()

        updater.callback?.onStart()

        updater.updateMessageCount()

        updater.callback?.onFinish()

        wakeLockManager.wifiLock?.release()

        wakeLockManager.wifiLock = null
    }
}
