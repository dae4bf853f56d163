package app.bootstrap

import app.config.ConfigCenter
import com.ixvonex.stubs.StubServer
import io.github.prototypez.appjoint.AppJoint
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The modules' set-up at start reaches the own server: the remote config is fetched and served. */
@RunWith(RobolectricTestRunner::class)
class ServiceStartTest {

    companion object {
        /** Before the app is created, so its clients (read once) see the stand-in. */
        @BeforeClass
        @JvmStatic
        fun stub() {
            StubServer.base()
            StubServer.reset()
        }
    }

    @Test
    fun theStartFetchesTheRemoteConfig() {
        // What the app's Application does at start (once; later calls do nothing).
        AppJoint.get().onCreate(RuntimeEnvironment.getApplication())

        var update = ConfigCenter.getInstance().getConfig("update", "app_update_info")
        for (i in 0 until 100) {
            if (update != null) break
            Thread.sleep(100)
            update = ConfigCenter.getInstance().getConfig("update", "app_update_info")
        }
        assertEquals(20700012, update!!.asJsonObject["version_code"].asInt)
    }
}
