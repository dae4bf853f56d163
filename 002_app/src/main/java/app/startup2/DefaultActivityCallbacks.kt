/*
 * Works only around activity creation, and the remaining hooks are empty. Before creation, the
 * saved locale is applied to the application object. After creation, the activity and its saved
 * state are passed to BindingAdapters.dispatchLauncherCreate together with this callbacks object.
 */
package app.startup2

import android.app.Activity
import android.os.Bundle
import app.adblock.ResourceUtils
import app.binding.fragment.BindingAdapters
import app.lifecycle3.ActivityCallbacks
import org.schabi.newpipe.App

class DefaultActivityCallbacks : ActivityCallbacks {
    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        // with(ResourceUtils) makes ResourceUtils the implicit receiver, so its applySavedLocale
        // extension can be called on the App instance.
        with(ResourceUtils) { App.getApp().applySavedLocale() }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        BindingAdapters.dispatchLauncherCreate(this, activity, savedInstanceState)
    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }
}
