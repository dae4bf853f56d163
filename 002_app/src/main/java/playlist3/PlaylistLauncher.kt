/*
 * Implements the playlist component: names the playlist title fragment as its fragment class,
 * packs playlist data into arguments for the playlist list fragment, and opens the add-to-playlist
 * sheet for a video url.
 */
package playlist3

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.dialog.SaveMode
import app.playlist.PlaylistListFragment
import playlisttitle.PlaylistTitleFragment
import com.ixvonex.extractor.base.ytb.model.IPlaylistItem
import androidx.fragment.app.FragmentManager
import playlist.PlaylistAddFragment
import playlist.nav.IPlaylistComponent as PlaylistComponent
import app.listitem.PlaylistItemModel

class PlaylistLauncher: PlaylistComponent {
    override fun getFragmentClass(): Class<out Fragment> {
        return PlaylistTitleFragment::class.java
    }

    override fun resolveFragment(
        data: ArrayList<IPlaylistItem>?,
        headClass: Class<out Fragment>,
        headClassBundle: Bundle
    ): Pair<Class<out Fragment>, Bundle> {
        val bundle = Bundle()
        // A null list is stored as null; otherwise each item is wrapped and collected into an
        // ArrayList, so the bundle can hold it as a Serializable.
        bundle.putSerializable("playlist_data", data?.map { PlaylistItemModel(it) }?.let { ArrayList(it)  })
        bundle.putSerializable("playlistHeadClass", headClass)
        bundle.putParcelable("playlistHeadClassBundle", headClassBundle)
        return Pair(PlaylistListFragment::class.java, bundle)
    }

    override fun showShareDialog(
        dataVideoUrl: String?,
        fragManager: FragmentManager
    ) {
        // Without a url, no sheet is shown.
        dataVideoUrl ?: return
        // The sheet receives the url under dataVideoUrl and is shown in the stack with only the
        // Cover save mode.
        PlaylistAddFragment().also {
            it.arguments = Bundle().apply { putString("dataVideoUrl", dataVideoUrl) }
        }.showInStack(
            listOf(
                SaveMode.Cover
            ), fragManager
        )
    }
}
