/*
 * Takes and releases a full-mode Wi-Fi lock. acquireWifiLock creates and acquires the lock through
 * the application's WifiManager, and releaseWifiLock lets it go.
 */
package app.push

import android.content.Context
import android.net.wifi.WifiManager

class WifiWakeLockManager {
    val tag: String = "WIfiWakeManager"
    var wifiLock: WifiManager.WifiLock? = null

    fun acquireWifiLock() {
        val context = PushApplication.instance
        if (context != null) {
            val wm = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
            wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL, tag)
            wifiLock?.acquire()
        }
    }

    /**
     * Releases the lock taken by acquireWifiLock, once.
     */
    fun releaseWifiLock() {
        wifiLock?.release()
        // Clearing the field makes a repeated release call do nothing.
        wifiLock = null
    }
}
