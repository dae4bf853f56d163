package com.ixvonex.extractor.dex.ytb.parse.bean.comment

import com.ixvonex.extractor.base.ytb.model.ICommentMsg

class CommentMsg : ICommentMsg {

  var text = ""
  var channelId = ""
  var channelUrl = ""

}
