/*
 * Mutable notification entry in which every property is a var with a default. Every string starts
 * empty and isRead starts false, so unset fields read as empty text rather than null. Besides its
 * own text and images, an entry links to a video, a record endpoint, a linked comment and a list
 * of options.
 */
package com.ixvonex.extractor.dex.ytb.parse.bean.notification

import com.ixvonex.extractor.base.ytb.model.notification.INotificationItem
import com.ixvonex.extractor.base.ytb.model.notification.INotificationItemOption

class NotificationItem : INotificationItem {
    override var id: String = ""
    override var url: String = ""
    override var image: String = ""
    override var title: String = ""
    override var desc: String = ""
    override var contentType: String = ""
    override var isRead: Boolean = false
    /**
     * The only non-empty default: type starts as "video".
     */
    override var type: String = "video"
    override var avatar: String = ""
    override var sentTime: String = ""
    override var videoId: String = ""
    override var videoUrl: String = ""
    override var recordUrl: String = ""
    override var clickTrackingParams: String = ""
    override var recordEndpoint: String = ""
    override var linkedCommentUrl: String = ""
    override var linkedCommentId: String = ""
    override var linkedCommentTrackingParams: String = ""
    override var optionList: List<INotificationItemOption> = ArrayList()
}
