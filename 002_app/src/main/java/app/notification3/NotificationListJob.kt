/*
 * Requests the notification list through the shared parser, passing isRequestMore unchanged, and
 * returns null when there is no parser.
 */
package app.notification3

import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestNotificationListParam
import request.param.RequestParam

class NotificationListJob(private val isRequestMore: Boolean) {
    fun execute() = run {
        val parser = ParserHolder.parser
        parser?.requestNotificationList(object : RequestParam("Notifications#list"), IRequestNotificationListParam {
            // The flag is copied once, when the param is built.
            override var isRequestMore = this@NotificationListJob.isRequestMore
        })
    }
}
