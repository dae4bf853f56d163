package com.ixvonex.extractor.dex.ytb.parse.bean.comment

import com.ixvonex.extractor.base.ytb.model.ICommentAction

/**
 * Holds two states for one action: the default fields, and the toggled fields that apply once
 * isToggled is true.
 */
class CommentAction : ICommentAction {
  var defaultUrl = ""
  var defaultAction = ""
  var defaultTrackingParams = ""
  var defaultVoteStatus = ""

  var toggledUrl = ""
  var toggledAction = ""
  var toggledTrackingParams = ""
  var toggledVoteStatus = ""

  var isToggled = false

}
