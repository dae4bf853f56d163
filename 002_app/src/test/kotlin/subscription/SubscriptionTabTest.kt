package subscription

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.SignInPage
import app.subscribe.SubscribeViewModel
import app.subscription3.SubscriptionParamFactory
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import com.welsabex.ixvonex.main.MainActivity
import free.pure.youtube.advanced.tuber.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.StartApp
import java.lang.reflect.Proxy

/** Signed in, the Subscriptions tab: the subscribed channels' videos, and their channels row at the list's end. */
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

        // unsubscribing as the channel options do, through the subscribe view model
        val channel = SubscriptionParamFactory.hotFixParser!!.requestSubscriptionChannelList(
            SubscriptionParamFactory().createRequestParam("subscription_channel_list", false))!!.data!!.single()
        val transmit = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ILanvoTixTransmit::class.java)) { _, _, _ -> null } as ILanvoTixTransmit
        var succeeded: Boolean? = null
        SubscribeViewModel(RuntimeEnvironment.getApplication()).unsubscribe(channel, transmit) { succeeded = it }
        repeat(500) { if (succeeded == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        assertEquals(true, succeeded)

        val later = StartApp.launch("")
        StartApp.settle()
        StartApp.tap(later, "Subscriptions")
        scrollToEnd(later)
        // the later load finds no channel: the page's empty message, no channels row
        val texts = StartApp.waitFor(later, later.getString(R.string.uv))
        assertFalse(texts.toString(), "Night Beats" in texts || "Synthwave drive" in texts)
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
