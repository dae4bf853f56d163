/*
 * Mutable holder for a two-state comment action, with one set of URL, action, tracking and
 * vote-status strings for the default state and one for the toggled state; all start empty, and
 * isToggled starts false.
 */
package com.ixvonex.extractor.dex.ytb.parse.bean.comment

import com.ixvonex.extractor.base.ytb.model.ICommentAction

class CommentAction : ICommentAction {
  override var defaultUrl = ""
  override var defaultAction = ""
  override var defaultTrackingParams = ""
  override var defaultVoteStatus = ""

  override var toggledUrl = ""
  override var toggledAction = ""
  override var toggledTrackingParams = ""
  override var toggledVoteStatus = ""

  override var isToggled = false

}
