package activation

import android.app.Activity
import android.os.Looper
import app.activation2.ISpActivationDataReader
import app.activation3.ActivationStore
import app.network.RetrofitServiceFactory
import network.ServiceLocator
import network.activation.ActivationApi
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * At start the activation registers the device with the own server: the first activity's creation
 * fetches the device id, which the store keeps; the sign-in and the install report follow.
 */
@RunWith(RobolectricTestRunner::class)
class ActivationStartTest {

    @Test
    fun theStartStoresTheDeviceIdTheServerGives() {
        // The app's start (StubbedApplication) has bound the activation config; an activity's
        // creation starts the activation, as MainActivity's does.
        Robolectric.buildActivity(Activity::class.java).create()
        val reader = ISpActivationDataReader.getReader()
        val manager = ActivationManager.instance
        for (i in 0 until 100) {
            if (reader.getUserId().isNotEmpty() && !manager.firstLaunch) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        assertFalse("sign-in done", manager.firstLaunch)
        // Five seconds on, the install report follows and its channel is recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val store = ActivationStore.getInstance()
        for (i in 0 until 100) {
            if (store.getInstalledChannel().isNotEmpty()) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        assertEquals(store.getChannel(), store.getInstalledChannel())

        // What the stand-in answers for this device (same ids as the app's first request).
        val form = mapOf("aid" to reader.getReferrer().orEmpty(), "gaid" to reader.getAdId())
        val answer = ServiceLocator.getInstance().getService(ActivationApi::class.java)
            .fetchDid(manager.config.baseUrl + manager.config.didPath, form).execute().body()!!
        assertEquals(answer.data!!.did, reader.getUserId())
    }

    @Test
    fun anOwnServerReplyThatIsNotJsonReachesTheCallerAsSent() {
        val client = (ServiceLocator.getInstance() as RetrofitServiceFactory).client
        val page = client.newCall(Request.Builder().url(ActivationManager.instance.config.baseUrl + "api/page/policy").build()).execute()
        assertTrue(page.body()!!.string().contains("<h1>Data security statement</h1>"))
    }
}
