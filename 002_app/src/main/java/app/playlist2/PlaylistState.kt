package app.playlist2

import com.ixvonex.extractor.base.ytb.model.IPlaylistInfo
import com.ixvonex.extractor.base.ytb.parser.IHotFixYtbParser
import com.ixvonex.extractor.host.host_interface.HotFixProxyServiceHelper

/**
 * Process-wide state shared by the like and detail tasks.
 */
object PlaylistState {
    var playlistInfo: IPlaylistInfo? = null

    var hotFixParser: IHotFixYtbParser? = null

    /**
     * Creates the parser only once. If the service returns null, it stays null and the next call
     * tries again.
     */
    fun initParser() {
        if (hotFixParser == null) {
            hotFixParser = HotFixProxyServiceHelper.getHotFixProxyService(258) as IHotFixYtbParser?
        }
    }

    /** Told on the main thread when a like request has changed the playlist's like state. */
    fun interface LikeCallback {
        fun onLikeChanged()
    }
}
