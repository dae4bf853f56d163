/*
 * Holds one parser, looked up once when the companion object is initialized; it is null unless the
 * returned service is an IHotFixYtbParser.
 */
package app.user

import com.ixvonex.extractor.base.ytb.parser.IHotFixYtbParser
import com.ixvonex.extractor.host.host_interface.HotFixProxyServiceHelper

/**
 * parser，get获取，不存在相关类时返回null
 * */
class HotFixParserHolder {
    companion object {
        @JvmField
        val ytbParser: IHotFixYtbParser? =
            HotFixProxyServiceHelper.getHotFixProxyService(258) as? IHotFixYtbParser
    }
}
