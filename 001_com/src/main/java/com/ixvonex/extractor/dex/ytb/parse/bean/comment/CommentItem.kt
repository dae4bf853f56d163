package com.ixvonex.extractor.dex.ytb.parse.bean.comment

import com.ixvonex.extractor.base.ytb.model.ICommentAction
import com.ixvonex.extractor.base.ytb.model.ICommentItem
import com.ixvonex.extractor.base.ytb.model.ICommentMsg

class CommentItem : ICommentItem {

  var channelId = ""
  var channelUrl = ""
  var channelImage = ""
  var channelName = ""

  var publishAt = ""

  var likeCount = ""
  var replyCount = ""

  var isLiked: Boolean = false

  /**
   * Each item gets its own fresh CommentAction, so like and dislike never share state across
   * items.
   */
  var likeAction: ICommentAction = CommentAction()
  var dislikeAction: ICommentAction = CommentAction()

  var replyUrl = ""
  var replyTrackingParams = ""
  var replyReplyParams = ""

  var updateUrl = ""
  var updateTrackingParams = ""
  var updateParams = ""

  var deleteUrl = ""
  var deleteTrackingParams = ""
  var deleteParams = ""

  var isMyComment = false

  /**
   * Starts empty, so an item with no replies has an empty list and not null.
   */
  override var replyComments: List<ICommentItem> = arrayListOf()


  override var id: String = ""
  var url: String = ""
  var image: String = ""
  var title: String = ""
  var desc: String = ""
  var contentType: String = ""
  var videoUrl = ""

  /**
   * Read-only reference, so callers can only fill this list through the list object itself and
   * never swap it for another.
   */
  val commentMsgList: List<ICommentMsg> = arrayListOf()
}
