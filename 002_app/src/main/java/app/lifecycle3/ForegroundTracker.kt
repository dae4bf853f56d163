/*
 * Tracks whether any activity is started by counting start and stop callbacks, calling
 * onAppForegrounded on the first start and onAppBackgrounded when the count returns to zero.
 */
package app.lifecycle3

import android.app.Activity
import android.os.Bundle
import android.app.Application.ActivityLifecycleCallbacks

internal abstract class ForegroundTracker : ActivityLifecycleCallbacks {
    private var startedActivityCount = 0
    var isInForeground = false

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        startedActivityCount++
        if (startedActivityCount == 1 && !isInForeground) {
            isInForeground = true
            onAppForegrounded()
        }
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
        startedActivityCount--
        if (startedActivityCount == 0 && !activity.isChangingConfigurations) {
            isInForeground = false
            onAppBackgrounded()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    open fun onAppForegrounded() {}

    open fun onAppBackgrounded() {}
}
