/*
 * Publishes the Application through app once onCreate runs; reading app any earlier throws, since
 * it is lateinit.
 */
package app.share2

import android.app.Application
import app.lifecycle2.currentApplication

class ShareApplication : Application() {
    companion object {
        lateinit var app: Application
    }

    override fun onCreate() {
        super.onCreate()
        app = applicationContext as? Application ?: currentApplication
    }
}
