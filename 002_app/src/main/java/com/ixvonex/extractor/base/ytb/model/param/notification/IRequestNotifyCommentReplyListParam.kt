/*
 * A notification subtype of IRequestCommentReplyListParam with no fields of its own.
 */
package com.ixvonex.extractor.base.ytb.model.param.notification

import com.ixvonex.extractor.base.ytb.model.param.comment.IRequestCommentReplyListParam

interface IRequestNotifyCommentReplyListParam : IRequestCommentReplyListParam
