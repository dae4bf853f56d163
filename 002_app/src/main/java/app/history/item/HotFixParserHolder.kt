/*
 * Looks up the parser once, with service id 258, when the companion initializes. It stays null if
 * that service does not implement the parser interface.
 */
package app.history.item

import com.ixvonex.extractor.base.ytb.parser.IHotFixYtbParser
import com.ixvonex.extractor.host.host_interface.HotFixProxyServiceHelper

/**
 * HotFix 解析器持有类
 */
class HotFixParserHolder {

    companion object {

        @JvmField
        val hotFixParser: IHotFixYtbParser? =
            HotFixProxyServiceHelper.getHotFixProxyService(258) as? IHotFixYtbParser
    }

}
