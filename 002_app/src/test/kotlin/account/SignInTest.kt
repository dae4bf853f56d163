/*
 * Follows one account round trip through the Me page: signed out it offers "Sign in", after the
 * WebView flow it shows the stub account's name and email, and after "Sign out" it offers "Sign
 * in" again. The bottom tabs' fragment classes are checked in both states.
 */
package account

import app.SignInPage
import app.library2.LibraryFragment
import com.welsabex.ixvonex.main.MainActivity
import com.welsabex.ixvonex.main.bottom_tab.MainBottomTabViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.schabi.newpipe.local.bookmark.BookmarkFragment
import org.schabi.newpipe.local.subscription.SubscriptionFragment
import start.StartApp

/** Signing in from the Me page's account entrance, and out from the account page; the bottom tabs follow. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    /**
     * Keeps only the tabs with the ids "subscrption" and "library", in tabsLive order, and returns
     * their fragment classes. So index 1 is the library tab's page whenever both tabs are present.
     */
    private fun tabPages(main: MainActivity) = main.getActivityViewModel(MainBottomTabViewModel::class.java).tabsLive.value!!
        .filter { it.tabId == "subscrption" || it.tabId == "library" }.map { it.fragmentClass }

    @Test
    fun signingInShowsTheAccountAndSigningOutTheSignInEntry() {
        val main = StartApp.launch("")
        val me = SignInPage.openMe(main)
        assertTrue(StartApp.visibleTexts(me.window.decorView).contains("Sign in"))

        SignInPage.tap(me, "Sign in")
        // The page opened by "Sign in" is the sign-in activity; finish replays its web flow, which
        // ends the sign-in.
        SignInPage.finish(SignInPage.opened(me))
        val signedIn = StartApp.visibleTexts(me.window.decorView)
        assertTrue(signedIn.toString(), signedIn.containsAll(listOf("Stub Viewer", "viewer@example.com")))
        // The library tab takes its signed-in page (the subscriptions tab the subscription bridge's, when it offers one).
        assertEquals(LibraryFragment::class.java, tabPages(main)[1])

        SignInPage.tap(me, "Stub Viewer")
        val account = SignInPage.opened(me)
        SignInPage.tap(account, "Sign out")
        assertTrue(account.isFinishing)
        assertTrue(StartApp.visibleTexts(me.window.decorView).contains("Sign in"))
        // Signed out, the two tabs go back to the device-side subscription and bookmark pages.
        assertEquals(listOf(SubscriptionFragment::class.java, BookmarkFragment::class.java), tabPages(main))
    }
}
