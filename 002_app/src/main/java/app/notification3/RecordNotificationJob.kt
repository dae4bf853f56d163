/*
 * Sends a record request carrying four strings to the shared parser; if there is no parser,
 * execute makes no call and returns null.
 */
package app.notification3

import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestRecordNotificationParam
import request.param.RequestParam

class RecordNotificationJob(
    private val videoUrl: String,
    private val recordUrl: String,
    private val clickTrackingParams: String,
    private val recordEndpoint: String
) {

    fun execute() = run {
        val parser = ParserHolder.parser
        // Each value is copied when the anonymous param is built, so reassigning the param's vars
        // leaves this job's fields unchanged.
        parser?.requestRecordNotification(object : RequestParam("Notifications#record"), IRequestRecordNotificationParam {
            override var videoUrl = this@RecordNotificationJob.videoUrl
            override var recordUrl = this@RecordNotificationJob.recordUrl
            override var clickTrackingParams = this@RecordNotificationJob.clickTrackingParams
            override var recordEndpoint = this@RecordNotificationJob.recordEndpoint
        })
    }
}
