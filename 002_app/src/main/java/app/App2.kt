package app

import android.annotation.SuppressLint
import android.app.Application
import app.config.dialog.ConfigDialogFragment
import app.lifecycle2.currentApplication

class App2 : Application() {

    companion object {

        @SuppressLint("StaticFieldLeak")
        private lateinit var app: Application

        @JvmStatic
        fun getApp() = app
    }

    override fun onCreate() {
        super.onCreate()
        // Falls back to currentApplication when the application context is not an Application, so app is
        // always set before use.
        app = (applicationContext as? Application) ?: currentApplication
        // Registered once per process here, so every activity gets ConfigDialogFragment's
        // callbacks.
        app.registerActivityLifecycleCallbacks(ConfigDialogFragment.Companion)
    }
}
