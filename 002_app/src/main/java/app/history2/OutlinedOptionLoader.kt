/*
 * Sends a handle-history request carrying the given outlined option through the manager's parser.
 * On a non-null reply it replaces the outlined option of the manager's current history, then
 * notifies the listener on the main thread.
 */
package app.history2

import com.ixvonex.extractor.base.ytb.model.IHistoryOption
import com.ixvonex.extractor.base.ytb.model.param.IRequestHandleHistoryParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.core2.LocaleUtil

class OutlinedOptionLoader(
    private val historyManager: HistoryManager,
    private val outlinedOption: IHistoryOption,
    private val listener: HistoryManager.ClearListener
) {

    fun load() {
        // Without a parser nothing is requested and the listener is never called.
        val parser = historyManager.historyParser ?: return
        val param = object : IRequestHandleHistoryParam {
            override var isRequestMore = false
            override var isMobilePage = false
            override var extra: Any? = null
            override var tabTag = "UserAssetsHistory#requestHandleHistory"

            override var language = LocaleUtil.getAppLanguage()
            override var country = LocaleUtil.getContentCountry()
            override var cookie = historyManager.recaptchaCookie
            override var isRestrictedMode = historyManager.restrictedModeEnabled
            override var historyOption = outlinedOption
        }
        val option = parser.requestHandleHistory(param)
        // A null reply or null data also ends here, leaving the existing history untouched and the
        // listener uncalled.
        val data = option?.data ?: return
        // Requires historyManager.history to be set already, as HistoryListLoader.load does; the
        // !! throws if it is null.
        historyManager.history!!.outlinedOption = data
        // Reports true only when the newly stored option's type equals PAUSE_OUTLINED.
        GlobalScope.launch(Dispatchers.Main) { listener.onCleared("PAUSE_OUTLINED" == historyManager.history?.outlinedOption?.type) }
    }
}
