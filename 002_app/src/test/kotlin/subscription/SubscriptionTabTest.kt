package subscription

import app.SignInPage
import free.pure.youtube.advanced.tuber.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StartApp

/**
 * Signed in, the Subscriptions tab: the subscribed channels' videos under their channels row, and
 * its "All" list, from which a channel is unsubscribed on its page.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionTabTest {
    @Test
    fun signedInTheTabShowsTheFeedAndChannelsAndUnsubscribingTakesOneOut() {
        val main = StartApp.launch("")
        SignInPage.signIn()
        StartApp.settle()
        StartApp.tap(main, "Subscriptions")
        val feed = StartApp.waitFor(main, "Synthwave drive")
        assertTrue(feed.toString(), feed.containsAll(listOf("Night Beats", "All", "Night Beats · 7.2M views")))

        // "All" opens the channel list; its row opens the channel page, where unsubscribing
        // takes the channel out of the list and the tab
        StartApp.tap(main, "All")
        StartApp.settle()
        StartApp.tap(main, "Night Beats")
        StartApp.waitFor(main, "Subscribed")
        StartApp.tap(main, "Subscribed")
        StartApp.waitFor(main, "Subscribe")
        main.onBackPressedDispatcher.onBackPressed()
        val list = StartApp.waitFor(main, main.getString(R.string.uv))
        assertFalse(list.toString(), "Night Beats" in list)
        main.onBackPressedDispatcher.onBackPressed()
        StartApp.settle()
        val tab = StartApp.waitFor(main, main.getString(R.string.uv))
        assertFalse(tab.toString(), "Night Beats" in tab || "Synthwave drive" in tab)
    }
}
