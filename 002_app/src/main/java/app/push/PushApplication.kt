/*
 * Sets up the application by publishing itself in a static field and registering one lifecycle
 * tracker for all activities. When an activity is created, the tracker passes itself, the activity
 * and its saved state to BindingAdapters. Its handleActivityCreated starts the push service
 * returned by PushManager, and every other lifecycle callback does nothing.
 */
package app.push

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.binding.common.PushManager
import app.binding.fragment.BindingAdapters
import app.lifecycle3.ActivityCallbacks

class PushApplication : Application() {
    companion object {
        @JvmField
        var instance: Application? = null
    }

    override fun onCreate() {
        super.onCreate()
        // Stays null until this line runs, so code that reads instance earlier, such as
        // WifiWakeLockManager, finds null and skips its work.
        instance = applicationContext as? Application

        instance?.registerActivityLifecycleCallbacks(ActivityLifecycleTracker())

    }

    class ActivityLifecycleTracker : ActivityCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            BindingAdapters.dispatchLauncherCreate(this, activity, savedInstanceState)
        }

        override fun handleActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            PushManager.getService().start()
        }

        override fun onActivityDestroyed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }
    }
}
