package start

import app.startup2.MainApplication
import com.ixvonex.stubs.StubServer

/**
 * The app's Application (the manifest's MainApplication) for every test (robolectric.properties),
 * started once the stand-in server runs, since its start talks to it and the clients read
 * `ixvonex.stub` once.
 */
class StubbedApp : MainApplication() {
    override fun onCreate() {
        StubServer.base()
        super.onCreate()
    }
}
