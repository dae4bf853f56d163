package app

import android.app.Activity
import android.content.Intent
import android.webkit.CookieManager
import android.webkit.WebView
import com.ixvonex.module.account_impl.page.account.AccountActivity
import com.ixvonex.stubs.StubServer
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

    /** The activity the given one started last, created and left to settle. */
    @Suppress("UNCHECKED_CAST")
    fun opened(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get().also { StartApp.settle() }
    }
}
