package app.comment2

import com.ixvonex.extractor.base.ytb.parser.IHotFixYtbParser
import com.ixvonex.extractor.host.host_interface.HotFixProxyServiceHelper

object ParserHolder{
    // 258 selects the hot-fix service that provides the YouTube parser
    private val parserLazy = lazy {
        // The safe cast yields null when the service is missing or not a parser, and lazy keeps
        // that null for good.
        HotFixProxyServiceHelper.getHotFixProxyService(258) as? IHotFixYtbParser
    }

    fun getParser() = parserLazy.value
}
