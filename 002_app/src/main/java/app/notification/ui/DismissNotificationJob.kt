package app.notification.ui

import app.binding4.asErrorCommandState
import app.binding4.shouldRecordWarnLog
import app.log.Logger
import app.request.RequestResult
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
     * shouldRecordWarnLog allows it and never leaves this method. The result values are built but
     * not returned.
     */
    suspend fun execute() {
        try {
            model.repository.dismiss(item, option)
            RequestResult.SUCCESS
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            if (shouldRecordWarnLog(e)) {
                Logger.tree.warn(e)
            }
            e.asErrorCommandState()
        }
    }
}
