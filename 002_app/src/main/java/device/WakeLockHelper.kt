package device

import android.content.Context
import android.os.PowerManager

/**
 * Keeps the device awake for a while (a partial wake lock released on its own).
 */
class WakeLockHelper(private val context: Context) {
    fun acquire(timeoutMillis: Long) {
        val power = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        power.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ixvonex:lock_screen_remind").acquire(timeoutMillis)
    }
}
