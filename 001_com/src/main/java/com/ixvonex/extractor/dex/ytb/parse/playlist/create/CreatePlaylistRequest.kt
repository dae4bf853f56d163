/*
 * Builds the POST that creates a playlist with the caller's title, seeded with one video whose id
 * is taken from the given video URL.
 */
package com.ixvonex.extractor.dex.ytb.parse.playlist.create

import com.google.gson.JsonArray
import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.ytb.model.param.IRequestCreatePlaylistParam
import com.ixvonex.extractor.dex.url.UrlIdParser
import com.ixvonex.extractor.dex.ytb.parse.BaseRequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder

class CreatePlaylistRequest : BaseRequestBuilder<IRequestCreatePlaylistParam>(), RequestBuilder<IRequestCreatePlaylistParam> {
    override fun fillParams(requestParam: IRequestCreatePlaylistParam) {
        payload["graftUrl"] = "https://www.youtube.com/"
        payload["clickTrackingParams"] = requestParam.trackingParams
        val jsonArray = JsonArray()
        jsonArray.add(UrlIdParser.getVideoId(requestParam.videoUrl))
        // Gson's asString on an array works only when the array holds exactly one element, and it
        // returns that element's string. So videoIds gets the bare id, not an array.
        rootMap["videoIds"] = jsonArray.asString
        rootMap["title"] = requestParam.title
    }

    override fun createRequest(requestParam: IRequestCreatePlaylistParam): HotFixRequest {
        return HotFixRequest(createPlaylistUrl, HotFixRequestMethod.POST)
    }

}
