/*
 * Contract for opening a share UI for a playlist item from a view, with tracking data passed
 * along.
 */
package playlist.nav

import android.view.View
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import androidx.fragment.app.FragmentManager
import app.model2.PlaylistItem2

interface ShareLauncher {
    fun showShare(view: View, fm: FragmentManager, item: PlaylistItem2, transmit: ILanvoTixTransmit)

    companion object ShareLauncherHolder
}
