/*
 * Declares a module contract exposing an Application and a KeyValue service, with one
 * implementation looked up through AppJoint.
 */
package app.config

import android.app.Application
import io.github.prototypez.appjoint.AppJoint

interface AppModule {

    var app: Application
    fun getService(): KeyValue

    companion object {
        /**
         * AppJoint.service runs only on the first getInstance call, and later calls return that
         * same cached object.
         */
        private val lazyInstance =
            lazy { AppJoint.service(AppModule::class.java) }

        fun getInstance(): app.config.AppModule {
            return lazyInstance.value
        }
    }
}
