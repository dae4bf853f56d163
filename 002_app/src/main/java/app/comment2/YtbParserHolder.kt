package app.comment2

import com.ixvonex.extractor.base.ytb.parser.IHotFixYtbParser
import com.ixvonex.extractor.host.host_interface.HotFixProxyServiceHelper

class YtbParserHolder private constructor() 
{
    companion object
    {
        // Single shared holder; the private constructor prevents other instances.
        val instance = YtbParserHolder()

        // Resolved once; null when the hot-fix service is not a YouTube parser
        private val parser = lazy {
            HotFixProxyServiceHelper
                .getHotFixProxyService(
                    258
                ) as? IHotFixYtbParser
        }

        // The holder argument is ignored; every caller gets the same lazily resolved parser.
        fun getParser(holder: YtbParserHolder) = parser.value
    }
}
