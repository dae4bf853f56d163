/*
 * Turns the JSON reply of a history request into an IHistoryOption wrapped in ParseSuccess,
 * choosing one of three shapes by how much of the expected path is present. parseResponse does all
 * the parsing. parseMoreResponse never parses and always returns the fixed "no more" error through
 * createErrorResponse. createErrorResponse wraps the code, message and raw text in an HttpResponse
 * with null data.
 */
package com.ixvonex.extractor.dex.ytb.parse.editHistory

import android.text.TextUtils
import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.IHistoryOption
import com.ixvonex.extractor.base.ytb.model.param.IRequestHandleHistoryParam
import com.ixvonex.extractor.dex.response.HttpResponse
import com.ixvonex.extractor.dex.response.ParseSuccess
import com.ixvonex.extractor.dex.url.JsonStrings
import com.ixvonex.extractor.dex.ytb.parse.BaseParser
import org.json.JSONObject

class EditHistoryParser : BaseParser<IRequestHandleHistoryParam, IHistoryOption>() {

    override fun parseMoreResponse(
        requestParam: IRequestHandleHistoryParam,
        response: String
    ): IBaseResponse<IHistoryOption> {
        return createErrorResponse(-520100, "no more", "")
    }

    override fun createErrorResponse(
        code: Int,
        msg: String,
        response: String
    ): IBaseResponse<IHistoryOption> {
        return HttpResponse(code, msg, null, response)
    }

    override fun parseResponse(
        requestParam: IRequestHandleHistoryParam,
        response: String
    ): IBaseResponse<IHistoryOption> {
        // JSONObject throws JSONException when the text is not a JSON object, so malformed text
        // leaves this method as an exception, not as an error response.
        val resJson = JSONObject(response)

        // TextUtils.isEmpty counts both null and "" as missing, so an absent "actions" path and an
        // empty one lead to the same branch.
        return if (TextUtils.isEmpty(JsonStrings.getByPath("actions", resJson))) {
            //暂无历史记录
            ParseSuccess(EmptyHistoryOption())
        } else {
            val updatedButton =
                JsonStrings.getByPath("actions.updateButtonAction.updatedButton.buttonRenderer", resJson)
            // "actions" is present but the button renderer is not. FallbackHistoryOption still
            // yields a success, with every field empty.
            if (TextUtils.isEmpty(updatedButton)) {
                ParseSuccess(FallbackHistoryOption())
            } else {
                // The renderer is parsed again as its own object so the three paths below are
                // relative to the button, not to the whole reply.
                val buttonJson = JSONObject(updatedButton)
                val type = JsonStrings.getByPath("icon.iconType", buttonJson)
                val clickTrackingParams =
                    JsonStrings.getByPath(
                        "navigationEndpoint.confirmDialogEndpoint.content.confirmDialogRenderer.confirmEndpoint.clickTrackingParams",
                        buttonJson
                    )
                // This token is the value EditHistoryRequest later sends as feedbackTokens.
                val feedbackToken =
                    JsonStrings.getByPath(
                        "navigationEndpoint.confirmDialogEndpoint.content.confirmDialogRenderer.confirmEndpoint.feedbackEndpoint.feedbackToken",
                        buttonJson
                    )
                ParseSuccess(ParsedHistoryOption(type, clickTrackingParams, feedbackToken))
            }
        }
    }

    class ParsedHistoryOption(override var type: String, override var trackingParams: String, override var feedbackToken: String) : IHistoryOption
    /**
     * EmptyHistoryOption and FallbackHistoryOption hold the same empty fields. Only their class
     * tells the no-actions case apart from the missing-button case.
     */
    class EmptyHistoryOption() : IHistoryOption {
        override var type: String = ""
        override var trackingParams: String = ""
        override var feedbackToken: String = ""
    }

    class FallbackHistoryOption() : IHistoryOption {
        override var type: String = ""
        override var trackingParams: String = ""
        override var feedbackToken: String = ""
    }

}
