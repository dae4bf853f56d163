/*
 * Builds the POST that sends a feedback token, such as a not-interested mark, from the option
 * carried in the request parameters.
 */
package com.ixvonex.extractor.dex.ytb.parse.notinterested

import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.ytb.model.param.IRequestNotInterestedParam
import com.ixvonex.extractor.dex.ytb.parse.BaseRequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder
import org.json.JSONArray

class NotInterestedRequest : BaseRequestBuilder<IRequestNotInterestedParam>(), RequestBuilder<IRequestNotInterestedParam> {

    override fun fillParams(requestParam: IRequestNotInterestedParam) {
        payload["graftUrl"] = "https://www.youtube.com/"
        payload["originalUrl"] = "https://www.youtube.com/"
        payload["clickTrackingParams"] = requestParam.option.trackingParams

        // The endpoint goes into the body as a one-element feedbackTokens array.
        val array = JSONArray()
        array.put(requestParam.option.endPoint)

        rootMap["feedbackTokens"] = array

        // The type match is case-sensitive, and any other type leaves both flags out of the body.
        if ("NOT_INTERESTED" == requestParam.option.type) {
            rootMap["isFeedbackTokenUnencrypted"] = false
            rootMap["shouldMerge"] = false
        }
    }


    override fun createRequest(requestParam: IRequestNotInterestedParam): HotFixRequest {

        // The path comes from the option's url and the key from the base builder, so the target
        // changes with each option. For example, url "x/y" posts to the site root plus x/y?key=…
        // with the request key.
        val url = "https://www.youtube.com/${requestParam.option.url}?key=$requestKey"

        return HotFixRequest(url, HotFixRequestMethod.POST)
    }

}
