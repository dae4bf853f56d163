/*
 * Builds the POST that toggles a playlist like from flat param fields rather than a nested
 * playlist object. When isLike is true, the remove endpoint, tracking params and URL are used;
 * when it is false, the like variants are used. fillParams and createRequest read the same flag,
 * so the payload and the path agree. playlistUrl is sent both as graftUrl and as the referer
 * header.
 */
package com.ixvonex.extractor.dex.ytb.parse.playlist.likechange2

import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.ytb.model.param.IRequestPlaylistLikeChangeParam
import com.ixvonex.extractor.dex.ytb.parse.BaseRequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder

class PlaylistLikeChangeRequest : BaseRequestBuilder<IRequestPlaylistLikeChangeParam>(),
    RequestBuilder<IRequestPlaylistLikeChangeParam> {
    override fun fillParams(requestParam: IRequestPlaylistLikeChangeParam) {
        payload["graftUrl"] = requestParam.playlistUrl
        // An already liked playlist takes the remove branch, so the call undoes the like.
        if (requestParam.isLike) {
            payload["clickTrackingParams"] = requestParam.removeLikeTrackingParams
            rootParam = requestParam.removeLikeEndpoint
        } else {
            payload["clickTrackingParams"] = requestParam.likeTrackingParams
            rootParam = requestParam.likeEndpoint
        }

        extraHeader["referer"] = requestParam.playlistUrl
    }

    override fun createRequest(requestParam: IRequestPlaylistLikeChangeParam): HotFixRequest {
        var url: String
        if (requestParam.isLike) {
            url = "https://www.youtube.com${requestParam.removeLikeUrl}"
        } else {
            url = "https://www.youtube.com${requestParam.likeUrl}"
        }

        return HotFixRequest("$url?key=$requestKey", HotFixRequestMethod.POST)
    }
}
