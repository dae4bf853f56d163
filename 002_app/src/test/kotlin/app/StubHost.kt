package app

import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixGetter
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixLog
import com.ixvonex.extractor.dex.HotFixProxyImpl
import com.ixvonex.extractor.host.common.http.HotFixRequestImpl
import com.ixvonex.extractor.host.host_interface.HotFixProxyServiceHelper
import com.ixvonex.extractor.host.host_interface.IHotFixProxyService
import com.ixvonex.stubs.StubServer
import org.robolectric.RuntimeEnvironment
import java.net.HttpURLConnection
import java.net.URL

/**
 * The hot-fix jar as the host hands it to the app (HotFixProxyServiceHelper), on the stand-in
 * server, with fresh data on each start.
 */
object StubHost {
    private val proxy = HotFixProxyImpl()

    fun start() {
        StubServer.base()
        StubServer.reset()
        proxy.setHttp(HotFixRequestImpl())
        proxy.setLog(object : IHotFixLog {
            override fun log(action: String, vararg params: String) {}
            override fun log(action: String, percent: Int, param: Map<String, String>) {}
            override fun log(action: String, vararg params: Pair<String, String>) {}
        })
        proxy.setGetter(object : IHotFixGetter {
            override fun getContext() = RuntimeEnvironment.getApplication()
            override fun isEnvDebug() = false
            override fun getConfig(sectionKey: String?, functionKey: String?): String? = null
            override fun getMainHost(): String? = null
            override fun getItag(itag: String?) = null
            override suspend fun getJsContent(url: String?): String? = null
            override fun callJsFunction(str: String?, key: String?): String? = null
            override fun getExtra(vararg params: Any): Any? = null
            override fun aesEncode(data: String, iKey: String, vKey: String): String? = null
            override fun aesDecode(data: String, iKey: String, vKey: String): String? = null
            override fun getCCLanguage(): List<String>? = null
        })
        HotFixProxyServiceHelper.setHotFixProxyService(object : IHotFixProxyService {
            override fun requestHotFixInterface(interfaceType: Int) = proxy.createInterface(interfaceType)
        })
        proxy.loginCookieHandle.loginCookieProvider = null
        proxy.loginCookieHandle.loginCookieChange()
    }

    /** What the sign-in page leaves behind: the session cookie the site accepts. */
    fun signIn() {
        val page = URL(StubServer.base() + "/ServiceLogin").openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        val cookie = page.headerFields["Set-Cookie"]!!.joinToString("; ") { it.substringBefore(';') }
        proxy.loginCookieHandle.loginCookieProvider = { cookie }
        proxy.loginCookieHandle.loginCookieChange()
    }
}
