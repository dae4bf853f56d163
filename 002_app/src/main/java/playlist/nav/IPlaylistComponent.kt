/*
 * Declares the playlist feature's entry points and finds their implementation at run time through
 * AppJoint's service registry. Callers use the companion to get that implementation, or to open
 * the share dialog without keeping a reference to it.
 */
package playlist.nav

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ixvonex.extractor.base.ytb.model.IPlaylistItem
import androidx.fragment.app.FragmentManager
import io.github.prototypez.appjoint.AppJoint

interface IPlaylistComponent {
    fun getFragmentClass(): Class<out Fragment>
    fun resolveFragment(
        playlist: ArrayList<IPlaylistItem>?,
        fs: Class<out Fragment>,
        args: Bundle
    ): Pair<Class<out Fragment>, Bundle>

    fun showShareDialog(imgUrl: String?, fm: FragmentManager)

    companion object PlaylistComponentProvider {
        fun getPlaylistComponent(): IPlaylistComponent {
            return AppJoint.service(IPlaylistComponent::class.java)
        }

        // Each call looks the service up again, so this companion holds no reference of its own.
        fun showShareDialog(imgUrl: String?, fragmentManager: FragmentManager) {
            getPlaylistComponent().showShareDialog(imgUrl, fragmentManager)
        }
    }
}
