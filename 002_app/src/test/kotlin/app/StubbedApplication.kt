package app

import app.startup2.MainApplication
import androidx.startup.AppInitializer
import androidx.work.WorkManagerInitializer
import com.ixvonex.stubs.StubServer

/** The app's Application with the stand-in server running first, as its clients read the setting once. */
open class StubbedApplication : MainApplication() {
    override fun onCreate() {
        StubServer.base()
        super.onCreate()
        // Robolectric starts no content provider of the manifest; this is what its androidx.startup
        // one does (WorkManager, for the push work).
        AppInitializer.getInstance(this).initializeComponent(WorkManagerInitializer::class.java)
    }
}
