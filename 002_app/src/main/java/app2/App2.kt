/*
 * Application class that records start times as early as possible and then wires up app-wide
 * tracking. attachBaseContext stores the base context and stamps both timers. onCreate publishes
 * the instance, registers two activity lifecycle callbacks, registers the tracking config with the
 * event handler service and triggers the delayed uploader.
 */
package app2

import android.app.Application
import android.content.Context
import android.os.SystemClock
import analytics.timer.AppTimer
import analytics.timer.AppTimerHolder
import analytics.upload.DataUploader
import app.tracking3.LanvoTixConfig
import app.tracking3.TrackingCallbacks
import app.tracking3.TrackingHelper
import network.EventHandler
import io.github.prototypez.appjoint.AppJoint

class App2: Application() {

    companion object {
        @JvmField
        var instance: Application? = null
        var baseContext: Context? = null
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        App2.baseContext = base
        // attachBaseContext runs before onCreate, so both timers start from the earliest hook the
        // Application gets.
        AppTimer.INSTANCE.startTime = SystemClock.elapsedRealtime()
        AppTimerHolder.INSTANCE.startTime = SystemClock.elapsedRealtime()
    }

    override fun onCreate() {
        super.onCreate()
        // If the context is not an Application, this is null and the registrations below are
        // skipped.
        instance = applicationContext as? Application
        instance?.registerActivityLifecycleCallbacks(TrackingCallbacks.callbacks)
        instance?.registerActivityLifecycleCallbacks(TrackingHelper())
        AppJoint.service(EventHandler::class.java).registerHost(LanvoTixConfig())
        // Reading `value` on the lazy creates the consumer if needed before triggering it.
        DataUploader.delayedConsumer.value.onTrigger()
    }

}
