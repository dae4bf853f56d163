/*
 * Opens Me and then Settings, with serve acting as the system's handling of start and stop
 * requests for SearchBarService. The first tap of "Quick search bar" must flip whether
 * notification 123 is posted, and a second tap must restore it. Because the start state is
 * recorded first, the test holds whichever default applies.
 */
package org.schabi.newpipe.settings

import android.app.NotificationManager
import android.os.Looper
import app.SignInPage
import com.ixvonex.module.search_impl.search_bar.SearchBarService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import start.StartApp
import java.time.Duration

/** Me → Settings: switching the quick-search bar shows or removes its notification. */
@RunWith(RobolectricTestRunner::class)
class QuickSearchBarSettingTest {
    @Test
    fun switchingTheQuickSearchBarShowsOrRemovesItsNotification() {
        val app = RuntimeEnvironment.getApplication()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Holds the running service's controller, or null while no service runs.
        var bar: ServiceController<SearchBarService>? = null
        // What the system does with the app's start and stop requests for the search bar's service.
        fun serve() {
            // Thirty one-second idles with short sleeps give background work time to post its
            // requests.
            repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); Thread.sleep(50) }
            // Drains every pending start intent for the service and builds a service for each one,
            // so bar ends on the last.
            generateSequence { shadowOf(app).nextStartedService }.filter { it.component?.className == SearchBarService::class.java.name }
                .forEach { bar = Robolectric.buildService(SearchBarService::class.java, it).create().startCommand(0, 1) }
            // Each stop request destroys the current service, which should take its notification
            // with it.
            generateSequence { shadowOf(app).nextStoppedService }.filter { it.component?.className == SearchBarService::class.java.name }
                .forEach { _ -> bar?.destroy(); bar = null }
        }
        val me = SignInPage.openMe(StartApp.launch(""))
        serve()
        SignInPage.tap(me, "Settings")
        val settings = SignInPage.opened(me)
        val shown = notifications.getNotification(123) != null

        SignInPage.tap(settings, "Quick search bar")
        serve()
        assertEquals(!shown, notifications.getNotification(123) != null)
        SignInPage.tap(settings, "Quick search bar")
        serve()
        assertEquals(shown, notifications.getNotification(123) != null)
    }
}
