/*
 * Builds the add-to-playlist POST. fillParams sets a graftUrl in the inherited payload and puts
 * the id taken from videoUrl under videoIds in rootMap. createRequest then targets the inherited
 * addToPlaylistUrl.
 */
package com.ixvonex.extractor.dex.ytb.parse.playlistadd

import com.google.gson.JsonArray
import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.ytb.model.param.IRequestPlaylistOptionParam
import com.ixvonex.extractor.dex.url.UrlIdParser
import com.ixvonex.extractor.dex.ytb.parse.BaseRequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder

class AddToPlaylistRequestParser : BaseRequestBuilder<IRequestPlaylistOptionParam>(),
    RequestBuilder<IRequestPlaylistOptionParam> {

    override fun fillParams(requestParam: IRequestPlaylistOptionParam) {
        payload["graftUrl"] = "https://www.youtube.com/"
        val array = JsonArray().apply {
            add(UrlIdParser.getVideoId(requestParam.videoUrl))
        }.asString
        rootMap["videoIds"] = array
    }

    override fun createRequest(requestParam: IRequestPlaylistOptionParam) =
        HotFixRequest(
            url = addToPlaylistUrl,
            requestMethod = HotFixRequestMethod.POST
        )
}
