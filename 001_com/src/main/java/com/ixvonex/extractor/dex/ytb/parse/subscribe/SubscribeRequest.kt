/*
 * Builds the POST request that flips a channel's subscription state, with every choice driven by
 * the channel item's current isSubscribed flag. When the flag is true, the unsubscribe click
 * params, root param and URL are used; otherwise the subscribe ones are. fillParams fills the
 * payload, rootParam and extra headers inherited from BaseRequestBuilder, and createRequest reads
 * the same flag again, so the flag must not change between the two calls.
 */
package com.ixvonex.extractor.dex.ytb.parse.subscribe

import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.ytb.model.param.IRequestSubscribeParam
import com.ixvonex.extractor.dex.ytb.parse.BaseRequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder

internal class SubscribeRequest : BaseRequestBuilder<IRequestSubscribeParam>(), RequestBuilder<IRequestSubscribeParam> {

    override fun fillParams(requestParam: IRequestSubscribeParam) {
        payload.put("graftUrl", requestParam.channelItem.url)
        val subscribe = requestParam.channelItem.isSubscribed
        if (subscribe) {
            payload.put("clickTrackingParams", requestParam.channelItem.unsubscribeClickParams)
        } else {
            payload.put("clickTrackingParams", requestParam.channelItem.subscribeClickParams)
        }
        rootParam = if (subscribe) {
            requestParam.channelItem.unsubscribeParam
        } else {
            requestParam.channelItem.subscribeParam
        }
        extraHeader["referer"] = "https://www.youtube.com/channel/${requestParam.channelItem.id}"
    }

    override fun createRequest(requestParam: IRequestSubscribeParam): HotFixRequest {
        val targetUrl = if (requestParam.channelItem.isSubscribed) {
            requestParam.channelItem.unsubscribeUrl
        } else {
            requestParam.channelItem.subscribeUrl
        }
        // The chosen path goes after the fixed host, and requestKey is added as the key query
        // value; for example, path /p with key k gives the host followed by /p?key=k.
        val finalUrl = "https://www.youtube.com${targetUrl}?key=${requestKey}"
        return HotFixRequest(finalUrl, HotFixRequestMethod.POST)
    }

}
