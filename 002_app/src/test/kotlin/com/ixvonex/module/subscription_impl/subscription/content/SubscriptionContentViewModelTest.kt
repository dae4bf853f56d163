package com.ixvonex.module.subscription_impl.subscription.content

import android.os.Looper
import android.webkit.CookieManager
import account.login2.LoginFinishConfig
import app.StubHost
import app.listitem.VideoItemModel
import app.subscribe.SubscribeViewModel
import app.subscription3.SubscriptionParamFactory
import com.ixvonex.extractor.base.ytb.parser.IHotFixYtbParser
import com.ixvonex.extractor.host.host_interface.HotFixProxyServiceHelper
import com.ixvonex.module.account_impl.page.login.LoginViewModel
import com.ixvonex.stubs.StubServer
import io.github.prototypez.appjoint.AppJoint
import kotlinx.coroutines.runBlocking
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.net.HttpURLConnection
import java.net.URL

/** The subscriptions tab's feed: the signed-in viewer's subscribed channels' videos, newest first. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionContentViewModelTest {
    @Before
    fun setUp() {
        StubServer.base()
        AppJoint.get().onCreate(RuntimeEnvironment.getApplication())
        StubHost.start()
        StubHost.signIn()
    }

    private fun feed(): List<String?> {
        val page = SubscriptionContentViewModel()
        page.addHeaderCallback = {}
        return runBlocking { page.refreshItems() }.orEmpty().map { (it as VideoItemModel).getTitle() }
    }

    @Test
    fun theFeedListsTheSubscribedChannelsVideos() {
        assertEquals(listOf("Synthwave drive", "Lofi mix for studying", "Acoustic cover session"), feed())
    }

    /** The sign-in page reaching its finish address with the site's session cookie set. */
    private fun signInThroughTheLoginPage() {
        val site = URL(StubServer.base() + "/ServiceLogin").openConnection() as HttpURLConnection
        site.instanceFollowRedirects = false
        val finish = LoginFinishConfig().loginFinishNormalUrl
        site.headerFields["Set-Cookie"]!!.forEach { CookieManager.getInstance().setCookie(finish, it) }
        LoginViewModel().onPageFinished(null, finish)
    }

    @Test
    fun unsubscribingTakesTheChannelOutOfTheFeed() {
        signInThroughTheLoginPage()
        val parser = HotFixProxyServiceHelper.getHotFixProxyService(258) as IHotFixYtbParser
        val channel = parser.requestSubscriptionChannelList(
            SubscriptionParamFactory().createRequestParam("subscription_channel_list", false))!!.data!!.single()
        // the page's event parameters, which only the analytics read
        val transmit = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ILanvoTixTransmit::class.java)) { _, _, _ -> null } as ILanvoTixTransmit
        var succeeded: Boolean? = null

        SubscribeViewModel(RuntimeEnvironment.getApplication())
            .unsubscribe(channel, transmit) { succeeded = it }
        repeat(500) {
            if (succeeded == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        }

        assertEquals(true, succeeded)
        assertEquals(emptyList<String>(), feed())
    }
}
