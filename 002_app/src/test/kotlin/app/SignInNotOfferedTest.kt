package app

import com.ixvonex.stubs.StubServer
import feedback.BaseApplication
import free.pure.youtube.advanced.tuber.R
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import remoteconfig.RemoteConfigManager
import start.StartApp

/**
 * Signed out with sign-in not offered: the playlist's like item and the channel's Subscribe keep
 * the choice on the device, and the Library and Subscriptions tabs list it (until unsubscribed).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignInNotOfferedTest.SecondStart::class)
class SignInNotOfferedTest {
    /**
     * The app reads the login switch once as it starts, before that start's config fetch is in: here
     * it starts with the config of an earlier start stored, the stand-in serving sign-in switched off.
     */
    class SecondStart : StubbedApplication() {
        override fun onCreate() {
            StubServer.config("account", "support_login_switch", """{"switch_map":{"nongp":false}}""")
            BaseApplication.app = this
            runBlocking { RemoteConfigManager.refresh() }
            super.onCreate()
        }
    }

    @Test
    fun aLikedPlaylistAndASubscribedChannelShowInTheirTabs() {
        val main = StartApp.launch("key_url=https://www.youtube.com/playlist?list=PLnightBeatsFocus000000000000000003,key_link_type=PLAYLIST")
        StartApp.waitFor(main, "Lofi mix for studying")
        shadowOf(main).clickMenuItem(R.id.nb)
        StartApp.settle()
        main.onBackPressedDispatcher.onBackPressed()
        StartApp.settle()
        StartApp.tap(main, "Library")
        // the row opens the playlist again, its uploader the channel page
        StartApp.waitFor(main, "Focus")
        StartApp.tap(main, "Focus")
        StartApp.waitFor(main, "Lofi mix for studying")
        StartApp.tap(main, "Night Beats")
        StartApp.waitFor(main, "Subscribe")
        StartApp.tap(main, "Subscribe")
        StartApp.waitFor(main, "Subscribed")
        repeat(2) { main.onBackPressedDispatcher.onBackPressed(); StartApp.settle() }
        StartApp.tap(main, "Subscriptions")
        // the row opens the channel again, which knows it is subscribed; unsubscribing there empties
        // the tab
        StartApp.waitFor(main, "Night Beats")
        StartApp.tap(main, "Night Beats")
        StartApp.waitFor(main, "Subscribed")
        StartApp.tap(main, "Subscribed")
        StartApp.waitFor(main, "Subscribe")
        main.onBackPressedDispatcher.onBackPressed()
        StartApp.waitFor(main, "No subscriptions yet")
    }
}
