/*
 * Mutable menu option of a notification: icon type, title, target URL, tracking params, opt-out
 * data and endpoint, each defaulting to an empty string.
 */
package com.ixvonex.extractor.dex.ytb.parse.bean.notification

import com.ixvonex.extractor.base.ytb.model.notification.INotificationItemOption

class NotificationItemOption : INotificationItemOption {
    override var iconType: String = ""
    override var title: String = ""
    override var optionUrl: String = ""
    override var clickTrackingParams: String = ""
    override var serializedOptOut: String = ""
    override var endpoint: String = ""
}
