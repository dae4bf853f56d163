/*
 * Reads the reply to a Watch Later toggle and updates the caller's video item in place. On a
 * succeeded status it takes the follow-up command from the notification popup and flips
 * isWatchLater. It then stores that command's apiUrl, tracking params and endpoint in the fields
 * for the opposite action, which WatchLaterEditRequestParser reads on the next toggle. Any other
 * status becomes an error.
 */
package com.ixvonex.extractor.dex.ytb.parse.watchlateredit

import android.text.TextUtils
import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.IVideoItem
import com.ixvonex.extractor.base.ytb.model.param.IRequestWatchLaterParam
import com.ixvonex.extractor.dex.response.HttpResponse
import com.ixvonex.extractor.dex.response.ParseSuccess
import com.ixvonex.extractor.dex.url.JsonStrings
import com.ixvonex.extractor.dex.ytb.parse.BaseParser
import org.json.JSONObject

class WatchLaterResponseParser : BaseParser<IRequestWatchLaterParam, IVideoItem>() {

    override fun parseMoreResponse(
        requestParam: IRequestWatchLaterParam,
        response: String
    ): IBaseResponse<IVideoItem> {
        // Toggle replies have a single page, so every request for more returns error -160100.
        return createErrorResponse(-160100, "no more", "")
    }

    override fun createErrorResponse(
        code: Int,
        msg: String,
        response: String
    ): IBaseResponse<IVideoItem> {
        // Errors from this parser carry null data, unlike the list parser's empty list.
        return HttpResponse(code, msg, data = null, response = response)
    }

    override fun parseResponse(
        requestParam: IRequestWatchLaterParam,
        response: String
    ): IBaseResponse<IVideoItem> {
        var result: IBaseResponse<IVideoItem>? = null
        // The JSONObject constructor throws on text that is not a JSON object, and that exception
        // leaves this method instead of becoming an error response.
        JSONObject(response).let {
            val status = JsonStrings.getByPath("status", it)
            if ("STATUS_SUCCEEDED" == (status)) {
                //  clickTrackingParams
                val command = JsonStrings.getByPath(
                    "actions.openPopupAction.popup.notificationActionRenderer.actionButton.buttonRenderer.command",
                    it
                )
                if (!TextUtils.isEmpty(command)) {
                    val commandObject = JSONObject(command)
                    val clickTrackingParams =
                        JsonStrings.getByPath("clickTrackingParams", commandObject)
                    val apiUrl = JsonStrings.getByPath(
                        "commandMetadata.webCommandMetadata.apiUrl",
                        commandObject
                    )
                    val playlistEditEndpoint =
                        JsonStrings.getByPath("playlistEditEndpoint", commandObject)
                    val realPlaylistEditEndpoint =
                        playlistEditEndpoint.removePrefix("{").removeSuffix("}")
                    // Flip the state and keep the returned command for the opposite action
                    requestParam.videoItem.apply {
                        // The returned command undoes the action that just happened. After an add
                        // it is the removal, so it fills the remove fields; after a removal it
                        // fills the add fields.
                        if (isWatchLater) {
                            isWatchLater = false
                            watchLaterUrl = apiUrl
                            watchLaterTrackingParams = clickTrackingParams
                            watchLaterEndPoint = realPlaylistEditEndpoint
                        } else {
                            isWatchLater = true
                            removeWatchLaterUrl = apiUrl
                            removeWatchLaterTrackingParams = clickTrackingParams
                            removeWatchLaterEndPoint = realPlaylistEditEndpoint
                        }
                    }.also {
                        // apply returns its receiver, so the success wraps the caller's mutated
                        // item.
                        result = ParseSuccess(it)
                    }

                } else {
                    // With no command, the item comes back unchanged and isWatchLater is not
                    // flipped.
                    result = ParseSuccess(requestParam.videoItem)
                }
            } else {
                result = createErrorResponse(-160000, status, it.toString())
            }
        }

        // Every branch assigns result, so this assertion holds whenever parsing did not throw.
        return result!!
    }
}
