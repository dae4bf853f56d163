/*
 * Sends a history request built from the manager's settings and the given option, then stores the
 * returned option on the manager's history and reports success. The request runs on the caller's
 * thread, and only the listener call is posted to the main dispatcher through the global scope.
 */
package app.history2

import app.core2.LocaleUtil
import com.ixvonex.extractor.base.ytb.model.IHistoryOption
import com.ixvonex.extractor.base.ytb.model.param.IRequestHandleHistoryParam
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@OptIn(DelicateCoroutinesApi::class)
class ClearHistoryCoroutine(
    private val historyManager: HistoryManager,
    private val clearOption: IHistoryOption,
    private val listener: HistoryManager.ClearListener,
) {

    fun clearHistory() {
        // Nothing is sent when the manager has no parser, and then the listener is not called.
        val response = historyManager.historyParser?.requestHandleHistory(object : IRequestHandleHistoryParam {
            override var language: String = LocaleUtil.getAppLanguage()
            override var country: String = LocaleUtil.getContentCountry()
            override var tabTag: String = "UserAssetsHistory#requestHandleHistory"
            override var cookie: String = historyManager.recaptchaCookie
            override var isRequestMore: Boolean = false
            override var isMobilePage: Boolean = false
            override var historyOption: IHistoryOption = clearOption
            override var isRestrictedMode: Boolean = historyManager.restrictedModeEnabled
            override var extra: Any? = null
        })
        // The listener is called only when the response carries data, and then always with true.
        response?.data?.let {
            historyManager.history!!.outlinedOption = it
            GlobalScope.launch(Dispatchers.Main) {
                listener.onCleared(true)
            }
        }
    }
}
