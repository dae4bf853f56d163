/*
 * Launches MainActivity on a playlist route and checks the playlist page through what the window
 * shows. The first test pages the list by scrolling: four rows at first, six after the end is
 * reached. It also checks that the like item opens the sign-in page when signed out. The second
 * test likes the playlist while signed in, then opens a playlist from the Library tab. The third
 * goes to the uploader's channel and back. All waiting goes through waitUntil, which settles
 * StartApp until a condition holds or twenty seconds pass. Views are found by their shown text.
 */
package app.playlist2

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.SignInPage
import app.channel.ChannelFragment
import com.ixvonex.module.account_impl.page.account.AccountActivity
import com.welsabex.ixvonex.main.MainActivity
import free.pure.youtube.advanced.tuber.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartApp

/**
 * The playlist page (PlaylistFragment) from the playlist route and the Library tab's playlists: its
 * videos, more on scroll; signed out its like item opens the sign-in page (sign-in not offered:
 * app/SignInNotOfferedTest); signed in it likes it on the site; Back from its uploader's channel
 * page comes back to it.
 */
@RunWith(RobolectricTestRunner::class)
class PlaylistPageTest {
    /**
     * Builds the launch argument StartApp expects: the playlist's url under key_url and PLAYLIST
     * under key_link_type, separated by a comma.
     */
    private fun route(id: String) = "key_url=https://www.youtube.com/playlist?list=$id,key_link_type=PLAYLIST"

    @Test
    fun signedOutTheRouteShowsTheVideosAndTheLikeItemAsksToSignIn() {
        val main = StartApp.launch(route("PLnightBeatsFocus000000000000000003"))
        val texts = waitFor(main, "Lofi mix for studying")
        assertTrue(texts.toString(), texts.containsAll(listOf("Focus", "Night Beats", "Synthwave drive")))
        // The list's end loads the next page.
        val list = main.requireViewById<RecyclerView>(R.id.items_list)
        assertEquals(4, list.adapter!!.itemCount)
        list.scrollToPosition(3)
        // Scrolling to the fourth row (index 3) must load the next page: the adapter grows from 4
        // to 6 items.
        waitUntil { list.adapter!!.itemCount == 6 }
        list.scrollToPosition(5)
        waitFor(main, "Storm chasers on the plains")

        // R.id.nb is the toolbar's like item; signed out, a click must open the sign-in page
        // instead of liking.
        shadowOf(main).clickMenuItem(R.id.nb)
        assertTrue(SignInPage.opened(main) is AccountActivity)
        // The title stays R.string.c8 after the click, so no like was recorded while signed out.
        assertEquals(main.getString(R.string.c8), likeTitle(main))
    }

    @Test @Config(qualifiers = "h800dp") // the Library tab's playlist rows stand under its sections
    fun signedInLikingShowsItLikedAndTheLibrarysPlaylistOpens() {
        val main = StartApp.launch(route("PLkitchenLabWeeknight00000000000001"))
        waitFor(main, "Pasta in ten minutes")
        SignInPage.signIn()
        StartApp.settle()
        // Signing in alone leaves the title at R.string.c8; only the click below changes it to
        // R.string.a0e.
        assertEquals(main.getString(R.string.c8), likeTitle(main))
        shadowOf(main).clickMenuItem(R.id.nb)
        waitUntil { likeTitle(main) == main.getString(R.string.a0e) }

        // Back leaves the playlist page so the Library tab can be reached from the main screen.
        main.onBackPressedDispatcher.onBackPressed()
        StartApp.settle()
        tap(main, "Library")
        waitFor(main, "Watch again")
        tap(main, "Watch again")
        waitFor(main, "Street food tour at night")
    }

    @Test
    fun backFromTheUploadersChannelPageShowsThePlaylistAgain() {
        val main = StartApp.launch(route("PLnightBeatsFocus000000000000000003"))
        waitFor(main, "Lofi mix for studying")
        tap(main, "Night Beats")
        waitFor(main, "2.4M subscribers")

        // Calls onBackPressed itself, which goes the Back key's way rather than through the
        // dispatcher used in the second test.
        main.onBackPressed() // the Back key's path, at back stack depth 2
        StartApp.settle()
        assertFalse(main.isFinishing)
        val pages = StartApp.fragments(main.supportFragmentManager)
        // pages goes into the message, so a failure shows which fragments were left.
        assertTrue(pages.toString(), pages.any { it is PlaylistFragment } && pages.none { it is ChannelFragment })
        waitFor(main, "Lofi mix for studying")
    }

    private fun likeTitle(main: MainActivity) =
        main.requireViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.nb)?.title?.toString()

    /**
     * Polls done, settling StartApp between checks, until it holds or twenty seconds pass. The
     * final assert calls done once more, so a condition that turns true on the last settle still
     * passes. message is only built when the assert runs.
     */
    private fun waitUntil(message: () -> String = { "" }, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) StartApp.settle()
        assertTrue(message(), done())
    }

    /**
     * Returns the visible texts from the last check, so a caller can make further assertions on
     * the same snapshot. On failure, the message lists what was visible instead.
     */
    private fun waitFor(main: MainActivity, text: String): List<String> {
        var texts = StartApp.visibleTexts(main.window.decorView)
        waitUntil({ texts.toString() }) { StartApp.visibleTexts(main.window.decorView).also { texts = it }.contains(text) }
        return texts
    }

    private fun tap(main: MainActivity, text: String) {
        var view: View = find(main.window.decorView, text)!!
        // Climbs from the matching text view to the nearest ancestor with a click listener, since
        // the text itself is often not clickable. This throws a ClassCastException if no ancestor
        // up to the root has a listener.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        StartApp.settle()
    }

    /**
     * Depth-first search over shown views only; hidden subtrees are skipped. Children are tried
     * last to first, so where two shown views carry the same text, the later one in the group
     * wins.
     */
    private fun find(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (view.childCount - 1 downTo 0).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }
}
