/*
 * Describes one menu option on a notification: its title, icon type, action url or nullable
 * endpoint, opt-out data and tracking data.
 */
package com.ixvonex.extractor.base.ytb.model.notification

interface INotificationItemOption {

    companion object {
        const val VISIBILITY_OFF = "VISIBILITY_OFF"
    }

    val serializedOptOut: String
    val optionUrl: String
    val title: String
    val iconType: String
    val endpoint: String?
    val clickTrackingParams: String
}
