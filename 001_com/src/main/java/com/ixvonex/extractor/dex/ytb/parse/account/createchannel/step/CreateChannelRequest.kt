/*
 * Builds the POST request for both stages of channel creation and picks the stage by whether
 * createToken is empty. An empty createToken fetches the creation form, using the creation token
 * and source. A non-empty one sends the create_channel call with the create token.
 * CreateChannelStep parses the response with the same test, so the two classes must stay in step.
 */
package com.ixvonex.extractor.dex.ytb.parse.account.createchannel.step

import android.text.TextUtils
import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.ytb.model.param.account.IRequestCreateChannelParam
import com.ixvonex.extractor.dex.ytb.parse.BaseRequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder

class CreateChannelRequest : BaseRequestBuilder<IRequestCreateChannelParam>(), RequestBuilder<IRequestCreateChannelParam> {
    override fun createRequest(requestParam: IRequestCreateChannelParam): HotFixRequest {
        // For example, a param whose createToken is "" goes to get_channel_creation_form, and any
        // other value goes to create_channel.
        val url = if (TextUtils.isEmpty(requestParam.createToken))
            "https://www.youtube.com/youtubei/v1/channel/get_channel_creation_form?key=" + requestKey
        else
            "https://www.youtube.com/youtubei/v1/channel/create_channel?key=" + requestKey
        return HotFixRequest(url, HotFixRequestMethod.POST)
    }

    override fun fillParams(requestParam: IRequestCreateChannelParam) {
        payload.put("graftUrl", "https://www.youtube.com/")
        if (TextUtils.isEmpty(requestParam.createToken)) {
            payload.put("clickTrackingParams", requestParam.creationClickTrackingParams)
            rootMap.put("channelCreationToken", requestParam.creationToken)
            rootMap.put("source", requestParam.creationSource)
        } else {
            payload.put("clickTrackingParams", requestParam.createClickTrackingParams)
            rootMap.put("channelCreationToken", requestParam.createToken)
        }
    }
}
