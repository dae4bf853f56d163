package app

import android.annotation.SuppressLint
import android.app.Application
import app.config.dialog.ConfigDialogFragment
import app.lifecycle2.u0_2

class App2 : Application() {

    companion object {

        @SuppressLint("StaticFieldLeak")
        private lateinit var app: Application

        @JvmStatic
        fun getApp() = app
    }

    override fun onCreate() {
        super.onCreate()
        // Falls back to u0_2.c() when the application context is not an Application, so app is
        // always set before use.
        app = (applicationContext as? Application) ?: u0_2.c()
        // Registered once per process here, so every activity gets ConfigDialogFragment's
        // callbacks.
        app.registerActivityLifecycleCallbacks(ConfigDialogFragment.lifecycleCallbacks)
    }
}
