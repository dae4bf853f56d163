package library

import android.os.Bundle
import android.os.Looper
import app.StubHost
import app.listitem.PlaylistItemModel
import app.playlist.PlaylistListFragment
import com.ixvonex.module.user_assets_impl.page.have_login.HaveLoginViewModel
import entrance.EntranceFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The signed-in library page (HaveLoginViewModel): one fetch of the library, handed out as its sections. */
@RunWith(RobolectricTestRunner::class)
class LibraryPageTest {
    @Before
    fun setUp() = StubHost.start()

    @Test
    fun theLibraryIsShownAsPlaylistsUnderItsEntrances() {
        StubHost.signIn()
        val model = HaveLoginViewModel()

        model.loadLibrary()
        val end = System.currentTimeMillis() + 10_000
        while (model.fragmentArgs.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals(PlaylistListFragment::class.java, model.fragmentClass.value)
        val args = model.fragmentArgs.value!!
        @Suppress("UNCHECKED_CAST")
        val playlists = args.getSerializable("playlist_data") as List<PlaylistItemModel>
        assertEquals(listOf("Watch again"), playlists.map { it.title })
        assertEquals(EntranceFragment::class.java, args.getSerializable("playlistHeadClass"))
        // The entrances above the playlists: history, watch later and liked videos with their counts.
        val head = args.getParcelable<Bundle>("playlistHeadClassBundle")!!
        assertEquals(2, (head.getParcelable<Bundle>("outsideHistoryData")!!.getSerializable("HistoryDataList") as List<*>).size)
        assertEquals("1", head.getParcelable<Bundle>("watchLaterEntranceData")!!.getString("WatchLaterNum"))
        assertEquals("1", head.getParcelable<Bundle>("likeEntranceData")!!.getString("LikeNum"))
    }
}
