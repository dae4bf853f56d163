/*
 * Builds the POST that edits watch history. fillParams fills the inherited payload, rootMap and
 * extraHeader maps, and createRequest points the request at the inherited editHistoryUrl.
 */
package com.ixvonex.extractor.dex.ytb.parse.editHistory

import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.ytb.model.param.IRequestHandleHistoryParam
import com.ixvonex.extractor.dex.ytb.parse.BaseRequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder

class EditHistoryRequest :
    BaseRequestBuilder<IRequestHandleHistoryParam>(),
    RequestBuilder<IRequestHandleHistoryParam> {

    override fun fillParams(requestParam: IRequestHandleHistoryParam) {
        payload["graftUrl"] = "https://www.youtube.com/feed/history"
        rootMap["isFeedbackTokenUnencrypted"] = "false"
        rootMap["shouldMerge"] = "false"
        // The token comes from whichever option the caller passes in. For EmptyHistoryOption or
        // FallbackHistoryOption it is "".
        rootMap["feedbackTokens"] = requestParam.historyOption.feedbackToken
        extraHeader["referer"] = "https://www.youtube.com/feed/history"
    }

    override fun createRequest(requestParam: IRequestHandleHistoryParam): HotFixRequest {
        return HotFixRequest(editHistoryUrl, HotFixRequestMethod.POST)
    }
}
