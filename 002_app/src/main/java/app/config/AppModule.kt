package app.config

import android.app.Application
import ym.AppJoint

interface AppModule {

    fun init(application: Application?)
    fun getService(): app.config.OnLoadListener

    companion object {
        /**
         * Looked up from AppJoint once, on first getInstance call, then reused.
         */
        private val lazyInstance =
            lazy { AppJoint.service(AppModule::class.java) }

        fun getInstance(): app.config.AppModule {
            return lazyInstance.value
        }
    }
}
