/*
 * Signs in through StubHost and loads the save-to-playlist options for a fixed video. It
 * long-clicks one playlist not yet holding the video, waits for playlistResult, and expects both
 * that result and a reload to show the video saved there.
 */
package playlist

import android.os.Looper
import android.view.View
import app.StubHost
import com.ixvonex.module.playlist_impl.page.playlist_add.PlaylistAddViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The save-to-playlist dialog's page (PlaylistAddViewModel): its options, and saving the video to one. */
@RunWith(RobolectricTestRunner::class)
class PlaylistAddTest {
    @Before
    fun setUp() = StubHost.start()

    /**
     * Every item must be a PlaylistOptionEntry, or the cast throws.
     */
    private fun options(model: PlaylistAddViewModel) =
        runBlocking { model.refreshItems()!!.map { it as PlaylistOptionEntry } }

    @Test
    fun aVideoSavedToAPlaylistIsShownThere() {
        StubHost.signIn()
        val model = PlaylistAddViewModel().apply { videoUrl = "https://www.youtube.com/watch?v=ntbSynth002" }
        val before = options(model)
        // An option other than "WL" that is not yet marked is chosen, so saving must visibly
        // change its state.
        val target = before.first { it.item.id != "WL" && !it.pitchOn }

        model.onItemLongClick(View(RuntimeEnvironment.getApplication()), target)
        val result = model.viewModelLazy.value.playlistResult
        // Polls the main looper for up to ten seconds until the result arrives.
        val end = System.currentTimeMillis() + 10_000
        while (result.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        // The result pairs the playlist id with true, as in ("abc", true).
        assertEquals(target.item.id to true, result.value)
        assertEquals(true, options(model).first { it.item.id == target.item.id }.pitchOn)
    }
}
