package me

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import app.SignInPage
import app.appupdate.AppUpdateDialog
import com.ixvonex.module.me_impl.policy.PolicyActivity
import com.ixvonex.stubs.StubServer
import com.welsabex.ixvonex.main.MainActivity
import com.welsabex.ixvonex.main.MainViewModel
import com.welsabex.ixvonex.main.bottom_tab.MainBottomTabViewModel
import free.pure.youtube.advanced.tuber.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.schabi.newpipe.local.bookmark.BookmarkFragment
import org.schabi.newpipe.local.subscription.SubscriptionFragment
import org.schabi.newpipe.settings.SettingsActivity
import start.StartApp
import java.net.HttpURLConnection
import java.net.URL

/** The Me page from the main screen: its menu rows, and signing in and out from its account entrance. */
@RunWith(RobolectricTestRunner::class)
class MePageTest {
    private lateinit var main: MainActivity

    /** The main screen's Me button, as MainViewModel handles it. */
    private fun openMe(): Activity {
        main = StartApp.launch("")
        (main.getViewModel() as MainViewModel).onViewClick(main.requireViewById<View>(android.R.id.content))
        return SignInPage.opened(main)
    }

    private fun tap(page: Activity, text: String) {
        var view: View = find(page.window.decorView, text)!!
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        StartApp.settle()
    }

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun tabPages() = main.getActivityViewModel(MainBottomTabViewModel::class.java).tabsLive.value!!
        .filter { it.tabId == "subscrption" || it.tabId == "library" }.map { it.fragmentClass }

    @Test
    fun signingInShowsTheAccountAndSigningOutTheSignInEntry() {
        val me = openMe()
        assertTrue(StartApp.visibleTexts(me.window.decorView).contains("Sign in"))

        tap(me, "Sign in")
        SignInPage.finish(SignInPage.opened(me))
        val signedIn = StartApp.visibleTexts(me.window.decorView)
        assertTrue(signedIn.toString(), signedIn.containsAll(listOf("Stub Viewer", "viewer@example.com")))
        assertTrue(tabPages().toString(), tabPages().none { it == SubscriptionFragment::class.java || it == BookmarkFragment::class.java })

        tap(me, "Stub Viewer")
        val manager = SignInPage.opened(me)
        tap(manager, "Sign out")
        assertTrue(manager.isFinishing)
        assertTrue(StartApp.visibleTexts(me.window.decorView).contains("Sign in"))
        assertEquals(listOf(SubscriptionFragment::class.java, BookmarkFragment::class.java), tabPages())
    }

    @Test
    fun eachRowOpensWhatItsCodeOpens() {
        // A browser for the configured follow-us link.
        val follow = "https://www.youtube.com/channel/UCixvonexApp0000000000001"
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse(follow)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        val me = openMe()
        val rows = StartApp.visibleTexts(me.window.decorView)
        assertTrue(rows.toString(), rows.containsAll(listOf("Settings", "Rate us", "Share Ixvonex", "Follow us", "Feedback",
            "Check update", "Data security statement")))

        tap(me, "Settings")
        assertEquals(SettingsActivity::class.java.name, shadowOf(me).nextStartedActivity.component!!.className)
        tap(me, "Follow us")
        assertEquals(follow, shadowOf(me).nextStartedActivity.dataString)
        tap(me, "Check update")
        assertTrue((me as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.any { it is AppUpdateDialog })

        // The security statement: the own server's page, in the app's language.
        tap(me, "Data security statement")
        val policy = SignInPage.opened(me)
        assertEquals(PolicyActivity::class.java, policy.javaClass)
        val address = URL(shadowOf(policy.requireViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        assertEquals("own-server.invalid/api/page/policy", address.host + address.path)
        val page = URL(StubServer.base() + address.file).openConnection() as HttpURLConnection
        page.setRequestProperty("X-Original-Host", address.host)
        assertTrue(page.inputStream.reader().readText().contains("<h1>Data security statement</h1>"))
    }
}
