/*
 * Read-only view of one notification entry that adds its read state, type, sender avatar, sent
 * time and option menu to IBaseItem. It also carries the links and tracking data for the
 * notification's video, record and linked comment.
 */
package com.ixvonex.extractor.base.ytb.model.notification

import com.ixvonex.extractor.base.ytb.model.IBaseItem

interface INotificationItem : IBaseItem {

    companion object {
        /**
         * Constants for comparing against type.
         */
        const val VIDEO = "video"
        const val COMMENT = "comment"
        const val OTHERS = "others"
    }

    val isRead: Boolean
    val type: String
    val avatar: String
    val sentTime: String
    val optionList: List<INotificationItemOption>
    val videoUrl: String
    val videoId: String
    val recordUrl: String
    val recordEndpoint: String
    val linkedCommentId: String
    val linkedCommentUrl: String
    val linkedCommentTrackingParams: String

    val clickTrackingParams: String

}
