package subscription

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.SignInPage
import com.welsabex.ixvonex.main.MainActivity
import free.pure.youtube.advanced.tuber.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StartApp

/**
 * Signed in, the Subscriptions tab: the subscribed channels' videos, their channels row at the
 * list's end, and its "All" list, from which a channel is unsubscribed on its page.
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
        assertTrue(feed.toString(), feed.containsAll(listOf("Lofi mix for studying", "Night Beats · 7.2M views")))
        scrollToEnd(main)
        assertTrue(StartApp.waitFor(main, "Night Beats").contains("All"))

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
        scrollToEnd(main)
        val tab = StartApp.waitFor(main, main.getString(R.string.uv))
        assertFalse(tab.toString(), "Night Beats" in tab || "Synthwave drive" in tab)
    }

    /** Scrolls the shown list to its end, where the channels row sits. */
    private fun scrollToEnd(main: MainActivity) {
        fun lists(view: View): List<RecyclerView> = when {
            !view.isShown -> emptyList()
            view is RecyclerView -> listOf(view)
            view is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
            else -> emptyList()
        }
        repeat(2) { lists(main.window.decorView).forEach { it.scrollBy(0, 10_000) }; StartApp.settle() }
    }
}
