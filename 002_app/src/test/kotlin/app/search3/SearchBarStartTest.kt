/*
 * Checks the chain from the remote quick-search switch to the search page.
 * RemoteConfigManager.refresh reads the switch, and a service start for SearchBarService must
 * follow. The test then runs that service and finds its notification. It taps the search field in
 * the notification's layout and starts MainActivity from the resulting intent. A shown EditText
 * must appear there.
 */
package app.search3

import android.app.NotificationManager
import android.os.Looper
import android.widget.EditText
import android.widget.FrameLayout
import com.ixvonex.module.search_impl.search_bar.SearchBarService
import com.welsabex.ixvonex.main.MainActivity
import free.pure.youtube.advanced.tuber.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.runBlocking
import remoteconfig.RemoteConfigManager
import start.StartApp
import java.time.Duration

/**
 * The own server's quick-search switch, read at start, starts the search bar's service, whose
 * notification's search field opens the search page.
 */
@RunWith(RobolectricTestRunner::class)
class SearchBarStartTest {
    @Test
    fun theRemoteSwitchStartsTheSearchBarWhoseNotificationOpensSearch() {
        val app = RuntimeEnvironment.getApplication()
        // The config client's fetch from the own server, as the base module starts it.
        runBlocking { RemoteConfigManager.refresh() }
        // Twenty rounds of one second of main-looper time plus 100 ms of real sleep. This lets
        // work posted to the looper and work on other threads both reach the service start.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(100)
        }
        // nextStartedService consumes the first start Robolectric recorded; if anything else
        // started a service earlier, this one would not be it.
        val start = shadowOf(app).nextStartedService
        assertEquals(SearchBarService::class.java.name, start.component!!.className)

        // Feeds the recorded intent to a real service instance and calls onCreate then
        // onStartCommand, which is what posts the notification.
        Robolectric.buildService(SearchBarService::class.java, start).create().startCommand(0, 1)
        // single fails if no active notification, or more than one, has this id.
        val bar = app.getSystemService(NotificationManager::class.java)!!.activeNotifications.single { it.id == 123 }.notification
        // a tap on the bar's search field
        bar.contentView.apply(app, FrameLayout(app)).findViewById<android.view.View>(R.id.m4)!!.performClick()
        val open = shadowOf(app).nextStartedActivity
        // The activity is built from the intent the click started, so the page it opens is decided
        // by that intent.
        val main = Robolectric.buildActivity(MainActivity::class.java, open).setup().get()
        StartApp.settle()
        // Walks the window breadth-first, one level of children per sequence step. The step
        // returns null when a level has no children, which ends the sequence.
        val input = generateSequence(listOf<android.view.View>(main.window.decorView)) { level ->
            level.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }
                .takeIf { it.isNotEmpty() }
        }.flatten().filterIsInstance<EditText>().firstOrNull { it.isShown }
        assertTrue("the search page's field", input != null)
    }
}
