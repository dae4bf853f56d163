package notifications

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.SignInPage
import app.notification3.MessageFetcher
import kotlinx.coroutines.runBlocking
import com.welsabex.ixvonex.main.MainActivity
import free.pure.youtube.advanced.tuber.R
import lanvotix.LanvoTixTransmitManager
import org.schabi.newpipe.fragments.detail.VideoDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import start.StartApp

/** The notifications page (signed in): reached from the bell and from a tap on the inbox push message, its rows and their options; Back closes it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NotificationsPageTest {
    /** The main screen as a tap on the inbox push message opens it (the intent ShowNotificationHandler posts). */
    private fun openFromPush(): MainActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("key_click_ytb_msg_notification", true)
            .putExtra("data_buried_point_params", LanvoTixTransmitManager.helper.createTransmit("click_notification", "click_notification"))
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        StartApp.settle()
        return main
    }

    private fun page(main: MainActivity): Fragment? =
        main.supportFragmentManager.fragments.firstOrNull { it is NotificationsAppbarFragment }

    /** The bell's count as the home toolbar shows it (empty when there is none). */
    private fun badge(main: MainActivity): String {
        val bell = main.requireViewById<View>(R.id.home_toolbar_bell)
        val bar = bell.parent as ViewGroup
        return (0 until bar.childCount).map { bar.getChildAt(it) }.filterIsInstance<TextView>().single().text.toString()
    }

    private fun openFromBell(main: MainActivity): Fragment {
        main.requireViewById<View>(R.id.home_toolbar_bell).performClick()
        StartApp.settle()
        return page(main)!!
    }

    private fun row(page: Fragment, text: String): View? {
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(page.requireView())?.parent as View?
    }

    @Test
    fun theBellOpensThePageWhichClearsTheCountHidingDropsARowBackClosesItAVideoRowOpensItsVideoAndThePushTapOpensItToo() {
        SignInPage.signIn()
        val main = StartApp.launch("")
        // What the scheduled inbox work runs (MessageCountUpdater): the unread count.
        runBlocking { MessageFetcher.fetchCount(true) }
        StartApp.settle()
        assertEquals(2, MessageFetcher.unreadCount.value)
        assertEquals("2", badge(main))

        val page = openFromBell(main)
        assertEquals(0, MessageFetcher.unreadCount.value)
        assertEquals("", badge(main))

        // The row's options (its icon at the end), then "Hide this notification".
        val synth = "Night Beats uploaded: Synthwave drive"
        row(page, synth)!!.requireViewById<View>(R.id.gr_3).performClick()
        StartApp.settle()
        val options = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ListView
        assertEquals("Hide this notification", (options.adapter.getItem(0) as com.ixvonex.extractor.base.ytb.model.notification.INotificationItemOption).title)
        options.performItemClick(null, 0, 0)
        StartApp.settle()
        assertEquals(null, row(page, synth))

        StartApp.screenshot(main, "target/notifications-page.png")

        // Back closes it: the feed again, and no notification row there nor on Subscriptions.
        main.onBackPressed()
        StartApp.settle()
        assertEquals(null, page(main))
        val noRow = { feed: String -> StartApp.waitFor(main, feed).none { it.startsWith("Kitchen Lab replied") } }
        assertTrue(noRow("Pasta in ten minutes"))
        StartApp.tap(main, "Subscriptions")
        assertTrue(noRow("Synthwave drive"))
        StartApp.tap(main, "Home")

        // The bell again opens the page once, under its toolbar's title; a later load leaves the row out too.
        val again = openFromBell(main)
        assertEquals(1, main.supportFragmentManager.fragments.count { it is NotificationsAppbarFragment })
        assertTrue(StartApp.visibleTexts(main.window.decorView).contains("Notifications"))
        assertEquals(null, row(again, synth))
        assertFalse(row(again, "Kitchen Lab replied: \"Enjoy it!\"") == null)

        // A video notification opens its video page.
        row(again, "Night Beats uploaded: Lofi mix for studying")!!.performClick()
        StartApp.settle()
        val video = main.supportFragmentManager.findFragmentById(R.id.bottomSheetLayout) as VideoDetailFragment
        val videoTexts = StartApp.visibleTexts(video.requireView())
        assertTrue(videoTexts.toString(), videoTexts.contains("Lofi mix for studying"))

        // A tap on the inbox push message opens the page too; its toolbar's arrow closes it.
        val push = openFromPush()
        val texts = StartApp.visibleTexts(page(push)!!.requireView())
        assertTrue(texts.toString(), texts.contains("Kitchen Lab replied: \"Enjoy it!\""))
        push.requireViewById<View>(R.id.gp_1).performClick()
        StartApp.settle()
        assertEquals(null, page(push))
    }
}
