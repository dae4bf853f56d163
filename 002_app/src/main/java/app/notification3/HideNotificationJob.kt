/*
 * Asks the shared parser to hide one notification option; if no parser was found, execute skips
 * the call and returns null.
 */
package app.notification3

import com.ixvonex.extractor.base.ytb.model.notification.INotificationItemOption
import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestHideNotificationParam
import request.param.RequestParam

class HideNotificationJob(private val option: INotificationItemOption) {

    fun execute() = run {
        val parser = ParserHolder.parser
        parser?.requestHideNotification(object : RequestParam("Notifications#hide"), IRequestHideNotificationParam {
            // The option is copied into the param when the param is built.
            override var option = this@HideNotificationJob.option
        })
    }
}
