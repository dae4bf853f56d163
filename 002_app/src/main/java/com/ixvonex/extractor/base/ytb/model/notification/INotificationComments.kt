/*
 * Holds a notification's comment list together with its header image, header text and video id.
 */
package com.ixvonex.extractor.base.ytb.model.notification

import com.ixvonex.extractor.base.ytb.model.ICommentItem

interface INotificationComments {

    var commentList: List<ICommentItem>

    var headerThumbnail: String

    var headerText: String

    var videoId: String
}
