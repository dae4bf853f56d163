/*
 * Reacts only to activity creation, and all other lifecycle hooks are empty. When a newly created
 * activity implements PageSource, it is registered with PageSources along with arguments built
 * from that same activity.
 */
package app.startup2

import android.app.Activity
import android.os.Bundle
import app.lifecycle3.LifecycleCallbacks
import app.ui.PageSource
import args.PageArguments
import pages.PageSources

class ContentActivityCallbacks : LifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Activities that do not implement PageSource are left alone.
        if (activity is PageSource) {
            PageSources.setSourceView(activity, PageArguments.of(activity))
        }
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
