/*
 * Named count-request param whose tag is only passed on to RequestParam.
 */
package app.notification3

import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestNotificationCountParam
import request.param.RequestParam

class NotificationCountParam(tag: String) : RequestParam(tag), IRequestNotificationCountParam
