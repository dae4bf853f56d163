/*
 * A notification subtype of IRequestCommentReplyAddParam with no fields of its own.
 */
package com.ixvonex.extractor.base.ytb.model.param.notification

import com.ixvonex.extractor.base.ytb.model.param.comment.IRequestCommentReplyAddParam

interface IRequestNotifyCommentReplyAddParam : IRequestCommentReplyAddParam
