/*
 * Comment entry built on IBaseItem: author channel, counts and publish time, params and URLs for
 * reply, delete and update, like state, like and dislike actions, message segments, and nested
 * reply comments of this same type.
 */
package com.ixvonex.extractor.base.ytb.model

interface ICommentItem : IBaseItem {
    var videoUrl: String
    var channelUrl: String
    var channelId: String
    var channelName: String
    var channelImage: String
    var likeCount: String
    var replyCount: String
    var publishAt: String
    var replyTrackingParams: String
    var deleteParams: String
    var deleteTrackingParams: String
    var updateParams: String
    var updateTrackingParams: String
    var isLiked: Boolean
    var dislikeAction: ICommentAction
    var likeAction: ICommentAction
    var replyReplyParams: String
    var isMyComment: Boolean
    val commentMsgList: List<ICommentMsg>
    val replyComments: List<ICommentItem>
    var replyUrl: String
    var deleteUrl: String
    var updateUrl: String
}
