package app

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.webkit.CookieManager
import android.webkit.WebView
import com.ixvonex.module.account_impl.page.account.AccountActivity
import com.ixvonex.stubs.StubServer
import com.welsabex.ixvonex.main.MainActivity
import com.welsabex.ixvonex.main.MainViewModel
import free.pure.youtube.advanced.tuber.R
import lanvotix.LanvoTixTransmitManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.StartApp
import java.net.HttpURLConnection
import java.net.URL

/**
 * Signing in through the app's own sign-in page (LoginFragment in AccountActivity), where the test
 * plays only the WebView's part: it loads the address the page gave its WebView from the stand-in
 * site, keeps the cookies the site sets as the WebView's cookie store would, and reports each page
 * start and the last page's finish to the page's WebView client.
 */
object SignInPage {
    /** Opens the sign-in page as the account entrance does (AccountActivity, signed out) and signs in there. */
    fun signIn() {
        val intent = Intent(RuntimeEnvironment.getApplication(), AccountActivity::class.java)
            .putExtra("data_buried_point_params", LanvoTixTransmitManager.createTransmit("me_tab"))
        finish(Robolectric.buildActivity(AccountActivity::class.java, intent).setup().get())
    }

    /** A tap on the shown text: its nearest clickable view is clicked, then the app settles. */
    fun tap(page: Activity, text: String) {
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

    /** What the WebView of the open sign-in page does with its address, up to the page's finish. */
    fun finish(page: Activity) {
        StartApp.settle()
        val webView = page.findViewById<WebView>(R.id.web_view)
        val client = shadowOf(webView).webViewClient
        var url = shadowOf(webView).lastLoadedUrl
        // The cookies the site set, by the domain they are for (Domain=.youtube.com: every host under it).
        val jar = mutableListOf<Pair<String, String>>()
        while (true) {
            keep(jar, url)
            client.onPageStarted(webView, url, null)
            val address = URL(url)
            val load = URL(StubServer.base() + address.path + (address.query?.let { "?$it" } ?: "")).openConnection() as HttpURLConnection
            load.instanceFollowRedirects = false
            load.setRequestProperty("X-Original-Host", address.host)
            load.headerFields["Set-Cookie"].orEmpty().forEach {
                jar += (Regex("(?i)domain=\\.?([^;]+)").find(it)?.groupValues?.get(1) ?: address.host) to it
            }
            val next = load.getHeaderField("Location")
            if (load.responseCode / 100 != 3 || next == null) break
            url = next
        }
        keep(jar, url)
        client.onPageFinished(webView, url)
        StartApp.settle()
    }

    /** The cookie store's cookies for the address's host, as the WebView sends them there. */
    private fun keep(jar: List<Pair<String, String>>, url: String) {
        val host = URL(url).host
        jar.filter { (domain, _) -> host == domain || host.endsWith(".$domain") }
            .forEach { CookieManager.getInstance().setCookie(url, it.second) }
    }

    /** The Me page, opened as the main screen's Me button does (MainViewModel → IMeComponent). */
    fun openMe(main: MainActivity): Activity {
        (main.getViewModel() as MainViewModel).onViewClick(main.requireViewById<View>(android.R.id.content))
        return opened(main)
    }

    /** The activity the given one started last, created and left to settle. */
    @Suppress("UNCHECKED_CAST")
    fun opened(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get().also { StartApp.settle() }
    }
}
