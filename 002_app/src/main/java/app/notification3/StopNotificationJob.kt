/*
 * Sends a stop request for one notification option under the tag Notifications#turn and returns
 * null when no parser was found.
 */
package app.notification3

import com.ixvonex.extractor.base.ytb.model.notification.INotificationItemOption
import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestStopNotificationParam
import request.param.RequestParam

class StopNotificationJob(private val option: INotificationItemOption) {

    fun execute() = run {
        val parser = ParserHolder.parser
        parser?.requestStopNotification(object : RequestParam("Notifications#turn"), IRequestStopNotificationParam {
            // The option is copied into the param when it is built.
            override var option = this@StopNotificationJob.option
        })
    }
}
