/*
 * Sets the process-wide Application reference when the app starts, then starts a background
 * refresh of the remote config.
 */
package feedback

import android.app.Application
import app.lifecycle2.currentApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import remoteconfig.RemoteConfigManager

class BaseApplication : Application() {

    companion object {
        /**
         * Assigned in onCreate, so reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var app: Application
    }

    override fun onCreate() {
        super.onCreate()
        val context = applicationContext
        // Falls back to currentApplication when applicationContext is not an Application.
        app = if (context is Application) context else currentApplication
        // The remote config is fetched once per start, off the main thread.
        GlobalScope.launch(Dispatchers.IO) { RemoteConfigManager.refresh() }
    }
}
