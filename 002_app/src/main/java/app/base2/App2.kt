/*
 * Stores the running Application in a static field at creation and registers StartForegroundCompat
 * for activity lifecycle callbacks.
 */
package app.base2

import android.app.Application
import app.lifecycle2.currentApplication
import compat.startforeground.StartForegroundCompat

class App2:Application() {

    companion object {

        private lateinit var app: Application

        /**
         * Throws if called before onCreate assigns app, since the field is lateinit.
         */
        fun getApp(): Application = app

    }

    override fun onCreate() {
        super.onCreate()
        app = applicationContext as? Application ?: currentApplication
        app.registerActivityLifecycleCallbacks(StartForegroundCompat)
    }

}
