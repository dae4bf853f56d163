/*
 * Opens the Me page from a fresh main screen, checks its row labels, then taps each row and checks
 * what it opened. Started activities are read from the page's shadow, the rating dialog as the
 * latest dialog, and the share and update dialogs among the top activity's fragments. The security
 * statement is checked twice: by the WebView's last loaded address, and by fetching that address
 * from the stub server.
 */
package me

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.SignInPage
import adblock.share.AdblockShareDialog
import app.appupdate.AppUpdateDialog
import app.rating.RatingDialog
import com.ixvonex.module.feedback_impl.page.FeedbackActivity
import org.robolectric.shadows.ShadowDialog
import app.lifecycle.ActivityTracker
import com.ixvonex.module.me_impl.policy.PolicyActivity
import com.ixvonex.stubs.StubServer
import free.pure.youtube.advanced.tuber.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.schabi.newpipe.settings.SettingsActivity
import start.StartApp
import java.net.HttpURLConnection
import java.net.URL

/** The Me page from the main screen's Me button: its menu rows, each opening what its code opens. */
@RunWith(RobolectricTestRunner::class)
class MePageTest {
    @Test
    fun eachRowOpensWhatItsCodeOpens() {
        // A browser for the configured follow-us link.
        val follow = "https://www.youtube.com/channel/UCixvonexApp0000000000001"
        // Registers an activity for exactly this view intent, so the follow-us link resolves in
        // the test package manager.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse(follow)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        val me = SignInPage.openMe(StartApp.launch(""))
        val rows = StartApp.visibleTexts(me.window.decorView)
        assertTrue(rows.toString(), rows.containsAll(listOf("Settings", "Rate us", "Share Ixvonex", "Follow us", "Feedback",
            "Check update", "Data security statement")))

        SignInPage.tap(me, "Settings")
        // nextStartedActivity takes the oldest unread started intent off the shadow's queue, so
        // each tap's check reads the intent that tap started, in tap order.
        assertEquals(SettingsActivity::class.java.name, shadowOf(me).nextStartedActivity.component!!.className)
        SignInPage.tap(me, "Follow us")
        assertEquals(follow, shadowOf(me).nextStartedActivity.dataString)
        SignInPage.tap(me, "Feedback")
        assertEquals(FeedbackActivity::class.java.name, shadowOf(me).nextStartedActivity.component!!.className)
        SignInPage.tap(me, "Rate us")
        assertTrue(ShadowDialog.getLatestDialog() is RatingDialog)
        // The rating dialog is dismissed before the next taps.
        ShadowDialog.getLatestDialog().dismiss()
        // The dialogs shown on the page on top (ActivityTracker's): the share sheet, the update dialog.
        val shown = { (ActivityTracker.getTopActivity() as FragmentActivity).supportFragmentManager.fragments }
        SignInPage.tap(me, "Share Ixvonex")
        assertTrue(shown().any { it is AdblockShareDialog })
        SignInPage.tap(me, "Check update")
        assertTrue(shown().any { it is AppUpdateDialog })

        // The security statement: the own server's page, in the app's language.
        SignInPage.tap(me, "Data security statement")
        val policy = SignInPage.opened(me)
        assertEquals(PolicyActivity::class.java, policy.javaClass)
        // The loaded address is parsed so that host and path can be compared apart from any query.
        val address = URL(shadowOf(policy.requireViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        assertEquals("own-server.invalid/api/page/policy", address.host + address.path)
        // address.file is the path plus query, sent to the stub server's base; the header passes
        // on the host the page named.
        val page = URL(StubServer.base() + address.file).openConnection() as HttpURLConnection
        page.setRequestProperty("X-Original-Host", address.host)
        assertTrue(page.inputStream.reader().readText().contains("<h1>Data security statement</h1>"))
    }
}
