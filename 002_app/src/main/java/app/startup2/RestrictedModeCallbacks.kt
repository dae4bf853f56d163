/*
 * Keeps the restricted-mode preference in step with a config switch. Each activity pre-create
 * applies the current value right away. It also re-registers a ConfigCenter listener on
 * "setting"/"restricted", which reapplies the value whenever that config changes. The value is
 * written only while the boolean preference named by R.string.a2i is false, and every write is
 * followed by RestrictedModeSync.sync.
 */
package app.startup2

import android.app.Activity
import android.content.Context
import android.os.Bundle
import app.binding.fragment.BindingAdapters
import app.config.ConfigCenter
import app.databinding5.RestrictedModeSync
import app.lifecycle3.ActivityCallbacks
import free.pure.youtube.advanced.tuber.R
import org.schabi.newpipe.App
import prefs.PrefsHelper
import restrictedmode.RestrictedModeConfig

/**
 *  handle [youtube_restricted_mode_enabled] value
 * **/
class RestrictedModeCallbacks : ActivityCallbacks {
    /**
     * Keeps the registered listener so that the same lambda instance can later be passed to
     * removeListener.
     */
    lateinit var call: (String, String) -> Unit

    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        applyRestrictedMode(App.app)
        // the listener from a previous call is removed before it gets replaced
        if (::call.isInitialized) {
            ConfigCenter.getInstance().removeListener("setting", "restricted", call)
        }
        // A fresh lambda replaces the stored one on every pre-create, and it ignores both of its
        // arguments.
        call = { _: String, _: String ->
            applyRestrictedMode(App.app)
        }
        ConfigCenter.getInstance().addListener("setting", "restricted", call)
    }

    fun applyRestrictedMode(context: Context) {
        val restricted =
            context.getString(com.ixvonex.extractor.host.nongp.R.string.youtube_restricted_mode_enabled)
        val kore = context.getString(R.string.a2i)
        val isKore = PrefsHelper.getPreferences(context).getBoolean(kore, false)
        if (!isKore) {
            PrefsHelper.getPreferences(context).edit()
                .putBoolean(
                    restricted,
                    RestrictedModeConfig().function.getBoolean("switch", true)
                )
                .commit()
            RestrictedModeSync.sync(context)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Forwards to dispatchCreated, whereas the other callbacks in this package call
        // dispatchLauncherCreate.
        BindingAdapters.dispatchCreated(this, activity, savedInstanceState)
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
