/*
 * Sets up process-wide state at startup: it keeps the application context in a static field,
 * registers activity lifecycle callbacks, and builds an activation configuration that it binds to
 * the shared activation instance. All of this runs in onCreate, which finishes before any activity
 * is created.
 */
package app.bootstrap

import android.app.Application
import android.content.Context
import activation.ActivationConfig
import app.activation2.IActivation
import io.github.prototypez.appjoint.AppJoint
import network.activation.AppMainDomainProvider

class AppApplication : Application() {

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()

        appContext = applicationContext

        (applicationContext as? Application)?.registerActivityLifecycleCallbacks(AppLifecycleCallbacks())

        val mainDomainProvider = AppMainDomainProvider()
        val activationBuilder = ActivationConfig.Builder()
        activationBuilder.setAutoInit(true)
        activationBuilder.setDomain(mainDomainProvider.domain)
        activationBuilder.setDidPath("api/dev/device/get_did2")
        activationBuilder.setInstallPath("api/dev/device/install2")
        activationBuilder.setSigninPath("api/dev/device/signin2")
        val deviceIdProvider = AppJoint.service(DeviceIdProvider::class.java)
        // A missing service and a null id both become an empty string here, so setDeviceId never
        // receives null.
        val deviceId = deviceIdProvider?.getDeviceId().orEmpty()
        activationBuilder.setDeviceId(deviceId)
        activationBuilder.setReportInstall(true)
        activationBuilder.setReportSignin(true)
        activationBuilder.setFetchDid(true)
        activationBuilder.setRetryOnFailure(true)
        activationBuilder.setDebug(false)

        val activationConfig = activationBuilder.build()
        IActivation.getActivation().bindListener(activationConfig)
    }

    companion object {

        @JvmField
        var appContext: Context? = null
    }
}
