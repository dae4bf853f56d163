package app.notification3

import app.adblock.ResourceUtils
import com.ixvonex.extractor.base.ytb.model.notification.INotificationItem
import com.ixvonex.extractor.base.ytb.model.notification.INotificationItemOption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

/**
 * The YouTube inbox: list, unread count and the per-notification requests, each sent through
 * ParserHolder (258) off the main thread. Every change is announced on actions.
 */
class MessageFetcher private constructor() {

    companion object {
        val instance = MessageFetcher()

        private val actionFlow = MutableSharedFlow<NotificationAction>(extraBufferCapacity = 16)
        val actions: SharedFlow<NotificationAction> = actionFlow

        private val count = MutableStateFlow(0)
        val unreadCount: StateFlow<Int> = count

        /**
         * Signed-out users have no inbox, so their count is 0 without a request.
         */
        suspend fun fetchCount(isLoggedIn: Boolean): Int {
            val unread = if (isLoggedIn) withContext(Dispatchers.IO) {
                ResourceUtils.unwrapResponse(NotificationCountJob().execute())
            } else 0
            count.value = unread
            return unread
        }
    }

    /**
     * The first page opens the inbox, which the site then counts as seen: the unread count is
     * fetched anew after it.
     */
    suspend fun fetchItems(isRequestMore: Boolean): List<INotificationItem> {
        val items = withContext(Dispatchers.IO) {
            ResourceUtils.unwrapResponse(NotificationListJob(isRequestMore).execute())
        }
        if (!isRequestMore) fetchCount(true)
        return items
    }

    /**
     * Records the click; Hide tells the lists to show the item as read.
     */
    suspend fun markRead(item: INotificationItem) {
        withContext(Dispatchers.IO) {
            ResourceUtils.unwrapResponse(
                RecordNotificationJob(item.videoUrl, item.recordUrl, item.clickTrackingParams, item.recordEndpoint).execute()
            )
        }
        if (!item.isRead) count.value = maxOf(0, count.value - 1)
        actionFlow.emit(NotificationAction.Hide(item.id))
    }

    /**
     * Hides the notification; Dismiss tells the lists to drop it.
     */
    suspend fun hide(item: INotificationItem, option: INotificationItemOption) {
        withContext(Dispatchers.IO) { ResourceUtils.unwrapResponse(HideNotificationJob(option).execute()) }
        actionFlow.emit(NotificationAction.Dismiss(item.id))
    }

    suspend fun dismiss(item: INotificationItem, option: INotificationItemOption) = hide(item, option)

    /**
     * Turns the option's notifications off (or on again); Change swaps in the option the site returns.
     */
    suspend fun changeOption(item: INotificationItem, option: INotificationItemOption) {
        val newOption = withContext(Dispatchers.IO) {
            ResourceUtils.unwrapResponse(StopNotificationJob(option).execute())
        }
        actionFlow.emit(NotificationAction.Change(item.id, option.serializedOptOut, newOption))
    }
}
