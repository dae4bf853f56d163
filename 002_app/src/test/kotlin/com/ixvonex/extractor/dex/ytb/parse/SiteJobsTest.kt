/*
 * Checks search, search suggestions and subscribing through the parser interface (258), built
 * straight from HotFixProxyImpl rather than through the app's helper. setUp wires a real HTTP
 * client, a log that does nothing and a getter that answers null to everything. It also clears the
 * login cookie, so each test starts signed out. signIn reads the session cookie from StubServer's
 * sign-in page and hands it to the proxy's cookie handle. Later requests then run as the signed-in
 * viewer.
 */
package com.ixvonex.extractor.dex.ytb.parse

import com.ixvonex.extractor.base.IHotFixConsDef
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixGetter
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixLog
import com.ixvonex.extractor.base.ytb.model.IChannelItem
import com.ixvonex.extractor.base.ytb.model.param.IRequestSearchParam
import com.ixvonex.extractor.base.ytb.model.param.IRequestSubscribeParam
import com.ixvonex.extractor.base.ytb.model.param.IRequestSubscriptionParam
import com.ixvonex.extractor.base.ytb.parser.IHotFixYtbParser
import com.ixvonex.extractor.dex.HotFixProxyImpl
import com.ixvonex.extractor.host.common.http.HotFixRequestImpl
import com.ixvonex.stubs.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.HttpURLConnection
import java.net.URL

/** Search, its suggestions and subscriptions through the parser interface (258), against the site stand-in. */
@RunWith(RobolectricTestRunner::class)
class SiteJobsTest {
    private lateinit var parser: IHotFixYtbParser
    /**
     * A new proxy per test instance, since JUnit creates one instance per test; the cookie state
     * set in setUp and signIn is therefore not shared.
     */
    private val proxy = HotFixProxyImpl()

    /**
     * keyword is the only constructor argument; channelItem is lateinit and throws if read before
     * a test sets it, which only the subscribe request does.
     */
    private class Param(override var keyword: String = "") :
        IRequestSearchParam, IRequestSubscribeParam, IRequestSubscriptionParam {
        override var language = "en"
        override var country = "US"
        override var isRestrictedMode = false
        override var cookie = ""
        override var extra: Any? = null
        override var isMobilePage = false
        override var isRequestMore = false
        override var tabTag = "test"
        override var type = ""
        override var duration = ""
        override var uploaded = ""
        override lateinit var channelItem: IChannelItem
    }

    @Before
    fun setUp() {
        StubServer.base()
        StubServer.reset()
        proxy.setHttp(HotFixRequestImpl())
        proxy.setLog(object : IHotFixLog {
            override fun log(action: String, vararg params: String) {}
            override fun log(action: String, percent: Int, param: Map<String, String>) {}
            override fun log(action: String, vararg params: Pair<String, String>) {}
        })
        // Every getter method returns null or false, so any parser path that needs config, js
        // content or AES from the host gets nothing here.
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
        // Reset in setUp because signIn replaces the provider; without this, a signed-in state
        // would be the starting point.
        proxy.loginCookieHandle.loginCookieProvider = null
        parser = proxy.createInterface(IHotFixConsDef.INTERFACE_TYPE_YTB_INFO_PARSER) as IHotFixYtbParser
    }

    /** What the sign-in page leaves behind: the session cookie the site accepts. */
    private fun signIn() {
        val page = URL(StubServer.base() + "/ServiceLogin").openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        // Redirects are off so the sign-in response's own Set-Cookie headers are read. Each header
        // keeps only its name=value part before the first semicolon, and the parts are joined with
        // "; ". For example, "SID=a; Path=/" and "HSID=b; Secure" become "SID=a; HSID=b".
        val cookie = page.headerFields["Set-Cookie"]!!.joinToString("; ") { it.substringBefore(';') }
        proxy.loginCookieHandle.loginCookieProvider = { cookie }
        // The provider alone is not enough; loginCookieChange tells the handle to take up the new
        // cookie.
        proxy.loginCookieHandle.loginCookieChange()
    }

    /**
     * Asks for the subscription list afresh each time, so the before and after checks read the
     * site's current state.
     */
    private fun subscribedIds() = parser.requestSubscriptionChannelList(Param()).data!!.map { it.id }

    @Test
    fun aChannelFoundBySearchIsListedInTheSubscriptionsOnceSubscribed() {
        signIn()
        // single fails unless the search holds exactly one channel among its results.
        val channel = parser.requestSearch(Param("pixel arena")).data!!.filterIsInstance<IChannelItem>().single()
        assertFalse(channel.isSubscribed)
        assertFalse(channel.id in subscribedIds())

        val subscribed = parser.requestSubscribe(Param().apply { channelItem = channel })

        // Both the returned item and a fresh subscription list must agree that the channel is
        // subscribed.
        assertTrue(subscribed.data!!.isSubscribed)
        assertTrue(channel.id in subscribedIds())
    }

    @Test
    fun anUnknownQueryIsASuccessWithNoItems() {
        val result = parser.requestSearch(Param("no such thing anywhere"))

        // A search with no match is code 200 with an empty list, not an error code or null data.
        assertEquals(200, result.code)
        assertEquals(emptyList<Any>(), result.data)
    }

    @Test
    fun suggestionsAreForTheWholeKeyword() {
        // Suggestions for "pasta in" must be for the whole phrase, giving the one completion.
        assertEquals(listOf("pasta in ten minutes"), parser.requestAssociateSearch(Param("pasta in")).data)
        // "&" is part of the keyword, not the end of the query
        assertEquals(emptyList<String>(), parser.requestAssociateSearch(Param("pasta & more")).data)
    }
}
