/*
 * Dislike request parameters: the current isDisliked state, the URL and params strings for adding
 * and for removing a dislike, and a click-tracking string.
 */
package com.ixvonex.extractor.base.ytb.model.param

interface IRequestDislikeParam : IRequestParam {
    var isDisliked: Boolean
    var dislikeUrl: String
    var dislikeParams: String
    var removeDislikeUrl: String
    var removeDislikeParams: String
    var toggledDislikeClickTrackingParams: String
}
