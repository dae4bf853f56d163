package app.notification.ui

import app.binding4.asErrorCommandState
import app.binding4.needRecordWarnLogForApi
import logging.Logger
import app.state.RequestResult
import com.ixvonex.extractor.base.ytb.model.notification.INotificationItem
import com.ixvonex.extractor.base.ytb.model.notification.INotificationItemOption
import com.ixvonex.module.app_notification.impl.ui.list.NotificationListViewModel
import java.util.concurrent.CancellationException

class DismissNotificationJob(
    private val model: NotificationListViewModel,
    private val item: INotificationItem,
    private val option: INotificationItemOption
) {
    /**
     * Cancellation is rethrown so the coroutine stops. Any other failure is logged when
     * needRecordWarnLogForApi allows it and never leaves this method. The result values are built but
     * not returned.
     */
    suspend fun execute() {
        try {
            model.repository.dismiss(item, option)
            RequestResult.success
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            if (e.needRecordWarnLogForApi) {
                Logger.warn(e)
            }
            e.asErrorCommandState()
        }
    }
}
