/*
 * Resolves the shared playlist parser once, when the companion first loads; it stays null if the
 * proxy service isn't an IHotFixYtbParser.
 */
package app.playlist3

import com.ixvonex.extractor.base.ytb.parser.IHotFixYtbParser
import com.ixvonex.extractor.host.host_interface.HotFixProxyServiceHelper

class PlaylistParserHolder {

    companion object ParserHolderCompanion {

        /**
         * playlist parser of service
         */
        val parser: IHotFixYtbParser? =
            HotFixProxyServiceHelper.getHotFixProxyService(258) as? IHotFixYtbParser
    }
}
