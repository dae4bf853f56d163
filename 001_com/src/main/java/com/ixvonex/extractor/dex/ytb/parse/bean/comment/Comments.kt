/*
 * Mutable holder for one page of comments: flags, a count, reply request fields, the comment items
 * and the available sort options.
 */
package com.ixvonex.extractor.dex.ytb.parse.bean.comment

import com.ixvonex.extractor.base.ytb.model.ICommentItem
import com.ixvonex.extractor.base.ytb.model.IComments

class Comments : IComments {

  override var hasChannel: Boolean = false
  override var hasMoreComments: Boolean = false
  /**
   * Unlike the other strings, this starts as "0" rather than empty.
   */
  override var commentCount: String = "0"

  override var replyUrl: String = ""
  override var replyParams: String = ""
  override var replyTrackingParams: String = ""

  /**
   * Typed as read-only List, so callers replace the whole list rather than add to it.
   */
  override var commentList: List<ICommentItem> = arrayListOf()

  override var sortTypeList: List<IComments.ISortType> = arrayListOf()

  /**
   * One sort option: its title, tracking params and a continuation string, all empty by default.
   */
  class SortType : IComments.ISortType {
    override var title: String = ""
    override var clickTrackingParams: String = ""
    override var continuation: String = ""
  }

}
