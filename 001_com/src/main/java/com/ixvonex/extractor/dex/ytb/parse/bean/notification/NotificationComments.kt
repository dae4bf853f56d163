/*
 * Holds a notification's comment thread: header text and thumbnail, the video id and its comments.
 */
package com.ixvonex.extractor.dex.ytb.parse.bean.notification

import com.ixvonex.extractor.base.ytb.model.ICommentItem
import com.ixvonex.extractor.base.ytb.model.notification.INotificationComments

class NotificationComments : INotificationComments {
    override var headerText: String = ""
    override var headerThumbnail: String = ""
    override var videoId: String = ""
    /**
     * Starts as an empty list, not null.
     */
    override var commentList: List<ICommentItem> = ArrayList()
}
