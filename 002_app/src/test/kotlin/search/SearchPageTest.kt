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
import app.search.filter.SearchFilterDialog
import free.pure.youtube.advanced.tuber.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.schabi.newpipe.fragments.detail.VideoDetailFragment
import start.StartApp
import java.time.Duration

/** The search page from the start (key_open_search): suggestions, results, filters, history. */
@RunWith(RobolectricTestRunner::class)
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

    @Test
    fun typingSuggestsSubmittingListsResultsAFilterNarrowsThemAndAResultOpensItsPage() {
        val main = StartApp.launch("key_open_search=true")
        val screen = main.window.decorView
        val input = views(screen).filterIsInstance<EditText>().first { it.isShown }
        input.setText("pasta")
        pause()
        assertTrue(texts(screen).toString(), texts(screen).containsAll(listOf("pasta recipe", "pasta in ten minutes")))

        input.setText("filmed")
        enter(input)
        assertTrue(texts(screen).toString(), texts(screen).contains("Pasta in ten minutes"))

        // the filter icon: durations under four minutes
        views(screen).first { it.id == R.id.d2_2 }.performClick()
        pause()
        val filters = fragments(main.supportFragmentManager).filterIsInstance<SearchFilterDialog>().single()
        val dialog = (filters as DialogFragment).requireDialog().window!!.decorView
        println("== filters ${texts(dialog)}")
        tap(dialog, "vt")
        tap(dialog, "OK")
        println("== filtered ${texts(screen)}")
        assertTrue(texts(screen).toString(), texts(screen).contains("Knife skills for beginners"))
        assertFalse(texts(screen).toString(), texts(screen).contains("Pasta in ten minutes"))

        var row = views(screen).first { it is TextView && it.text.toString() == "Knife skills for beginners" }
        while (row.id != R.id.m7) row = row.parent as View
        row.performClick()
        StartApp.settle()
        val page = main.supportFragmentManager.findFragmentById(R.id.bottomSheetLayout)
        assertTrue(page is VideoDetailFragment)
        assertEquals("Knife skills for beginners", page!!.requireArguments().getString("key_title"))
    }

    @Test
    fun anEmptyQueryIsNotSubmittedAndTheHistoryKeepsAQueryUntilItIsRemoved() {
        val main = StartApp.launch("key_open_search=true")
        val screen = main.window.decorView
        val input = views(screen).filterIsInstance<EditText>().first { it.isShown }
        enter(input)
        assertTrue(fragments(main.supportFragmentManager).none { it is app.search.result.SearchResultFragment })

        input.setText("timelapse")
        enter(input)
        assertTrue(texts(screen).toString(), texts(screen).contains("Mountain timelapse"))
        // the clear icon, then back to the field: the history
        views(screen).first { it.id == R.id.d2_4 }.performClick()
        input.requestFocus()
        pause()
        println("== history ${texts(screen)}")
        assertTrue(texts(screen).toString(), texts(screen).contains("timelapse"))

        // a long press on the history row asks to remove it
        var row = views(screen).first { it is TextView && it.text.toString() == "timelapse" && it.isShown }
        while (row.id != R.id.m4) row = row.parent as View
        row.performLongClick()
        pause()
        val remove = fragments(main.supportFragmentManager).filterIsInstance<search.removehistory.RemoveHistoryFragment>().single()
        tap((remove as DialogFragment).requireDialog().window!!.decorView, "OK")
        println("== removed ${texts(screen)}")
        assertFalse(texts(screen).toString(), texts(screen).contains("timelapse"))
    }
}
