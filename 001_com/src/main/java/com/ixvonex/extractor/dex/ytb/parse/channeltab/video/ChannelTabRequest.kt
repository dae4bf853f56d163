/*
 * Builds the POST request for a channel tab. The tab url goes into the referer header and the
 * graftUrl payload field. A first load then sends browseId and params. A later page instead sends
 * the continuation token and click tracking params that ChannelVideoParser stored in ParseTagMap
 * under the browseId.
 */
package com.ixvonex.extractor.dex.ytb.parse.channeltab.video

import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.ytb.model.param.channel.IRequestChannelTabParam
import com.ixvonex.extractor.dex.ytb.parse.BaseRequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.ParseTagMap
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder

class ChannelTabRequest : BaseRequestBuilder<IRequestChannelTabParam>(), RequestBuilder<IRequestChannelTabParam> {
    override fun fillParams(requestParam: IRequestChannelTabParam) {
        extraHeader["referer"] = requestParam.url
        payload["graftUrl"] = requestParam.url
        if (requestParam.isRequestMore) {
            // A stored value that is missing or not a String becomes an empty string, so the
            // request still builds when no page has been parsed yet for this browseId.
            rootMap["continuation"] = ParseTagMap.getInstance().get(ParseTagMap.channelTabVideoContinuationTag.plus(requestParam.browseId)) as? String ?: ""
            payload["clickTrackingParams"] = ParseTagMap.getInstance().get(ParseTagMap.channelTabVideoClickTrackingParamTag.plus(requestParam.browseId)) as? String ?: ""
        } else {
            rootMap["browseId"] = requestParam.browseId
            rootMap["params"] = requestParam.params
        }
    }

    override fun createRequest(requestParam: IRequestChannelTabParam): HotFixRequest {
        return HotFixRequest(postRequestUrl, HotFixRequestMethod.POST)
    }
}
