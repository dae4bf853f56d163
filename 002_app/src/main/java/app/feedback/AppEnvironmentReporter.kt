/*
 * Collects the app's signature MD5 and the storage entries from DeviceInfo into key-value pairs,
 * then sends them as one app_environ event through the LanvoTixManager singleton.
 */
package app.feedback

import android.content.Context
import android.content.pm.PackageManager
import app.analytics.LanvoTixManager
import app.feedback3.DeviceInfo

class AppEnvironmentReporter : EnvironmentReporter {

    @Throws(PackageManager.NameNotFoundException::class)
    fun logAppEnvironment(context: Context) {
        val params: MutableList<Pair<String, String>> = mutableListOf()
        params.add("appSign" to DeviceInfo.getSignatureMd5(context))
        for (envItem in DeviceInfo.getStorageInfo()) {
            params.add(envItem.key to envItem.value)
        }
        // The spread passes each pair as its own vararg argument in list order, with appSign first
        // and the storage entries after it.
        LanvoTixManager.getInstance().log("app_environ", *params.toTypedArray())
    }
}
