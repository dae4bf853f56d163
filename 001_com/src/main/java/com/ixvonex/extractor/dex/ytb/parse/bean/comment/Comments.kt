package com.ixvonex.extractor.dex.ytb.parse.bean.comment

import com.ixvonex.extractor.base.ytb.model.ICommentItem
import com.ixvonex.extractor.base.ytb.model.IComments

class Comments : IComments {

  var hasChannel: Boolean = false
  var hasMoreComments: Boolean = false
  /**
   * Kept as text starting at "0", so a count the parser never sets still reads as zero.
   */
  var commentCount: String = "0"

  var replyUrl: String = ""
  var replyParams: String = ""
  var replyTrackingParams: String = ""

  override var commentList: List<ICommentItem> = arrayListOf()

  override var sortTypeList: List<IComments.ISortType> = arrayListOf()

  class SortType : IComments.ISortType {
    var title: String = ""
    override var clickTrackingParams: String = ""
    // Each sort option carries its own continuation, which is used to request comments in that
    // order.
    override var continuation: String = ""
  }

}
