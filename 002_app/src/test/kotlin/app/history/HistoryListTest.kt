/*
 * Drives the watch-history list's view model after signing in on StubHost. A first refresh must
 * list two videos, ntbLofi0001 then kLabPasta01. The view model's own clear option is then sent
 * through HistoryRequestHelper. A second refresh must come back empty, so the clear has to reach
 * the same history the list reads.
 */
package app.history

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.StubHost
import com.ixvonex.module.history_impl.page.history_inside.list.HistoryInsideListViewModel
import history.option.HistoryRequestHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The watch-history page (HistoryInsideListViewModel) and its clear option through the parser (258). */
@RunWith(RobolectricTestRunner::class)
class HistoryListTest {
    @Before
    fun setUp() = StubHost.start()

    @Test
    fun clearingTheHistoryEmptiesTheList() = runBlocking {
        StubHost.signIn()
        // A bare ViewModelStore with NewInstanceFactory builds the view model through its
        // no-argument constructor, with no activity or fragment behind it.
        val list = ViewModelProvider(ViewModelStore(), ViewModelProvider.NewInstanceFactory())
            .get(HistoryInsideListViewModel::class.java)
        assertEquals(listOf("ntbLofi0001", "kLabPasta01"), list.refreshItems()!!.map { it.id })

        // Only a non-null reply from requestHistory counts as success; what the reply holds is not
        // checked.
        assertTrue(HistoryRequestHelper().requestHistory(list.clearOptionModel) != null)

        // orEmpty accepts a null refresh as well as an empty one after the clear, whereas the
        // first refresh uses !! and must return a list.
        assertEquals(emptyList<String>(), list.refreshItems().orEmpty().map { it.id })
    }
}
