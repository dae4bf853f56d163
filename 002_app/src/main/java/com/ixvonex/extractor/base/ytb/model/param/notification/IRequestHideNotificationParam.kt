/*
 * Hide-notification parameters: the common fields plus the INotificationItemOption concerned. They
 * have the same shape as the stop-notification parameters.
 */
package com.ixvonex.extractor.base.ytb.model.param.notification

import com.ixvonex.extractor.base.ytb.model.notification.INotificationItemOption
import com.ixvonex.extractor.base.ytb.model.param.IRequestParam

interface IRequestHideNotificationParam : IRequestParam {
    var option: INotificationItemOption
}
