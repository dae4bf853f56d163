/*
 * Holds one piece of comment text plus a channel id and URL.
 */
package com.ixvonex.extractor.dex.ytb.parse.bean.comment

import com.ixvonex.extractor.base.ytb.model.ICommentMsg

class CommentMsg : ICommentMsg {

  override var text = ""
  override var channelId = ""
  override var channelUrl = ""

}
