package playlist.nav

import android.view.View
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import fragments.FragmentManager2
import items.PlaylistItem2

interface ShareLauncher {
    /**
     * The fragment manager, item and transmit may all be null; implementations must cope with
     * each.
     */
    fun showShare(view: View, fm: FragmentManager2?, item: PlaylistItem2?, transmit: ILanvoTixTransmit?)

    companion object ShareLauncherHolder
}
