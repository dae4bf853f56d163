/*
 * Makes a one-time preference write the first time an activity is pre-created, and forwards
 * creation to BindingAdapters. A flag under "is_set" in the "kore_first" config records that the
 * default shared preference keyed by R.string.y8 has already been set to true. Later pre-creates
 * see the flag and skip the write.
 */
package app.startup2

import android.app.Activity
import android.os.Bundle
import app.binding.fragment.BindingAdapters
import app.config3.ConfigSource
import app.config3.KeyValueStore
import app.lifecycle3.ActivityCallbacks
import app.ui.getResourceString
import free.pure.youtube.advanced.tuber.R
import androidx.preference.PreferenceManager

class PrefsInitCallbacks : ActivityCallbacks {
    /**
     * Built lazily on first access, so the config is first looked up in onActivityPreCreated.
     */
    private val prefs: KeyValueStore by lazy { ConfigSource.getConfig("kore_first") }

    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (!prefs.getBoolean("is_set", false)) {
            // Repeating this write is harmless, because the value is always true.
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(
                R.string.y8.getResourceString(),
                true
            ).apply()
            prefs.putBoolean("is_set", true)
        }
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
