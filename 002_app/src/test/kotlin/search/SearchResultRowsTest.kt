/*
 * Hosts the results fragment alone in a fresh container on the launched main activity. It sets a
 * query on a toolbar view model by hand, turns on the first load, then checks that the drawn rows
 * include the playlist title.
 */
package search

import android.widget.FrameLayout
import app.search.result.SearchResultFragment
import com.ixvonex.module.search_impl.search.result.SearchResultViewModel
import com.ixvonex.module.search_impl.search.toolbar.SearchToolbarViewModel
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StartApp

/** The search results page (job 12) shows a matching playlist in its row (layout_playlist_item). */
@RunWith(RobolectricTestRunner::class)
class SearchResultRowsTest {
    @Test
    fun aQueryListsTheMatchingPlaylistInItsRow() {
        val activity = StartApp.launch("")
        // The container needs a view id because the transaction adds the page by container id.
        val container = FrameLayout(activity).apply { id = 0x7f0affff }
        activity.setContentView(container)
        val page = SearchResultFragment()
        // commitNow runs the add at once, so the page and its view model exist on the next line.
        activity.supportFragmentManager.beginTransaction().add(container.id, page).commitNow()
        val results = page.getViewModel() as SearchResultViewModel
        results.searchViewModel.toolbarViewModel = SearchToolbarViewModel().apply { query.value = "weeknight" }
        // The query is set before firstLoad turns true, so it is in place when the load starts.
        results.firstLoad.value = true
        StartApp.settle()
        val texts = StartApp.visibleTexts(container)
        assertTrue(texts.toString(), texts.contains("Weeknight dinners"))
    }
}
