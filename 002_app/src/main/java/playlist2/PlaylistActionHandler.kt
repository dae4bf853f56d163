package playlist2

import android.view.View
import navigation.ChannelOpener
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import androidx.fragment.app.FragmentManager
import app.model2.PlaylistItem2
import playlist.nav.ShareLauncher

class PlaylistActionHandler : ShareLauncher {
    override fun showShare(
        view: View,
        fm: FragmentManager,
        playlist: PlaylistItem2,
        lanvoTixTransmit: ILanvoTixTransmit
    ) {
        // Sharing here opens the playlist's channel using its url and channel name; view and
        // lanvoTixTransmit are not used.
        ChannelOpener.open(fm, 0, playlist.url, playlist.channelName)
    }
}
