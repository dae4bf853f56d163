package app.channel

import android.widget.TextView
import app.SignInPage
import com.google.android.material.tabs.TabLayout
import com.ixvonex.module.account_impl.page.account.AccountActivity
import com.welsabex.ixvonex.main.MainActivity
import free.pure.youtube.advanced.tuber.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.schabi.newpipe.fragments.detail.VideoDetailFragment
import start.StartApp

/**
 * The channel page from the channel route: its header and tabs (home, videos, playlists, channels,
 * about; a channel row opens that channel); signed out, Subscribe opens the sign-in page (sign-in
 * not offered: app/SignInNotOfferedTest); a video row opens its page.
 */
@RunWith(RobolectricTestRunner::class)
class ChannelFragmentTest {
    private val route = "key_url=https://www.youtube.com/channel/UCkitchenLab000000000000,key_link_type=CHANNEL"

    @Test
    fun signedOutSubscribeAsksToSignIn() {
        val main = StartApp.launch(route)
        val texts = StartApp.waitFor(main, "Subscribe")
        assertTrue(texts.toString(), texts.containsAll(listOf("Kitchen Lab", "182K subscribers")))

        StartApp.tap(main, "Subscribe")
        assertTrue(SignInPage.opened(main) is AccountActivity)
        StartApp.waitFor(main, "Subscribe")
    }

    @Test
    fun eachTabShowsItsItems() {
        val main = StartApp.launch(route)
        // home: the uploads shelf
        StartApp.waitFor(main, "Pasta in ten minutes")
        showTab(main, "Videos")
        StartApp.waitFor(main, "Knife skills for beginners")
        showTab(main, "Playlists")
        StartApp.waitFor(main, "Weeknight dinners")
        showTab(main, "About")
        val about = main.requireViewById<TextView>(R.id.channel_about)
        repeat(200) { if (about.text.isEmpty()) StartApp.settle() }
        assertTrue(about.text.toString(), about.isShown && "Quick recipes and kitchen science." in about.text && "Mar 4, 2015" in about.text)
        showTab(main, "Channels")
        StartApp.waitFor(main, "Pixel Arena")
        StartApp.tap(main, "Pixel Arena")
        StartApp.waitFor(main, "Friday night tournament")
    }

    /** Selects the page's tab with the title, as a tap on it does. */
    private fun showTab(main: MainActivity, title: String) {
        val tabs = main.requireViewById<TabLayout>(R.id.channel_tabs)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == title }.view.performClick()
        StartApp.settle()
    }

    @Test
    fun aVideoRowOpensTheVideosPage() {
        val main = StartApp.launch(route)
        StartApp.waitFor(main, "Pasta in ten minutes")
        StartApp.tap(main, "Pasta in ten minutes")
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.bottomSheetLayout) is VideoDetailFragment)
    }
}
