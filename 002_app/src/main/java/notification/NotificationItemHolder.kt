/*
 * Wraps a notification for list binding by reading its fields once at construction, and passes
 * option and item selections to a listener.
 */
package notification

import android.view.View
import app.binding.handler.Item
import com.ixvonex.extractor.base.ytb.model.notification.INotificationItem
import com.ixvonex.extractor.base.ytb.model.notification.INotificationItemOption
import free.pure.youtube.advanced.tuber.R

class NotificationItemHolder(
    val item: INotificationItem,
    val listener: NotificationListener
) : Item {
    interface NotificationListener {
        fun onOptionSelected(
            view: View,
            item: INotificationItem,
            optionList: List<INotificationItemOption>
        )
        fun onItemSelected(item: INotificationItem)
    }
    /**
     * itemLayout is declared below this. getItemType runs only after construction, so it already
     * sees the assigned layout.
     */
    override fun getItemType() = itemLayout

    val itemLayout = R.layout.gr
    val avatarUrl = item.avatar
    val content = item.desc
    val imageUrl = item.image
    val time = item.sentTime
    /**
     * read and options are read from item once. Reassigning them does not write back to item, and
     * later changes to item are not picked up.
     */
    var read = item.isRead
    var options = item.optionList
}
