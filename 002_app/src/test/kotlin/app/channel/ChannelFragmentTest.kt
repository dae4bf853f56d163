package app.channel

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.welsabex.ixvonex.main.MainActivity
import free.pure.youtube.advanced.tuber.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.schabi.newpipe.fragments.detail.VideoDetailFragment
import start.StartApp

/**
 * The channel page from the channel route: its header and videos; signed out, subscribing keeps
 * the channel on the device and the Subscriptions tab lists it until it is unsubscribed; a video
 * row opens its page.
 */
@RunWith(RobolectricTestRunner::class)
class ChannelFragmentTest {
    private val route = "key_url=https://www.youtube.com/channel/UCkitchenLab000000000000,key_link_type=CHANNEL"

    @Test
    fun signedOutSubscribingListsTheChannelInTheSubscriptionsTab() {
        val main = StartApp.launch(route)
        val texts = waitFor(main, "Pasta in ten minutes")
        assertTrue(texts.toString(), texts.containsAll(listOf("Kitchen Lab", "182K subscribers", "Subscribe", "Sourdough starter basics")))

        tap(main, "Subscribe")
        waitFor(main, "Subscribed")
        main.onBackPressedDispatcher.onBackPressed()
        StartApp.settle()
        tap(main, "Subscriptions")
        waitFor(main, "Kitchen Lab")

        // the row opens the channel page again, which knows it is subscribed; unsubscribing there
        // empties the tab
        tap(main, "Kitchen Lab")
        waitFor(main, "Subscribed")
        tap(main, "Subscribed")
        waitFor(main, "Subscribe")
        main.onBackPressedDispatcher.onBackPressed()
        StartApp.settle()
        waitFor(main, "No subscriptions yet")
    }

    @Test
    fun aVideoRowOpensTheVideosPage() {
        val main = StartApp.launch(route)
        waitFor(main, "Pasta in ten minutes")
        tap(main, "Pasta in ten minutes")
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.bottomSheetLayout) is VideoDetailFragment)
    }

    private fun waitFor(main: MainActivity, text: String): List<String> {
        val end = System.currentTimeMillis() + 20_000
        var texts = StartApp.visibleTexts(main.window.decorView)
        while (text !in texts && System.currentTimeMillis() < end) {
            StartApp.settle()
            texts = StartApp.visibleTexts(main.window.decorView)
        }
        assertTrue(texts.toString(), text in texts)
        return texts
    }

    private fun tap(main: MainActivity, text: String) {
        var view: View = find(main.window.decorView, text)!!
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        StartApp.settle()
    }

    private fun find(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (view.childCount - 1 downTo 0).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }
}
