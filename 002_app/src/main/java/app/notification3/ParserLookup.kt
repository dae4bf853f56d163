package app.notification3

import com.ixvonex.extractor.base.ytb.parser.IHotFixYtbParser
import com.ixvonex.extractor.host.host_interface.HotFixProxyServiceHelper

/**
 * Serves as the lazy initializer for ParserHolder.parser.
 */
object ParserLookup : Function0<IHotFixYtbParser?> {

    // Fetches hot-fix proxy service 258 and keeps it only if it is a YouTube parser.
    override fun invoke(): IHotFixYtbParser? {
        // Any other service type yields null rather than throwing.
        return HotFixProxyServiceHelper.getHotFixProxyService(258) as? IHotFixYtbParser
    }
}
