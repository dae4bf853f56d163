/*
 * Request parameters for adding or removing a like, with a url, optional endpoint and optional
 * tracking data for each direction.
 */
package com.ixvonex.extractor.base.ytb.model.param

interface IRequestDetailLikeParam : IRequestParam{

    var isLike: Boolean

    var url:String

    var removeLikeUrl:String

    var likeUrl:String


    var likeEndpoint: String?

    var removeLikeEndpoint: String?

    var likeTrackingParams: String?

    var removeLikeTrackingParams: String?
}
