package app

import app.startup2.MainApplication
import com.ixvonex.stubs.StubServer

/** The app's Application with the stand-in server running first, as its clients read the setting once. */
class StubbedApplication : MainApplication() {
    override fun onCreate() {
        StubServer.base()
        super.onCreate()
    }
}
