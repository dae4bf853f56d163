/*
 * Turns the reply to a subscribe or unsubscribe request into the updated channel item.
 * parseResponse reads the subscribed flag from the reply, writes it back onto the same channel
 * item that was sent, and returns that item in a ParseSuccess. Paging is not offered, so
 * parseMoreResponse always yields an error response with null data.
 */
package com.ixvonex.extractor.dex.ytb.parse.subscribe

import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.IChannelItem
import com.ixvonex.extractor.base.ytb.model.param.IRequestSubscribeParam
import com.ixvonex.extractor.dex.response.HttpResponse
import com.ixvonex.extractor.dex.response.ParseSuccess
import com.ixvonex.extractor.dex.url.JsonStrings
import com.ixvonex.extractor.dex.url.ValueParser
import com.ixvonex.extractor.dex.ytb.parse.BaseParser
import org.json.JSONObject

internal class SubscribeResponseParser : BaseParser<IRequestSubscribeParam, IChannelItem>() {

    override fun parseMoreResponse(requestParam: IRequestSubscribeParam, response: String): IBaseResponse<IChannelItem> {
        return createErrorResponse(-460100, "no more", "")
    }

    override fun createErrorResponse(code: Int, msg: String, response: String): IBaseResponse<IChannelItem> {
        return HttpResponse(code, msg, null, response)
    }

    override fun parseResponse(requestParam: IRequestSubscribeParam, response: String): IBaseResponse<IChannelItem> {
        val subscribeValue = JsonStrings.getByPath("actions.updateSubscribeButtonAction.subscribed", JSONObject(response))
        // A missing or unparsable value becomes false, so the channel item is then marked as not
        // subscribed.
        val subscribed = ValueParser.parseBooleanOrDefault(subscribeValue, false)
        requestParam.channelItem.isSubscribed = subscribed

        return ParseSuccess(requestParam.channelItem)
    }

}
