/*
 * Builds the POST that toggles a like on the playlist held in the param's playlist object. When
 * isLike is set, the remove endpoint, tracking params and URL are used; otherwise the like
 * variants are used. fillParams and createRequest check the same flag, so the payload and the
 * target path stay in step. The playlist URL serves both as graftUrl and as the referer header.
 */
package com.ixvonex.extractor.dex.ytb.parse.playlist.like2

import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.ytb.model.param.IRequestPlaylistLikeParam
import com.ixvonex.extractor.dex.ytb.parse.BaseRequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder

class PlaylistLikeRequest : BaseRequestBuilder<IRequestPlaylistLikeParam>(),
    RequestBuilder<IRequestPlaylistLikeParam> {
    override fun fillParams(requestParam: IRequestPlaylistLikeParam) {
        payload["graftUrl"] = requestParam.playlist.url
        if (requestParam.playlist.isLike) {
            payload["clickTrackingParams"] = requestParam.playlist.removeLikeTrackingParams
            rootParam = requestParam.playlist.removeLikeEndpoint
        } else {
            payload["clickTrackingParams"] = requestParam.playlist.likeTrackingParams
            rootParam = requestParam.playlist.likeEndpoint
        }

        // The referer header is set from the same playlist URL as the graftUrl.
        extraHeader["referer"] = requestParam.playlist.url
    }

    override fun createRequest(requestParam: IRequestPlaylistLikeParam): HotFixRequest {
        var url: String
        if (requestParam.playlist.isLike) {
            url = "https://www.youtube.com${requestParam.playlist.removeLikeUrl}"
        } else {
            url = "https://www.youtube.com${requestParam.playlist.likeUrl}"
        }

        // The chosen path is appended to the fixed host, with requestKey as the key query
        // parameter.
        return HotFixRequest("$url?key=$requestKey", HotFixRequestMethod.POST)
    }
}
