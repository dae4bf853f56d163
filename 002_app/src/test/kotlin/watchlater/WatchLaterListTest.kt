/*
 * Tests watch later once StubHost is started: the signed-in list starts with one video, the single
 * liked video is added through WatchLaterHelper and then removed, and the list is read after each
 * step. Each helper call answers through a callback, which toggle waits for by draining the main
 * looper.
 */
package watchlater

import android.os.Looper
import app.StubHost
import app.model2.VideoItem2
import app.watchlater.item.WatchLaterHelper
import com.ixvonex.module.like_impl.page.list.LikeListViewModel
import com.ixvonex.module.wacth_later_impl.page.watch_later_inside.list.WatchLaterInsideListViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Watch later: the list page (WatchLaterInsideListViewModel) and the add/remove component (WatchLaterHelper). */
@RunWith(RobolectricTestRunner::class)
class WatchLaterListTest {
    @Before
    fun setUp() = StubHost.start()

    /** Runs one add/remove and waits for its answer on the main thread. */
    private fun toggle(action: ((Boolean) -> Unit) -> Unit): Boolean {
        var answer: Boolean? = null
        action { answer = it }
        // Gives up after ten seconds; answer!! then throws when no answer came.
        val end = System.currentTimeMillis() + 10_000
        while (answer == null && System.currentTimeMillis() < end) {
            // Runs the tasks queued on the main looper, so a callback posted there can run.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return answer!!
    }

    private fun listed() = runBlocking { WatchLaterInsideListViewModel().refreshItems()!!.map { it.id } }

    @Test
    fun aVideoAddedToWatchLaterIsListedUntilRemoved() {
        StubHost.signIn()
        assertEquals(listOf("pxlRetro002"), listed())
        val liked: VideoItem2 = runBlocking { LikeListViewModel().refreshItems()!!.single() }

        assertTrue(toggle { WatchLaterHelper().addToWatchLater(liked, it) })
        assertTrue(liked.isWatchLater)
        // The added video is listed ahead of the one already there.
        assertEquals(listOf("ntbSynth002", "pxlRetro002"), listed())

        assertTrue(toggle { WatchLaterHelper().removeFromWatchLater(liked, it) })
        assertEquals(listOf("pxlRetro002"), listed())
    }
}
