/*
 * Fetches the history list through the manager's parser, stores the result on the manager, then
 * tells the listener on the main thread whether the stored history's outlined option has type
 * PAUSE_OUTLINED.
 */
package app.history2

import com.ixvonex.extractor.base.ytb.model.param.IRequestHistoryListParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.core2.LocaleUtil

class HistoryListLoader(
    private val historyManager: HistoryManager,
    private val listener: HistoryManager.ClearListener
) {

    fun load() {
        val parser = historyManager.historyParser
        // The request parameters are only built when a parser is available
        val option = parser?.requestHistoryList(object : IRequestHistoryListParam {
            override var isRequestMore = false
            override var isMobilePage = false
            override var extra: Any? = null
            override var tabTag = "UserAssetsHistory#requestHistoryList"

            override var language = LocaleUtil.getAppLanguage()
            override var country = LocaleUtil.getContentCountry()
            override var cookie = historyManager.recaptchaCookie
            override var isRestrictedMode = historyManager.restrictedModeEnabled
        })
        // When the parser or its reply is null, history is set to null, replacing any earlier
        // list, and the listener then receives false.
        historyManager.history = option?.data
        // Runs on Dispatchers.Main so the listener is called on the UI thread; the flag is read
        // from the history assigned just above.
        GlobalScope.launch(Dispatchers.Main) { listener.onCleared("PAUSE_OUTLINED" == historyManager.history?.outlinedOption?.type) }
    }
}
