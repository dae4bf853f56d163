/*
 * Prepares the browse POST for a playlist, for either the first page or a continuation. The
 * playlist id is taken from the playlist URL. The first page is addressed by a browse id built
 * from that id. A follow-up page instead uses the continuation and click tracking values stored
 * earlier in the shared ParseTagMap, under keys made from a prefix, the tab tag and the id. The
 * request always goes to postRequestUrl.
 */
package com.ixvonex.extractor.dex.ytb.parse.playlist

import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.ytb.model.param.IRequestPlaylistParam
import com.ixvonex.extractor.dex.url.UrlIdParser
import com.ixvonex.extractor.dex.ytb.parse.BaseRequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.ParseTagMap
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder

class PlaylistBrowseRequest : BaseRequestBuilder<IRequestPlaylistParam>(),
    RequestBuilder<IRequestPlaylistParam> {
    override fun fillParams(requestParam: IRequestPlaylistParam) {
        val id = UrlIdParser.getPlaylistId(requestParam.playlistUrl)
        if (requestParam.isRequestMore) {
            // The lookup key joins the continuation prefix, tabTag and playlist id. A missing or
            // non-String entry becomes an empty string.
            rootMap["continuation"] = ParseTagMap.getInstance()
                .get(ParseTagMap.tagContinuationPrefix + requestParam.tabTag + id) as? String
                    ?: ""
            payload["clickTrackingParams"] = ParseTagMap.getInstance()
                .get(ParseTagMap.tagClickTrackingParamsPrefix + requestParam.tabTag + id)
                    as? String ?: ""
        } else {
            // The first page sends the id with a VL prefix as browseId and a matching graftUrl.
            // For example, id abc gives VLabc and /playlist?list=abc.
            payload["graftUrl"] = "/playlist?list=${id}"
            rootMap["browseId"] = "VL$id"
        }
    }

    override fun createRequest(requestParam: IRequestPlaylistParam): HotFixRequest {
        return HotFixRequest(postRequestUrl, HotFixRequestMethod.POST)
    }

}
