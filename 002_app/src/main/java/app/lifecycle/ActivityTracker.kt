/*
 * Keeps two stacks of activities, fed by lifecycle callbacks. One holds every activity created and
 * not yet destroyed. The other holds those between resume and pause, so getTopActivity returns the
 * most recently resumed activity still in that state, or null.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.Stack

object ActivityTracker: Application.ActivityLifecycleCallbacks {
    /**
     * Entries stay referenced here until onActivityDestroyed removes them.
     */
    val createdActivities: Stack<Activity> = Stack()
    val resumedActivities: Stack<Activity> = Stack()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        createdActivities.add(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        resumedActivities.add(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        // remove drops only the first equal entry and keeps the order of the rest, so lastElement
        // stays the newest resumed activity.
        resumedActivities.remove(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        createdActivities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    fun getTopActivity(): Activity? {
        // The stack is never null, so this checks only for emptiness.
        return if (resumedActivities.isNullOrEmpty()) null else resumedActivities.lastElement()
    }
}
