/*
 * Signs in, opens the account page from the Me page, then checks that "Switch account" points the
 * page's WebView at the switcher address. After the simulated web flow, the account page closes
 * and the Me page still shows the account.
 */
package account

import account.login2.LoginAddressConfig
import android.webkit.WebView
import app.SignInPage
import free.pure.youtube.advanced.tuber.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.StartApp

/** The account page's "Switch account": the account switcher's page, then back to the Me page signed in. */
@RunWith(RobolectricTestRunner::class)
class AccountSwitchTest {
    @Test
    fun switchingTheAccountGoesThroughTheAccountSwitcher() {
        val me = SignInPage.openMe(StartApp.launch(""))
        SignInPage.signIn()
        SignInPage.tap(me, "Stub Viewer")
        val account = SignInPage.opened(me)
        SignInPage.tap(account, "Switch account")
        // The address is checked as loaded into the WebView, before SignInPage.finish replays the
        // site's redirects.
        assertEquals(LoginAddressConfig().switchAccountUrl, shadowOf(account.requireViewById<WebView>(R.id.web_view)).lastLoadedUrl)

        // Running the WebView flow through to page finish is what makes the account page close
        // itself.
        SignInPage.finish(account)
        assertTrue(account.isFinishing)
        assertTrue(StartApp.visibleTexts(me.window.decorView).contains("Stub Viewer"))
    }
}
