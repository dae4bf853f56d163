/*
 * Fills the request for a channel's playlists tab. A first-page request sends browseId and params,
 * while a "more" request sends the continuation token and click-tracking value that
 * ChannelPlaylistParser stored under the tag plus browseId. Every request is a POST to
 * postRequestUrl, with the channel URL set as both the referer header and graftUrl.
 */
package com.ixvonex.extractor.dex.ytb.parse.channel.playlist2

import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.ytb.model.param.channel.IRequestChannelTabParam
import com.ixvonex.extractor.dex.ytb.parse.BaseRequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.ParseTagMap

/**
 * com.ixvonex.extractor.dex.ytb.parse.channel.playlist2.ChannelPlaylistRequest
 */

class ChannelPlaylistRequest : BaseRequestBuilder<IRequestChannelTabParam>(), RequestBuilder<IRequestChannelTabParam> {
    override fun fillParams(requestParam: IRequestChannelTabParam) {
        extraHeader["referer"] = requestParam.url
        payload["graftUrl"] = requestParam.url
        if (requestParam.isRequestMore) {
            // A missing or non-String map entry becomes "", so a "more" request made before any
            // parse has stored a token still builds, but with an empty continuation.
            rootMap["continuation"] = ParseTagMap.getInstance()[ParseTagMap.channelTabPlaylistContinuationTag + requestParam.browseId] as? String ?: ""
            payload["clickTrackingParams"] = ParseTagMap.getInstance()[ParseTagMap.channelTabPlaylistClickTrackingParamTag + requestParam.browseId] as? String ?: ""
        } else {
            rootMap["browseId"] = requestParam.browseId
            rootMap["params"] = requestParam.params
        }
    }

    override fun createRequest(requestParam: IRequestChannelTabParam): HotFixRequest {
        return HotFixRequest(postRequestUrl, HotFixRequestMethod.POST)
    }
}
