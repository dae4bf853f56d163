/*
 * Two-state comment action holding default and toggled variants of the action, tracking params,
 * vote status and URL, plus an isToggled flag.
 */
package com.ixvonex.extractor.base.ytb.model

interface ICommentAction {
    var isToggled: Boolean
    var defaultAction: String
    var toggledAction: String
    var defaultTrackingParams: String
    var toggledTrackingParams: String
    var defaultVoteStatus: String
    var toggledVoteStatus: String
    var defaultUrl: String
    var toggledUrl: String
}
