/*
 * Reads the opt-out popup returned for a notification option and rebuilds that option with the
 * endpoint data needed to confirm it. parseResponse finds the popup button's serviceEndpoint,
 * parses it again as JSON, and copies four of its fields into a new NotificationItemOption,
 * keeping the caller's icon type and title. These fields have the same names that
 * StopNotificationRequest reads from requestParam.option, so this result can feed that request.
 * The error and continuation paths yield an HttpResponse with null data.
 */
package com.ixvonex.extractor.dex.ytb.parse.notification.stop2

import android.text.TextUtils
import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.notification.INotificationItemOption
import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestStopNotificationParam
import com.ixvonex.extractor.dex.response.HttpResponse
import com.ixvonex.extractor.dex.response.ParseSuccess
import com.ixvonex.extractor.dex.url.JsonStrings
import com.ixvonex.extractor.dex.ytb.parse.BaseParser
import com.ixvonex.extractor.dex.ytb.parse.bean.notification.NotificationItemOption
import org.json.JSONObject

class StopNotificationParser : BaseParser<IRequestStopNotificationParam, INotificationItemOption>() {
    override fun createErrorResponse(
        code: Int,
        msg: String,
        response: String
    ): IBaseResponse<INotificationItemOption> {
        return HttpResponse(code, msg, null, response)
    }

    override fun parseResponse(
        requestParam: IRequestStopNotificationParam,
        response: String
    ): IBaseResponse<INotificationItemOption> {
        val jsonResponse = JSONObject(response)
        val serviceEndpoint =
            JsonStrings.getByPath("actions.openPopupAction.popup.notificationActionRenderer.actionButton.buttonRenderer.serviceEndpoint", jsonResponse)
        // A missing button endpoint is reported as code -280000, with the whole reply as the
        // response text.
        if (TextUtils.isEmpty(serviceEndpoint)) {
            return createErrorResponse(-280000, "serviceEndpoint is empty", jsonResponse.toString())
        }
        // JSONObject throws JSONException if the path value is not JSON object text, and it is not
        // caught here.
        val serviceEndpointJson = JSONObject(serviceEndpoint)
        val clickTrackingParams = JsonStrings.getByPath("clickTrackingParams", serviceEndpointJson)
        val apiUrl = JsonStrings.getByPath("commandMetadata.webCommandMetadata.apiUrl", serviceEndpointJson)
        val serializedOptOut =
            JsonStrings.getByPath("notificationOptOutEndpoint.serializedOptOut", serviceEndpointJson)
        val endpoint =
            JsonStrings.getByPath("notificationOptOutEndpoint.serializedRecordInteractionsRequest", serviceEndpointJson)
        val notificationItemOption = NotificationItemOption()
        // Only the icon type and title come from the request. None of the four reply values below
        // is checked, so the option can carry blank fields without an error being returned.
        notificationItemOption.iconType = requestParam.option.iconType
        notificationItemOption.title = requestParam.option.title
        notificationItemOption.optionUrl = apiUrl
        notificationItemOption.clickTrackingParams = clickTrackingParams
        notificationItemOption.serializedOptOut = serializedOptOut
        notificationItemOption.endpoint = endpoint
        return ParseSuccess(notificationItemOption)
    }

    override fun parseMoreResponse(
        requestParam: IRequestStopNotificationParam,
        response: String
    ): IBaseResponse<INotificationItemOption> {
        // Continuation is not offered: every call returns code -280100 with an empty response.
        return createErrorResponse(-280100, "no more", "")
    }
}
