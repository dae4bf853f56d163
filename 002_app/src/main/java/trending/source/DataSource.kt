package trending.source

import com.ixvonex.extractor.base.ytb.parser.IHotFixYtbParser
import com.ixvonex.extractor.host.host_interface.HotFixProxyServiceHelper

/**
 * Where the trending page's data comes from: one fetch per tab, through the hot-fix parser.
 */
interface DataSource<T> {
    suspend fun fetchTrending(tag: String, url: String): T?

    companion object {
        /**
         * The parser the host has loaded (type 258); null while none is.
         */
        val parser: IHotFixYtbParser?
            get() = HotFixProxyServiceHelper.getHotFixProxyService(258) as? IHotFixYtbParser
    }
}
