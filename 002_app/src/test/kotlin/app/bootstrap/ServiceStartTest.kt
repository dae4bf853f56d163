package app.bootstrap

import app.config.ConfigCenter
import com.ixvonex.stubs.StubServer
import io.github.prototypez.appjoint.AppJoint
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The modules' set-up at start reaches the own server: the remote config is fetched and served. */
@RunWith(RobolectricTestRunner::class)
class ServiceStartTest {

    @Test
    fun theStartFetchesTheRemoteConfig() {
        StubServer.base()
        StubServer.reset()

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
