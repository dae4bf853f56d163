package app

import com.ixvonex.extractor.host.host_interface.HotFixProxyServiceHelper
import com.ixvonex.extractor.host.nongp.HotFixProxyService
import com.ixvonex.stubs.StubServer
import org.robolectric.RuntimeEnvironment
import java.net.HttpURLConnection
import java.net.URL

/**
 * The host's hot-fix service (HotFixProxyService) handed to the app as at start, on the
 * stand-in server, with fresh data on each start.
 */
object StubHost {
    fun start() {
        StubServer.base()
        StubServer.reset()
        // What NonGpApplication does once its resources are copied.
        HotFixProxyService.getInstance().init(RuntimeEnvironment.getApplication())
        HotFixProxyServiceHelper.setHotFixProxyService(HotFixProxyService.getInstance())
        HotFixProxyServiceHelper.loginCookieHandle!!.loginCookieProvider = null
        HotFixProxyServiceHelper.loginCookieHandle!!.loginCookieChange()
    }

    /** What the sign-in page leaves behind: the session cookie the site accepts. */
    fun signIn() {
        val page = URL(StubServer.base() + "/ServiceLogin").openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        val cookie = page.headerFields["Set-Cookie"]!!.joinToString("; ") { it.substringBefore(';') }
        HotFixProxyServiceHelper.loginCookieHandle!!.loginCookieProvider = { cookie }
        HotFixProxyServiceHelper.loginCookieHandle!!.loginCookieChange()
    }
}
