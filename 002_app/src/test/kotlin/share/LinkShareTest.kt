/*
 * Launches the app on a video link and registers a package that takes ACTION_SEND of plain text.
 * It calls the share-link sender the video page uses to bring up the link share dialog and taps
 * that package's row. It then checks that the started intent names the package and carries the
 * link in its text.
 */
package share

import android.content.Intent
import app.tracking2.ShareLinkSender
import lanvotix.LanvoTixTransmitManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import share.link.LinkShareFragment
import start.StartApp

/** The video page's share: the link share page sends the video's link to the app picked. */
@RunWith(RobolectricTestRunner::class)
class LinkShareTest {
    @Test
    fun sharingAVideoSendsItsLinkToThePickedApp() {
        val url = "https://www.youtube.com/watch?v=stub0000001"
        val activity = StartApp.launch("key_url=$url,key_link_type=STREAM")
        // The filter's type must match the text/plain send, or the package is not offered in the
        // list tapApp searches.
        installSendTarget("com.example.chat", Intent.ACTION_SEND, "text/plain")

        // the video page's share button
        ShareLinkSender.shareLink("Synthwave drive", url, LanvoTixTransmitManager.createTransmit("video_detail"))
        StartApp.settle()
        tapApp(activity.shown<LinkShareFragment>().dialog!!.window!!.decorView, "com.example.chat")

        val sent = shadowOf(activity).nextStartedActivityForResult.intent
        // The intent names the tapped package directly instead of going through a system chooser.
        assertEquals("com.example.chat", sent.`package`)
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains(url))
    }
}
