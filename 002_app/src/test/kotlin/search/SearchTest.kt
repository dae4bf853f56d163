/*
 * Drives the search view models directly, with no fragment, through one shared provider. setUp
 * resets the server, wires the hotfix proxy service, runs the cache clearer and links the toolbar
 * model into the search model. The test submits two queries and reads suggestions for a typed
 * prefix. It then deletes one history entry and checks that a new content model and the database
 * both keep only the other.
 */
package search

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.listitem.AssociateTextItem
import app.listitem.HistoryHeaderItem
import com.ixvonex.base_impl.mvvm.PageViewModel
import com.ixvonex.extractor.host.host_interface.HotFixProxyServiceHelper
import com.ixvonex.extractor.host.nongp.HotFixProxyService
import com.ixvonex.module.search_impl.db.SearchDatabase
import com.ixvonex.module.search_impl.search.SearchViewModel
import com.ixvonex.module.search_impl.search.content.SearchContentViewModel
import com.ixvonex.module.search_impl.search.content.remove_history.RemoveHistoryViewModel
import com.ixvonex.module.search_impl.search.toolbar.SearchToolbarViewModel
import com.ixvonex.stubs.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import search.ui.SearchCacheClearer

/** The search page's view models, as the search page joins them, against the site stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = app.lifecycle.App2::class)
class SearchTest {
    /**
     * One store for the whole test: provider[type] returns the same instance each time, so
     * separate page calls share state.
     */
    private val provider = ViewModelProvider(ViewModelStore(), ViewModelProvider.NewInstanceFactory())

    /**
     * The model gets this provider for both of its provider slots, so any models it looks up come
     * from the same store.
     */
    private fun <T : PageViewModel<*>> page(type: Class<T>): T =
        provider[type].also { it.setViewModelProviders(provider, provider) }

    @Before
    fun setUp() {
        StubServer.base()
        StubServer.reset()
        HotFixProxyService.getInstance().init(RuntimeEnvironment.getApplication())
        HotFixProxyServiceHelper.setHotFixProxyService(HotFixProxyService.getInstance())
        SearchCacheClearer().execute()
        // submitSearch below is called on the search model while the query is set on the toolbar
        // model, so this link must exist first.
        page(SearchViewModel::class.java).toolbarViewModel = page(SearchToolbarViewModel::class.java)
    }

    @Test
    fun typedTextGetsSuggestionsAndSearchesBecomeHistory() = runBlocking {
        val content = page(SearchContentViewModel::class.java)
        val toolbar = page(SearchToolbarViewModel::class.java)
        // Two queries are submitted so that one can be deleted and the other left to check.
        for (text in listOf("lofi mix", "speedrun")) {
            toolbar.query.value = text
            page(SearchViewModel::class.java).submitSearch()
        }
        // With a query set on the history repository, refreshItems yields suggestion items; the
        // reopened model below, without one, yields history rows.
        content.historyRepository.query = "pasta"
        assertEquals(listOf("pasta recipe", "pasta in ten minutes"),
            content.refreshItems().map { (it as AssociateTextItem).associateText })

        page(RemoveHistoryViewModel::class.java).apply {
            // The delete gets the entry to remove from this bundle, under the #SearchKey key.
            setBundleProvider { Bundle().apply { putString("#SearchKey", "lofi mix") } }
        }.deleteHistory()
        // A new model, not the shared one, so its list cannot come from state the shared model
        // already holds.
        val reopened = SearchContentViewModel()
        reopened.onStateRestored()
        assertEquals(listOf("speedrun"),
            reopened.refreshItems().map { (it as HistoryHeaderItem).historyText })
        // The database is read directly too, so the delete is shown to persist and not only to
        // drop the row from the list.
        assertEquals(listOf("speedrun"), SearchDatabase.getInstance().getSearchDao().getAll().map { it.searchContent })
    }
}
