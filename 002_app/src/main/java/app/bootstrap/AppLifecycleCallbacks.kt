/*
 * Calls activate on the shared activation instance just before each activity is created, after
 * AppApplication.onCreate has bound the config.
 */
package app.bootstrap

import android.app.Activity
import android.os.Bundle
import app.activation2.IActivation
import app.lifecycle3.ActivityCallbacks

internal class AppLifecycleCallbacks internal constructor() : ActivityCallbacks {

    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        IActivation.getActivation().activate()
    }
}
