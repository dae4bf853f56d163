/*
 * Starts the stub host and signs in, then checks that a fresh LikeListViewModel's refresh lists
 * exactly one liked video, by id.
 */
package likelist

import app.StubHost
import com.ixvonex.module.like_impl.page.list.LikeListViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The liked-videos page's list (LikeListViewModel, LikedListRepository) through the parser (258). */
@RunWith(RobolectricTestRunner::class)
class LikedListTest {
    @Before
    fun setUp() = StubHost.start()

    @Test
    fun theSignedInAccountsLikedVideosAreListed() = runBlocking {
        StubHost.signIn()

        val items = LikeListViewModel().refreshItems()!!

        // Comparing the whole id list also fails on extra or reordered videos.
        assertEquals(listOf("ntbSynth002"), items.map { it.id })
    }
}
