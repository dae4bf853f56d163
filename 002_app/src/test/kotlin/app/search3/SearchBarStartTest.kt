package app.search3

import android.os.Looper
import com.ixvonex.module.search_impl.search_bar.SearchBarService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.runBlocking
import remoteconfig.RemoteConfigManager
import java.time.Duration

/** The own server's quick-search switch, read at start, starts the search bar's service. */
@RunWith(RobolectricTestRunner::class)
class SearchBarStartTest {
    @Test
    fun theRemoteSwitchStartsTheSearchBar() {
        val app = RuntimeEnvironment.getApplication()
        // The config client's fetch from the own server, as the base module starts it.
        runBlocking { RemoteConfigManager.refresh() }
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(100)
        }

        assertEquals(SearchBarService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }
}
