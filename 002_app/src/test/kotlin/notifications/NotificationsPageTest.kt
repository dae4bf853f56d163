package notifications

import android.content.Intent
import androidx.fragment.app.Fragment
import app.SignInPage
import app.notification3.MessageFetcher
import com.welsabex.ixvonex.main.MainActivity
import kotlinx.coroutines.runBlocking
import lanvotix.LanvoTixTransmitManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.StartApp

/** The notifications page (signed in): reached from a tap on the inbox push message, its rows and their options. */
@RunWith(RobolectricTestRunner::class)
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

    @Test
    fun thePushTapOpensThePageWithTheInbox() {
        SignInPage.signIn()
        val main = openFromPush()
        val page = page(main)!!
        val texts = StartApp.visibleTexts(page.requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("Night Beats uploaded: Synthwave drive", "Kitchen Lab replied: \"Enjoy it!\"")))
    }
}
