/*
 * Launches the main screen and checks the Home tab's feed. Its first rows must be visible, and
 * scrolling to the last item must append more items. A tap on a row must open VideoDetailFragment
 * in the bottom sheet, with that row's title in the fragment's arguments.
 */
package home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import free.pure.youtube.advanced.tuber.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.schabi.newpipe.fragments.detail.VideoDetailFragment
import start.StartApp

/** The Home tab's featured feed (FeaturedViewModel on the shared list page), from the start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class HomeFeedTest {
    @Test
    fun theHomeTabListsTheFeedItsEndLoadsTheNextPageAndARowOpensItsVideo() {
        val main = StartApp.launch("")
        val texts = StartApp.visibleTexts(main.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Pasta in ten minutes", "Kitchen Lab · 1.8M views", "Sourdough starter basics")))
        StartApp.screenshot(main, "target/home-tab.png")

        // The first shown RecyclerView in the view tree is taken as the feed list.
        val list = all(main.window.decorView).filterIsInstance<RecyclerView>().first { it.isShown }
        val shown = list.adapter!!.itemCount
        // After scrolling to the last item and settling, a larger itemCount shows that the next
        // page was appended.
        list.scrollToPosition(shown - 1)
        StartApp.settle()
        assertTrue(list.adapter!!.itemCount > shown)

        list.scrollToPosition(0)
        StartApp.settle()
        var row: View = all(main.window.decorView).first { it is TextView && it.text.toString() == "Pasta in ten minutes" }
        // Climbs to the m7 row container, which holds the click listener.
        while (row.id != R.id.m7) row = row.parent as View
        row.performClick()
        StartApp.settle()
        // The detail page is looked up by the bottomSheetLayout container, and its key_title
        // argument must match the tapped row.
        val page = main.supportFragmentManager.findFragmentById(R.id.bottomSheetLayout)
        assertTrue(page is VideoDetailFragment)
        assertEquals("Pasta in ten minutes", page!!.requireArguments().getString("key_title"))
    }

    /**
     * A lazy pre-order walk of the view tree.
     */
    private fun all(view: View): Sequence<View> =
        sequenceOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { all(g.getChildAt(it)) } } ?: emptySequence())
}
