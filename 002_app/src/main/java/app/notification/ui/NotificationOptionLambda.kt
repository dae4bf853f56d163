package app.notification.ui

import com.ixvonex.extractor.base.ytb.model.notification.INotificationItem
import com.ixvonex.extractor.base.ytb.model.notification.INotificationItemOption
import com.ixvonex.module.app_notification.impl.ui.list.NotificationListViewModel
import java.util.concurrent.CancellationException
import logging.Logger
import app.binding4.asErrorCommandState
import app.binding4.needRecordWarnLogForApi

/**
 * Applies the selected option to a notification item. Cancellation is passed on;
 * any other failure is logged when needed and turned into an error state.
 */
class NotificationOptionLambda(
    private val viewModel: NotificationListViewModel,
    private val item: INotificationItem,
    private val option: INotificationItemOption
) {
    /**
     * Cancellation is rethrown so the coroutine still stops. runCatching would otherwise swallow
     * it with every other failure.
     */
    suspend operator fun invoke() {
        runCatching {
            viewModel.repository.changeOption(item, option)
        }.onFailure {
            // This checks the java.util.concurrent type, which coroutine cancellation exceptions
            // extend.
            if (it is CancellationException)
                throw it
            if (it.needRecordWarnLogForApi)
                Logger.warn(it)
            it.asErrorCommandState()
        }
    }
}
