/*
 * Runs the app's whole start-up against StubServer, then asks ProviderService for the search
 * script stored under the name youtubesearchv3 at version 1. The script must begin with the
 * vid_mate_search function, which ties the stored script to what the start-up fetched.
 */
package app.files

import app.model.JsCheckData
import app.provider.ProviderService
import com.ixvonex.stubs.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import startup.AppInitializer

/** The extraction host's start-up fetches the own server's scripts through the app's signed client. */
@RunWith(RobolectricTestRunner::class)
class ScriptStoreStartTest {

    @Test
    fun theStartDownloadsTheOwnServersScripts() {
        StubServer.base()
        StubServer.reset()
        val app = RuntimeEnvironment.getApplication()

        // initialize is a suspend call, so runBlocking holds the test until the start-up's fetches
        // have finished.
        runBlocking { AppInitializer.getInstance().initialize(app) }

        val script = ProviderService.getInstance().describe(app, JsCheckData("", "youtubesearchv3", 1, "", true))
        // A null script fails here with a NullPointerException rather than an assertion message.
        assertTrue(script!!.startsWith("function vid_mate_search("))
    }
}
