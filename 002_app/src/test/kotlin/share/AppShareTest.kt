/*
 * Launches the app and registers a package that accepts ACTION_SEND_MULTIPLE of any type. It fires
 * the me page's share event to bring up the share dialog, taps that package's row, and checks that
 * the started intent streams a file ending in .apk.
 */
package share

import adblock.share.AdblockShareDialog
import android.content.Intent
import android.net.Uri
import app.tracking2.LanvoTixSender
import lanvotix.LanvoTixTransmitManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.StartApp

/** The me page's share: the share sheet sends the app's APK to the app picked. */
@RunWith(RobolectricTestRunner::class)
class AppShareTest {
    @Test
    fun sharingTheAppSendsItsApk() {
        val activity = StartApp.launch("")
        // tapApp looks for the package among the share list's rows, so it has to be registered as
        // a send target first.
        installSendTarget("com.example.files", Intent.ACTION_SEND_MULTIPLE, "*/*")

        // the me page's share row
        LanvoTixSender.trackEvent(activity, LanvoTixTransmitManager.createTransmit("me"))
        StartApp.settle()
        tapApp(activity.shown<AdblockShareDialog>().dialog!!.window!!.decorView, "com.example.files")

        // The picked app is started for a result, so the intent is read from
        // nextStartedActivityForResult.
        val sent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.action)
        assertTrue(sent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.first().path!!.endsWith(".apk"))
    }
}
