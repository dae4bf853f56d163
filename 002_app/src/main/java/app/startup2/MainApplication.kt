/*
 * In onCreate, the Application subclass stores itself in a shared static field and then runs a
 * fixed sequence of startup calls. In order, these are AppJoint setup, ModuleBridge init,
 * ScriptFiles installation and host service registration in HostRegistry, a start event, and a
 * launch state report.
 */
package app.startup2

import android.app.Application
import app.analytics.EventReporter
import app.bridge.ModuleBridge
import app.core2.IAppVariant as AppVariant
import app.core2.AppHostManager as AppHost
import app.core2.LocaleUtil
import app.files.ScriptFiles
import io.github.prototypez.appjoint.AppJoint
import app.launch.LaunchStateReporter
import app.lifecycle2.currentApplication
import registry.HostRegistry

open class MainApplication : Application() {

    companion object {
        /**
         * Assigned in onCreate. Reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: Application
    }

    override fun onCreate() {
        super.onCreate()
        // Falls back to currentApplication when the application context is not an Application
        // instance.
        instance = (applicationContext as? Application) ?: currentApplication
        AppJoint.get().onCreate(this)
        // crash reporting, for this package and version
        ModuleBridge.get()?.init(this, 20700011, packageName, false)
        HostRegistry.install(ScriptFiles)
        HostRegistry.setService(
            AppHost()
        )
        // version name, version code, content country and app variant
        EventReporter.appStart(
            "2.7.0.11",
            20700011.toString(),
            LocaleUtil.getContentCountry(),
            AppVariant.getInstance().getVariantName()
        )
        LaunchStateReporter.reportLaunchState(applicationContext as? Application ?: currentApplication)
    }
}
