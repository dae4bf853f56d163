/*
 * Mutable holder for one parsed comment. It carries author and channel fields, counts, and
 * separate request fields for reply, update and delete, plus like and dislike actions held as
 * CommentAction objects, replies nested as further items, and the comment's text pieces.
 */
package com.ixvonex.extractor.dex.ytb.parse.bean.comment

import com.ixvonex.extractor.base.ytb.model.ICommentAction
import com.ixvonex.extractor.base.ytb.model.ICommentItem
import com.ixvonex.extractor.base.ytb.model.ICommentMsg

class CommentItem : ICommentItem {

  override var channelId = ""
  override var channelUrl = ""
  override var channelImage = ""
  override var channelName = ""

  override var publishAt = ""

  /**
   * Counts are kept as text, not numbers, so callers get whatever string was stored.
   */
  override var likeCount = ""
  override var replyCount = ""

  override var isLiked: Boolean = false

  /**
   * Each item builds its own action objects, so changing one item's like state never touches
   * another item.
   */
  override var likeAction: ICommentAction = CommentAction()
  override var dislikeAction: ICommentAction = CommentAction()

  override var replyUrl = ""
  override var replyTrackingParams = ""
  override var replyReplyParams = ""

  override var updateUrl = ""
  override var updateTrackingParams = ""
  override var updateParams = ""

  override var deleteUrl = ""
  override var deleteTrackingParams = ""
  override var deleteParams = ""

  override var isMyComment = false

  /**
   * Replies have the same item type, so the list can nest; it starts empty, and the whole list can
   * be replaced.
   */
  override var replyComments: MutableList<ICommentItem> = arrayListOf()


  override var id: String = ""
  override var url: String = ""
  override var image: String = ""
  override var title: String = ""
  override var desc: String = ""
  override var contentType: String = ""
  override var videoUrl = ""

  /**
   * Declared val, so the list itself stays fixed; callers can only add to or clear its contents.
   */
  override val commentMsgList: MutableList<ICommentMsg> = arrayListOf()
}
