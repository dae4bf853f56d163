/*
 * Stores itself, or currentApplication when applicationContext isn't an Application, in a static
 * field, and registers ActivityTracker for lifecycle callbacks.
 */
package app.lifecycle

import android.app.Application
import app.lifecycle2.currentApplication

class App2: Application() {
    companion object {
        private lateinit var application: Application

        /**
         * Throws UninitializedPropertyAccessException if called before onCreate.
         */
        @JvmStatic
        fun getApplication(): Application {
            return application;
        }
    }

    override fun onCreate() {
        super.onCreate()
        val app = applicationContext as? Application ?: currentApplication
        application = app

        app.registerActivityLifecycleCallbacks(ActivityTracker)
    }
}
