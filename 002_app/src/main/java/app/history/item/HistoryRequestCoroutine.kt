/*
 * Asks the holder's parser for the first page of history: isRequestMore and isMobilePage are
 * false, and language and country come from LocaleUtil. It returns the response's data, or null
 * when no parser is held or the response is null. This is a plain blocking function.
 */
package app.history.item

import app.core2.LocaleUtil
import com.ixvonex.extractor.base.ytb.model.IHistory
import com.ixvonex.extractor.base.ytb.model.param.IRequestHistoryListParam

class HistoryRequestCoroutine {
fun requestHistory(
    restrictedMode: Boolean,
    reCaptchaCookie: String
): IHistory? {
    return HotFixParserHolder.hotFixParser?.requestHistoryList(object : IRequestHistoryListParam {
        override var language: String = LocaleUtil.getAppLanguage()
        override var country: String = LocaleUtil.getContentCountry()
        override var tabTag: String = "UserAssetsHistory#requestHistoryList"
        override var isRequestMore: Boolean = false
        override var isMobilePage: Boolean = false
        override var isRestrictedMode: Boolean = restrictedMode
        override var cookie: String = reCaptchaCookie
        override var extra: Any? = null
    })?.data
}
}
