package playlist

import android.os.Looper
import app.StubHost
import app.playlist3.PlaylistViewModel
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

    private fun options(model: PlaylistAddViewModel) =
        runBlocking { model.refreshItems()!!.map { it as PlaylistOptionEntry } }

    @Test
    fun aVideoSavedToAPlaylistIsShownThere() {
        StubHost.signIn()
        val model = PlaylistAddViewModel().apply { videoUrl = "https://www.youtube.com/watch?v=ntbSynth002" }
        val before = options(model)
        val target = before.first { it.item.id != "WL" && !it.pitchOn }

        // What a tap on the option asks of the app-level playlist model.
        val playlists = PlaylistViewModel(RuntimeEnvironment.getApplication())
        playlists.togglePlaylist(target.item.id, target.name, true, target.item.addServiceEndpoint)
        val result = playlists.playlistResult
        val end = System.currentTimeMillis() + 10_000
        while (result.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals(target.item.id to true, result.value)
        assertEquals(true, options(model).first { it.item.id == target.item.id }.pitchOn)
    }
}
