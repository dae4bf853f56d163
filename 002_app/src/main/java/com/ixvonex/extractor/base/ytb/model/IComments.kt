/*
 * Comment section: a count, sort choices each with a title, tracking params and continuation
 * token, the comment list, reply params and URL, and channel and more-comments flags.
 */
package com.ixvonex.extractor.base.ytb.model

interface IComments {
    interface ISortType {
        var title: String
        var clickTrackingParams: String
        var continuation: String
    }

    var commentCount: String
    var sortTypeList: List<ISortType>
    var commentList: List<ICommentItem>
    var replyParams: String
    var replyTrackingParams: String
    var replyUrl: String
    val hasChannel: Boolean
    var hasMoreComments: Boolean
}
