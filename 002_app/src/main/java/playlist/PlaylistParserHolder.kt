package playlist

import com.ixvonex.extractor.base.ytb.parser.IHotFixYtbParser
import com.ixvonex.extractor.host.host_interface.HotFixProxyServiceHelper

class PlaylistParserHolder {
    companion object {
        /**
         * Resolved once when the companion loads; null if no service exists for 258 or it is not
         * an IHotFixYtbParser.
         */
        val parser = HotFixProxyServiceHelper.getHotFixProxyService(258)?.run { this as? IHotFixYtbParser }
    }
}
