/*
 * Each test launches its own main activity through StartApp.launch. The first checks the bottom
 * tab labels, and the second taps the Library tab and expects the bookmark fragment to be visible.
 * The third passes a link in the launch extras and expects the video detail page to receive that
 * URL.
 */
package start

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import free.pure.youtube.advanced.tuber.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.schabi.newpipe.fragments.detail.VideoDetailFragment
import org.schabi.newpipe.local.bookmark.BookmarkFragment

/**
 * The app's start (issue 5): from the launcher intent to the main screen, its bottom tabs, and
 * the launch intent's link routed to its page.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @Test
    fun startsToTheMainScreenWithItsBottomTabs() {
        val texts = StartApp.visibleTexts(StartApp.launch("").window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Home", "Trending", "Subscriptions", "Library")))
    }

    @Test
    fun selectingAnotherTabSwitchesThePage() {
        val activity = StartApp.launch("")
        var tab: View = find(activity.window.decorView, "Library")!!
        // The label itself may have no click listener, so the walk climbs to the nearest parent
        // that has one.
        while (!tab.hasOnClickListeners()) tab = tab.parent as View
        tab.performClick()
        StartApp.settle()
        // The tag is the class's toString, which is "class " followed by the full name.
        val library = activity.supportFragmentManager.findFragmentByTag(BookmarkFragment::class.java.toString())
        assertTrue(library?.isVisible == true)
    }

    @Test
    fun aLinkInTheIntentIsRoutedToTheLinkHandler() {
        val url = "https://www.youtube.com/watch?v=stub0000001"
        // launch turns key_link_type into a LinkType enum and keeps key_url as a string extra.
        val activity = StartApp.launch("key_url=$url,key_link_type=STREAM")
        val page = activity.supportFragmentManager.findFragmentById(R.id.bottomSheetLayout)
        assertTrue(page is VideoDetailFragment)
        assertEquals(url, page!!.requireArguments().getString("key_url"))
    }

    private fun find(view: View, text: String): View? = when {
        // Unlike StartApp's find, this one checks isShown only on the text view and searches
        // children first to last, so the earliest match in tree order wins.
        view is TextView && view.text.toString() == text && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }
}
