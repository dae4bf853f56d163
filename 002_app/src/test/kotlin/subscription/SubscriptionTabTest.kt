package subscription

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.SignInPage
import com.welsabex.ixvonex.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StartApp

/** Signed in, the Subscriptions tab: the subscribed channels' videos. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionTabTest {
    @Test
    fun signedInTheTabShowsTheSubscribedChannelsVideos() {
        val main = StartApp.launch("")
        SignInPage.signIn()
        StartApp.settle()
        tap(main, "Subscriptions")
        val feed = waitFor(main, "Synthwave drive")
        assertTrue(feed.toString(), feed.containsAll(listOf("Lofi mix for studying", "Night Beats · 7.2M views")))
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
