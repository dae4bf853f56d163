package search

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import free.pure.youtube.advanced.tuber.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import app.search.result.SearchResultFragment
import com.welsabex.ixvonex.main.MainActivity
import org.schabi.newpipe.fragments.detail.VideoDetailFragment
import start.StartApp
import java.time.Duration

/** The search page from the start (the home toolbar's search icon): suggestions, results (videos, a channel), filters, history. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchPageTest {
    private fun views(view: View): Sequence<View> =
        sequenceOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { views(g.getChildAt(it)) } } ?: emptySequence())

    private fun texts(root: View) = StartApp.visibleTexts(root)

    /** A tap on the shown text: the nearest view that takes taps. */
    private fun tap(root: View, text: String) {
        var view = views(root).first { it is TextView && it.text.toString() == text && it.isShown }
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        pause()
    }

    /** The typing pause the page waits for, then the loads it starts. */
    private fun pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        StartApp.settle()
    }

    private fun enter(input: EditText) {
        input.onKeyDown(KeyEvent.KEYCODE_ENTER, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        pause()
    }

    private fun fragments(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The search page's own page of that type, once it is shown. */
    private fun page(main: MainActivity, type: Class<out Fragment>): View =
        fragments(main.supportFragmentManager).single { type.isInstance(it) }.requireView().also { assertTrue(it.isShown) }

    @Test
    fun suggestionsResultsHistoryFiltersAndAResultsPage() {
        val main = StartApp.launch("")
        val screen = main.window.decorView
        main.requireViewById<View>(R.id.home_toolbar_search).performClick()
        pause()
        val input = views(screen).filterIsInstance<EditText>().first { it.isShown }
        // an empty query is not submitted
        enter(input)
        assertTrue(fragments(main.supportFragmentManager).none { it is SearchResultFragment })

        input.setText("pasta")
        pause()
        // the history and suggestions page covers the tab under it
        val suggestions = page(main, app.util.sort.SearchFragment::class.java)
        assertTrue(suggestions.background != null)
        assertTrue(texts(suggestions).toString(), texts(suggestions).containsAll(listOf("pasta recipe", "pasta in ten minutes")))
        StartApp.screenshot(main, "target/search-suggestions.png")

        input.setText("filmed")
        enter(input)
        assertTrue(texts(page(main, SearchResultFragment::class.java)).contains("Pasta in ten minutes"))
        StartApp.screenshot(main, "target/search-results.png")

        // the clear icon, then back to the field: the history keeps the query
        views(screen).first { it.id == R.id.d2_4 }.performClick()
        input.requestFocus()
        pause()
        assertTrue(texts(screen).toString(), texts(screen).contains("filmed"))
        // a long press on the history row asks to remove it
        var entry = views(screen).first { it is TextView && it.text.toString() == "filmed" && it.isShown }
        while (entry.id != R.id.m4) entry = entry.parent as View
        entry.performLongClick()
        pause()
        val remove = fragments(main.supportFragmentManager).filterIsInstance<search.removehistory.RemoveHistoryFragment>().single()
        tap((remove as DialogFragment).requireDialog().window!!.decorView, "OK")
        assertFalse(texts(screen).toString(), texts(screen).contains("filmed"))

        // signed out, the channel result asks the device's subscriptions; a result opens its page
        input.setText("kitchen")
        enter(input)
        val channelRow = { views(screen).any { it.id == R.id.lu && it.isShown && views(it).any { t -> t is TextView && t.text.toString() == "Kitchen Lab" } } }
        assertTrue(channelRow())
        // the filters: type "video" leaves the videos and drops the channel
        views(screen).first { it.id == R.id.d2_2 }.performClick()
        pause()
        val filters = fragments(main.supportFragmentManager).filterIsInstance<app.search.filter.SearchFilterDialog>().single()
        val dialog = filters.requireDialog().window!!.decorView
        tap(dialog, main.getString(R.string.w0))
        tap(dialog, "OK")
        // the narrowed results show, not the suggestions, and the field is left unfocused
        val results = page(main, SearchResultFragment::class.java)
        assertFalse(channelRow())
        assertFalse(suggestions.isShown || input.hasFocus())
        StartApp.screenshot(main, "target/search-filtered.png")
        var row = views(results).first { it is TextView && it.text.toString() == "Pasta in ten minutes" && it.isShown }
        while (row.id != R.id.m7) row = row.parent as View
        row.performClick()
        StartApp.settle()
        val page = main.supportFragmentManager.findFragmentById(R.id.bottomSheetLayout)
        assertTrue(page is VideoDetailFragment)
        assertEquals("Pasta in ten minutes", page!!.requireArguments().getString("key_title"))
    }
}
