package app.adblock

import android.app.Application
import app.lifecycle2.currentApplication

class AdblockApplication : Application() {
    companion object {
        lateinit var app: Application
    }

    override fun onCreate() {
        super.onCreate()
        // Falls back to currentApplication when applicationContext is not an
        // Application, so app is always set once onCreate returns.
        app = (applicationContext as? Application) ?: currentApplication
    }
}
